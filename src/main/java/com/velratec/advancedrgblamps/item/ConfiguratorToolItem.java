/*
 * Item that acts only when used on the advanced RGB lamp block, with its behaviour chosen by the
 * ToolMode stored on the stack, defaulting to EDIT. On the client, a crouching use in EDIT opens
 * the lamp configuration screen, and every client-side use returns SUCCESS. On the server, EDIT
 * cycles the lamp's LEVEL property, COPY and DEBUG send the lamp's colour, level and variant to
 * the using player as a LampDataPacket, and PASTE writes the stack's COPIED_STATE back into the
 * lamp. Colour lives in the LampBlockEntity, while brightness and variant are block-state
 * properties, so each mode reads or writes both places.
 */
package com.velratec.advancedrgblamps.item;

import com.velratec.advancedrgblamps.block.AdvancedRGBLampBlock;
import com.velratec.advancedrgblamps.block.LampBlocks;
import com.velratec.advancedrgblamps.block.entity.LampBlockEntity;
import com.velratec.advancedrgblamps.client.ClientHooks;
import com.velratec.advancedrgblamps.network.LampDataPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;

/**
 * Wielofunkcyjne narzędzie do edycji lamp LED.
 *
 * - Tryb Edit: Kucnij + PPM by otworzyć GUI (konfiguracja lampy)
 * - Tryb Edit: PPM na bloku przełącza poziom jasności
 * - Tryb zależy od aktualnie zapisanego w item stacku ToolMode (Edit/Copy/Paste/Debug)
 */
public class ConfiguratorToolItem extends Item {

    public ConfiguratorToolItem(Properties properties) {
        super(properties);
    }

    @Override
    public @NotNull InteractionResult useOn(@NotNull UseOnContext context) {
        BlockPos pos = context.getClickedPos();
        Player player = context.getPlayer();
        Level level = context.getLevel();
        BlockState state = level.getBlockState(pos);

        // Any other block returns PASS, so other handlers for the click still run.
        if (state.getBlock() != LampBlocks.ADVANCED_RGB_LAMP.value()) return InteractionResult.PASS;

        ItemStack stack = context.getItemInHand();
        // A stack with no stored mode behaves as EDIT.
        ToolMode mode = stack.getOrDefault(LampComponents.TOOL_MODE.get(), ToolMode.EDIT);

        // Na stronie klienta: PPM + kucnięcie otwiera GUI
        if (level.isClientSide()) {
            if (mode == ToolMode.EDIT && player.isCrouching()) {
                // level.isClientSide() only means the logical client; this check also requires the
                // physical client before calling into ClientHooks.
                if (FMLLoader.getDist() == Dist.CLIENT) {
                    ClientHooks.openLampConfigScreen(context);
                }
            }
            // Po stronie klienta zawsze SUCCESS
            return InteractionResult.SUCCESS;
        }

        // Server-side logika trybów
        return switch (mode) {
            // The switch expression has no default branch, so adding a ToolMode constant needs a
            // new case here or compilation fails.
            case EDIT  -> handleEdit(context, pos, player, level, state, stack);
            case COPY  -> handleCopy(context, pos, level, state);
            case PASTE -> handlePaste(context, pos, level, state, stack);
            case DEBUG -> handleDebug(context, pos, level, state);
        };
    }

    // --- TRYBY OPERACYJNE (Wykonywane jednorazowo przy kliknięciu) ---

    private InteractionResult handleEdit(UseOnContext context, BlockPos pos, Player player, Level level, BlockState state, ItemStack stack) {
        // A crouching use in EDIT only opens the screen on the client; on the server it changes
        // nothing but still returns SUCCESS.
        if (!player.isCrouching()) {
            // cycle moves LEVEL to its next allowed value and wraps from the highest back to the
            // lowest.
            BlockState newState = state.cycle(AdvancedRGBLampBlock.LEVEL);
            // UPDATE_CLIENTS sends the new state to clients without notifying neighbouring blocks.
            level.setBlock(pos, newState, Block.UPDATE_CLIENTS);
        }
        return InteractionResult.SUCCESS;
    }

    private InteractionResult handleCopy(UseOnContext context, BlockPos pos, Level level, BlockState state) {
        if (level.getBlockEntity(pos) instanceof LampBlockEntity lamp) {
            int brightness = state.getValue(AdvancedRGBLampBlock.LEVEL);
            int variant = state.getValue(AdvancedRGBLampBlock.VARIANT);

            // The cast needs context.getPlayer() to be a ServerPlayer. Copy writes nothing to the
            // stack on the server; it only sends the data to the player, with true as the last
            // argument where handleDebug sends false.
            PacketDistributor.sendToPlayer((ServerPlayer) context.getPlayer(),
                    new LampDataPacket(pos, lamp.getR(), lamp.getG(), lamp.getB(), brightness, variant, true));
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    private InteractionResult handlePaste(UseOnContext context, BlockPos pos, Level level, BlockState state, ItemStack stack) {
        LampComponents.CopiedLampState copied = stack.get(LampComponents.COPIED_STATE.get());
        // Without a COPIED_STATE component there is nothing to paste, so the click falls through
        // with PASS.
        if (copied == null) return InteractionResult.PASS;

        if (level.getBlockEntity(pos) instanceof LampBlockEntity lamp) {
            // The colour goes into the block entity; brightness and variant are then applied to
            // the block state, using values the codec limits to 0-15 and 0-9.
            lamp.setColor(copied.r(), copied.g(), copied.b());
            BlockState newState = state
                    .setValue(AdvancedRGBLampBlock.LEVEL, copied.brightness())
                    .setValue(AdvancedRGBLampBlock.VARIANT, copied.variant());
            level.setBlock(pos, newState, Block.UPDATE_CLIENTS);
            // setBlock with a state equal to the current one changes nothing, while the pasted
            // colour may still differ, so this update is sent in every case.
            level.sendBlockUpdated(pos, state, newState, Block.UPDATE_ALL);
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    private InteractionResult handleDebug(UseOnContext context, BlockPos pos, Level level, BlockState state) {
        if (level.getBlockEntity(pos) instanceof LampBlockEntity lamp) {
            int brightness = state.getValue(AdvancedRGBLampBlock.LEVEL);
            int variant = state.getValue(AdvancedRGBLampBlock.VARIANT);

            // Same payload as handleCopy, but with the last argument false.
            PacketDistributor.sendToPlayer((ServerPlayer) context.getPlayer(),
                    new LampDataPacket(pos, lamp.getR(), lamp.getG(), lamp.getB(), brightness, variant, false));
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

}

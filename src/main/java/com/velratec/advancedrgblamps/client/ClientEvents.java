/*
 * Client-side setup for the lamp mod. registerModBusEvents wires mod-bus listeners that register
 * the cycle key, the lamp's block and item tints, an item model property, the lamp's render layer
 * and a HUD layer. The nested GameBus class is picked up through its annotation and reacts to key
 * presses. Pressing the key while holding the configurator tool advances the tool mode stored on
 * the held stack, sends that mode to the server and shows it on the action bar. The HUD layer
 * reads the same stack component, with the same EDIT default, so both show the same mode.
 */
package com.velratec.advancedrgblamps.client;

import com.velratec.advancedrgblamps.block.LampBlocks;
import com.velratec.advancedrgblamps.item.ToolMode;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.item.ItemProperties;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

import org.lwjgl.glfw.GLFW;

public class ClientEvents {

    /**
     * Used both for registration and by onKeyInput; it defaults to the P key, and its two
     * translation keys name the binding and its controls category.
     */
    public static final KeyMapping KEY_CYCLE_MODE = new KeyMapping(
            "key.advancedrgblamps.cycle_mode",
            GLFW.GLFW_KEY_P,
            "key.categories.advancedrgblamps"
    );

    // MOD BUS — registramos los listeners de eventos del mod
    public static void registerModBusEvents(IEventBus modBus) {
        // Must be called with the mod event bus, or none of these five listeners ever runs;
        // GameBus needs no such call.
        modBus.addListener(ClientEvents::registerKeyMappings);
        modBus.addListener(ClientEvents::registerBlockColors);
        modBus.addListener(ClientEvents::registerItemColors);
        modBus.addListener(ClientEvents::clientSetup);
        modBus.addListener(ClientEvents::registerGuiLayers);
    }

    private static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(KEY_CYCLE_MODE);
    }

    private static void registerBlockColors(RegisterColorHandlersEvent.Block event) {
        // One shared LampColorHandler instance tints every placed lamp from its block entity.
        event.register(new LampColorHandler(), LampBlocks.ADVANCED_RGB_LAMP.get());
    }

    private static void registerItemColors(RegisterColorHandlersEvent.Item event) {
        event.register(
                (stack, tintIndex) -> {
                    // Both branches give white, so the lamp item is never tinted, whatever the
                    // stack holds.
                    if (tintIndex == 0) return 0xFFFFFF;
                    return 0xFFFFFF;
                },
                LampBlocks.ADVANCED_RGB_LAMP.asItem()
        );
    }

    private static void clientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers this to the main thread, since item property registration and render
        // layer assignment are not meant to run during the parallel setup phase.
        event.enqueueWork(() -> {
            // Item model property para el tipo de lámpara por VARIANT
            ItemProperties.register(
                    LampBlocks.ADVANCED_RGB_LAMP.asItem(),
                    net.minecraft.resources.ResourceLocation.fromNamespaceAndPath(
                            "advancedrgblamps", "variant"),
                    (stack, level, entity, seed) -> {
                        // A stack with no VARIANT component reads as 0; dividing by 8 turns, for
                        // example, variant 3 into 0.375 for the model's override predicates.
                        int variant = stack.getOrDefault(
                                com.velratec.advancedrgblamps.item.LampComponents.VARIANT.get(), 0);
                        return variant / 8f;
                    }
            );

            // Capa de render cutout con mipmaps para la lámpara
            net.minecraft.client.renderer.ItemBlockRenderTypes.setRenderLayer(
                    LampBlocks.ADVANCED_RGB_LAMP.get(),
                    net.minecraft.client.renderer.RenderType.cutoutMipped()
            );
        });
    }

    private static void registerGuiLayers(RegisterGuiLayersEvent event) {
        // HUD de modo de herramienta encima de la hotbar
        event.registerAbove(VanillaGuiLayers.HOTBAR,
                net.minecraft.resources.ResourceLocation.fromNamespaceAndPath(
                        "advancedrgblamps", "tool_mode_hud"),
                ClientEvents::renderToolModeHud
        );
    }

    private static void renderToolModeHud(GuiGraphics graphics, DeltaTracker delta) {
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getInstance();
        // Nothing is drawn unless a player exists and the main-hand item is the configurator tool.
        if (mc.player == null) return;
        net.minecraft.world.item.ItemStack held = mc.player.getMainHandItem();
        if (held.getItem() != com.velratec.advancedrgblamps.item.LampItems.CONFIGURATOR_TOOL.get()) return;

        // Read as the key handler reads it: a tool with no stored mode is in EDIT.
        ToolMode mode = held.getOrDefault(
                com.velratec.advancedrgblamps.item.LampComponents.TOOL_MODE.get(),
                ToolMode.EDIT);
        net.minecraft.network.chat.Component text =
                net.minecraft.network.chat.Component.literal("Configurator mode: " + mode.displayName());
        // Centred above the hotbar and the held item's name.
        int x = (graphics.guiWidth() - mc.font.width(text)) / 2;
        // For example, a 320-wide GUI and a 100-pixel text give x = 110; y sits 72 pixels above
        // the bottom edge, and true adds a drop shadow.
        graphics.drawString(mc.font, text, x, graphics.guiHeight() - 72, 0xFFFFFF, true);
    }

    // GAME BUS — input

    @EventBusSubscriber(modid = "advancedrgblamps", value = Dist.CLIENT)
    public static class GameBus {

        @SubscribeEvent
        public static void onKeyInput(InputEvent.Key event) {
            // InputEvent.Key fires for every key; consumeClick returns true once per queued press
            // of this mapping, so all other keys fall through here.
            if (!KEY_CYCLE_MODE.consumeClick()) return;

            net.minecraft.client.Minecraft mc =
                    net.minecraft.client.Minecraft.getInstance();
            net.minecraft.world.item.ItemStack held =
                    mc.player.getMainHandItem();

            // Pressing the key while holding anything else does nothing and leaves any tool's mode
            // untouched.
            if (held.getItem() != com.velratec.advancedrgblamps.item.LampItems.CONFIGURATOR_TOOL.get()) {
                return;
            }

            // A stack with no stored mode counts as EDIT, so its first press moves it to
            // EDIT.next().
            ToolMode current = held.getOrDefault(
                    com.velratec.advancedrgblamps.item.LampComponents.TOOL_MODE.get(),
                    ToolMode.EDIT);
            ToolMode next = current.next();
            // Setting the component on the client's stack lets the HUD show the new mode at once;
            // the packet below sends the same mode to the server.
            held.set(com.velratec.advancedrgblamps.item.LampComponents.TOOL_MODE.get(), next);

            net.neoforged.neoforge.network.PacketDistributor.sendToServer(
                    new com.velratec.advancedrgblamps.network.SetToolModePacket(next));
            // The true flag puts the text on the action bar instead of in chat; the section-sign
            // codes colour it gold, then white.
            mc.player.displayClientMessage(
                    net.minecraft.network.chat.Component.literal("§6Configurator mode: §f" + next.displayName()),
                    true
            );
        }
    }
}

package com.velratec.advancedrgblamps.block.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds the lamp's colour and whether redstone lit it. Brightness and variant live in the block
 * state.
 */
public class LampBlockEntity extends BlockEntity {
    // A new lamp is white, the tint's neutral colour.
    private int r = 255;
    private int g = 255;
    private int b = 255;
    private boolean redstoneControlled;
    @Nullable
    private UUID lampId;

    public LampBlockEntity(BlockPos pPos, BlockState pState) {
        super(LampBlockEntities.LAMP_BLOCK_ENTITY.get(), pPos, pState);
    }

    public int getR() {
        return r;
    }

    public int getG() {
        return g;
    }

    public int getB() {
        return b;
    }

    public int getPackedColor() {
        return r << 16 | g << 8 | b;
    }

    public void setColor(int pR, int pG, int pB) {
        r = pR;
        g = pG;
        b = pB;
        setChanged();
    }

    public boolean isRedstoneControlled() {
        return redstoneControlled;
    }

    public void setRedstoneControlled(boolean pRedstoneControlled) {
        redstoneControlled = pRedstoneControlled;
        setChanged();
    }

    /**
     * A lamp gets an id of its own the first time a peripheral looks up its type.
     */
    public void ensureId() {
        if (lampId == null) {
            lampId = UUID.randomUUID();
            setChanged();
        }
    }

    @Override
    protected void saveAdditional(CompoundTag pTag, HolderLookup.Provider pRegistries) {
        super.saveAdditional(pTag, pRegistries);
        pTag.putInt("Color", getPackedColor());
        pTag.putBoolean("RedstoneControlled", redstoneControlled);
        if (lampId != null) pTag.putUUID("LampId", lampId);
    }

    @Override
    protected void loadAdditional(CompoundTag pTag, HolderLookup.Provider pRegistries) {
        super.loadAdditional(pTag, pRegistries);
        int color = pTag.getInt("Color");
        r = color >> 16 & 255;
        g = color >> 8 & 255;
        b = color & 255;
        redstoneControlled = pTag.getBoolean("RedstoneControlled");
        if (pTag.hasUUID("LampId")) lampId = pTag.getUUID("LampId");
    }

    /**
     * Clients read the colour for the tint and the light, so it goes out with the chunk and with
     * every sendBlockUpdated.
     */
    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider pRegistries) {
        return saveWithoutMetadata(pRegistries);
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}

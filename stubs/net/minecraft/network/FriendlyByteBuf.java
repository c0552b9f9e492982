// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private byte[] bytes;
    private int read;
    public void writeByte(int value) { written.write(value); }
    /**
     * Copies the written bytes once, at the first read, so later writes are never read back,
     * unlike the game's shared buffer.
     */
    public int readUnsignedByte() { if (bytes == null) bytes = written.toByteArray(); return bytes[read++] & 0xFF; }
    public void writeBoolean(boolean value) { writeByte(value ? 1 : 0); }
    public boolean readBoolean() { return readUnsignedByte() != 0; }
    public void writeInt(int value) { for (int shift = 24; shift >= 0; shift -= 8) writeByte(value >> shift); }
    public int readInt() { int value = 0; for (int i = 0; i < 4; i++) value = value << 8 | readUnsignedByte(); return value; }
    public void writeBlockPos(BlockPos pos) { writeInt(pos.getX()); writeInt(pos.getY()); writeInt(pos.getZ()); }
    public BlockPos readBlockPos() { return new BlockPos(readInt(), readInt(), readInt()); }
    public void writeEnum(Enum<?> value) { writeByte(value.ordinal()); }
    public <T extends Enum<T>> T readEnum(Class<T> type) { return type.getEnumConstants()[readUnsignedByte()]; }
}

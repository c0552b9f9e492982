// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    private final Item item;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
    /**
     * Holds no count, and get sees only components set on this stack, not the item's defaults as
     * in the game.
     */
    public ItemStack(ItemLike item) { this.item = item.asItem(); }
    public Item getItem() { return item; }
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }
    public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) { T value = get(type); return value != null ? value : defaultValue; }
    public <T> T set(DataComponentType<? super T> type, T value) {
        T old = (T) (value == null ? components.remove(type) : components.put(type, value));
        return old;
    }
    public Map<String, Object> save() {
        Map<String, Object> saved = new LinkedHashMap<>();
        components.forEach((type, value) -> {
            if (type.codec() != null) saved.put(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(), encode(type, value));
        });
        return Map.of("id", BuiltInRegistries.ITEM.getKey(item).toString(), "components", saved);
    }
    private static <T> Object encode(DataComponentType<T> type, Object value) { return type.codec().encode((T) value); }
    /**
     * An unknown item or component id throws here, where the game's parse reports an error result
     * instead.
     */
    public static ItemStack parse(Map<String, Object> saved) {
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.tryParse((String) saved.get("id"))));
        ((Map<String, Object>) saved.get("components")).forEach((id, value) -> {
            DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.tryParse(id));
            stack.components.put(type, type.codec().decode(value));
        });
        return stack;
    }
    public String toString() {
        Map<String, Object> shown = new LinkedHashMap<>();
        components.forEach((type, value) -> shown.put(String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type)), value));
        return BuiltInRegistries.ITEM.getKey(item) + " " + shown;
    }
}

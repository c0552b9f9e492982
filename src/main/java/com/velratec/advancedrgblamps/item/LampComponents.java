package com.velratec.advancedrgblamps.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Rejestruje DataComponentType używane przez lampę i narzędzie.
 *
 * - VARIANT — wariant wizualny modelu lampy (int 0-9)
 * - TOOL_MODE — aktualny tryb narzędzia konfiguracyjnego (ToolMode enum)
 * - COPIED_STATE — dane skopiowane z lampy (kolor RGB + poziom jasności + wariant)
 */
public class LampComponents {

    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "advancedrgblamps");

    /**
     * Decoding a stored variant fails outside 0-9.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> VARIANT =
            DATA_COMPONENTS.register("variant", () -> DataComponentType.<Integer>builder()
                    .persistent(Codec.intRange(0, 9))
                    .build());

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<ToolMode>> TOOL_MODE =
            DATA_COMPONENTS.register("tool_mode", () -> DataComponentType.<ToolMode>builder()
                    .persistent(ToolMode.CODEC)
                    .build());

    /**
     * Dane skopiowane z lampy: kolor RGB + poziom jasności + wariant wizualny.
     */
    public record CopiedLampState(int r, int g, int b, int brightness, int variant) {
        /**
         * The field names are the saved keys, so renaming one stops existing stacks from decoding.
         * Out-of-range values fail: color 0-255, brightness 0-15, variant 0-9.
         */
        public static final Codec<CopiedLampState> CODEC = RecordCodecBuilder.create(inst ->
                inst.group(
                        Codec.intRange(0, 255).fieldOf("r").forGetter(CopiedLampState::r),
                        Codec.intRange(0, 255).fieldOf("g").forGetter(CopiedLampState::g),
                        Codec.intRange(0, 255).fieldOf("b").forGetter(CopiedLampState::b),
                        Codec.intRange(0, 15).fieldOf("brightness").forGetter(CopiedLampState::brightness),
                        Codec.intRange(0, 9).fieldOf("variant").forGetter(CopiedLampState::variant)
                ).apply(inst, CopiedLampState::new)
        );
    }

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<CopiedLampState>> COPIED_STATE =
            DATA_COMPONENTS.register("copied_state", () -> DataComponentType.<CopiedLampState>builder()
                    .persistent(CopiedLampState.CODEC)
                    .build());

    /**
     * The holders above resolve only after this is attached to the mod event bus.
     */
    public static void register(IEventBus eventBus) {
        DATA_COMPONENTS.register(eventBus);
    }
}

// Stand-in for JEI's RecipeTypes.
package mezz.jei.api.constants;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.*;

/**
 * Holds only smelting, unlike JEI's full set.
 */
public final class RecipeTypes {
    public static final RecipeType<RecipeHolder<SmeltingRecipe>> SMELTING = new RecipeType<>(ResourceLocation.fromNamespaceAndPath("minecraft", "smelting"));
}

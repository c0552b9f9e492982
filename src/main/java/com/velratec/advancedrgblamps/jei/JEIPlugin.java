/*
 * Hides from JEI every smelting recipe whose id is in the advancedrgblamps namespace, once JEI's
 * runtime is ready. JEI finds the class through its annotation and asks it for a unique id. It
 * then calls onRuntimeAvailable, which looks up all smelting recipes, keeps the matching ones and
 * hides them in one call.
 */
package com.velratec.advancedrgblamps.jei;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.SmeltingRecipe;

/**
 * JEI 插件 - 隐藏本模组的所有熔炉配方
 */
@JeiPlugin
public class JEIPlugin implements IModPlugin {

    @Override
    public ResourceLocation getPluginUid() {
        // The id must not clash with any other JEI plugin's id, and it uses the same namespace
        // that the recipe filter below checks.
        return ResourceLocation.fromNamespaceAndPath("advancedrgblamps", "jei_plugin");
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
        // The filter compares only the namespace, so every smelting recipe in this namespace is
        // hidden whatever its path. If none match, an empty list is passed to hideRecipes.
        IRecipeManager recipeManager = jeiRuntime.getRecipeManager();

        // 筛选本模组的所有熔炉配方
        List<RecipeHolder<SmeltingRecipe>> recipesToHide = recipeManager.createRecipeLookup(RecipeTypes.SMELTING)
                .get()
                .filter(recipe -> recipe.id().getNamespace().equals("advancedrgblamps"))
                .toList();

        // 隐藏这些配方
        recipeManager.hideRecipes(RecipeTypes.SMELTING, recipesToHide);
    }
}

/*
 * Opens the lamp configuration screen and hands it the item-use context, from which the screen
 * reads and edits the clicked block.
 */
package com.velratec.advancedrgblamps.client;

import com.velratec.advancedrgblamps.client.screen.LampConfigScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.context.UseOnContext;

public class ClientHooks {

    public static void openLampConfigScreen(UseOnContext context) {
        Minecraft.getInstance().setScreen(new LampConfigScreen(context));
    }
}

/*
 * Drives the mod end to end through GameHost as text commands: place, power, lua, use, key, click,
 * drag and look. Each test checks the printed block states, saved tags, tints and messages, and
 * sometimes the pixels of a drawn screen. The host lives in one static field for the whole class.
 * Every test starts from newWorld, so blocks and tool modes never carry over between tests.
 */
package com.velratec.advancedrgblamps;

import static org.junit.jupiter.api.Assertions.*;

import host.GameHost;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each job run through the host as a player would, on a fresh world; the mod loads once.
 */
class LampJobsTest {
    static final Path RUN = Path.of("target/test-run");
    static GameHost host;

    @BeforeAll
    static void load() throws Exception {
        host = GameHost.load(RUN);
    }

    @BeforeEach
    void freshWorld() {
        host.newWorld();
    }

    /**
     * Commands run in order and their printed lines are joined, so one assertion can check several
     * results. A failing command prints an "error:" line instead of throwing.
     */
    static String run(String... commands) {
        StringBuilder out = new StringBuilder();
        for (String command : commands) out.append(host.run(command));
        return out.toString();
    }

    @Test
    void placedLampFacesThePlayerAndLightsBesidePower() {
        // The lamp faces back toward the player: placed facing east it shows facing=west, and
        // facing north gives facing=south in the later tests.
        assertTrue(run("place 0 64 2 east", "look 0 64 2").contains("facing=west"));
        // The wire at z=3 is next to the lamp at z=2, so the lamp takes the wire's power 9 as its
        // level and light and flags itself redstone controlled. Color=16777215 is 0xFFFFFF, a new
        // lamp's white.
        String lit = run("power 5 64 3 9", "place 5 64 2 north", "look 5 64 2");
        assertTrue(lit.contains("level=9 variant=0 facing=south {Color=16777215, RedstoneControlled=true}"), lit);
        assertTrue(lit.contains("light 9"), lit);
    }

    @Test
    void redstoneTurnsOffOnlyTheLampsItLit() {
        // The lamp at 5 64 5 got its level 7 from the peripheral, not from redstone. Power 0 puts
        // air where the wire was, so the wire-lit lamp drops from 12 to 0 and clears its flag,
        // while this lamp keeps 7.
        run("place 0 64 2 north", "place 5 64 5 north", "lua 5 64 5 setBrightness 7");
        assertTrue(run("power 0 64 3 12", "look 0 64 2").contains("level=12 variant=0 facing=south {Color=16777215, RedstoneControlled=true"));
        assertTrue(run("power 0 64 3 0", "look 0 64 2").contains("level=0 variant=0 facing=south {Color=16777215, RedstoneControlled=false"));
        assertTrue(run("power 5 64 6 0", "look 5 64 5").contains("level=7"));
    }

    @Test
    void pickBlockCarriesTheVariantOnlyWhenNotZero() {
        // With variant 0 the picked stack carries no data and its item property reads 0.0. Variant
        // 4 is stored on the stack and reads 0.5.
        assertTrue(run("place 0 64 2 north", "pick 0 64 2").contains("advanced_rgb_lamp {} advancedrgblamps:variant=0.0"));
        assertTrue(run("lua 0 64 2 setVariant 4", "pick 0 64 2").contains("{advancedrgblamps:variant=4} advancedrgblamps:variant=0.5"));
    }

    @Test
    void peripheralReadsAndWritesTheLampAndTheClientTintFollows() {
        run("place 0 64 2 north");
        assertTrue(run("lua 0 64 2 getRGB").contains("argb_lamp.getRGB -> [255, 255, 255]"));
        // The tint check proves the colour set on the server, FF0080, reached the client's level.
        String out = run("lua 0 64 2 setRGB 255 0 128 7", "lua 0 64 2 getHex", "lua 0 64 2 getHSV", "lua 0 64 2 getBrightness", "look 0 64 2");
        assertTrue(out.contains("getHex -> FF0080") && out.contains("getHSV -> [330.0, 100.0, 100.0]") && out.contains("getBrightness -> 7"), out);
        assertTrue(out.contains("tint FF0080"), out);
        // HSV (30, 100, 100) puts green at half of 255, which is 127.5 and rounds to 128. So it
        // reads [255, 128, 0], unlike the hex 0x88 = 136.
        out = run("lua 0 64 2 setHex #FF8800", "lua 0 64 2 getRGB", "lua 0 64 2 setHSV 30 100 100 2", "lua 0 64 2 getRGB", "lua 0 64 2 setVariant 9", "lua 0 64 2 getVariant", "look 0 64 2");
        assertTrue(out.contains("[255, 136, 0]") && out.contains("[255, 128, 0]") && out.contains("getVariant -> 9"), out);
        assertTrue(out.contains("level=2 variant=9"), out);
    }

    @Test
    void peripheralRefusesValuesOutOfRange() {
        run("place 0 64 2 north");
        // Each call has one value just outside its range or a malformed hex. The final look proves
        // that none of them changed the lamp.
        String out = run("lua 0 64 2 setRGB 256 0 0", "lua 0 64 2 setRGB 255 255 255 16", "lua 0 64 2 setBrightness -1", "lua 0 64 2 setVariant 10",
                "lua 0 64 2 setHex FF88", "lua 0 64 2 setHex GGGGGG", "lua 0 64 2 setHSV 361 0 0", "lua 0 64 2 setHSV 0 101 0", "lua 0 64 2 setHSV 0 0 -1");
        for (String error : List.of("RGB values must be in range 0-255", "Brightness must be in range 0-15", "Variant must be in range 0-9",
                "Hex colour must be 6 characters", "Invalid hex colour: GGGGGG", "Hue must be in range", "Saturation must be in range", "Value must be in range")) {
            assertTrue(out.contains(error), error);
        }
        assertTrue(run("look 0 64 2").contains("level=0 variant=0 facing=south {Color=16777215"));
    }

    @Test
    void colourLevelAndRedstoneFlagSurviveReload() {
        // The power is placed before the lamp, so the lamp is lit to 6 when placed. Tint 0A141E is
        // 10, 20, 30 in hex.
        String before = run("power 0 64 3 6", "place 0 64 2 north", "lua 0 64 2 setRGB 10 20 30", "look 0 64 2");
        String after = run("reload", "look 0 64 2");
        assertTrue(after.contains(before.substring(before.indexOf("Block{"))), after);
        assertTrue(after.contains("level=6") && after.contains("RedstoneControlled=true") && after.contains("tint 0A141E"), after);
    }

    @Test
    void editStepsTheLevelAndWrapsAndTheToolPassesOnOtherBlocks() {
        // In Edit mode each use steps the level by one, and 15 wraps to 0. On 9 64 9, where no
        // lamp stands, the tool passes on both sides.
        run("place 0 64 2 north", "lua 0 64 2 setBrightness 14");
        assertTrue(run("use 0 64 2", "look 0 64 2").contains("level=15"));
        assertTrue(run("use 0 64 2", "look 0 64 2").contains("level=0"));
        assertTrue(run("use 9 64 9").contains("use: client PASS, server PASS"));
    }

    @Test
    void keyCyclesTheModeOnBothSidesAndCopyPasteDebugAct() {
        // key cycles Edit, Copy, Paste, Debug and back to Edit, on the server's stack and the
        // client's alike. The pasted Color=16711808 is 0xFF0080.
        run("place 0 64 2 north", "lua 0 64 2 setRGB 255 0 128 7", "place 5 64 5 north");
        assertTrue(run("key").contains("[action bar] Configurator mode: Copy"));
        assertTrue(host.serverPlayer.getMainHandItem().toString().contains("tool_mode=COPY"));
        assertTrue(run("use 0 64 2").contains("[action bar] Copied: RGB(255, 0, 128) Brightness:7 Variant:0"));
        run("key", "use 5 64 5");
        assertTrue(run("look 5 64 5").contains("level=7 variant=0 facing=south {Color=16711808") && run("look 5 64 5").contains("tint FF0080"));
        assertTrue(run("key", "use 0 64 2").contains("[chat] [Debug] 0, 64, 2 | RGB(255, 0, 128) | Brightness: 7 | Variant: 0"));
        assertTrue(run("key").contains("Configurator mode: Edit") && Minecraft.getInstance().player.getMainHandItem().toString().contains("tool_mode=EDIT"));
    }

    @Test
    void pasteWithNothingCopiedLeavesTheLampAlone() {
        // Two presses reach Paste with nothing copied, so the server passes.
        run("place 0 64 2 north", "key", "key");
        assertTrue(run("use 0 64 2").contains("server PASS"));
        assertTrue(run("look 0 64 2").contains("level=0 variant=0 facing=south {Color=16777215"));
    }

    @Test
    void copiedVariantNineSurvivesReloadAndPastes() {
        // The copy must ride through reload, which keeps only blocks and both players' held
        // stacks.
        run("place 0 64 2 north", "lua 0 64 2 setVariant 9", "place 5 64 5 north", "key", "use 0 64 2");
        String reload = run("reload");
        assertFalse(reload.contains("error"), reload);
        assertTrue(run("key", "use 5 64 5", "look 5 64 5").contains("variant=9"));
    }

    @Test
    void screenOpensOnTheLampAndSetSendsColourAndLevel() throws Exception {
        run("place 0 64 2 north", "lua 0 64 2 setRGB 255 0 0 12");
        assertTrue(run("use 0 64 2 sneak").contains("screen Lamp Configuration"));
        // The pixel at 320, 100 shows the lamp's colour, red at first.
        Path file = RUN.resolve("screen.png");
        assertEquals(List.of("Lamp Configuration", "12", "Close", "Set"), host.shot(file));
        assertEquals(0xFF0000, ImageIO.read(file.toFile()).getRGB(320, 100) & 0xFFFFFF);
        // Saturation half, full value, hue 180, then level 5.
        run("click 200 100", "drag 219 56", "click 219 178", "click 208 198");
        host.shot(file);
        BufferedImage image = ImageIO.read(file.toFile());
        // For HSV (180, 0.5, 1): c = 0.5 and h = 3, so red is 0 and green and blue 0.5. Adding m =
        // 0.5 gives red 0x80 and green and blue 0xFF, stored as Color=8454143.
        assertEquals(0x80FFFF, image.getRGB(320, 100) & 0xFFFFFF);
        assertTrue(run("click 290 220").contains("screen closed"));
        assertTrue(run("look 0 64 2").contains("level=5 variant=0 facing=south {Color=8454143") && run("look 0 64 2").contains("tint 80FFFF"));
    }

    @Test
    void screenSetUnchangedKeepsTheColourAndCloseChangesNothing() {
        run("place 0 64 2 north", "lua 0 64 2 setRGB 12 34 56 9");
        String before = run("look 0 64 2");
        run("use 0 64 2 sneak", "click 290 220");
        assertEquals(before, run("look 0 64 2"));
        // 290 220 applies the unchanged screen; 180 220 closes it and drops the saturation and
        // level clicks.
        assertTrue(run("use 0 64 2 sneak", "click 200 100", "click 208 198", "click 180 220").contains("screen closed"));
        assertEquals(before, run("look 0 64 2"));
    }

    @Test
    void serverIgnoresAColourSetFromBeyond64Blocks() {
        // The lamp is 100 blocks from the player at 0 64 0, beyond 64, so the colour sent is
        // dropped.
        run("place 100 64 0 north", "use 100 64 0 sneak", "click 200 100", "click 290 220");
        assertTrue(run("look 100 64 0").contains("level=0 variant=0 facing=south {Color=16777215"));
    }

    @Test
    void hudShowsTheHeldToolsMode() throws Exception {
        Path file = RUN.resolve("hud.png");
        assertEquals(List.of("Configurator mode: Edit"), host.shot(file));
        run("key");
        assertEquals(List.of("Configurator mode: Copy"), host.shot(file));
        run("hold advancedrgblamps:led_diode");
        assertEquals(List.of(), host.shot(file));
    }

    @Test
    void coloredLightingSettingDecidesTheLampsLight() throws Exception {
        Path config = RUN.resolve("config/advancedrgblamps-common.toml");
        run("place 0 64 2 north", "lua 0 64 2 setRGB 255 0 0 12");
        // Red at level 12 gives red4=12 only. With colored_lighting false the same lamp gives
        // white light, 12 in each channel.
        assertTrue(run("look 0 64 2").contains("ColorRGB4[red4=12, green4=0, blue4=0]"));
        try {
            Files.writeString(config, "colored_lighting = false\n");
            host.loadConfig();
            assertTrue(run("look 0 64 2").contains("ColorRGB4[red4=12, green4=12, blue4=12]"));
        } finally {
            // Deleting the file lets loadConfig write it again with defaults and comments, which
            // the last assertion checks.
            Files.delete(config);
            host.loadConfig();
        }
        assertTrue(Files.readString(config).contains("Enable colored lighting?"));
    }

    @Test
    void tabJukeboxDataAndJeiJobs() throws Exception {
        String tab = run("tab");
        assertTrue(tab.contains("Advanced RGB Lamps, icon Configurator Tool\n  Configurator Tool\n  Advanced RGB Lamp\n  LED Diode\n"), tab);
        assertTrue(run("hold advancedrgblamps:led_diode_m", "jukebox").contains("now playing: Velratec - LED Diode M (advancedrgblamps:led_diode_m"));
        assertTrue(run("hold advancedrgblamps:led_diode", "jukebox").contains("does not take"));
        Path data = RUN.resolve("generated");
        // The data command posts GatherDataEvent, so the item tag music_discs must come out
        // listing led_diode_m.
        assertTrue(run("data " + data).contains("wrote data/minecraft/tags/item/music_discs.json"));
        assertTrue(Files.readString(data.resolve("data/minecraft/tags/item/music_discs.json")).contains("\"advancedrgblamps:led_diode_m\""));
        assertTrue(run("jei advancedrgblamps:lamp_smelting minecraft:iron").contains("hidden: [advancedrgblamps:lamp_smelting]"));
    }
}

// Stand-in for the game: loads the mod as NeoForge does, then takes one command a line as a player.
package host;

import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.toml.*;
import com.google.gson.*;
import dan200.computercraft.api.lua.*;
import dan200.computercraft.api.peripheral.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.lang.reflect.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.stream.*;
import javax.imageio.ImageIO;
import me.erykczy.colorfullighting.accessors.*;
import mezz.jei.api.*;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.*;
import net.minecraft.client.*;
import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.lwjgl.glfw.GLFW;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.*;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class GameHost {
    private static final Map<String, List<Method>> HEAD_INJECTS = new HashMap<>();
    private static GameHost loaded;
    public final String modId;
    private final Path runDir;
    private final IEventBus modBus = BusBuilder.builder().build(), gameBus = BusBuilder.builder().build();
    private final ModContainer container;
    private final List<IModPlugin> jeiPlugins = new ArrayList<>();
    private final List<KeyMapping> keys;
    private final Map<Block, BlockColor> blockColors;
    private final Collection<LayeredDraw.Layer> layers;
    private final Minecraft mc = Minecraft.getInstance();
    private final StringBuilder out = new StringBuilder();
    public ServerLevel server;
    public ServerPlayer serverPlayer;

    /** The mod's registers fill once per JVM, so it loads once. */
    public static synchronized GameHost load(Path runDir) throws Exception {
        // The event bus logs through log4j, whose own simple logger stands in for a backend.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        if (loaded == null) loaded = new GameHost(runDir);
        return loaded;
    }

    private GameHost(Path runDir) throws Exception {
        this.runDir = runDir;
        CommentedConfig toml = new TomlParser().parse(resource("META-INF/neoforge.mods.toml"));
        // Only the first [[mods]] entry is loaded, where NeoForge loads every mod a mods.toml
        // declares.
        modId = toml.<List<Config>>get("mods").get(0).get("modId");
        ModList.get().loaded.add(modId);
        json("assets/" + modId + "/lang/en_us.json").entrySet().forEach(e -> Component.LANG.put(e.getKey(), e.getValue().getAsString()));
        for (Config mixins : toml.<List<Config>>getOrElse("mixins", List.of())) applyMixins(mixins.get("config"));
        // The mod's classes are those beside its metadata; none is run before it loads.
        Path root = Path.of(GameHost.class.getResource("/META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, GameHost.class.getClassLoader()));
            }
        }
        for (Class<?> c : classes) {
            EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(Dist.CLIENT)) busOf(c).register(c);
            if (c.isAnnotationPresent(JeiPlugin.class)) jeiPlugins.add((IModPlugin) c.getConstructor().newInstance());
        }
        container = new ModContainer(modId);
        classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId)).findFirst().orElseThrow()
                .getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        for (Registry<?> registry : BuiltInRegistries.REGISTRY.values()) modBus.post(new RegisterEvent(registry));
        loadConfig();
        modBus.post(new FMLCommonSetupEvent()).work.forEach(Runnable::run);
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        keys = modBus.post(new RegisterKeyMappingsEvent()).mappings;
        blockColors = modBus.post(new RegisterColorHandlersEvent.Block()).colors;
        modBus.post(new RegisterColorHandlersEvent.Item());
        layers = modBus.post(new RegisterGuiLayersEvent()).layers.values();
        modBus.post(new FMLClientSetupEvent()).work.forEach(Runnable::run);
        newWorld();
    }

    private static byte[] bytes(String path) throws IOException {
        try (InputStream in = GameHost.class.getResourceAsStream("/" + path)) {
            if (in == null) throw new FileNotFoundException(path);
            return in.readAllBytes();
        }
    }

    private static String resource(String path) throws IOException {
        return new String(bytes(path));
    }

    private static JsonObject json(String path) throws IOException {
        return JsonParser.parseString(resource(path)).getAsJsonObject();
    }

    /** A subscriber goes on the bus that its events belong to. */
    private IEventBus busOf(Class<?> subscriber) {
        for (Method m : subscriber.getDeclaredMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class)) return IModBusEvent.class.isAssignableFrom(m.getParameterTypes()[0]) ? modBus : gameBus;
        }
        return gameBus;
    }

    /** Keeps the HEAD injections of each listed mixin whose target is present. */
    private static void applyMixins(String config) throws Exception {
        JsonObject json = json(config);
        for (JsonElement name : json.getAsJsonArray("mixins")) {
            Class<?> mixin = Class.forName(json.get("package").getAsString() + "." + name.getAsString());
            // @Mixin stays in the class file only, so it is read from the bytes, as Mixin does.
            ClassNode node = new ClassNode();
            new ClassReader(bytes(mixin.getName().replace('.', '/') + ".class")).accept(node, ClassReader.SKIP_CODE);
            AnnotationNode annotation = node.invisibleAnnotations.stream().filter(a -> a.desc.equals("L" + Mixin.class.getName().replace('.', '/') + ";")).findFirst().orElseThrow();
            for (Object target : (List<?>) annotation.values.get(annotation.values.indexOf("value") + 1)) {
                String targetName = ((org.objectweb.asm.Type) target).getClassName();
                if (GameHost.class.getResource("/" + targetName.replace('.', '/') + ".class") == null) continue;
                for (Method handler : mixin.getDeclaredMethods()) {
                    Inject inject = handler.getAnnotation(Inject.class);
                    // Only @Inject handlers at HEAD are kept. Mixin also applies other points such
                    // as RETURN and INVOKE, and other kinds such as @Redirect and @Overwrite, none
                    // of which take effect here.
                    if (inject == null || !inject.at()[0].value().equals("HEAD")) continue;
                    handler.setAccessible(true);
                    // The target method is matched by name alone, with the descriptor cut off, so
                    // every overload of that name gets the handler. Mixin can tell overloads apart
                    // by descriptor.
                    for (String method : inject.method()) HEAD_INJECTS.computeIfAbsent(targetName + "#" + method.split("\\(")[0], k -> new ArrayList<>()).add(handler);
                }
            }
        }
    }

    /** Runs the HEAD injections of a target method; the first that cancels gives the return value. */
    public static <R> CallbackInfoReturnable<R> injectHead(Class<?> target, String method, Object... args) {
        CallbackInfoReturnable<R> callback = new CallbackInfoReturnable<>(method, false);
        for (Method handler : HEAD_INJECTS.getOrDefault(target.getName() + "#" + method, List.of())) {
            callback = new CallbackInfoReturnable<>(method, handler.getAnnotation(Inject.class).cancellable());
            Object[] withCallback = Arrays.copyOf(args, args.length + 1);
            withCallback[args.length] = callback;
            try {
                // Handlers are called as static methods with no target instance. Mixin merges a
                // handler into its target class, where it may be an instance method.
                handler.invoke(null, withCallback);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            if (callback.isCancelled()) break;
        }
        return callback;
    }

    /** Reads run/config/MODID-TYPE.toml, written with its defaults and comments when missing. */
    public void loadConfig() throws IOException {
        for (ModConfig config : container.configs) {
            Path file = runDir.resolve("config").resolve(config.fileName());
            if (!Files.exists(file)) {
                CommentedConfig defaults = TomlFormat.newConfig();
                for (var value : config.spec().values) {
                    defaults.set(value.path, value.defaultValue);
                    defaults.setComment(value.path, value.comment);
                }
                Files.createDirectories(file.getParent());
                Files.writeString(file, new TomlWriter().writeToString(defaults));
            }
            CommentedConfig read = new TomlParser().parse(Files.readString(file));
            // Every value is read back as a Boolean, where NeoForge's ModConfigSpec also holds
            // values of other types.
            for (var value : config.spec().values) value.set(read.<Boolean>getOrElse(value.path, value.defaultValue));
            modBus.post(new ModConfigEvent.Loading(config));
        }
    }

    /** A new world with each side's player at 0 64 0, holding its own configurator tool. */
    public void newWorld() {
        Item tool = BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath(modId, "configurator_tool"));
        setWorld(new ItemStack(tool), new ItemStack(tool));
    }

    private void setWorld(ItemStack serverHand, ItemStack clientHand) {
        mc.setScreen(null);
        mc.level = new ClientLevel();
        mc.player = new LocalPlayer(mc.level, clientHand);
        server = new ServerLevel(mc.level);
        PacketDistributor.serverPlayer = serverPlayer = new ServerPlayer(server, serverHand);
        mc.player.messages = serverPlayer.messages = message -> out.append(message).append('\n');
    }

    /** Runs one command, then one game tick, and gives what it printed. */
    public String run(String line) {
        out.setLength(0);
        String[] a = line.trim().split("\\s+");
        try {
            out.append(switch (a[0]) {
                case "place" -> place(pos(a), Direction.valueOf(a[4].toUpperCase()));
                case "power" -> {
                    int power = Integer.parseInt(a[4]);
                    // The wire keeps the power given here. In the game a redstone wire's power is
                    // worked out from its sources, so a wire placed with none would drop to 0.
                    server.setBlock(pos(a), power == 0 ? Blocks.AIR.defaultBlockState() : Blocks.REDSTONE_WIRE.defaultBlockState().setValue(BlockStateProperties.POWER, power), Block.UPDATE_ALL);
                    yield "power " + power;
                }
                case "hold" -> {
                    Item item = BuiltInRegistries.ITEM.get(ResourceLocation.tryParse(a[1]));
                    serverPlayer.mainHand = new ItemStack(item);
                    mc.player.mainHand = new ItemStack(item);
                    yield "holding " + a[1];
                }
                case "key" -> {
                    KeyMapping key = keys.stream().filter(k -> k.key == GLFW.GLFW_KEY_P).findFirst().orElseThrow();
                    key.click();
                    gameBus.post(new InputEvent.Key(key.key));
                    yield "pressed " + Component.translatable(key.getName()).getString();
                }
                case "use" -> use(pos(a), a.length > 4 && a[4].equals("sneak"));
                case "click" -> "click: " + screen().mouseClicked(Double.parseDouble(a[1]), Double.parseDouble(a[2]), 0) + (mc.screen == null ? ", screen closed" : "");
                case "drag" -> "drag: " + screen().mouseDragged(Double.parseDouble(a[1]), Double.parseDouble(a[2]), 0, 0, 0);
                case "shot" -> "saved " + a[1] + ", text " + shot(Path.of(a[1]));
                case "look" -> look(pos(a));
                case "pick" -> pick(pos(a));
                case "lua" -> lua(pos(a), a[4], Arrays.copyOfRange(a, 5, a.length));
                case "reload" -> reload();
                case "tab" -> tab();
                case "jukebox" -> jukebox();
                case "data" -> data(Path.of(a[1]));
                case "jei" -> jei(Arrays.copyOfRange(a, 1, a.length));
                default -> "unknown command " + a[0];
            }).append('\n');
        } catch (Exception e) {
            out.append("error: ").append(e).append('\n');
        }
        server.tick();
        return out.toString();
    }

    private static BlockPos pos(String[] a) {
        return new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
    }

    private Screen screen() {
        if (mc.screen == null) throw new IllegalStateException("no screen is open");
        return mc.screen;
    }

    private String place(BlockPos pos, Direction facing) {
        serverPlayer.facing = facing;
        Item lamp = BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals(modId))
                .map(BuiltInRegistries.ITEM::get).filter(BlockItem.class::isInstance).findFirst().orElseThrow();
        return "place: " + lamp.useOn(new UseOnContext(serverPlayer, new ItemStack(lamp), pos));
    }

    /** The client acts first, then the server, as the game passes the click on. */
    private String use(BlockPos pos, boolean sneak) {
        mc.player.crouching = serverPlayer.crouching = sneak;
        var client = mc.player.mainHand.getItem().useOn(new UseOnContext(mc.player, mc.player.mainHand, pos));
        var server = serverPlayer.mainHand.getItem().useOn(new UseOnContext(serverPlayer, serverPlayer.mainHand, pos));
        return "use: client " + client + ", server " + server + (mc.screen == null ? "" : ", screen " + mc.screen.getTitle().getString());
    }

    /** Draws the open screen, or else the HUD layers, into FILE; gives the text drawn. */
    public List<String> shot(Path file) throws IOException {
        BufferedImage image = new BufferedImage(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT, BufferedImage.TYPE_INT_ARGB);
        GuiGraphics graphics = new GuiGraphics(image);
        if (mc.screen != null) mc.screen.render(graphics, 0, 0, 0F);
        else layers.forEach(layer -> layer.render(graphics, DeltaTracker.ONE));
        ImageIO.write(image, "png", file.toFile());
        return graphics.strings;
    }

    private String look(BlockPos pos) {
        BlockState state = server.getBlockState(pos), seen = mc.level.getBlockState(pos);
        BlockColor tint = blockColors.get(seen.getBlock());
        return state + (server.getBlockEntity(pos) == null ? "" : " " + server.getBlockEntity(pos).saveWithoutMetadata(null)) + " light " + state.getLightEmission()
                + (tint == null ? "" : String.format(" tint %06X", tint.getColor(seen, mc.level, pos, 0)))
                + " colorful " + me.erykczy.colorfullighting.common.Config.getColorEmission(new LevelWrapper(mc.level), pos, new BlockStateWrapper(seen));
    }

    private String pick(BlockPos pos) {
        BlockState state = mc.level.getBlockState(pos);
        ItemStack stack = state.getBlock().getCloneItemStack(state, new BlockHitResult(), mc.level, pos, mc.player);
        StringBuilder text = new StringBuilder("pick: " + stack);
        ItemProperties.getProperties(stack.getItem()).forEach((id, p) -> text.append(' ').append(id).append('=').append(p.call(stack, mc.level, mc.player, 0)));
        return text.toString();
    }

    /** Calls a peripheral function as a computer does: Lua numbers to the Java types; Optional ones may be left out. */
    private String lua(BlockPos pos, String function, String[] args) throws Exception {
        IPeripheral peripheral = server.getCapability(PeripheralCapability.get(), pos, null);
        if (peripheral == null) return "no peripheral";
        String call = peripheral.getType() + "." + function;
        Method method = Arrays.stream(peripheral.getClass().getMethods()).filter(m -> m.getName().equals(function) && m.isAnnotationPresent(LuaFunction.class)).findFirst().orElse(null);
        if (method == null) return call + ": no such function";
        Type[] types = method.getGenericParameterTypes();
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            boolean optional = types[i] instanceof ParameterizedType;
            Type type = optional ? ((ParameterizedType) types[i]).getActualTypeArguments()[0] : types[i];
            // Only strings and numbers are converted. A boolean or table argument from Lua, which
            // a computer can pass, has no form here.
            Object value = i >= args.length ? null : type == String.class ? args[i] : Double.valueOf(args[i]);
            if (value instanceof Double d && type != double.class) {
                if (d != Math.rint(d)) return call + " error: bad argument #" + (i + 1) + " (number has no integer representation)";
                value = d.intValue();
            }
            if (value == null && !optional) return call + " error: bad argument #" + (i + 1) + " (value expected)";
            values[i] = optional ? Optional.ofNullable(value) : value;
        }
        FutureTask<Object> task = new FutureTask<>(() -> method.invoke(peripheral, values));
        // A computer calls on its own thread; a mainThread function runs on the server's.
        if (method.getAnnotation(LuaFunction.class).mainThread()) task.run(); else new Thread(task, "Computer").start();
        try {
            Object result = task.get();
            return call + " -> " + (result instanceof Object[] many ? Arrays.toString(many) : result == null ? "nothing" : result);
        } catch (ExecutionException e) {
            if (e.getCause().getCause() instanceof LuaException lua) return call + " error: " + lua.getMessage();
            throw e;
        }
    }

    /** Saves the world's blocks and the players' items, then loads them into a new world. */
    private String reload() {
        // Only block states, block entity data and the two main-hand stacks survive. The game
        // saves the whole world and the players' inventories.
        var states = new HashMap<>(server.states());
        var data = new HashMap<BlockPos, net.minecraft.nbt.CompoundTag>();
        states.keySet().forEach(pos -> {
            if (server.getBlockEntity(pos) != null) data.put(pos, server.getBlockEntity(pos).saveWithoutMetadata(null));
        });
        var serverHand = serverPlayer.mainHand.save();
        var clientHand = mc.player.mainHand.save();
        setWorld(ItemStack.parse(serverHand), ItemStack.parse(clientHand));
        states.forEach((pos, state) -> {
            server.setBlock(pos, state, Block.UPDATE_CLIENTS);
            if (data.containsKey(pos)) server.getBlockEntity(pos).loadWithComponents(data.get(pos), null);
            server.sendBlockUpdated(pos, state, state, Block.UPDATE_CLIENTS);
        });
        return "reloaded " + states.size() + " blocks, holding " + serverPlayer.mainHand;
    }

    private String tab() {
        StringBuilder text = new StringBuilder();
        for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            if (!id.getNamespace().equals(modId)) continue;
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
            text.append(id).append(": ").append(tab.getDisplayName().getString()).append(", icon ").append(tab.getIconItem().getItem().getDescription().getString());
            tab.getDisplayItems().forEach(stack -> text.append("\n  ").append(stack.getItem().getDescription().getString()));
        }
        return text.toString();
    }

    /** The held item's song names a sound event, which sounds.json maps to a file. */
    private String jukebox() throws IOException {
        Item item = serverPlayer.mainHand.getItem();
        if (item.properties.jukeboxSong == null) return "the jukebox does not take " + BuiltInRegistries.ITEM.getKey(item);
        ResourceLocation song = item.properties.jukeboxSong.location();
        JsonObject json = json("data/" + song.getNamespace() + "/jukebox_song/" + song.getPath() + ".json");
        ResourceLocation event = ResourceLocation.tryParse(json.get("sound_event").getAsString());
        if (BuiltInRegistries.SOUND_EVENT.get(event) == null) return "no sound event " + event;
        ResourceLocation sound = ResourceLocation.tryParse(json("assets/" + event.getNamespace() + "/sounds.json").getAsJsonObject(event.getPath())
                .getAsJsonArray("sounds").get(0).getAsJsonObject().get("name").getAsString());
        resource("assets/" + sound.getNamespace() + "/sounds/" + sound.getPath() + ".ogg");
        return "now playing: " + Component.translatable(json.getAsJsonObject("description").get("translate").getAsString()).getString() + " (" + event + ", " + sound + ".ogg)";
    }

    private String data(Path dir) throws IOException {
        DataGenerator generator = new DataGenerator(dir);
        modBus.post(new GatherDataEvent(generator));
        generator.run();
        try (Stream<Path> files = Files.walk(dir)) {
            return files.filter(Files::isRegularFile).map(f -> "wrote " + dir.relativize(f)).collect(Collectors.joining("\n"));
        }
    }

    /** Hands JEI's plugins smelting recipes with these ids; gives those they hide. */
    @SuppressWarnings("unchecked")
    private String jei(String[] ids) {
        var recipes = Arrays.stream(ids).map(id -> new RecipeHolder<>(ResourceLocation.tryParse(id), new SmeltingRecipe())).toList();
        List<String> hidden = new ArrayList<>();
        IRecipeManager manager = new IRecipeManager() {
            public <R> IRecipeLookup<R> createRecipeLookup(RecipeType<R> type) { return () -> type == RecipeTypes.SMELTING ? (Stream<R>) recipes.stream() : Stream.empty(); }
            public <T> void hideRecipes(RecipeType<T> type, Collection<T> hide) { hide.forEach(r -> hidden.add(((RecipeHolder<?>) r).id().toString())); }
        };
        jeiPlugins.forEach(plugin -> plugin.onRuntimeAvailable(() -> manager));
        return "hidden: " + hidden;
    }

    public static void main(String[] args) throws Exception {
        GameHost host = load(Path.of("run"));
        System.out.println("Loaded " + host.modId + ". One command a line; see README.md.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) if (!line.isBlank()) System.out.print(host.run(line));
    }
}

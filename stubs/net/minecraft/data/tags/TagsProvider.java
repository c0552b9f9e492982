// Stand-in for Minecraft's TagsProvider.
package net.minecraft.data.tags;

import com.google.gson.*;
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.*;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class TagsProvider<T> implements DataProvider {
    private final PackOutput output;
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Map<ResourceLocation, List<String>> builders = new LinkedHashMap<>();
    private final CompletableFuture<TagLookup<T>> contents = new CompletableFuture<>();
    /**
     * The mod id and file helper are ignored in this stub.
     */
    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider,
                           String modId, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.registryKey = registryKey;
        this.lookupProvider = lookupProvider;
    }
    protected abstract void addTags(HolderLookup.Provider provider);
    protected TagAppender<T> tag(TagKey<T> tag) {
        List<String> values = builders.computeIfAbsent(tag.location(), id -> new ArrayList<>());
        return new TagAppender<>() {
            public TagAppender<T> add(T value) { values.add(BuiltInRegistries.get(registryKey).getKey(value).toString()); return this; }
        };
    }
    public CompletableFuture<TagLookup<T>> contentsGetter() { return contents; }
    /**
     * No check is made that each listed value exists, and no output cache is kept, unlike the
     * game's provider.
     */
    public void run() throws IOException {
        addTags(lookupProvider.join());
        for (var entry : builders.entrySet()) {
            JsonObject json = new JsonObject();
            JsonArray values = new JsonArray();
            entry.getValue().forEach(values::add);
            json.add("values", values);
            Path file = output.getOutputFolder().resolve("data/" + entry.getKey().getNamespace() + "/tags/" + registryKey.location().getPath() + "/" + entry.getKey().getPath() + ".json");
            Files.createDirectories(file.getParent());
            Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(json) + "\n");
        }
        contents.complete(tag -> builders.containsKey(tag.location()));
    }
    public interface TagAppender<T> {
        TagAppender<T> add(T value);
    }
    public interface TagLookup<T> {
        boolean contains(TagKey<T> tag);
    }
}

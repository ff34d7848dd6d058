// Stand-in for Minecraft's TagKey: a tag id; its values are read once from data/<ns>/tags/<folder>/<path>.json.
package net.minecraft.tags;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {
    private final String folder;
    private final ResourceLocation location;
    private Set<ResourceLocation> values;

    TagKey(String folder, ResourceLocation location) {
        this.folder = folder;
        this.location = location;
    }

    /** True when the tag file lists this id. */
    public boolean contains(ResourceLocation id) {
        if (values == null) {
            values = new HashSet<>();
            String file = "/data/" + location.getNamespace() + "/tags/" + folder + "/" + location.getPath() + ".json";
            try (InputStream in = TagKey.class.getResourceAsStream(file)) {
                if (in != null) {
                    // Entries must be plain ids here, so a "#tag" reference or an {"id": ...}
                    // object throws, while Minecraft resolves both and merges the file across data
                    // packs.
                    JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                            .getAsJsonArray("values").forEach(v -> values.add(ResourceLocation.parse(v.getAsString())));
                }
            } catch (Exception e) {
                throw new IllegalStateException("Unreadable tag file " + file, e);
            }
        }
        return values.contains(id);
    }
}

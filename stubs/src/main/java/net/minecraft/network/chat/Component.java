// Stand-in for Minecraft's Component: literal text, or a key translated from the en_us lang file.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public interface Component {
    Map<String, Map<String, String>> LANG = new HashMap<>();

    String getString();

    static Component literal(String text) {
        return () -> text;
    }

    static Component translatable(String key) {
        String[] parts = key.split("\\.");
        // Only en_us is read, from the key's second segment, so "item.mymod.x" looks in
        // assets/mymod, while Minecraft loads the chosen language of all namespaces.
        String namespace = parts.length > 1 ? parts[1] : "minecraft";
        Map<String, String> lang = LANG.computeIfAbsent(namespace, ns -> {
            try (InputStream in = Component.class.getResourceAsStream("/assets/" + ns + "/lang/en_us.json")) {
                return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<Map<String, String>>() { }.getType());
            } catch (Exception e) {
                return Map.of();
            }
        });
        return () -> lang.getOrDefault(key, key);
    }
}

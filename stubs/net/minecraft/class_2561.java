// Stand-in for Minecraft's Component: literal text, or a key translated from assets/<namespace>/lang/en_us.json.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class class_2561 {
    private static Map<String, String> language;
    private final String text;
    private final boolean translatable;

    private class_2561(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, false);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, true);
    }

    public String getString() {
        return translatable ? translate(text) : text;
    }

    public static String translate(String key) {
        if (language == null) {
            language = new HashMap<>();
            Set<String> namespaces = new HashSet<>();
            // The language map is built once, at the first lookup, and only for namespaces that
            // then have a registry entry; the game loads the en_us.json of every namespace its
            // resources hold.
            for (class_2378<?> registry : class_2378.ALL.values()) registry.keys().forEach(id -> namespaces.add(id.getNamespace()));
            for (String namespace : namespaces) {
                String path = "assets/" + namespace + "/lang/en_us.json";
                try (InputStream in = class_2561.class.getClassLoader().getResourceAsStream(path)) {
                    if (in == null) continue;
                    JsonObject json = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : json.entrySet()) language.put(e.getKey(), e.getValue().getAsString());
                } catch (Exception e) {
                    throw new IllegalStateException("Bad language file " + path, e);
                }
            }
        }
        return language.getOrDefault(key, key);
    }
}

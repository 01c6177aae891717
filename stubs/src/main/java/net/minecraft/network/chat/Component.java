// Stand-in for net.minecraft.network.chat.Component (Minecraft): chat text, literal or translated through
// assets/<ns>/lang/en_us.json on the classpath (the key itself when no file holds it).
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * Has no equals, so equal texts compare by identity, unlike Minecraft's MutableComponent, which
 * compares contents, style and siblings.
 */
public class Component {
    private static Map<String, String> language;
    private final String text;
    private final String key;
    private final Object[] args;

    private Component(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public static Component m_237113_(String text) {
        return new Component(text, null, null);
    }

    public static Component literal(String text) {
        return m_237113_(text);
    }

    public static Component m_237115_(String key) {
        return new Component(null, key, new Object[0]);
    }

    public static Component translatable(String key) {
        return m_237115_(key);
    }

    public static Component m_237110_(String key, Object... args) {
        return new Component(null, key, args);
    }

    public String getString() {
        if (key == null)
            return text;
        String pattern = lang().getOrDefault(key, key);
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++)
            shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
        try {
            // String.format takes any Java format specifier, while Minecraft's translations handle
            // only %s, %n$s and %%.
            return shown.length == 0 ? pattern : String.format(pattern, shown);
        } catch (java.util.IllegalFormatException e) {
            return pattern;
        }
    }

    public String getKey() {
        return key;
    }

    private static synchronized Map<String, String> lang() {
        if (language == null) {
            language = new HashMap<>();
            try {
                Enumeration<java.net.URL> files = Component.class.getClassLoader().getResources("assets/dimension_parasite/lang/en_us.json");
                while (files.hasMoreElements()) {
                    try (InputStream in = files.nextElement().openStream()) {
                        JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                        json.entrySet().forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        }
        return language;
    }

    @Override
    public String toString() {
        return getString();
    }
}

// Stand-in for the host's Language: English text from each loaded namespace's lang file.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;

public class Language {
    private static final Map<String, String> TEXTS = new HashMap<>();
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?s");

    /** Reads assets/NS/lang/en_us.json of every copy of that namespace on the classpath. */
    public static void load(String namespace) {
        try {
            for (URL url : Collections.list(Language.class.getClassLoader()
                    .getResources("assets/" + namespace + "/lang/en_us.json"))) {
                try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    TEXTS.putAll(new Gson().<Map<String, String>>fromJson(in,
                        new TypeToken<Map<String, String>>() { }.getType()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Fills %s and %1$s with the arguments; an unknown key shows as itself. */
    public static String format(String key, Object[] args) {
        Matcher m = ARG.matcher(TEXTS.getOrDefault(key, key));
        StringBuilder out = new StringBuilder();
        int next = 0;
        // A "%%" is not matched, so it stays as two percent signs, while the host renders it as
        // one.
        while (m.find()) {
            int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            // A missing argument becomes empty text here, while the host falls back to showing the
            // unformatted template.
            Object arg = index < args.length ? args[index] : "";
            m.appendReplacement(out, Matcher.quoteReplacement(
                arg instanceof Component c ? c.getString() : String.valueOf(arg)));
        }
        return m.appendTail(out).toString();
    }
}

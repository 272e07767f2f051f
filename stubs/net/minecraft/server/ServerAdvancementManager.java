// Stand-in for the host's ServerAdvancementManager: reads data/NS/advancement/PATH.json from the classpath.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    /** The advancement with this id, or null when no file defines it. */
    public AdvancementHolder get(ResourceLocation id) {
        String file = "data/" + id.getNamespace() + "/advancement/" + id.getPath() + ".json";
        // Reads and parses the file on every call, unlike the real manager, which loads all
        // advancements once when data is reloaded.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(file)) {
            if (in == null) {
                return null;
            }
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return new AdvancementHolder(id, json.getAsJsonObject("criteria").keySet(), Component.translatable(
                json.getAsJsonObject("display").getAsJsonObject("title").get("translate").getAsString()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

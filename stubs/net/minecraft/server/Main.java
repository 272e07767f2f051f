// Stand-in for the host's dedicated server start: loads the mod, logs one player in, runs typed lines as that player's commands.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

public class Main {
    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.DEDICATED_SERVER);
        MinecraftServer server = new MinecraftServer(0, 16);
        ServerPlayer player = server.login("Player");
        player.moveTo(0.5, 1, 0.5, 0, 0);
        System.out.println("Player logged in; type commands, such as /knight_guards get target white");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        int shown = 0;
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                // Each line runs as the logged-in player's command, whereas the real dedicated
                // server console runs its lines with the server's own command source.
                server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line.trim());
            }
            for (; shown < player.messages.size(); shown++) {
                System.out.println(player.messages.get(shown).getString());
            }
        }
    }
}

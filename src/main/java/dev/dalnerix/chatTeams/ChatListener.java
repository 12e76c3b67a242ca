/*
 * Replaces normal chat with a plain-text broadcast that tags each sender with the team stored for
 * them in teams.yml.
 */
package dev.dalnerix.chatTeams;

import io.papermc.paper.event.player.AsyncChatEvent;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class ChatListener implements Listener {
    private final JavaPlugin plugin;
    public Teams teams;

    public ChatListener(JavaPlugin plugin) {
        this.plugin = plugin;
        teams = new Teams(plugin);
    }

    @EventHandler(ignoreCancelled = true)
    public void onChat(AsyncChatEvent event) {
        // Cancelling stops the normal chat delivery, so players see only the rebroadcast below.
        event.setCancelled(true);
        Player player = event.getPlayer();
        // Takes the display name without formatting if it is non-empty, else the account name; the
        // team lookup uses this same string.
        String playerName = !PlainTextComponentSerializer.plainText().serialize(player.displayName()).isEmpty() ? PlainTextComponentSerializer.plainText().serialize(player.displayName()) : player.getName();
        String messageString = PlainTextComponentSerializer.plainText().serialize(event.message());

        String team;
        // Team "red" for "Steve" saying "hi" gives "<Steve red> hi"; with no team it gives
        // "<Steve> hi".
        if ((team = teams.getTeam(playerName)) != null) Bukkit.getServer().sendMessage(Component.text("<" + playerName + " " + team + "> " + messageString));
        else Bukkit.getServer().sendMessage(Component.text("<" + playerName + "> " + messageString));
    }
}

/*
 * Reads a player's team from teams.yml, reopening the file on every call so saved changes show at
 * once; returns null when no entry exists under players.<user>.
 */
package dev.dalnerix.chatTeams;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Teams {
    private final JavaPlugin plugin;

    public Teams(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public String getTeam(String user) {
        File file = new File(plugin.getDataFolder(), "teams.yml");
        YamlConfiguration teams = YamlConfiguration.loadConfiguration(file);
        return teams.get("players." + user) != null ? teams.get("players." + user).toString() : null;
    }
}

/*
 * Handles /group, writing a team name into teams.yml under players.<name>: two arguments let an
 * operator set any player's team, and one argument sets the sender's own. Each call reloads the
 * file, changes one key and saves it, so readers that reopen the file see the change at once.
 */
package dev.dalnerix.chatTeams;

import io.papermc.paper.command.brigadier.BasicCommand;
import io.papermc.paper.command.brigadier.CommandSourceStack;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.jspecify.annotations.NullMarked;
import org.jspecify.annotations.Nullable;

@NullMarked
public class GroupCommand implements BasicCommand {
    private final JavaPlugin plugin;

    public GroupCommand(JavaPlugin plugin) {
        this.plugin = plugin;
    }
    @Override
    public void execute(final CommandSourceStack commandSourceStack, final String[] args) {
        if (args.length == 2) {
            // Only operators may set someone else's team; a non-operator gets an error and nothing
            // is written.
            if (commandSourceStack.getSender().isOp()) {
                File file = new File(plugin.getDataFolder(), "teams.yml");
                YamlConfiguration teams = YamlConfiguration.loadConfiguration(file);
                // "/group Steve red" writes players.Steve: red, replacing any earlier team.
                teams.set("players." + args[0], args[1]);
                try {
                    teams.save(file);
                } catch (IOException e) {
                    e.printStackTrace();
                    commandSourceStack.getSender().sendRichMessage("<red>Failed to set " + args[0] + "'s team to " + args[1]);
                    // Returning here keeps the success message from following a failed save.
                    return;
                }
                commandSourceStack.getSender().sendRichMessage("<green>Set " + args[0] + "'s team to " + args[1]);
            } else {
                commandSourceStack.getSender().sendRichMessage("<red>You must have operator to set others' teams!");
            }
        } else if (args.length == 1) {
            File file = new File(plugin.getDataFolder(), "teams.yml");
            YamlConfiguration teams = YamlConfiguration.loadConfiguration(file);
            // Keyed by the sender's name, so "/group red" from Steve writes players.Steve: red.
            teams.set("players." + commandSourceStack.getSender().getName(), args[0]);
            try {
                teams.save(file);
            } catch (IOException e) {
                e.printStackTrace();
                commandSourceStack.getSender().sendRichMessage("<red>Failed to set your team to " + args[0]);
                return;
            }
            commandSourceStack.getSender().sendRichMessage("<green>Set your team to " + args[0]);
        } else commandSourceStack.getSender().sendRichMessage("<red>Expected 1 or 2 arguments!");
    }

    @Override
    public @Nullable String permission() {
        // Paper checks this permission node before execute runs.
        return "ChatTeams.group";
    }


}

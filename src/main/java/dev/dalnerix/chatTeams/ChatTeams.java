/*
 * Plugin entry point: on enable it makes sure teams.yml exists, registers the chat listener and
 * its own join listener, and registers the group command; the join message and chat both read
 * teams from that file.
 */
package dev.dalnerix.chatTeams;

import io.papermc.paper.command.brigadier.BasicCommand;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;

import net.kyori.adventure.text.Component;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class ChatTeams extends JavaPlugin implements Listener {
    public Teams teams = new Teams(this);

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event){
        String team = teams.getTeam(event.getPlayer().getName());
        // The team is looked up by account name here, while chat looks it up by display name.
        getServer().sendMessage(Component.text("§b" + "§e" + event.getPlayer().getName() + (team != null ? "(" + team + ")" : " ") + "joined the game"));
    }


    @Override
    public void onEnable() {

        // false keeps an existing teams.yml rather than overwriting saved assignments with the
        // bundled copy.
        saveResource("teams.yml", false);
        getServer().getPluginManager().registerEvents(new ChatListener(this), this);
        getServer().getPluginManager().registerEvents(this, this);

        final BasicCommand groupCommand = new GroupCommand(this);

        getLifecycleManager().registerEventHandler(LifecycleEvents.COMMANDS, commands -> {
            commands.registrar().register("group", groupCommand);
        });

    }
}

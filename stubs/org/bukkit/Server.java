// Stand-in for the game server, driven from a console.
package org.bukkit;

import io.papermc.paper.command.brigadier.BasicCommand;
import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.command.brigadier.Commands;
import io.papermc.paper.event.player.AsyncChatEvent;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.Consumer;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements Commands {
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, BasicCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, Map<String, Object>> permissions;

    public Server(File plugins) throws Exception {
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        permissions = (Map<String, Map<String, Object>>) description.get("permissions");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.dataFolder = new File(plugins, (String) description.get("name"));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        new Server(new File("plugins")).run(new Scanner(System.in));
    }

    public void run(Scanner console) throws Exception {
        while (console.hasNextLine()) {
            String line = console.nextLine();
            String[] words = line.split(":? ", 2);
            if (line.startsWith("join ")) fire(new PlayerJoinEvent(player(words[1])));
            else if (line.startsWith("op ")) players.put(words[1], new Player(words[1], true));
            else if (line.contains(": ")) chat(player(words[0]), words[1]);
        }
    }

    private Player player(String name) {
        return players.computeIfAbsent(name, key -> new Player(key, false));
    }

    private void chat(Player player, String text) throws Exception {
        if (text.startsWith("/")) {
            String[] words = text.substring(1).split(" ");
            BasicCommand command = commands.get(words[0]);
            // Here an op passes every permission, and others pass only when plugin.yml sets
            // default to Boolean true; Bukkit also denies ops a permission whose default is false,
            // and it honours string defaults such as op.
            if (command == null || !(command.permission() == null || player.isOp() || Boolean.TRUE.equals(permissions.getOrDefault(command.permission(), Map.of()).get("default"))))
                player.sendRichMessage("<red>Unknown command");
            else command.execute(new CommandSourceStack(player), Arrays.copyOfRange(words, 1, words.length));
            return;
        }
        AsyncChatEvent event = new AsyncChatEvent(player, Component.text(text));
        fire(event);
        // The line is built directly, with no chat renderer as Paper would apply.
        if (!event.isCancelled()) sendMessage(Component.text("<" + player.getName() + "> " + text));
    }

    private void fire(Object event) throws Exception {
        for (Listener listener : listeners)
            for (Method method : listener.getClass().getMethods()) {
                EventHandler handler = method.getAnnotation(EventHandler.class);
                if (handler != null && method.getParameterTypes()[0].isInstance(event) && !(handler.ignoreCancelled() && event instanceof AsyncChatEvent chat && chat.isCancelled()))
                    method.invoke(listener, event);
            }
    }

    public void sendMessage(Component message) {
        System.out.println(PlainTextComponentSerializer.plainText().serialize(message));
    }

    /**
     * Returns the server itself, not a separate plugin manager.
     */
    public Server getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    public void registerEventHandler(LifecycleEvents event, Consumer<Commands> handler) {
        handler.accept(this);
    }

    public Commands registrar() {
        return this;
    }

    public void register(String label, BasicCommand command) {
        commands.put(label, command);
    }
}

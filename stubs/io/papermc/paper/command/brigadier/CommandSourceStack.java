// Stand-in for the Paper API.
package io.papermc.paper.command.brigadier;

import org.bukkit.entity.Player;

public record CommandSourceStack(Player getSender) {
}

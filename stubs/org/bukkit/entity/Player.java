// Stand-in for the Paper API.
package org.bukkit.entity;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

public record Player(String getName, boolean isOp) {
    public Component displayName() {
        return Component.text(getName);
    }

    /**
     * Prints unstyled text tagged with the name instead of messaging a client.
     */
    public void sendRichMessage(String message) {
        System.out.println("[" + getName + "] " + PlainTextComponentSerializer.plainText().serialize(MiniMessage.miniMessage().deserialize(message)));
    }
}

// Stand-in for Architectury API's CommandRegistrationEvent: fired when the server builds its commands.
package dev.architectury.event.events.common;

import com.mojang.brigadier.CommandDispatcher;

import dev.architectury.event.Event;

import net.minecraft.class_2168;

public interface CommandRegistrationEvent {
    Event<CommandRegistrationEvent> EVENT = new Event<>(listeners -> (dispatcher, registry, selection) ->
            listeners.forEach(l -> l.register(dispatcher, registry, selection)));

    void register(CommandDispatcher<class_2168> dispatcher, Object registry, Object selection);
}

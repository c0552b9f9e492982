// Stand-in for NeoForge's InputEvent.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class InputEvent extends Event {
    public static class Key extends InputEvent {
        /**
         * The key code is dropped, unlike NeoForge, whose event exposes it.
         */
        public Key(int key) {}
    }
}

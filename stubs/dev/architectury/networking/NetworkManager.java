// Stand-in for Architectury API's NetworkManager: the context a packet handler gets.
package dev.architectury.networking;

import net.minecraft.class_1657;

public final class NetworkManager {
    public interface PacketContext {
        class_1657 getPlayer();
    }
}

package hub.blocksprint.fabric.client;

import net.fabricmc.api.ClientModInitializer;

/**
 * Client entrypoint; it currently registers nothing.
 */
public final class BlocksprintFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // This entrypoint is suitable for setting up client-specific logic, such as rendering.
    }
}

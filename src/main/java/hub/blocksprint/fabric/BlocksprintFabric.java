/*
 * Fabric entrypoint that hands all common setup to Blocksprint.init.
 */
package hub.blocksprint.fabric;

import hub.blocksprint.Blocksprint;

import net.fabricmc.api.ModInitializer;

public final class BlocksprintFabric implements ModInitializer {
    @Override
    public void onInitialize() {

        Blocksprint.init();
    }
}

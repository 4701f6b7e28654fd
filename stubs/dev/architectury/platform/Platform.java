// Stand-in for Architectury API's Platform: the launcher here only starts the client.
package dev.architectury.platform;

import net.fabricmc.api.EnvType;

public final class Platform {
    public static EnvType getEnv() {
        return EnvType.CLIENT;
    }
}

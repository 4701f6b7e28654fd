// Stand-in for Fabric Loader API's EnvType.
package net.fabricmc.api;

public enum EnvType {
    CLIENT, SERVER
}

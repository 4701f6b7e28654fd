// Stand-in for Minecraft's Registries: the keys of the registries the mod uses.
package net.minecraft;

public class class_7924 {
    /**
     * Only three keys, unlike Registries, which declares every vanilla registry.
     */
    public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.createRegistryKey(new class_2960("block"));
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.createRegistryKey(new class_2960("item"));
    public static final class_5321<class_2378<class_1761>> field_44688 = class_5321.createRegistryKey(new class_2960("creative_mode_tab"));
}

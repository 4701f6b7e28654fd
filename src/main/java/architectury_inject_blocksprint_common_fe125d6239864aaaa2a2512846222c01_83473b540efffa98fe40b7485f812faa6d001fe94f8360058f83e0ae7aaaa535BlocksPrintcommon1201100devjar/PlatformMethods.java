/*
 * Always reports the loader target as the fixed string "fabric".
 */
package architectury_inject_blocksprint_common_fe125d6239864aaaa2a2512846222c01_83473b540efffa98fe40b7485f812faa6d001fe94f8360058f83e0ae7aaaa535BlocksPrintcommon1201100devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}

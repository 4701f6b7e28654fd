// Stand-in for Minecraft's GraphicsStatus.
package net.minecraft;

public enum class_5365 {
    field_25427, field_25428, field_25429;

    @Override
    public String toString() {
        return new String[] {"fast", "fancy", "fabulous"}[ordinal()];
    }
}

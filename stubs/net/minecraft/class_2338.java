// Stand-in for Minecraft's BlockPos.
package net.minecraft;

public class class_2338 {
    public static final class_2338 field_10980 = new class_2338(0, 0, 0);
    private final int x, y, z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(x + dx, y + dy, z + dz);
    }

    public class_2338 method_10093(class_2350 dir) {
        return method_10069(dir.method_10148(), dir.method_10164(), dir.method_10165());
    }

    public class_2338 method_10059(class_2338 other) {
        return method_10069(-other.x, -other.y, -other.z);
    }

    public class_2338 method_10062() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2338 p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}

// Stand-in for Minecraft's PoseStack: a stack of matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

public class class_4587 {
    private final Deque<class_4665> poses = new ArrayDeque<>();

    public class_4587() {
        poses.push(new class_4665(new Matrix4f()));
    }

    public void method_22903() {
        poses.push(new class_4665(new Matrix4f(poses.peek().pose)));
    }

    public void method_22909() {
        poses.pop();
    }

    public class_4665 method_23760() {
        return poses.peek();
    }

    /**
     * Carries only the position matrix, whereas the game's pose also holds a normal matrix.
     */
    public static final class class_4665 {
        private final Matrix4f pose;

        class_4665(Matrix4f pose) {
            this.pose = pose;
        }

        public Matrix4f method_23761() {
            return pose;
        }
    }
}

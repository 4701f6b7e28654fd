// Stand-in for Minecraft's MultiBufferSource: records what each render type is given and, at endBatch,
// prints its line count and box in world coordinates (nothing is drawn).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface class_4597 {
    class_4588 getBuffer(class_1921 renderType);

    class class_4598 implements class_4597 {
        private final Map<class_1921, Recorder> batches = new LinkedHashMap<>();
        public class_243 camera = new class_243(0, 0, 0);

        public class_4588 getBuffer(class_1921 renderType) {
            return batches.computeIfAbsent(renderType, type -> new Recorder());
        }

        public void method_22993() {
            batches.forEach((type, r) -> System.out.printf("[render] %s: %d lines, box (%d, %d, %d) to (%d, %d, %d)%n", type.name,
                    r.vertices / 2, Math.round(r.min[0]), Math.round(r.min[1]), Math.round(r.min[2]),
                    Math.round(r.max[0]), Math.round(r.max[1]), Math.round(r.max[2])));
            batches.clear();
        }

        private class Recorder implements class_4588 {
            final double[] min = {Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE};
            final double[] max = {-Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
            int vertices;

            public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
                Vector3f v = matrix.transformPosition(new Vector3f(x, y, z));
                double[] world = {v.x + camera.method_10216(), v.y + camera.method_10214(), v.z + camera.method_10215()};
                for (int i = 0; i < 3; i++) {
                    min[i] = Math.min(min[i], world[i]);
                    max[i] = Math.max(max[i], world[i]);
                }
                vertices++;
                return this;
            }

            /**
             * Colour is dropped here, and so is the normal below, whereas a real consumer writes
             * both into the vertex.
             */
            public class_4588 method_22915(float r, float g, float b, float a) {
                return this;
            }

            public class_4588 method_22914(float x, float y, float z) {
                return this;
            }

            public void method_1344() {
            }
        }
    }
}

// Stand-in for Minecraft's Window: a real, hidden GLFW window without a graphics context.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_1041 {
    private final long handle;

    public class_1041() {
        if (!GLFW.glfwInit()) throw new IllegalStateException("Unable to initialize GLFW (is there a display?)");
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        handle = GLFW.glfwCreateWindow(854, 480, "Minecraft 1.20.1", 0, 0);
        if (handle == 0) throw new IllegalStateException("Unable to create the GLFW window");
    }

    public long method_4490() {
        return handle;
    }

    public void close() {
        GLFW.glfwDestroyWindow(handle);
    }
}

/*
 * Holds a fixed camera position as three final doubles and returns them through the
 * ICameraPositionProvider getters. It also builds a class_2338 from the same coordinates.
 */
package hub.blocksprint.util;

import net.minecraft.class_2338;

public class CameraPositionProvider implements ICameraPositionProvider {

    public final double camX;
    public final double camY;
    public final double camZ;
    
    public CameraPositionProvider(double camX, double camY, double camZ) {
        this.camX = camX;
        this.camY = camY;
        this.camZ = camZ;
    }
    
    @Override
    public double getCamX() {
        return camX;
    }
    
    @Override
    public double getCamY() {
        return camY;
    }
    
    @Override
    public double getCamZ() {
        return camZ;
    }  
    
    /**
     * Passes the three stored coordinates unchanged to class_2338.method_49637.
     */
    public class_2338 getCamBlockPos() {
        return class_2338.method_49637(camX, camY, camZ);
    }
}

package hub.blocksprint.util;

import net.minecraft.class_2338;

/**
 * Holds a fixed camera position; the three coordinates are final, so a moved camera needs a new
 * instance.
 */
public class CameraPositionProvider implements ICameraPositionProvider {

    public final double getcamX;
    public final double getcamY;
    public final double getcamZ;
    
    public CameraPositionProvider(double camX, double camY, double camZ) {
        this.getcamX = camX;
        this.getcamY = camY;
        this.getcamZ = camZ;
    }
    
    @Override
    public double getCamX() {
        return getcamX;
    }
    
    @Override
    public double getCamY() {
        return getcamY;
    }
    
    @Override
    public double getCamZ() {
        return getcamZ;
    }  
    
    /**
     * Converts the double coordinates into a class_2338 through class_2338.method_49637, using all
     * three stored values.
     */
    public class_2338 getCamBlockPos() {
        return class_2338.method_49637(getcamX, getcamY, getcamZ);
    }
}

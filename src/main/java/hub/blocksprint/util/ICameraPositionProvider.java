/*
 * Supplies a camera position as three double coordinates through separate getters.
 */
package hub.blocksprint.util;

public interface ICameraPositionProvider {
    
    double getCamX();
    double getCamY();
    double getCamZ();
}

package hub.blocksprint.util;

/**
 * Holder for the currently active CameraPositionProvider.
 */
public class CameraPositionProviderHolder {
    
    /**
     * Static and mutable with no synchronization; stays null until some code assigns a provider.
     */
    public static CameraPositionProvider currentProvider;
}

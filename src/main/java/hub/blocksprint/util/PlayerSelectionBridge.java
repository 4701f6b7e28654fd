package hub.blocksprint.util;

/**
 * The blocksprint$ prefix keeps this method name apart from those of the implementing class.
 */
public interface PlayerSelectionBridge {

    /**
     * Returns the SelectionData that belongs to this player.
     */
    SelectionData blocksprint$getSelectionData();
}

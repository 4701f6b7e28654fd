/*
 * Declares methods that show, clear and return a BlockStructure on an implementing object.
 */
package hub.blocksprint.util;

import hub.blocksprint.structure.BlockStructure;

public interface GhostStructureBridge {

    void blocksprint$showGhostStructure(BlockStructure structure);

    void blocksprint$clearGhostStructure();

    BlockStructure blocksprint$getGhostStructure();
}

/*
 * Adds two pieces of per-player state to class_3222 through mixin interfaces: the ghost structure
 * currently shown and the player's selection. The ghost is null until set, and clearing sets it
 * back to null. The selection object is created once per player and changed in place by other
 * code.
 */
package hub.blocksprint.mixin;

import hub.blocksprint.structure.BlockStructure;
import hub.blocksprint.util.GhostStructureBridge;
import hub.blocksprint.util.PlayerSelectionBridge;
import hub.blocksprint.util.SelectionData;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_3222.class)
public class ServerPlayerMixin implements GhostStructureBridge, PlayerSelectionBridge{
    /**
     * Stays null until blocksprint$showGhostStructure is called, so callers of the getter must
     * handle null.
     */
    @Unique
    private BlockStructure blocksprint$ghostStructure = null;




    @Override
    public void blocksprint$showGhostStructure(BlockStructure structure) {
        this.blocksprint$ghostStructure = structure;
    }

    @Override
    public void blocksprint$clearGhostStructure() {
        if (this.blocksprint$ghostStructure != null) {
            this.blocksprint$ghostStructure = null;
        }
    }

    @Override
    public BlockStructure blocksprint$getGhostStructure() {
        return this.blocksprint$ghostStructure;
    }

    /**
     * Final and created with the player, so every caller receives this same object.
     * SelectionPositionPacket.handle writes its corners and saveSelection reads them.
     */
    @Unique
    private final SelectionData blocksprint$selection = new SelectionData();

    @Override
    public SelectionData blocksprint$getSelectionData() {
        return this.blocksprint$selection;
    }
}

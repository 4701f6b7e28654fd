/*
 * Wraps one BlockStructure as a packet: write passes it to PacketSerializers, and read rebuilds it
 * the same way, using the field_1687 world of class_310.method_1551().
 */
package hub.blocksprint.network;

import hub.blocksprint.structure.BlockStructure;

import net.minecraft.class_2540;
import net.minecraft.class_310;

public record ShowGhostStructureS2CPacket(BlockStructure structure) {
    public void write(class_2540 buf) {
        PacketSerializers.writeBlockStructure(buf, structure);
    }

    public static ShowGhostStructureS2CPacket read(class_2540 buf) {
        return new ShowGhostStructureS2CPacket(
                PacketSerializers.readBlockStructure(buf, class_310.method_1551().field_1687));
    }
}

package hub.blocksprint.network;

import hub.blocksprint.structure.BlockStructure;

public record ShowGhostStructureS2CPacket(BlockStructure structure) {
    public void write(net.minecraft.class_2540 buf) {
        hub.blocksprint.network.PacketSerializers.writeBlockStructure(buf, structure);
    }

    public static ShowGhostStructureS2CPacket read(net.minecraft.class_2540 buf) {
        return new ShowGhostStructureS2CPacket(
                hub.blocksprint.network.PacketSerializers.readBlockStructure(buf, net.minecraft.class_310.method_1551().field_1687));
    }
}

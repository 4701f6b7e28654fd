/*
 * Registers the /blocksprint command tree, which saves and loads structures by name and reads or
 * sets a chunks-per-tick value. Each handler acts only when the command's source entity is a
 * class_3222 player, answers in that player's chat, and returns 1 on every path. Save takes the
 * selection kept on the player through PlayerSelectionBridge and passes it to BlocksprintIO. Load
 * reads a structure back, keeps it on the player as a ghost and sends it to the player's client.
 * Config reads or writes a static setting on BlockStructure.
 */
package hub.blocksprint.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import dev.architectury.event.events.common.CommandRegistrationEvent;

import hub.blocksprint.BlocksprintIO;
import hub.blocksprint.network.BlocksprintNetworking;
import hub.blocksprint.structure.BlockStructure;
import hub.blocksprint.util.GhostStructureBridge;
import hub.blocksprint.util.PlayerSelectionBridge;
import hub.blocksprint.util.SelectionData;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class BlocksprintCommand {
    /**
     * Hooks into Architectury's command registration event and passes on only the dispatcher; the
     * build context and environment selection are ignored.
     */
    public static void register() {
        CommandRegistrationEvent.EVENT.register((dispatcher, buildContext, selection) -> registerCommand(dispatcher));
    }

    /**
     * The value argument is bounded to 1..64 by Brigadier, so setChunksPerTick never sees zero,
     * negative or larger values from this command; only operators (level 2) may set it.
     */
    private static void registerCommand(CommandDispatcher<class_2168> dispatcher) {
        // The bare chunks-per-tick node has no requires check, so any player can read the value;
        // only the value child, which writes it, carries the permission check.
        dispatcher.register(
            class_2170.method_9247("blocksprint")
                .then(class_2170.method_9247("save")
                    .then(class_2170.method_9244("name", StringArgumentType.string())
                        .executes(ctx -> saveSelection(ctx.getSource(), StringArgumentType.getString(ctx, "name")))))
                .then(class_2170.method_9247("load")
                    .then(class_2170.method_9244("name", StringArgumentType.string())
                        .executes(ctx -> loadSelection(ctx.getSource(), StringArgumentType.getString(ctx, "name")))))
                .then(class_2170.method_9247("config")
                    .then(class_2170.method_9247("chunks-per-tick")
                        .executes(ctx -> showChunksPerTick(ctx.getSource()))
                        .then(class_2170.method_9244("value", IntegerArgumentType.integer(1, 64))
                            .requires(src -> src.method_9259(2))
                            .executes(ctx -> setChunksPerTick(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "value")))))));
    }

    /**
     * An incomplete selection gets a hint and still returns 1, so Brigadier treats every outcome
     * as a success.
     */
    private static int saveSelection(class_2168 source, String name) {
        if (source.method_9228() instanceof class_3222 player) {
            // A player that is not a PlayerSelectionBridge gets no reply at all.
            if (player instanceof PlayerSelectionBridge bridge) {
                SelectionData sel = bridge.blocksprint$getSelectionData();
                if (!sel.isComplete()) {
                    player.method_7353(class_2561.method_43470("Select the positions with the Hammer Item first!"), false);
                    return 1;
                }
                // BlocksprintIO reports the result as a boolean, which only picks the message
                // shown.
                if (BlocksprintIO.saveSelection(player, sel, name)) {
                    player.method_7353(class_2561.method_43470("Saved as '" + name + "'."), false);
                } else {
                    player.method_7353(class_2561.method_43470("Error saving selected."), false);
                }
            }
        }
        return 1;
    }

    /**
     * The structure is kept on the server player first and then sent, together with its name, to
     * the player's client. If the lookup returns null, any ghost on the client is cleared, but the
     * server-side ghost field is left unchanged here.
     */
    private static int loadSelection(class_2168 source, String name) {
        if (source.method_9228() instanceof class_3222 player) {
            BlockStructure structure = BlocksprintIO.loadSelection(player, name);
            if (structure != null) {
                showGhostStructure(player, structure);
                // The name goes with the ghost so the player's client knows which structure to
                // place.
                BlocksprintNetworking.sendGhostStructureTo(player, structure, name);
                player.method_7353(class_2561.method_43470("Viewing " + name + " structure."), false);
            } else {
                player.method_7353(class_2561.method_43470("There is no strcture named '" + name + "'."), false);
                BlocksprintNetworking.clearGhostStructureFrom(player);
            }
        }
        return 1;
    }

    private static int showChunksPerTick(class_2168 source){
        if(source.method_9228() instanceof class_3222 player){
            // The reply's default of 4 is fixed text and is not read from BlockStructure.
            int currentValue = BlockStructure.getChunksPerTick();
            player.method_7353(class_2561.method_43470("Tick proccesed chunks: "+currentValue+" (Default Value: 4)"), false);
        }
        return 1;
    }

    private static int setChunksPerTick(class_2168 source, int value){
        if(source.method_9228() instanceof class_3222 player){
            // The value is static on BlockStructure, so it is shared by every player.
            BlockStructure.setChunksPerTick(value);
            player.method_7353(class_2561.method_43470("Proccesing chunks changed to "+value), false);
            // Within the allowed range, only 11 to 64 add the lag warning.
            if(value > 10){
                player.method_7353(class_2561.method_43470("Warning, high values may cause lag!"), false);
            }
        }
        return 1;
    }

    /**
     * Players whose class does not implement GhostStructureBridge are skipped without notice;
     * ServerPlayerMixin adds that interface to class_3222.
     */
    private static void showGhostStructure(class_3222 player, BlockStructure structure) {
        if (player instanceof GhostStructureBridge ghostBridge) {
            ghostBridge.blocksprint$showGhostStructure(structure);
        }
    }
}

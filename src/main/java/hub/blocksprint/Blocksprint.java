/*
 * Sets up the mod's shared content: a deferred item register holding the hammer, a creative tab
 * that uses the hammer as its icon and lists it as its only entry, and a deferred register for
 * that tab. init() commits both registers, registers the command and networking, and sets the
 * structure chunk rate. Only when running on the client does it go on to install the key and
 * selection handlers.
 */
package hub.blocksprint;

import dev.architectury.platform.Platform;
import dev.architectury.registry.CreativeTabRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import hub.blocksprint.client.GhostKeyHandler;
import hub.blocksprint.client.SelectionInputHandler;
import hub.blocksprint.command.BlocksprintCommand;
import hub.blocksprint.item.HammerItem;
import hub.blocksprint.network.BlocksprintNetworking;
import hub.blocksprint.structure.BlockStructure;

import net.fabricmc.api.EnvType;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_7924;

public final class Blocksprint {
	public static final String MOD_ID = "blocksprint";

	public static final DeferredRegister<class_1792> ITEMS = DeferredRegister.create(MOD_ID, class_7924.field_41197);

	public static final RegistrySupplier<class_1792> HAMMER = ITEMS.register("hammer", HammerItem::new);

	/**
	 * The icon and entry lambdas call HAMMER.get() only when the tab asks for them, not while this
	 * field is being initialised.
	 */
	public static final class_1761 BLOCKSPRINT_TAB = CreativeTabRegistry
			.create(builder -> builder
					.method_47321(class_2561.method_43471("itemGroup.blocksprint.blocksprint_tab"))
					.method_47320(() -> new class_1799(HAMMER.get()))
					.method_47317((parameters, output) -> {
						output.method_45421(HAMMER.get());
					}));

	public static final DeferredRegister<class_1761> TABS = DeferredRegister.create(MOD_ID, class_7924.field_44688);

	static {
		// The supplier reads BLOCKSPRINT_TAB when it is called, and static initialisers run in
		// text order, so the field is already built by then.
		TABS.register("blocksprint_tab", () -> BLOCKSPRINT_TAB);
	}

	public static void init() {
		// Entries added with register(name, supplier) above are only queued; this call and the
		// next submit them to the game registries.
		ITEMS.register();
		TABS.register();
		BlocksprintCommand.register();
		BlocksprintNetworking.register();
		// BlockStructure is set to 4 chunks per tick during startup, before any command or packet
		// handler can use it.
		BlockStructure.setChunksPerTick(4);

		// Registrar cosas SOLO en cliente
		if (Platform.getEnv() == EnvType.CLIENT) {
			initClient();
		}
	}

	private static void initClient() {
		GhostKeyHandler.register();
		SelectionInputHandler.register();
		System.out.println("Blocksprint mod loaded in client environment.");
	}
}

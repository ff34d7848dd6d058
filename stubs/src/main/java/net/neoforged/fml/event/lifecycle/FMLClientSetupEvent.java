// Stand-in for NeoForge's FMLClientSetupEvent: posted once on the client during setup.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
}

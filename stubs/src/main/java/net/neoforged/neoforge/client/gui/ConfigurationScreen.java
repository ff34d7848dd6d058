// Stand-in for NeoForge's ConfigurationScreen: the generated config screen of a mod.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

/**
 * The constructor ignores both arguments, unlike NeoForge's, which builds the mod's config screen.
 */
public class ConfigurationScreen extends Screen {
    public ConfigurationScreen(ModContainer mod, Screen parent) { }
}

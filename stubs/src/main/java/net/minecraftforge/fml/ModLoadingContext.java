// Stand-in for Forge's per-mod loading context. The stand-in loader sets it up for the mod it is
// constructing; registerConfig hands the config to the loader, which loads it from its file.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static ModLoadingContext current;

    private final String modId;
    private final IEventBus modEventBus;
    private final List<ModConfig> configs = new ArrayList<>();

    private ModLoadingContext(String modId, IEventBus modEventBus) {
        this.modId = modId;
        this.modEventBus = modEventBus;
    }

    /** Stand-in: called by the loader before it constructs the mod. */
    public static ModLoadingContext begin(String modId, IEventBus modEventBus) {
        current = new ModLoadingContext(modId, modEventBus);
        return current;
    }

    public static ModLoadingContext get() {
        if (current == null) {
            throw new IllegalStateException("No mod is being loaded");
        }
        return current;
    }

    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) {
        configs.add(new ModConfig(type, spec, modId));
    }

    /** Stand-in: the mod bus of the mod being loaded. */
    public IEventBus getModEventBus() {
        return modEventBus;
    }

    /** Stand-in: the configs the mod registered, for the loader to load. */
    public List<ModConfig> getConfigs() {
        return configs;
    }
}

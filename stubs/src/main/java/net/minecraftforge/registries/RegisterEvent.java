// Stand-in for Forge's registry event, fired once per registry on each mod bus.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final IForgeRegistry<?> registry;

    public RegisterEvent(IForgeRegistry<?> registry) {
        this.registry = registry;
    }

    /** Stand-in: the registry being filled (Forge names it by its key). */
    public IForgeRegistry<?> getForgeRegistry() {
        return registry;
    }

    @SuppressWarnings("unchecked")
    public <T> void register(IForgeRegistry<T> target, ResourceLocation name, Supplier<T> valueSupplier) {
        if (target == registry) {
            ((IForgeRegistry<T>) registry).register(name, valueSupplier.get());
        }
    }
}

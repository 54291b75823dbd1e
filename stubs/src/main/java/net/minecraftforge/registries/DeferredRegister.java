// Stand-in for Forge's deferred register: entries are built from their suppliers, in order, when
// the registry event for this register's registry reaches the bus it was bound to.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<?>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean seenRegisterEvent;

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        if (seenRegisterEvent) {
            throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegisterEvent has been fired.");
        }
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name), registry);
        if (entries.keySet().stream().anyMatch(existing -> existing.getId().equals(object.getId()))) {
            throw new IllegalArgumentException("Duplicate registration " + name);
        }
        entries.put(object, sup);
        return object;
    }

    /**
     * Each call adds another listener, unlike Forge, which throws IllegalStateException when this
     * is called a second time.
     */
    public void register(IEventBus bus) {
        bus.addListener(this::addEntries);
    }

    private void addEntries(RegisterEvent event) {
        if (event.getForgeRegistry() != registry) {
            return;
        }
        seenRegisterEvent = true;
        for (Map.Entry<RegistryObject<?>, Supplier<? extends T>> entry : entries.entrySet()) {
            event.register(registry, entry.getKey().getId(), entry.getValue()::get);
            entry.getKey().updateReference();
        }
    }
}

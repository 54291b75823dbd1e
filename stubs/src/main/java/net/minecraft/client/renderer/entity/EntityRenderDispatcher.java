// Stand-in for the game's renderer lookup: the renderer of each entity type.
package net.minecraft.client.renderer.entity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }

    /** Stand-in: the renderers built after EntityRenderersEvent.RegisterRenderers. */
    public void setRenderers(Map<EntityType<?>, EntityRenderer<?>> built) {
        renderers.clear();
        renderers.putAll(built);
    }

    public Map<EntityType<?>, EntityRenderer<?>> getRenderers() {
        return Collections.unmodifiableMap(renderers);
    }
}

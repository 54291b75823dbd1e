// Stand-in for the game's render type: its kind and texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType extends RenderStateShard {
    private final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) {
        super(name);
        this.texture = texture;
    }

    public static RenderType m_110458_(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }

    public static RenderType m_110488_(ResourceLocation texture) {
        return new RenderType("eyes", texture);
    }

    /**
     * Drops the u and v offsets that the game uses to scroll this type's texture.
     */
    public static RenderType m_110436_(ResourceLocation texture, float u, float v) {
        return new RenderType("energy_swirl", texture);
    }

    /** Stand-in: the texture this render type draws with. */
    public ResourceLocation texture() {
        return texture;
    }

    @Override
    public String toString() {
        return f_110133_ + "[" + texture + "]";
    }
}

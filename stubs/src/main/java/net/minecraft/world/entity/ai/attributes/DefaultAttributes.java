// Stand-in for the game's attribute sets per entity type: the game's own types here, the mod's
// added by the stand-in loader from EntityAttributeCreationEvent, once per type.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new HashMap<>(Map.of(
            EntityType.f_20566_, EnderMan.m_32541_().m_22265_(),
            EntityType.f_20458_, Zombie.m_34328_().m_22265_(),
            EntityType.f_20479_, Spider.m_33815_().m_22265_(),
            EntityType.f_20501_, Zombie.m_34328_().m_22265_(),
            EntityType.f_20532_, Player.m_36340_().m_22265_()));

    public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier == null) {
            throw new IllegalStateException("No attribute set registered for " + type);
        }
        return supplier;
    }

    public static boolean m_22301_(EntityType<?> type) {
        return SUPPLIERS.containsKey(type);
    }

    /** Stand-in: what Forge does with each entry of EntityAttributeCreationEvent, which refuses duplicates. */
    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }
}

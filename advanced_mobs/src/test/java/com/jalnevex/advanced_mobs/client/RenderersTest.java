/*
 * Renders mod mobs through their client renderers and checks the recorded draws: textures, pose
 * scales, alpha and red tint. render copies an entity to the client, draws it once into a
 * RenderRecord at half a tick, and fails if any advanced_mobs texture is missing from the
 * classpath. The first draw is the body and later draws are layers such as eyes or overlays, so
 * the tests pick draws by position. State set on the server entity is followed by game.tick()
 * before rendering, except where a test writes the client copy's data directly.
 */
package com.jalnevex.advanced_mobs.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.jalnevex.advanced_mobs.Mod;
import com.jalnevex.advanced_mobs.client.renderer.layer.EntityEyesLayer;
import com.jalnevex.advanced_mobs.entity.blasting_creeper.BlastingCreeper;
import com.jalnevex.advanced_mobs.entity.boss.ElderBruteEnderman;
import com.jalnevex.advanced_mobs.entity.brutal_zombie.BrutalZombie;
import com.jalnevex.advanced_mobs.entity.brutal_zombie.BrutalZombieRenderer;
import com.jalnevex.advanced_mobs.entity.vicious_phantom.ViciousPhantom;
import com.jalnevex.advanced_mobs.init.ModEntities;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.model.ZombieModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.GameType;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.RenderRecord;

class RenderersTest {
    /**
     * The phantom pulse expects this value added to the client copy's f_19797_, while the creeper
     * pulse uses f_19797_ alone.
     */
    private static final float PARTIAL_TICKS = 0.5F;

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<RenderRecord.Draw> render(Game game, Entity entity) {
        // The renderer always gets the client copy, never the server entity.
        Entity copy = game.clientCopy(entity);
        EntityRenderer renderer = Mod.loader().minecraft().m_91290_().m_114382_(copy);
        RenderRecord record = new RenderRecord();
        // A fresh PoseStack means any scale in the recorded pose comes from the renderer alone.
        renderer.m_7392_(copy, 0.0F, PARTIAL_TICKS, new PoseStack(), record, 15728880);
        // Textures from other namespaces are skipped. A mod texture path with no matching file
        // under /assets/advanced_mobs/ fails here, before any other assertion.
        for (RenderRecord.Draw draw : record.draws()) {
            ResourceLocation texture = draw.type().texture();
            assertTrue(!texture.m_135827_().equals("advanced_mobs")
                    || RenderersTest.class.getResource("/assets/advanced_mobs/" + texture.m_135815_()) != null, texture + " is a resource");
        }
        return record.draws();
    }

    private static String texture(RenderRecord.Draw draw) {
        return draw.type().texture().toString();
    }

    @Test
    void eachMobRendersWithItsOwnTextureAndScale() {
        // Expected body scale on x and y for each type. The LinkedHashMap keeps spawn order fixed,
        // so each mob gets its own x slot.
        Map<RegistryObject<? extends EntityType<?>>, float[]> scales = new LinkedHashMap<>();
        scales.put(ModEntities.BRUTAL_ZOMBIE, new float[] {1.2F, 1.2F});
        scales.put(ModEntities.GOLDEN_SKELETON, new float[] {1.2F, 1.2F});
        scales.put(ModEntities.INFERNAL_BLAZE, new float[] {1.2F, 1.2F});
        scales.put(ModEntities.INFERNAL_WITHER_SKELETON, new float[] {1.44F, 1.44F});
        scales.put(ModEntities.SUBZERO_STRAY, new float[] {1.2F, 1.2F});
        scales.put(ModEntities.GIANT_SPIDER, new float[] {1.5F, 1.5F});
        scales.put(ModEntities.TOXIC_CAVE_SPIDER, new float[] {0.91F, 0.91F});
        // The brute enderman is scaled unevenly: 1.5 on x and 0.85 on y.
        scales.put(ModEntities.BRUTE_ENDERMAN, new float[] {1.5F, 0.85F});
        scales.put(ModEntities.BLASTING_CREEPER, new float[] {1.15F, 1.15F});
        scales.put(ModEntities.VICIOUS_PHANTOM, new float[] {1.2F, 1.2F});
        scales.put(ModEntities.CORRUPTED_HUSK, new float[] {1.3F, 1.3F});
        scales.put(ModEntities.DEEPLING_DROWNED, new float[] {1.25F, 1.25F});
        // The recorded scale is the product 1.15 × 0.9375 = 1.078125.
        scales.put(ModEntities.OCCULT_WITCH, new float[] {1.15F * 0.9375F, 1.15F * 0.9375F});
        scales.put(ModEntities.ELDER_BRUTE_ENDERMAN, new float[] {2.0F, 1.2F});

        Game game = Mod.game(Difficulty.PEACEFUL);
        game.player().m_143403_(GameType.CREATIVE);
        // The dispatcher must hold fourteen renderers, the same count as the entries in scales.
        assertEquals(14, Mod.loader().minecraft().m_91290_().getRenderers().size());
        // x steps by 2 before each spawn, giving offsets -12, -10, …, 14 on x at 20 on z, so no
        // two mobs share a spot.
        int x = -14;
        for (Map.Entry<RegistryObject<? extends EntityType<?>>, float[]> entry : scales.entrySet()) {
            // Passes a null spawn type, unlike Mod.spawn, which passes SPAWN_EGG.
            Entity entity = entry.getKey().get().m_262496_(game.level(), game.player().m_20183_().m_7918_(x += 2, 0, 20), null);
            game.tick();
            RenderRecord.Draw body = render(game, entity).get(0);
            String name = entry.getKey().getId().m_135815_();
            // The body texture lies somewhere under textures/entity/ and its file is named after
            // the registry path, e.g. ".../brutal_zombie.png".
            assertTrue(texture(body).startsWith("advanced_mobs:textures/entity/") && texture(body).endsWith("/" + name + ".png"), texture(body));
            assertEquals(entry.getValue()[0], body.pose().scaleX(), 1.0E-5F, name);
            assertEquals(entry.getValue()[1], body.pose().scaleY(), 1.0E-5F, name);
        }
    }

    /**
     * Charging, blasting and phase 3 each change textures or pose. The first render, before any of
     * them, expects exactly two draws.
     */
    @Test
    void chargingPhantomBlastingCreeperAndTheBossesPhaseChangeTheirLooks() {
        Game game = Mod.game(Difficulty.NORMAL);
        game.player().m_143403_(GameType.CREATIVE);
        ViciousPhantom phantom = Mod.spawn(game, ModEntities.VICIOUS_PHANTOM, 0, 40);
        BlastingCreeper creeper = Mod.spawn(game, ModEntities.BLASTING_CREEPER, 10, 40);
        ElderBruteEnderman boss = Mod.spawn(game, ModEntities.ELDER_BRUTE_ENDERMAN, -10, 40);
        game.tick();
        assertEquals(2, render(game, phantom).size(), "body and eyes");

        phantom.setCharging(true);
        creeper.setBlasting(true);
        boss.setPhase(3);
        game.tick();
        List<RenderRecord.Draw> draws = render(game, phantom);
        assertEquals("advanced_mobs:textures/entity/phantom/vicious_phantom_charging.png", texture(draws.get(0)));
        // The charging pulse gives scaleX = 1.2 × (1 + 0.1 × m_14031_(age × 0.5)), where age is
        // the client copy's f_19797_ plus 0.5.
        float age = game.clientCopy(phantom).f_19797_ + PARTIAL_TICKS;
        assertEquals(1.2F * (1.0F + 0.1F * Mth.m_14031_(age * 0.5F)), draws.get(0).pose().scaleX(), 1.0E-5F);
        // The charge overlay is the third draw, after body and eyes, and is drawn at alpha 0.5.
        RenderRecord.Draw overlay = draws.get(2);
        assertEquals("advanced_mobs:textures/entity/phantom/vicious_phantom_charge_overlay.png", texture(overlay));
        assertEquals(0.5F, overlay.alpha());

        // The blasting pulse is 1.15 × (1 + 0.05 × m_14031_(age × 0.3)), using the whole-tick age
        // with no partial tick.
        float creeperAge = game.clientCopy(creeper).f_19797_;
        assertEquals(1.15F * (1.0F + 0.05F * Mth.m_14031_(creeperAge * 0.3F)), render(game, creeper).get(0).pose().scaleX(), 1.0E-5F);

        // In phase 3 everything after the body must be exactly one phase-3 eyes texture, so a
        // second eyes layer would fail here.
        List<RenderRecord.Draw> bossDraws = render(game, boss);
        assertEquals("advanced_mobs:textures/entity/enderman/elder_brute_enderman_phase3.png", texture(bossDraws.get(0)));
        assertEquals(List.of("advanced_mobs:textures/entity/enderman/elder_brute_enderman_eyes_phase3.png"),
                bossDraws.stream().skip(1).map(RenderersTest::texture).toList(), "its own eyes replace the ender eyes");
    }

    /**
     * The eye layer is the second draw. Its red stays 1.0 whether the zombie is calm or enraged,
     * and only the texture name changes.
     */
    @Test
    void eyeLayersFollowTheEyeStateAndSkipInvisibleEntities() {
        Game game = Mod.game(Difficulty.NORMAL);
        game.player().m_143403_(GameType.CREATIVE);
        BrutalZombie zombie = Mod.spawn(game, ModEntities.BRUTAL_ZOMBIE, 0, 40);
        ElderBruteEnderman boss = Mod.spawn(game, ModEntities.ELDER_BRUTE_ENDERMAN, 10, 40);
        game.tick();

        RenderRecord.Draw calm = render(game, zombie).get(1);
        assertEquals("advanced_mobs:textures/entity/zombie/brutal_zombie_eyes.png", texture(calm));
        assertEquals(1.0F, calm.red());
        zombie.setEnraged(true);
        game.tick();
        RenderRecord.Draw enraged = render(game, zombie).get(1);
        assertEquals("advanced_mobs:textures/entity/zombie/brutal_zombie_eyes_enraged.png", texture(enraged));
        assertEquals(1.0F, enraged.red());

        assertEquals("advanced_mobs:textures/entity/enderman/elder_brute_enderman_eyes_phase1.png", texture(render(game, boss).get(1)));
        // Writes 7 straight into the client copy's synced phase, bypassing setPhase. The eye layer
        // still picks the phase-3 texture for a value above 3.
        game.clientCopy(boss).m_20088_().m_135381_(ElderBruteEnderman.DATA_PHASE_ID, 7);
        assertEquals("advanced_mobs:textures/entity/enderman/elder_brute_enderman_eyes_phase3.png", texture(render(game, boss).get(1)));

        // Once the m_6842_(true) state reaches the client, the renderer records no draws at all.
        zombie.m_6842_(true);
        game.tick();
        assertTrue(render(game, zombie).isEmpty(), "no body and no eyes");

        zombie.m_6842_(false);
        game.tick();
        // Builds an extra layer by hand with forEntityEyeState and renders it directly, outside
        // the renderer's own layer list.
        BrutalZombieRenderer renderer = (BrutalZombieRenderer) Mod.loader().minecraft().m_91290_().m_114382_(game.clientCopy(zombie));
        EntityEyesLayer<Zombie, ZombieModel<Zombie>> layer = EntityEyesLayer.forEntityEyeState(renderer, "textures/entity/zombie/brutal_zombie_eyes", 2);
        RenderRecord record = new RenderRecord();
        layer.m_6494_(new PoseStack(), record, 0, game.clientCopy(zombie), 0, 0, 0, 0, 0, 0);
        // About three ticks after setEnraged(true) the zombie is still within its 100-tick enrage,
        // so its eye state is 1 and the layer picks the "_state1" texture.
        assertEquals("advanced_mobs:textures/entity/zombie/brutal_zombie_eyes_state1.png", texture(record.draws().get(0)));
        assertEquals(1.0F, record.draws().get(0).red());
    }
}

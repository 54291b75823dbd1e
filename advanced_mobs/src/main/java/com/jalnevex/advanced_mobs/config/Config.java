/*
 * Defines four COMMON config values and copies them into plain static fields whenever a config
 * event arrives. SPEC is built from the shared BUILDER, so it must stay declared after every
 * defineInRange call that should be part of it. onLoad refreshes the static copies and then
 * notifies AttributeScaler.DifficultyScaler. Until the first event, those copies are null.
 */
package com.jalnevex.advanced_mobs.config;

import com.jalnevex.advanced_mobs.AdvancedMobs;
import com.jalnevex.advanced_mobs.util.AttributeScaler;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = AdvancedMobs.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.ConfigValue<Double> GLOBAL_MULTIPLIER = BUILDER
            .comment("Scales overall attributes further")
            .defineInRange("globalMultiplier", 1.0, 1.0, 100.0);

    /**
     * Each difficulty's lower bound equals its default, so a value can only be raised: easy from
     * 1.5 to 25, normal from 2 to 50, hard from 3 to 100.
     */
    public static final ForgeConfigSpec.ConfigValue<Double> EASY_MULTIPLIER = BUILDER
            .comment("Scales easy difficulty attributes")
            .defineInRange("easyMultiplier", 1.5, 1.5, 25.0);

    public static final ForgeConfigSpec.ConfigValue<Double> NORMAL_MULTIPLIER = BUILDER
            .comment("Scales normal difficulty attributes")
            .defineInRange("normalMultiplier", 2.0, 2.0, 50.0);

    public static final ForgeConfigSpec.ConfigValue<Double> HARD_MULTIPLIER = BUILDER
            .comment("Scales hard difficulty attributes")
            .defineInRange("hardMultiplier", 3.0, 3.0, 100.0);

    public static final ForgeConfigSpec SPEC = BUILDER.build();

    public static Double globalMultiplier;
    public static Double easyMultiplier;
    public static Double normalMultiplier;
    public static Double hardMultiplier;

    @SubscribeEvent
    public static void onLoad(final ModConfigEvent event) {
        globalMultiplier = GLOBAL_MULTIPLIER.get();
        easyMultiplier = EASY_MULTIPLIER.get();
        normalMultiplier = NORMAL_MULTIPLIER.get();
        hardMultiplier = HARD_MULTIPLIER.get();
        // This is called only after all four copies are set, so the scaler reads the fresh values.
        AttributeScaler.DifficultyScaler.onConfigLoaded();
    }
}

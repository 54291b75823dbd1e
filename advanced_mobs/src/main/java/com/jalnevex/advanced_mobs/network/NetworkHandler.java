/*
 * Builds the mod's network channel and registers its two packet types on it, with ids given in
 * registration order.
 */
package com.jalnevex.advanced_mobs.network;

import com.jalnevex.advanced_mobs.AdvancedMobs;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    private static final String PROTOCOL_VERSION = "1";

    /**
     * A connection is accepted only when the other side reports exactly the same version string as
     * PROTOCOL_VERSION.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("advanced_mobs", "main"),
            () -> PROTOCOL_VERSION,
            clientVersion -> PROTOCOL_VERSION.equals(clientVersion),
            serverVersion -> PROTOCOL_VERSION.equals(serverVersion)
    );

    /**
     * Holds the next message id. The order of the registerMessage calls decides each packet's id,
     * so both sides must register in the same order.
     */
    private static int id = 0;
    private static boolean isRegistered = false;

    /**
     * Synchronized together with the isRegistered flag, so a repeat call is skipped instead of
     * registering the packets again under new ids.
     */
    public static synchronized void registerMessages() {
        if (isRegistered) {
            AdvancedMobs.LOGGER.debug("Network messages already registered, skipping.");
            return;
        }

        INSTANCE.registerMessage(id++, ParticleEffectPacket.class,
                ParticleEffectPacket::encode,
                ParticleEffectPacket::decode,
                ParticleEffectPacket::handle);

        INSTANCE.registerMessage(id++, BossPhaseChangePacket.class,
                BossPhaseChangePacket::encode,
                BossPhaseChangePacket::decode,
                BossPhaseChangePacket::handle);

        isRegistered = true;
        AdvancedMobs.LOGGER.info("Network messages registered successfully");
    }
}

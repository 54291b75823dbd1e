/*
 * Carries a boss entity id and a phase number from server to client and applies them to an
 * ElderBruteEnderman there. encode and decode fix the wire layout of two ints. handle queues the
 * work and passes it to handleClientSide only on the client dist. handleClientSide looks the
 * entity up, writes the phase into its synced data and forces several refreshes.
 */
package com.jalnevex.advanced_mobs.network;

import com.jalnevex.advanced_mobs.entity.boss.ElderBruteEnderman;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class BossPhaseChangePacket {
    private final int entityId;
    private final int phase;

    public BossPhaseChangePacket(int entityId, int phase) {
        this.entityId = entityId;
        this.phase = phase;
    }

    /**
     * Writes entityId then phase as two 4-byte ints, and decode must read them back in this same
     * order.
     */
    public static void encode(BossPhaseChangePacket packet, FriendlyByteBuf buffer) {
        buffer.writeInt(packet.entityId);
        buffer.writeInt(packet.phase);
    }

    public static BossPhaseChangePacket decode(FriendlyByteBuf buffer) {
        return new BossPhaseChangePacket(
                buffer.readInt(),
                buffer.readInt()
        );
    }

    public static void handle(BossPhaseChangePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            // The nested supplier keeps the client-only handler from running on a dedicated
            // server, and enqueueWork moves it off the network thread.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> handleClientSide(packet));
        });
        context.setPacketHandled(true);
    }

    private static void handleClientSide(BossPhaseChangePacket packet) {
        // Returns early when this field is null, because the entity lookup below goes through it.
        if (Minecraft.m_91087_().f_91073_ == null) return;

        Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(packet.entityId);
        if (entity instanceof ElderBruteEnderman) {
            ElderBruteEnderman elderBrute = (ElderBruteEnderman) entity;

            // Update the phase on the client
            elderBrute.m_20088_().m_135381_(ElderBruteEnderman.DATA_PHASE_ID, packet.phase);

            // Force complete refresh of the entity
            elderBrute.m_6210_();

            // Force a model refresh
            boolean wasInvisible = elderBrute.m_20145_();
            elderBrute.m_6842_(!wasInvisible); // Toggle invisibility
            elderBrute.m_6842_(wasInvisible);  // Reset to original state

            // Refresh again once the client gets to the queued task
            Minecraft.m_91087_().execute(() -> {
                // The queued task can run after the entity is gone, so the second refresh happens
                // only when this check passes.
                if (elderBrute.m_6084_()) {
                    elderBrute.m_6210_();
                }
            });
        }
    }
}

/*
 * Sends a burst of particles from server to client as a position, a type code, a count, a spread
 * per axis and a speed. handle queues work that runs spawnParticles only on the client dist.
 * spawnParticles maps the type code through getParticleType and spawns count particles, each
 * placed randomly around the position and given a random velocity.
 */
package com.jalnevex.advanced_mobs.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class ParticleEffectPacket {
    private final double x, y, z;
    private final int particleType;
    private final int count;
    private final double spreadX, spreadY, spreadZ;
    private final double speed;

    public ParticleEffectPacket(double x, double y, double z, int particleType, int count,
                                double spreadX, double spreadY, double spreadZ, double speed) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.particleType = particleType;
        this.count = count;
        this.spreadX = spreadX;
        this.spreadY = spreadY;
        this.spreadZ = spreadZ;
        this.speed = speed;
    }

    /**
     * The layout is three doubles, two ints, then four doubles (64 bytes), and decode reads the
     * fields back in this exact order.
     */
    public static void encode(ParticleEffectPacket packet, FriendlyByteBuf buffer) {
        buffer.writeDouble(packet.x);
        buffer.writeDouble(packet.y);
        buffer.writeDouble(packet.z);
        buffer.writeInt(packet.particleType);
        buffer.writeInt(packet.count);
        buffer.writeDouble(packet.spreadX);
        buffer.writeDouble(packet.spreadY);
        buffer.writeDouble(packet.spreadZ);
        buffer.writeDouble(packet.speed);
    }

    public static ParticleEffectPacket decode(FriendlyByteBuf buffer) {
        return new ParticleEffectPacket(
                buffer.readDouble(),
                buffer.readDouble(),
                buffer.readDouble(),
                buffer.readInt(),
                buffer.readInt(),
                buffer.readDouble(),
                buffer.readDouble(),
                buffer.readDouble(),
                buffer.readDouble()
        );
    }

    /**
     * Marks the packet handled right away, while the particles themselves are spawned later in the
     * queued work.
     */
    public static void handle(ParticleEffectPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            // Only run on client side
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> spawnParticles(packet));
        });
        context.setPacketHandled(true);
    }

    private static void spawnParticles(ParticleEffectPacket packet) {
        ParticleOptions particleType = getParticleType(packet.particleType);

        // A count of zero or less spawns nothing.
        for (int i = 0; i < packet.count; i++) {
            // Each offset is uniform in [-spread, spread). With spreadX 2.0 and a random value of
            // 0.3, (0.3 - 0.5) * 2.0 * 2 gives -0.8.
            double offsetX = (Math.random() - 0.5) * packet.spreadX * 2;
            double offsetY = (Math.random() - 0.5) * packet.spreadY * 2;
            double offsetZ = (Math.random() - 0.5) * packet.spreadZ * 2;

            // Each velocity component uses the same formula with speed, so speed 0.1 gives values
            // in [-0.1, 0.1) on every axis, and speed 0 makes the particles start still.
            double velX = (Math.random() - 0.5) * packet.speed * 2;
            double velY = (Math.random() - 0.5) * packet.speed * 2;
            double velZ = (Math.random() - 0.5) * packet.speed * 2;

            Minecraft.m_91087_().f_91073_.m_7106_(
                    particleType,
                    packet.x + offsetX, packet.y + offsetY, packet.z + offsetZ,
                    velX, velY, velZ
            );
        }
    }

    /**
     * Codes 1 to 5 each select a specific particle. Any other code, such as 0 or a negative value,
     * falls through to the default branch.
     */
    private static ParticleOptions getParticleType(int type) {
        return switch (type) {
            case 1 -> ParticleTypes.f_123744_;
            case 2 -> ParticleTypes.f_123745_;
            case 3 -> ParticleTypes.f_123803_;
            case 4 -> ParticleTypes.f_175821_;
            case 5 -> ParticleTypes.f_123799_;
            default -> ParticleTypes.f_123797_;
        };
    }
}

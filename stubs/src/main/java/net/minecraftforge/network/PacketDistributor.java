// Stand-in for Forge's packet targets. The stand-in's one client shows the integrated server's level
// and tracks every entity in it, so a packet to the players tracking an entity reaches that client
// whenever it shows a level.
package net.minecraftforge.network;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;

public class PacketDistributor<T> {
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(this, input.get());
    }

    public static class PacketTarget {
        private final PacketDistributor<?> distributor;
        private final Object input;

        PacketTarget(PacketDistributor<?> distributor, Object input) {
            this.distributor = distributor;
            this.input = input;
        }

        /** Stand-in: hands the encoded packet to each client it reaches. */
        public void send(FriendlyByteBuf packet, Consumer<FriendlyByteBuf> client) {
            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft != null && minecraft.f_91073_ != null && input instanceof Entity) {
                client.accept(packet);
            }
        }
    }
}

// Stand-in for Forge's simple channel: messages are registered under an index; a sent message is
// written as its index byte and its encoder's bytes, and the receiving side reads the index,
// decodes and hands the message to its handler.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<MSG>(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Supplier<String> protocolVersion;
    private final Map<Integer, Message<?>> byIndex = new LinkedHashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final List<Object> sent = new ArrayList<>();

    /**
     * The two accepted-version predicates are ignored, so there is no version check, unlike Forge,
     * which rejects a connection whose protocol version they don't accept.
     */
    public SimpleChannel(ResourceLocation name, Supplier<String> protocolVersion,
                         Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        this.name = name;
        this.protocolVersion = protocolVersion;
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                      Function<FriendlyByteBuf, MSG> decoder,
                                      BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        Message<MSG> message = new Message<>(index, messageType, encoder, decoder, messageConsumer);
        byIndex.put(index, message);
        byType.put(messageType, message);
    }

    /** Stand-in: the registered message types, by index. */
    public List<Class<?>> registeredMessages() {
        List<Class<?>> types = new ArrayList<>();
        byIndex.values().forEach(message -> types.add(message.type()));
        return types;
    }

    /** Stand-in: every message sent on this channel, in order. */
    public List<Object> sent() {
        return java.util.Collections.unmodifiableList(sent);
    }

    @SuppressWarnings("unchecked")
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        Message<MSG> codec = (Message<MSG>) byType.get(message.getClass());
        if (codec == null) {
            throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " for channel " + name);
        }
        sent.add(message);
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.writeByte(codec.index());
        codec.encoder().accept(message, buffer);
        target.send(buffer, this::receive);
    }

    @SuppressWarnings("unchecked")
    private <MSG> void receive(FriendlyByteBuf packet) {
        Message<MSG> codec = (Message<MSG>) byIndex.get((int) packet.readUnsignedByte());
        if (codec == null) {
            return;
        }
        MSG message = codec.decoder().apply(packet);
        // The context is bare here, unlike Forge's, which also gives the direction and the sending
        // player on the server.
        NetworkEvent.Context context = new NetworkEvent.Context();
        codec.handler().accept(message, () -> context);
    }
}

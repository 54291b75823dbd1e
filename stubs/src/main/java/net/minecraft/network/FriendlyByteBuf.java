// Stand-in for the game's packet buffer: a ByteBuf over another ByteBuf (netty's DuplicatedByteBuf
// does the wrapping), with the netty read and write methods the mod uses.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends DuplicatedByteBuf {
    public FriendlyByteBuf(ByteBuf source) {
        super(source);
    }
}

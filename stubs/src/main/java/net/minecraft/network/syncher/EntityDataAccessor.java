// Stand-in for the game's synced data key.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
    private final int id;
    private final EntityDataSerializer<T> serializer;

    public EntityDataAccessor(int id, EntityDataSerializer<T> serializer) {
        this.id = id;
        this.serializer = serializer;
    }

    public int m_135015_() {
        return id;
    }

    public EntityDataSerializer<T> m_135016_() {
        return serializer;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EntityDataAccessor<?> accessor && id == accessor.id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}

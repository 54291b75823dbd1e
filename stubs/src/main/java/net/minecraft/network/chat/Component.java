// Stand-in for the game's text component.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key);
    }

    /** The plain text: the literal, or the translation key where no language is loaded. */
    String getString();
}

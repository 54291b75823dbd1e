// Stand-in for the game's mutable text component: a literal text or a translation key.
package net.minecraft.network.chat;

import java.util.Objects;

/**
 * Unlike the game's, holds no style, siblings or translation arguments.
 */
public class MutableComponent implements Component {
    private final String literal;
    private final String translationKey;

    MutableComponent(String literal, String translationKey) {
        this.literal = literal;
        this.translationKey = translationKey;
    }

    @Override
    public String getString() {
        return literal != null ? literal : translationKey;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MutableComponent component && Objects.equals(literal, component.literal)
                && Objects.equals(translationKey, component.translationKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(literal, translationKey);
    }

    @Override
    public String toString() {
        return literal != null ? "literal{" + literal + "}" : "translation{key='" + translationKey + "'}";
    }
}

/*
 * Stand-in for io.github.rockerhieu.emojicon.emoji.Emojicon (rockerhieu emojicon library; no
 * registry serves it): one emoji character. This app's callers only pass it on.
 */
package io.github.rockerhieu.emojicon.emoji;

import java.io.Serializable;

/** One emoji, as the text that stands for it. */
public class Emojicon implements Serializable {

    private final String emoji;

    private Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public static Emojicon fromCodePoint(int codePoint) {
        return new Emojicon(new String(Character.toChars(codePoint)));
    }

    public static Emojicon fromChars(String chars) {
        return new Emojicon(chars);
    }

    /** The emoji's text. */
    public String getEmoji() {
        return emoji;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Emojicon && emoji.equals(((Emojicon) o).emoji);
    }

    @Override
    public int hashCode() {
        return emoji.hashCode();
    }
}

/*
 * Stand-in for io.github.rockerhieu.emojicon.EmojiconEditText (rockerhieu emojicon library; no
 * registry serves it). Written from this app's callers, which use it as an EditText and call
 * setUseSystemDefault.
 */
package io.github.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text field the emoji picker types into. Emoji are shown with the system's emoji font; the
 * library's own emoji images are not part of this stand-in, so setUseSystemDefault only records
 * the choice.
 */
public class EmojiconEditText extends AppCompatEditText {

    private boolean mUseSystemDefault;

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Whether emoji should use the system font rather than the library's images. */
    public void setUseSystemDefault(boolean useSystemDefault) {
        mUseSystemDefault = useSystemDefault;
    }
}

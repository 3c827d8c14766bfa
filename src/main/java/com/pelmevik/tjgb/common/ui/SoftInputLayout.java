package com.pelmevik.tjgb.common.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelmevik.tjgb.R;

import io.github.rockerhieu.emojicon.EmojiconsFragment;

/**
 * The emoji panel under a reply input, which takes turns with the soft keyboard: showing one
 * hides the other. It starts hidden. Its content is the children the layout gives it or, when it
 * has none, an EmojiconsFragment added as a child of the fragment whose view holds this layout;
 * that fragment gets the emoji taps and backspaces.
 */
public class SoftInputLayout extends FrameLayout {

    public SoftInputLayout(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public SoftInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public SoftInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The container for the emoji fragment exists from the start under a fixed id, so a
        // fragment manager restoring the panel finds it.
        if (getChildCount() == 0) {
            FrameLayout panel = new FrameLayout(getContext());
            panel.setId(R.id.softinput_emoji_panel);
            addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isEmojiLayoutShow() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Hides the keyboard and shows the emoji panel.
     */
    public void showEmojiLayout() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        View panel = findViewById(R.id.softinput_emoji_panel);
        if (panel != null) {
            FragmentManager fm = FragmentManager.findFragment(this).getChildFragmentManager();
            Fragment emoji = fm.findFragmentById(R.id.softinput_emoji_panel);
            if (emoji == null) {
                fm.beginTransaction().add(R.id.softinput_emoji_panel, new EmojiconsFragment()).commit();
            }
        }
        setVisibility(VISIBLE);
    }

    public void hideEmojiLayout() {
        setVisibility(GONE);
    }

    /**
     * Hides the emoji panel and opens the keyboard on editText.
     */
    public void showSoftInput(Activity activity, EditText editText) {
        hideEmojiLayout();
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    public void hideSoftInput(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}

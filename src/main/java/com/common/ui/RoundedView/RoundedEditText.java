/*
 * EditText whose rounded background comes from RoundedView XML attributes. The attribute-taking
 * constructors call RoundedHandler after super. The code-only constructor keeps the default
 * background.
 */
package com.common.ui.RoundedView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class RoundedEditText  extends AppCompatEditText {


    public RoundedEditText(Context context) {
        super(context);
    }

    public RoundedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        RoundedHandler.setBackground(context,this,attrs);
    }

    public RoundedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RoundedHandler.setBackground(context,this,attrs);
    }
}

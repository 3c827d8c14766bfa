/*
 * An EditText whose right compound drawable is an eye icon. A touch on the icon toggles the text
 * between plain and masked and swaps the icon. mIsShow holds the current state, and a focus change
 * reapplies the icon that matches it. A short horizontal shake animation is also available.
 */
package com.pelmevik.tjgb.common.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.pelmevik.tjgb.R;

/**
 * 带有明文密文切换按钮的输入框
 */
@SuppressLint("AppCompatCustomView")
public class PasswordToggleEditText extends EditText implements
    View.OnFocusChangeListener {

  private Drawable mToggleDrawableShow;
  private Drawable mToggleDrawableHidden;
  /**
   * Starts false to match the hidden icon set in init. The initial masking of the text is not set
   * here.
   */
  private boolean mIsShow = false;

  public PasswordToggleEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  public PasswordToggleEditText(Context context) {
    this(context, null);
  }

  public PasswordToggleEditText(Context context, AttributeSet attrs) {
    // Passes the standard EditText style attribute so the field keeps the default EditText look.
    this(context, attrs, android.R.attr.editTextStyle);
  }

  private void init() {
    // 初始化显示密码图标
    mToggleDrawableShow =
        ContextCompat.getDrawable(getContext(), R.drawable.login_open);
    // Bounds must be set because setCompoundDrawables draws with existing bounds, not intrinsic
    // ones.
    mToggleDrawableShow.setBounds(0, 0,
        mToggleDrawableShow.getIntrinsicWidth(),
        mToggleDrawableShow.getIntrinsicHeight());
    // 初始化隐藏密码图标
    mToggleDrawableHidden = getCompoundDrawables()[2];
    // A right drawable given in the layout becomes the hidden icon; only without one is
    // login_close used.
    if (mToggleDrawableHidden == null) {
      mToggleDrawableHidden = ContextCompat.
          getDrawable(getContext(), R.drawable.login_close);
    }
    mToggleDrawableHidden.setBounds(0, 0,
        mToggleDrawableHidden.getIntrinsicWidth(),
        mToggleDrawableHidden.getIntrinsicHeight());
    // 初始状态不显示图标
    setToggleIconVisible(false);
    // 设置焦点改变的监听
    this.setOnFocusChangeListener(this);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override public boolean onTouchEvent(MotionEvent event) {
    Drawable drawable = getCompoundDrawables()[2];
    if (drawable != null) {
      // The hit zone is the band just inside the right padding, as wide as the hidden icon, for
      // either icon. For example, width 600, padding 20 and icon width 48 give 532 < x < 580.
      boolean isClicked = (event.getX()
          > (getWidth() - getPaddingRight() -
          mToggleDrawableHidden.getIntrinsicWidth())) && (event.getX()
          < getWidth() - getPaddingRight());
      switch (event.getAction()) {
        // The toggle happens on touch down, so pressing without releasing already switches. The
        // event still goes to super, so focus and the cursor keep working.
        case MotionEvent.ACTION_DOWN:
          if (isClicked) {
            if (!mIsShow) {
              setTransformationMethod(HideReturnsTransformationMethod.getInstance());
              setToggleIconVisible(true);
              postInvalidate();
              Editable text = getText();
              if (text != null) {
                // Puts the cursor back at the end after the transformation changes.
                Selection.setSelection(text, text.length());
              }
            } else {
              // 隐藏密码
              setTransformationMethod(PasswordTransformationMethod.getInstance());
              setToggleIconVisible(false);
              postInvalidate();
              setSelection(getText().length());
            }
            // Flipped only for touches inside the icon band.
            mIsShow = !mIsShow;
          }
          break;
        case MotionEvent.ACTION_UP:
          break;
        default:
          break;
      }
    }
    return super.onTouchEvent(event);
  }

  @Override public void onFocusChange(View v, boolean hasFocus) {
    // Reapplies the icon for the current state whenever focus changes.
    setToggleIconVisible(mIsShow);
  }

  /**
   * 控制图标显示或隐藏
   */
  public void setToggleIconVisible(boolean visible) {
    Drawable right = visible ? mToggleDrawableShow : mToggleDrawableHidden;
    setCompoundDrawables(getCompoundDrawables()[0],
        getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
  }

  /**
   * 左右抖动
   */
  public void setShakeAnimation() {
    // setAnimation only attaches the animation; it runs when the view is next drawn.
    this.setAnimation(shakeAnimation(3));
  }

  /**
   * 左右抖动动画
   *
   * @param counts 震动的次数
   */
  public Animation shakeAnimation(int counts) {
    // Moves 0 to 10 px on x, and CycleInterpolator maps time through a sine. With counts 3 the
    // field swings between -10 and +10 px three times within 500 ms and ends where it started.
    Animation translateAnimation =
        new TranslateAnimation(0, 10, 0, 0);
    translateAnimation.setInterpolator(new CycleInterpolator(counts));
    translateAnimation.setDuration(500);
    return translateAnimation;
  }
}

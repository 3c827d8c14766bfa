/*
 * Shows a dialog whose content comes from a layout resource and whose width is a fraction of the
 * screen width. A Builder collects the layout id, the width fraction and an optional
 * OnViewListener, then copies them into a new dialog. The dialog reads these values only in
 * onCreate, so they must be set before it is first shown. The listener is called once the content
 * view is set, so it can find and wire child views, and it sees each key event before the dialog
 * does.
 */
package com.pelmevik.tjgb.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pelmevik.tjgb.R;

public class CustomDialog extends Dialog {

    private OnViewListener mOnViewListener;

    protected Context mContext;
    private int mLayoutId = 0;
    /**
     * Fraction of the screen width used as the dialog's width; 0.80 on a 1080-pixel-wide screen
     * gives 864 pixels.
     */
    private double widthRadio = 0.80;

    public CustomDialog(Context context) {
        super(context, R.style.YCustomDialog);
        mContext = context;
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, R.style.YCustomDialog);
        mContext = context;
    }

    public CustomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Inflates mLayoutId with no parent, so the layout root's own size params are dropped and the
     * window width set below decides the width. onViewInit runs after setContentView so the
     * listener can look up views on the dialog.
     */
    public void init() {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        setContentView(view);
        if (mOnViewListener != null) {
            mOnViewListener.onViewInit(this);
        }

        /* 按屏幕宽度比例设置对话框宽度 */
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The cast truncates: 1001 pixels × 0.80 = 800.8, which becomes 800.
        layoutParams.width = (int) (getScreenWidth(mContext) * widthRadio);
        window.setAttributes(layoutParams);
    }


    /**
     * Reads the pixel width of the default display through the window service.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A listener that returns true consumes the key, so the dialog's own handling, such as
        // Back dismissing it, is skipped.
        if (mOnViewListener!=null){
            if (mOnViewListener.dispatchKeyEvent(event))return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Both hooks have empty defaults, so a subclass overrides only the ones it needs.
     */
    public abstract static class OnViewListener {
        //初始化
        public void onViewInit(Dialog dialog) {
        }

        /**
         * The default consumes no key, so keys reach the dialog unless a listener overrides this.
         */
        public boolean dispatchKeyEvent(KeyEvent event){return false;}
    }

    protected void setLayoutId(int layoutId) {
        mLayoutId = layoutId;
    }

    protected void setWidthRadio(double widthRadio) {
        this.widthRadio = widthRadio;
    }

    public void setViewListener(OnViewListener onViewListener) {
        mOnViewListener = onViewListener;
    }


    public static class Builder {

        private Context mContext;
        private int mLayoutId;
        /**
         * Defaults to 0.80, the same as the dialog's own default, and build() always copies it.
         */
        private double widthRadio = 0.80;
        private OnViewListener viewListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setLayoutId(int layoutId) {
            mLayoutId = layoutId;
            return this;
        }

        public Builder setWidthRadio(double widthRadio) {
            this.widthRadio = widthRadio;
            return this;
        }

        public Builder setViewListener(OnViewListener viewListener) {
            this.viewListener = viewListener;
            return this;
        }

        /**
         * Each call makes a new dialog with the builder's current values; the listener reference
         * is shared, not copied.
         */
        public CustomDialog build() {
            CustomDialog customDialog = new CustomDialog(mContext, R.style.CustomDialog);
            customDialog.setLayoutId(mLayoutId);
            customDialog.setWidthRadio(widthRadio);
            customDialog.setViewListener(viewListener);
            return customDialog;
        }

    }

}

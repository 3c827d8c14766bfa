/*
 * Shows two kinds of overlay for an Activity: one reusable AlertDialog used as a loading or
 * custom-content dialog, and PopupWindows that are either toggled from an anchor view's clicks or
 * offer a "copy"-style action row near a touch point. The setShowDialog overloads all drive the
 * same dialog field, so showing one variant replaces whatever content an earlier call set. The
 * showPopupWindowDown overloads do not show anything right away; they install a click listener on
 * the anchor, and each click then opens or closes a shared PopupWindow. The bindCopyPopup
 * overloads build one shared action popup, which the long-click handler or showPopup later
 * positions above the touch point.
 */
package com.elleza.coursewareplayer.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elleza.coursewareplayer.R;
import com.elleza.coursewareplayer.model.ScreenUtil;

public class PopupMessage {

    /**
     * Time of the last toggle-popup dismissal, or of the last click that was suppressed by it; 0
     * means no recent dismissal.
     */
    private long tempPopTime = 0;
    private boolean isShowPopupWindow;

    /**
     * Created once per instance and reused by every setShowDialog variant and both listener
     * setters.
     */
    private AlertDialog dialog;

    /**
     * Activity that owns the dialog; it is also the context for inflating the loading view and for
     * dip-to-pixel conversion in the copy popups.
     */
    private Activity mCan = null;

    public PopupMessage(Activity context){
        mCan = context;
        dialog = new AlertDialog.Builder(context).create();
    }

    private View createDialogContetView(ViewGroup parent) {
        // With a null parent, inflate returns the layout's own root, which the callers then pass
        // to the dialog as its content.
        View contentView = LayoutInflater.from(mCan).inflate(R.layout.list_alertdialog, parent);
        TextView tv = contentView.findViewById(R.id.text_login_alertdialog);
        tv.setText("加载中...");
        return contentView;
    }

    public void setShowDialog(boolean isShow){
        setShowDialog(isShow, true);
    }

    /**
     * Shows the loading text only if the dialog is not already visible, so repeated show calls do
     * not rebuild it. Hiding uses dismiss(), which fires only a dismiss listener and not a cancel
     * listener. Any exception from showing or hiding is swallowed.
     */
    public void setShowDialog(boolean isShow, boolean isCanceled_ontouchoutside){
        try {
            if (isShow) {
                if (!dialog.isShowing()){
                    dialog.show();
                    // The window size and content are set after show(), because AlertDialog
                    // installs its own layout the first time it is shown and would replace content
                    // set earlier.
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    dialog.setCanceledOnTouchOutside(isCanceled_ontouchoutside);
                    dialog.setContentView(createDialogContetView(null));
                }
            } else {
                dialog.dismiss();
            }
        }catch(Exception ex){
            // ignored
        }
    }

    public void setShowDialog(boolean isShow, String message){
        setShowDialog(isShow, message, true);
    }

    /**
     * Unlike the no-message variant, this shows and rebuilds the content on every call, even while
     * the dialog is already visible. Hiding goes through cancel(), so both the cancel and the
     * dismiss listeners run.
     */
    public void setShowDialog(boolean isShow, String message, boolean isCanceled_ontouchoutside){
        try {
            if (isShow) {
                dialog.show();
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                View contetnView = createDialogContetView(null);
                // A null or empty message keeps the default loading text from
                // createDialogContetView.
                if (null != message && !message.equals("")) {
                    TextView tv = contetnView.findViewById(R.id.text_login_alertdialog);
                    tv.setText(message);
                }
                dialog.setContentView(contetnView);
                dialog.setCanceledOnTouchOutside(isCanceled_ontouchoutside);
            } else {
                dialog.cancel();
            }
        }catch(Exception ex){
            // ignored
        }
    }

    /**
     * Same show/cancel flow as the message variant, but the caller's view becomes the whole dialog
     * content.
     */
    public void setShowDialog(boolean isShow, View contentView, boolean isCanceled_ontouchoutside){
        try {
            if (isShow) {
                dialog.show();
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.setContentView(contentView);
                dialog.setCanceledOnTouchOutside(isCanceled_ontouchoutside);
            } else {
                dialog.cancel();
            }
        }catch(Exception ex){
            // ignored
        }
    }

    /**
     * Shared by every anchor bound through showPopupWindowDown; it is created on the first click,
     * and later clicks only swap its content.
     */
    private PopupWindow mPop;
    public void showPopupWindowDown(View targetViewButton, View popupView, int Gravity, int xoff, int yoff){
        showPopupWindow(targetViewButton, popupView, Gravity, xoff, yoff , null);
    }
    public void showPopupWindowDown(View targetViewButton, View popupView, int xoff, int yoff){
        showPopupWindow(targetViewButton, popupView, 0, xoff, yoff , null);
    }

    public void showPopupWindowDown(View targetViewButton, View popupView, ViewGroup.LayoutParams params){
        showPopupWindow(targetViewButton, popupView, 0, 0, 0, params);
    }

    private View popupWindowView;
    /**
     * Binds a toggle to the anchor's click listener and replaces any listener set before. A null
     * anchor or popup view returns without binding. Gravity 0 selects a drop-down under the
     * anchor; any other value positions the popup in the anchor's window with showAtLocation.
     */
    private void showPopupWindow(View targetViewButton, final View popupView, final int Gravity, final int xoff, final int yoff, final ViewGroup.LayoutParams params) {
        if(targetViewButton == null || popupView == null){
            return;
        }
        targetViewButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                if (popupWindowView == null){
                    popupWindowView = popupView;
                }else{
                    if(!popupWindowView.equals(popupView)){
                        popupWindowView = popupView;
                    }
                }
                // Only the first click that creates mPop applies params, so width and height
                // passed on later bindings are ignored.
                if(mPop == null){
                    if(params != null){
                        mPop = new PopupWindow(popupWindowView, params.width, params.height);
                    }else{
                        mPop = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }

                    // A background drawable is set together with outside-touchable so that a touch
                    // outside the popup, including one on the anchor itself, dismisses it.
                    ColorDrawable dw = new ColorDrawable(0);
                    mPop.setBackgroundDrawable(dw);
                    mPop.setOutsideTouchable(true);
                    mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Records the dismissal time so that the anchor click arriving right
                            // after an outside-touch dismissal is recognised and does not reopen
                            // the popup.
                            tempPopTime = System.currentTimeMillis();
                            isShowPopupWindow = false;
                        }
                    });
                }else{
                    mPop.setContentView(popupWindowView);
                    mPop.update();
                }
                // A click within 500 ms of the last dismiss is treated as the toggle that closed it
                if (System.currentTimeMillis() - tempPopTime > 500) {
                    tempPopTime = 0;
                    isShowPopupWindow = false;
                }else{
                    // The timestamp is refreshed here, so a further click within 500 ms of this
                    // one is also suppressed. For example, after a dismissal at t, clicks at t+300
                    // and t+600 both leave the popup closed, and one at t+1200 opens it.
                    tempPopTime = System.currentTimeMillis();
                    isShowPopupWindow = true;
                }
                if (!isShowPopupWindow) {
                    if (Gravity != 0) {
                        mPop.showAtLocation(v, Gravity, xoff, yoff);
                    } else {
                        mPop.showAsDropDown(v, xoff, yoff);
                    }
                    isShowPopupWindow = true;

                    // scroll2Bottom is a one-shot request from setScroll2Bottom: it is used on the
                    // next opening and then cleared.
                    if(scroll2Bottom){
                        final ScrollView sv = popupView.findViewById(R.id.wkt_titlebar_popup_list_scroll);
                        if(sv != null){
                            // The scroll is posted rather than run at once, so it happens after
                            // the show call has been handled and the list content is in place.
                            sv.post(new Runnable() {
                                @Override
                                public void run() {
                                    sv.fullScroll(View.FOCUS_DOWN);
                                }
                            });
                        }
                        scroll2Bottom = false;
                    }
                } else {
                    mPop.dismiss();
                }
            }
        });
    }

    public void setOnDialogDismiss(DialogInterface.OnDismissListener listener){
        dialog.setOnDismissListener(listener);
    }

    /**
     * The cancel listener fires only for hides that go through cancel(), which are the message and
     * custom-view variants or a user cancel, not setShowDialog(false) or setShowDialog(false,
     * boolean).
     */
    public void setOnDlgCancle(DialogInterface.OnCancelListener listener){
        dialog.setOnCancelListener(listener);
    }

    public void dismissPopupWindow(){
        if(mPop != null){
            mPop.dismiss();
        }
    }

    /**
     * The copy fields are static, so the last recorded touch point and text are shared by every
     * PopupMessage instance.
     */
    private static float copyY;
    private static float copyX;
    private static String copyContent;
    private PopupWindow copyPopupWindow;
    private LinearLayout copyPopupView;
    /**
     * Builds the shared popup with a single item that copies the text through ScreenUtil.copy,
     * then shows it above the touch point on long press. The view and window are created only if
     * neither bindCopyPopup overload has already made them, so the focusable setting depends on
     * which overload runs first.
     */
    public void bindCopyPopup(final TextView textView, ViewGroup popupContainer) {
        copyContent = textView.getText().toString();
        if (copyPopupView == null) {
            copyPopupView = (LinearLayout) LayoutInflater.from(textView.getContext()).inflate(R.layout.popup_window, popupContainer, false);
            copyPopupView.setBackgroundResource(R.drawable.popup_bg);
        }
        if (copyPopupWindow == null) {
            copyPopupWindow = new PopupWindow(copyPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            copyPopupWindow.setFocusable(true);
            copyPopupWindow.setOutsideTouchable(true);
            copyPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        createPopupItem(copyPopupView, new String[]{"复制"}, new View.OnClickListener[]{new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ScreenUtil.copy(copyContent, textView.getContext());
                    copyPopupWindow.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }});

        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Records where the finger is on every touch event so the long-click handler can
                // place the popup there. Returning false leaves long-click detection running.
                view.performClick();
                copyX = event.getX();
                copyY = event.getY();
                return false;
            }
        });

        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The text is read again at long-press time, so changes made after binding are
                // what gets copied.
                copyContent = textView.getText().toString();
                int width = ScreenUtil.dipToPixels(mCan, 16.0F);
                int height = ScreenUtil.dipToPixels(mCan, 16.0F) + 18;

                // Centres the popup horizontally on the touch x. Before the popup has been
                // measured its width is 0, so a fallback of 16 dp in pixels plus 12 is used. For
                // example, at a density of 2 this gives 32+12=44, and a touch at x=100 yields xoff
                // 100-22=78.
                int xoff = (int) copyX - (copyPopupView.getWidth() != 0 ? copyPopupView.getWidth() : width + 12) / 2;
                // Drop-down places the popup below the anchor, so the negated offset moves it up
                // by the anchor height minus touch y plus the popup height plus 20. The popup's
                // bottom then sits 20 px above the touch point. The fallback height is 16 dp in
                // pixels plus 18.
                int yoff = textView.getHeight() - (int) copyY + (copyPopupView.getHeight() != 0 ? copyPopupView.getHeight() : height) + 20;
                copyPopupWindow.showAsDropDown(view, xoff, -yoff);
                return false;
            }
        });
    }

    /**
     * Rebuilds the row from scratch. titles and listeners are matched by index, so listeners must
     * hold at least as many entries as titles. Each item after the first gets a 10 px left margin.
     */
    private void createPopupItem(LinearLayout parent, String[] titles, View.OnClickListener[] listeners) {
        parent.removeAllViews();
        for (int cc = 0; cc < titles.length; cc++) {
            TextView itemView = new TextView(parent.getContext());
            itemView.setText(titles[cc]);
            itemView.setTextColor(parent.getResources().getColor(android.R.color.white));
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            itemView.setOnClickListener(listeners[cc]);
            if (cc > 0) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(10, 0, 0, 0);
                itemView.setLayoutParams(lp);
            }
            parent.addView(itemView);
        }
    }

    /**
     * Shares the popup view and window with the other bindCopyPopup overload. It does not attach
     * touch or long-click handling; the caller shows the window, for example through showPopup. A
     * null listeners array leaves the existing items unchanged.
     */
    public PopupWindow bindCopyPopup(final View view, String[] titles, View.OnClickListener[] listeners, ViewGroup popupContainer) {
        if (copyPopupView == null) {
            copyPopupView = (LinearLayout) LayoutInflater.from(view.getContext()).inflate(R.layout.popup_window, popupContainer, false);
            copyPopupView.setBackgroundResource(R.drawable.popup_bg);
        }
        if (copyPopupWindow == null) {
            copyPopupWindow = new PopupWindow(copyPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            copyPopupWindow.setFocusable(false);
            copyPopupWindow.setOutsideTouchable(true);
            copyPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        if(listeners != null) {
            createPopupItem(copyPopupView, titles, listeners);
        }
        return copyPopupWindow;
    }

    private boolean scroll2Bottom;
    /**
     * Needs a prior bindCopyPopup call to have created the shared popup. It uses the coordinates
     * passed in, not the ones recorded by the touch listener. The fallback width scales with
     * itemSize: at a density of 2 with two items, it is 32*2+12=76, centred by subtracting 38. The
     * 20 px gap is added only when the popup has a measured height.
     */
    public void showPopup(View view, final float copyX, final float copyY, int itemSize) {
        int width = ScreenUtil.dipToPixels(mCan, 16.0F);
        int height = ScreenUtil.dipToPixels(mCan, 16.0F) + 18;

        int xoff = (int) copyX - (copyPopupView.getWidth() != 0 ? copyPopupView.getWidth() : width * itemSize + 12) / 2;
        int yoff = view.getHeight() - (int) copyY + (copyPopupView.getHeight() != 0 ? copyPopupView.getHeight() + 20 : height);
        copyPopupWindow.showAsDropDown(view, xoff, -yoff);
    }

    /**
     * Read and cleared by the next popup opening in showPopupWindow.
     */
    public void setScroll2Bottom(boolean isAutoScroll2Bottom){
        this.scroll2Bottom = isAutoScroll2Bottom;
    }
}

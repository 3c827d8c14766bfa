/*
 * Wires `ApprovalPersonalInfoFragment`'s six views by id and routes clicks on the photo and on the
 * close button to its `OnClick`. The close button has no field and is looked up only to attach a
 * listener. `unbind` nulls the fields and detaches both listeners, and it may run only once.
 */
package com.pelmevik.tjgb.news.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class ApprovalPersonalInfoFragment_ViewBinding implements Unbinder {
    private ApprovalPersonalInfoFragment target;

    /**
     * These keep the photo view and the close view so `unbind` can detach their listeners.
     */
    private View view7f0a09b6;
    private View view7f0a09af;

    public ApprovalPersonalInfoFragment_ViewBinding(
            final ApprovalPersonalInfoFragment target,
            View source
    ){
        this.target = target;

        View view;
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_admission_notice_title, "field 'mUserName'", TextView.class);
        // The photo view serves as both a field and a click target, so it is found once, cast, and
        // then given a listener.
        view = Utils.findRequiredView(source, R.id.tv_personal_info_photo, "field 'mUserPhoto' and method 'OnClick'");
        target.mUserPhoto = Utils.castView(view, R.id.tv_personal_info_photo, "field 'mUserPhoto'", ImageView.class);
        view7f0a09b6 = view;
        // The debouncing listener filters rapid repeated clicks before they reach `OnClick`.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mUserDegree = Utils.findRequiredViewAsType(source, R.id.tv_personal_user_degree, "field 'mUserDegree'", TextView.class);
        target.mUserDuty = Utils.findRequiredViewAsType(source, R.id.tv_personal_duty, "field 'mUserDuty'", TextView.class);
        target.mUserHistory = Utils.findRequiredViewAsType(source, R.id.tv_personal_history, "field 'mUserHistory'", TextView.class);
        target.mUserCar = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_car, "field 'mUserCar'", TextView.class);
        // Only the click method uses this view, so it is looked up without being stored in a
        // fragment field.
        view = Utils.findRequiredView(source, R.id.tv_personal_info_close, "method 'OnClick'");
        view7f0a09af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ApprovalPersonalInfoFragment target = this.target;
        // Calling `unbind` twice throws, because the first call cleared the target.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mUserName = null;
        target.mUserPhoto = null;
        target.mUserDegree = null;
        target.mUserDuty = null;
        target.mUserHistory = null;
        target.mUserCar = null;

        view7f0a09b6.setOnClickListener(null);
        view7f0a09b6 = null;
        view7f0a09af.setOnClickListener(null);
        view7f0a09af = null;
    }
}

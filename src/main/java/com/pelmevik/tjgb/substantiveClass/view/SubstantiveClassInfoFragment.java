/*
 * Shows the read-only details of one class record that the hosting activity hands over in its
 * intent. onCreateView inflates the layout and reads a SubClassDetail from the activity intent
 * extra "data". It then binds the views through ButterKnife and fills six text views, turning
 * every null field into an empty string. The binding made in onCreateView is released in
 * onDestroyView, and the close label ends the whole host activity.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.substantiveClass.bean.SubClassDetail;

public class SubstantiveClassInfoFragment extends Fragment {

    /**
     * Handle returned by ButterKnife.bind; it is set in onCreateView and must be set before
     * onDestroyView calls unbind on it.
     */
    private Unbinder unbinder;

    @BindView(R.id.tv_substantive_class_info_close)
    TextView mClose;

    @BindView(R.id.tv_substantive_class_info_sign_date)
    TextView mDate;

    @BindView(R.id.tv_substantive_class_info_content)
    TextView mContent;

    @BindView(R.id.tv_substantive_class_info_address)
    TextView mSignAddress;

    @BindView(R.id.tv_substantive_class_info_course_address)
    TextView mCourseAddress;

    @BindView(R.id.tv_substantive_class_info_object)
    TextView mCourseObject;

    @BindView(R.id.tv_substantive_class_info_target)
    TextView mCourseTarget;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_substantive_class_info,container,false);
        // The launching intent must carry a SubClassDetail under "data"; the getters below are
        // called on it without a null check.
        SubClassDetail subClassDetail = (SubClassDetail) getActivity().getIntent().getSerializableExtra("data");
        // Binding has to happen before the setText calls, because the view fields stay null until
        // ButterKnife assigns them.
        unbinder = ButterKnife.bind(this,v);
        mContent.setText(subClassDetail.getMemo() == null ? "" : subClassDetail.getMemo());
        mDate.setText(subClassDetail.getReportTime() == null ? "" : subClassDetail.getReportTime());
        mSignAddress.setText(subClassDetail.getSignAddress() == null ? "" : subClassDetail.getSignAddress());
        mCourseAddress.setText(subClassDetail.getAddress() == null ? "" : subClassDetail.getAddress());
        mCourseObject.setText(subClassDetail.getSource() == null ? "" : subClassDetail.getSource());
        mCourseTarget.setText(subClassDetail.getTarget() == null ? "" : subClassDetail.getTarget());
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields so the destroyed view hierarchy is not held; a second unbind on
        // the same handle throws IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_substantive_class_info_close})
    void Onclick() {
        // Finishes the host activity itself rather than popping the fragment, so the close label
        // leaves the whole screen.
        getActivity().finish();
    }
}

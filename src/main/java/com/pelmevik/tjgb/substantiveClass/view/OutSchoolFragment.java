/*
 * Shows one leave-school application together with its one or two approval stages. onCreateView
 * binds the views, builds a SubstantivePresenter over a SubstantiveModel with this fragment as its
 * view, then requests the record for the id in the host activity's "data" extra. showOutClass
 * fills the applicant row, the approver rows, the photo and the action button from the OutClass it
 * is given. The action button opens LeaveSchoolActivity with the same id. Tapping the photo opens
 * a preview of the URL that showOutClass stored.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.selectphoto.Bimp;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.bean.OutClass;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;

import java.util.ArrayList;

public class OutSchoolFragment extends Fragment implements SubstantiveContract.ApplyOutClassView {

    /**
     * Created in onCreateView and null before that; a new presenter is built each time the view is
     * recreated.
     */
    private SubstantiveContract.Presenter mPresenter;

    @BindView(R.id.leave_send_grid)
    ImageView leaveImage;

    @BindView(R.id.ll_reason_two)
    LinearLayout reasonTwo;
    @BindView(R.id.ll_reason_one)
    LinearLayout reasonOne;
    @BindView(R.id.tv_username_my)
    TextView myUserName;
    @BindView(R.id.tv_status_my)
    TextView myStatus;
    @BindView(R.id.tv_create_time_my)
    TextView myTime;
    @BindView(R.id.tv_username_one)
    TextView myUserNameOne;
    @BindView(R.id.tv_status_one)
    TextView myStatusOne;
    @BindView(R.id.tv_create_time_one)
    TextView myTimeOne;

    @BindView(R.id.tv_app_name_two)
    TextView myUserNameTwo;
    @BindView(R.id.tv_app_status_two)
    TextView myStatusTwo;
    @BindView(R.id.tv_app_time_two)
    TextView myTimeTwo;

    @BindView(R.id.rl_two)
    RelativeLayout relativeLayout;
    @BindView(R.id.tv_shenqingshijian)
    TextView shengqingshijian;
    @BindView(R.id.tv_shenqingyuanyin)
    TextView shengqingyuanyin;
    @BindView(R.id.tv_reason_two)
    TextView tvReasonTwo;
    @BindView(R.id.tv_reason_one)
    TextView tvReasonOne;
    @BindView(R.id.tv_action)
    TextView tvAction;


    Bimp sBimp;
    /**
     * Photo URL from the last showOutClass call. It stays null until then, and onClick then puts a
     * single null entry in the preview list.
     */
    private String picUrls;
    /**
     * Id read from the activity's "data" extra, or 0 when the extra is absent. It is reused by
     * toOut to reopen the application form for the same record.
     */
    Integer mSubId;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_outschool, container, false);
        // Kept so onDestroyView can clear these bindings.
        unbinder = ButterKnife.bind(this, view);
        SubstantiveModel model = new SubstantiveModel(getActivity());
        mPresenter = new SubstantivePresenter(model, this);
        mSubId = getActivity().getIntent().getIntExtra("data", 0);
        // Requested only after ButterKnife.bind, so every bound field is set before any result is
        // drawn.
        mPresenter.getMyOutClass(mSubId);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tv_outcome_back)
    void OnClick() {
        getActivity().finish();
    }

    @Override
    public void showOutClass(OutClass outClass) {
        shengqingshijian.setText(outClass.getTime());
        shengqingyuanyin.setText(outClass.getReason());
        myUserName.setText(outClass.getRealName());
        myStatus.setText("发起申请");
        myTime.setText(outClass.getTime());
        // Flag 2 is drawn as rejected below. The reason row is only ever made visible here, never
        // hidden again, so it keeps its layout state for other flags.
        if (outClass.getOneAppFlag() == 2) {
            reasonOne.setVisibility(View.VISIBLE);
            tvReasonOne.setText(outClass.getOneAppReason());
        }
        // The first approver's name, status and time are filled only when the flag is not negative.
        if (outClass.getOneAppFlag() >= 0) {

            myUserNameOne.setText(outClass.getOneAppRealName());
            // Status mapping is 0 for pending (orange), 1 for approved (green) and 2 for rejected
            // (pink). Any other non-negative flag fills the name and time but leaves the status
            // text as it was.
            if (outClass.getOneAppFlag() == 0) {
                myStatusOne.setText("等待审批");
                myStatusOne.setTextColor(Color.parseColor("#f38840"));
            } else if (outClass.getOneAppFlag() == 1) {
                myStatusOne.setText("审批通过");
                myStatusOne.setTextColor(Color.parseColor("#86af35"));
            } else if (outClass.getOneAppFlag() == 2) {
                myStatusOne.setText("审批拒绝");
                myStatusOne.setTextColor(Color.parseColor("#db487c"));
            }
            myTimeOne.setText(outClass.getOneAppTime());
        }
        if (outClass.getTwoAppFlag() == 2) {
            reasonTwo.setVisibility(View.VISIBLE);
            tvReasonTwo.setText(outClass.getTwoAppReason());
        }
        // The second approver's name and status are filled only when the flag is not negative. The time
        // below is set whatever the flag.
        if (outClass.getTwoAppFlag() >= 0) {
            myUserNameTwo.setText(outClass.getTwoAppRealName());
            if (outClass.getTwoAppFlag() == 0) {
                myStatusTwo.setText("等待审批");
                myStatusTwo.setTextColor(Color.parseColor("#f38840"));
            } else if (outClass.getTwoAppFlag() == 1) {
                myStatusTwo.setText("审批通过");
                myStatusTwo.setTextColor(Color.parseColor("#86af35"));
            } else if (outClass.getTwoAppFlag() == 2) {
                myStatusTwo.setText("审批拒绝");
                myStatusTwo.setTextColor(Color.parseColor("#db487c"));
            }
        }
        myTimeTwo.setText(outClass.getTwoAppTime());


        // Crops to fill the image view and shows the noimage drawable until the photo loads.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.noimage);
        Glide.with(getActivity())
                .load(outClass.getPicUrls())
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(leaveImage);
        // The second stage row is only shown when the record needs two approvals. It is never set
        // to GONE here, so otherwise it keeps its layout visibility.
        if (outClass.getNeedTwoAppFlag() == 1) {
            relativeLayout.setVisibility(View.VISIBLE);
        }
        picUrls = outClass.getPicUrls();
        // The resubmit action appears when either stage rejected. For example, one=1 and two=2
        // shows it, while one=1 and two=0 hides it.
        if (outClass.getOneAppFlag() == 2 || outClass.getTwoAppFlag() == 2) {
            tvAction.setVisibility(View.VISIBLE);
        } else {
            tvAction.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_action)
    void toOut() {
        // Finishes after starting the form, so going back does not return to this outdated record.
        Intent intent = new Intent(getActivity(), LeaveSchoolActivity.class);
        intent.putExtra("data", mSubId);
        startActivity(intent);
        getActivity().finish();
    }


    @OnClick(R.id.leave_send_grid)
    void onClick() {
        // The preview receives a one-element "paths" list plus "shouldDown" set to true.
        Intent intent = new Intent(getActivity(), com.pelmevik.tjgb.common.ui.showphoto.PreviewActivity.class);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picUrls);
        intent.putStringArrayListExtra("paths", paths);
        intent.putExtra("shouldDown", true);
        startActivity(intent);

    }

    /**
     * The remaining callbacks are empty because the contract requires them, while this screen only
     * displays a record.
     */
    @Override
    public void afterUploadPhone(String urls) {

    }

    @Override
    public void afterOutClass(boolean success, String msg) {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}

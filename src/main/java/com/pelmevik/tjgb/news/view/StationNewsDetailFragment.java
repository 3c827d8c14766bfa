/*
 * Displays one station message. onCreateView binds the views, builds a NewsModel and a
 * NewsPresenter with this fragment as its view, and asks the presenter to load the message whose
 * id is the host intent's int extra "data". The message is then shown through
 * showStationNewsDetail, while the loading dialog is shown and hidden through showLoading and
 * hideLoading. onDestroy dismisses the dialog and releases the view bindings, in that order.
 */
package com.pelmevik.tjgb.news.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.GlideCircleTransform;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.news.NewsContract;
import com.pelmevik.tjgb.news.bean.StationNews;
import com.pelmevik.tjgb.news.model.NewsModel;
import com.pelmevik.tjgb.news.presenter.NewsPresenter;

/**
 * Shows one station message: sender, time and text. The message id comes from the host intent's
 * "data" extra (the list's messageId, or the push's messageId).
 */
public class StationNewsDetailFragment extends Fragment implements NewsContract.StationNewsDetailView {
    @BindView(R.id.iv_station_news_detail_photo)
    ImageView mPhoto;
    @BindView(R.id.tv_station_news_detail_name)
    TextView mName;
    @BindView(R.id.tv_station_news_detail_time)
    TextView mTime;
    @BindView(R.id.tv_station_news_detail_content)
    TextView mContent;

    /**
     * Returned by ButterKnife.bind. Calling unbind in onDestroy sets the four view fields to null.
     */
    private Unbinder mBinder;
    private NewsPresenter mPresenter;
    /**
     * Created on the first showLoading and reused after that. It stays null if loading was never
     * shown, which hideLoading allows for.
     */
    private ProgressLoadingDialog mProgress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_station_news_detail, container, false);
        mBinder = ButterKnife.bind(this, view);

        NewsModel model = new NewsModel(getActivity());
        mPresenter = new NewsPresenter(model, this);
        // getIntExtra returns the default 0 when the extra is absent, so the presenter is then
        // asked for id 0.
        Integer id = getActivity().getIntent().getIntExtra("data", 0);
        mPresenter.loadStationNewsDetail(id);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still showing from outliving the fragment.
        hideLoading();
        // After this the view fields are null, so showStationNewsDetail must not be called any
        // later.
        mBinder.unbind();
    }

    @OnClick(R.id.tv_station_news_detail_back)
    void OnClick(View view) {
        // Back finishes the whole host activity, not only this fragment.
        getActivity().finish();
    }

    @Override
    public void showStationNewsDetail(StationNews news) {
        // An empty sender is the system, as in the list.
        mName.setText(TextUtils.isEmpty(news.getSendRealName()) ? "系统" : news.getSendRealName());
        // A null time or content is set as an empty string.
        mTime.setText(news.getCreateTimeStr() == null ? "" : news.getCreateTimeStr());
        mContent.setText(news.getContent() == null ? "" : news.getContent());
        // A null photo URL is loaded as an empty string. The image is center-cropped, then cut to
        // a circle by GlideCircleTransform, and cross-faded in over the round placeholder.
        Glide.with(getActivity()).load(news.getSendPhoto() != null ? news.getSendPhoto() : "")
                .centerCrop()
                .placeholder(R.drawable.noimage_circle)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new GlideCircleTransform())
                .into(mPhoto);
    }

    @Override
    public void showLoading() {
        // One dialog is built lazily and reused. Back cancels it, but a touch outside does not.
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(getActivity());
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
    }

    @Override
    public void hideLoading() {
        // hideLoading can run before any showLoading, for example from onDestroy, so the dialog
        // may still be null.
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }
}

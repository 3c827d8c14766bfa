/*
 * Shows one news item: `onCreateView` reads an integer id from the activity intent and asks the
 * presenter to load it. The presenter is given this fragment as its view, and `showNewsDetail`
 * fills the title, author, time and rich-text body. `showLoading` and `hideLoading` share one
 * lazily built dialog, and the back button finishes the activity.
 */
package com.pelmevik.tjgb.news.view;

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
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.news.NewsContract;
import com.pelmevik.tjgb.news.bean.News;
import com.pelmevik.tjgb.news.model.NewsModel;
import com.pelmevik.tjgb.news.presenter.NewsPresenter;
import com.zzhoujay.richtext.RichText;

public class NewsDetailFragment extends Fragment implements NewsContract.NewsDetailView{
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_user_name)
    TextView userName;
    @BindView(R.id.tv_time)
    TextView time;
    @BindView(R.id.tv_Content)
    TextView content;

    private ProgressLoadingDialog mProgress;
    private Unbinder mBinder;
    private NewsPresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_detail_detail, container, false);
        NewsModel model = new NewsModel(getActivity());
        mBinder = ButterKnife.bind(this, view);

        mPresenter = new NewsPresenter(model, this);
        // `getIntExtra` returns 0 when the intent has no "data" extra, so a missing id still
        // triggers a request, for id 0.
        Integer id = getActivity().getIntent().getIntExtra("data", 0);
        // Binding and presenter setup must come before this call, because the result is written
        // into the bound text views.
        mPresenter.loadNewsDetail(id);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any showing dialog before the views are unbound.
        hideLoading();
        mBinder.unbind();
    }

    @OnClick(R.id.tv_back)
    void OnClick(View view){
        getActivity().finish();
    }

    @Override
    public void showNewsDetail(News news) {

        // The content string is rendered as rich text into the body view instead of being set as
        // plain text.
        RichText.from(news.getContent())
                .into(content);
        title.setText(news.getName());
        // The author line is the real name after a fixed "来自:" prefix.
        userName.setText(String.format("来自:%s", news.getRealName()));
        time.setText(news.getTime());
    }

    @Override
    public void showLoading() {
        // The dialog is built on first use and reused afterwards. Back can cancel it, but a touch
        // outside cannot.
        if(mProgress == null) {
            mProgress = new ProgressLoadingDialog(getActivity());
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
    }

    @Override
    public void hideLoading() {
        if(mProgress != null) {
            mProgress.dismiss();
        }
    }
}

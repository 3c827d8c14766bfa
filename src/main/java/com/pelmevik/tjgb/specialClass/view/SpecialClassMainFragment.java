/*
 * Shows special classes in two modes: an all mode with one tab and pager page per category, and a
 * my mode with a sortable list that supports pull-to-refresh and load-more. The fragment is the
 * Presenter's view. It sends requests such as loadSpecialCategoryType and loadSpecialClassMy, and
 * the Presenter calls back into the show, refresh and get-more methods, which swap the visible
 * container and fill the adapters. mIsAll, mOrder and mSpClass hold the mode, the sort order and
 * the load-more cursor. The click handlers, the refresh listener and the broadcast receiver all
 * read these fields, so they pick the right request.
 */
package com.pelmevik.tjgb.specialClass.view;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.DialogCustomTitle;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.specialClass.SpecialClassContract;
import com.pelmevik.tjgb.specialClass.adpter.SpClassAdapter;
import com.pelmevik.tjgb.specialClass.bean.SpClass;
import com.pelmevik.tjgb.specialClass.bean.SpClassCategory;
import com.pelmevik.tjgb.specialClass.model.SpecialClassModel;
import com.pelmevik.tjgb.specialClass.presenter.Presenter;
import com.pelmevik.tjgb.substantiveClass.adapter.SpCourseCategoryDetailPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SpecialClassMainFragment extends Fragment implements SpecialClassContract.View,
        TabLayout.OnTabSelectedListener {

    /**
     * Any broadcast with this action makes the fragment reload whichever mode is current; see
     * mNotificationReceiver.
     */
    public static final String ACTION_SPECIAL_CLASS_MAIN = "ACTION_SPECIAL_CLASS_MAIN";
    @BindView(R.id.tl_special_class_detail)
    TabLayout mTabLayout;
    @BindView(R.id.vp_special_class_detail)
    ViewPager mViewPager;
    @BindView(R.id.school_leave_teacher_unResolve)
    RadioButton mRbBX;
    @BindView(R.id.school_leave_teacher_resolved)
    RadioButton mRbXX;
    @BindView(R.id.ll_sp_class_my)
    LinearLayout mLlClassMy;
    @BindView(R.id.rl_sp_class_all)
    RelativeLayout mRlClassAll;
    @BindView(R.id.lv_sp_class_list)
    ListView mListView;
    @BindView(R.id.iv_sp_class_list_nodata)
    ImageView mNoDataView;
    @BindView(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;
    @BindView(R.id.tv_sts_zx)
    TextView mStsZX;
    @BindView(R.id.tv_sts_zr)
    TextView mStsZr;
    @BindView(R.id.tv_special_back)
    TextView mBack;
    SpClassAdapter mAdapter;
    private Unbinder mBinder;
    private Context mContext;
    private SpecialClassModel mModel;
    private Presenter mPresenter;
    private SpCourseCategoryDetailPagerAdapter mVpAdapter;
    /**
     * Mode selector, read by the broadcast receiver. It starts as COURSE_CATEGORY_QB, which
     * matches the loadSpecialCategoryType call made in onCreateView.
     */
    private Integer mIsAll = Constants.COURSE_CATEGORY_QB;
    /**
     * Sort order sent with every my-mode request. The ZX and ZR buttons toggle it, and entering MY
     * resets it to ZX.
     */
    private Integer mOrder = Constants.COURSE_ORDER_INDEX_ZX;
    private ProgressLoadingDialog mPprogress;
    /**
     * Last item of the most recent non-empty page. Its id and signup user count form the cursor
     * for load-more. After an empty first page or refresh it is a blank SpClass.
     */
    private SpClass mSpClass;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_special_class_main, container, false);
        mBinder = ButterKnife.bind(this, v);
        mContext = getActivity();

        Bundle args = getArguments();
        // getArguments must not be null here. A missing showBack key reads as false, and INVISIBLE
        // hides the back view but keeps its space in the layout.
        Boolean showBack = args.getBoolean("showBack");
        mBack.setVisibility(showBack == true ? View.VISIBLE : View.INVISIBLE);

        mModel = new SpecialClassModel(getActivity());
        // Created after ButterKnife.bind, because Presenter callbacks such as showLoading and the
        // show methods touch bound views.
        mPresenter = new Presenter(mModel, this);
        mTabLayout.setOnTabSelectedListener(this);

        // The ListView swaps in the no-data image whenever its adapter reports zero items.
        mListView.setEmptyView(mNoDataView);

        materialRefreshLayout.setMaterialRefreshListener(materialRefreshListener);

        mPresenter.loadSpecialCategoryType();

        IntentFilter filter = new IntentFilter(ACTION_SPECIAL_CLASS_MAIN);
        // Registered on the hosting activity and removed in onDestroy.
        getActivity().registerReceiver(mNotificationReceiver, filter);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and detaches the listeners set up by the binding class.
        mBinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mNotificationReceiver);
    }

    @OnPageChange(value = R.id.vp_special_class_detail,
            callback = OnPageChange.Callback.PAGE_SELECTED)
    void onPageSelected(int position) {
        SpCourseCategoryDetailPagerAdapter adapter =
                (SpCourseCategoryDetailPagerAdapter) mViewPager.getAdapter();
        adapter.update(position);
    }

    @OnClick({R.id.tv_special_back, R.id.school_leave_teacher_unResolve, R.id.school_leave_teacher_resolved, R.id.tv_sts_zr, R.id.tv_sts_zx})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_special_back:
                getActivity().finish();
                break;
            case R.id.school_leave_teacher_unResolve:
                // Returning to QB reloads the categories, which rebuilds the pager from scratch.
                mIsAll = Constants.COURSE_CATEGORY_QB;
                mPresenter.loadSpecialCategoryType();
                break;
            case R.id.school_leave_teacher_resolved:
                // Switching to MY highlights ZX and sets mOrder to match. The null cursor
                // arguments ask for the first page.
                mIsAll = Constants.COURSE_CATEGORY_MY;
                mOrder = Constants.COURSE_ORDER_INDEX_ZX;
                mStsZX.setTextColor(ContextCompat.getColor(getActivity(), R.color.title_textColor));
                mStsZX.setBackgroundResource(R.drawable.course_tab2);
                mStsZr.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                mStsZr.setBackgroundResource(R.drawable.course_tab);
                mPresenter.loadSpecialClassMy(null, null, Constant.LISTVIEW_PAGESIZE, null, mOrder, 1);
                break;
            // ZX and ZR swap highlights: the chosen one gets title_textColor on course_tab2, the
            // other black on course_tab. Each then reloads the first page with the new order.
            case R.id.tv_sts_zx:
                mOrder = Constants.COURSE_ORDER_INDEX_ZX;
                mStsZX.setTextColor(ContextCompat.getColor(getActivity(), R.color.title_textColor));
                mStsZX.setBackgroundResource(R.drawable.course_tab2);
                mStsZr.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                mStsZr.setBackgroundResource(R.drawable.course_tab);
                mPresenter.loadSpecialClassMy(null, null, Constant.LISTVIEW_PAGESIZE, null, mOrder, 1);
                break;
            case R.id.tv_sts_zr:
                mOrder = Constants.COURSE_ORDER_INDEX_RQ;
                mStsZr.setTextColor(ContextCompat.getColor(getActivity(), R.color.title_textColor));
                mStsZr.setBackgroundResource(R.drawable.course_tab2);
                mStsZX.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                mStsZX.setBackgroundResource(R.drawable.course_tab);
                mPresenter.loadSpecialClassMy(null, null, Constant.LISTVIEW_PAGESIZE, null, mOrder, 1);
                break;
        }
    }

    @Override
    public void showLoading() {
        // The dialog is created lazily and reused. Back cancels it, but a touch outside does not.
        if (mPprogress == null) {
            mPprogress = new ProgressLoadingDialog(mContext);
            mPprogress.setCancelable(true);
            mPprogress.setCanceledOnTouchOutside(false);
        }
        mPprogress.show();
    }

    @Override
    public void hideLoading() {
        if (mPprogress != null) {
            mPprogress.dismiss();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the pager in step with the tabs. setupWithViewPager links the other direction.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void showHotCategoryView(List<SpClassCategory> lstCategory) {
        mRlClassAll.setVisibility(View.VISIBLE);
        mLlClassMy.setVisibility(View.GONE);

        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // recreate nearby fragments.
        mViewPager.setOffscreenPageLimit(4);
        List<String> ltsTitle = new ArrayList<>();
        // The titles list and the fragments list stay index-aligned. A fixed first entry uses
        // category -1, then one entry follows per category. For example, 3 categories give 4 tabs.
        ltsTitle.add("全部");

        List<Fragment> ltsFragment = new ArrayList<>();
        ltsFragment.add(SpecialClassFragment.newInstance(-1, 0));

        if (lstCategory != null && lstCategory.size() > 0) {
            for (SpClassCategory item : lstCategory) {
                ltsTitle.add(item.getName());
                ltsFragment.add(SpecialClassFragment.newInstance(item.getId(), 0));
            }
        }

        // setupWithViewPager reads the tab titles from this adapter, so the adapter must be set
        // first.
        SpCourseCategoryDetailPagerAdapter adapter = mVpAdapter =
                new SpCourseCategoryDetailPagerAdapter(getChildFragmentManager(), ltsFragment, ltsTitle);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void showMySpClassView(List<SpClass> lstSpClass) {
        mRlClassAll.setVisibility(View.GONE);
        mLlClassMy.setVisibility(View.VISIBLE);
        // With nothing in the list, the order toggles are hidden but keep their space.
        if (lstSpClass == null || lstSpClass.size() == 0) {
            mStsZX.setVisibility(View.INVISIBLE);
            mStsZr.setVisibility(View.INVISIBLE);
        } else {
            mStsZr.setVisibility(View.VISIBLE);
            mStsZX.setVisibility(View.VISIBLE);
        }
        // For a page of 10 items the cursor becomes the item at index 9.
        mSpClass = (lstSpClass != null && lstSpClass.size() > 0) ?
                lstSpClass.get(lstSpClass.size() - 1) : new SpClass();
        // A new adapter is built for every full show and shares the presenter.
        // refreshMySpClassView later relies on this instance existing.
        mAdapter = new SpClassAdapter(lstSpClass, mPresenter, 0);
        mListView.setAdapter(mAdapter);
    }

    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
            // The request is delayed by 3000 ms. The getView check skips it if the view was
            // destroyed during the wait.
            materialRefreshLayout.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (getView() == null) {
                        return;
                    }
                    // Refresh always restarts from the first page with null cursor values.
                    mPresenter.refreshSpecialClassMy(null, null, Constant.LISTVIEW_PAGESIZE, null, mOrder, 1);
                }
            }, 3000);
        }

        @Override
        public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (getView() == null) {
                        return;
                    }
                    // Passes the last item's id and signup user count as the cursor, with the same
                    // page size and order as the first page.
                    mPresenter.getMoreSpecialClassMy(mSpClass.getId(),  mSpClass.getSignupUserCount(),
                            Constant.LISTVIEW_PAGESIZE, null, mOrder, 1);
                }
            }, 3000);
        }
    };

    BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads categories in QB mode. Any other mode refreshes the my list with the current
            // order.
            if (mIsAll == Constants.COURSE_CATEGORY_QB) {
                mPresenter.loadSpecialCategoryType();
            } else {
                mPresenter.refreshSpecialClassMy(null, null, Constant.LISTVIEW_PAGESIZE, null, mOrder, 1);
            }
        }
    };

    @Override
    public void refreshMySpClassView(List<SpClass> lstSpClass) {
        // If the first my-list result arrives through a refresh, no adapter exists yet, so the
        // full view is built instead. The spinner is still stopped.
        if (mAdapter == null) {
            showMySpClassView(lstSpClass);
            materialRefreshLayout.finishRefresh();
            return;
        }
        mSpClass = (lstSpClass != null && lstSpClass.size() > 0) ?
                lstSpClass.get(lstSpClass.size() - 1) : new SpClass();
        // Replaces the contents in place on the adapter that showMySpClassView created.
        mAdapter.getSpClass().clear();
        if (lstSpClass != null) {
            mAdapter.getSpClass().addAll(lstSpClass);
        }
        mAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefresh();
    }

    @Override
    public void getMoreMySpClassView(List<SpClass> lstSpClass) {
        // On an empty page the toast shows, but the adapter is still notified and the load-more
        // spinner is finished. mSpClass keeps the old cursor, so the next attempt asks again from
        // the same point.
        if (lstSpClass == null || lstSpClass.size() == 0) {
            Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
        }
        mSpClass = (lstSpClass != null && lstSpClass.size() > 0) ?
                lstSpClass.get(lstSpClass.size() - 1) : mSpClass;
        if (lstSpClass != null) {
            mAdapter.getSpClass().addAll(lstSpClass);
        }
        mAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void toSpecialClassDetail(final SpClass sp) {
        // When the delay tip flag equals 1, the delay memo is shown first (empty text if null).
        // Navigation happens only from the positive button, and dismissing the dialog otherwise
        // stays on this screen.
        if (sp.getIsShowDelayTip() == 1) {
            new AlertDialog.Builder(getActivity()).setCustomTitle(DialogCustomTitle.getCustomTitle(getActivity(), "提示")).setMessage(sp.getDelayMemo()==null?"":sp.getDelayMemo()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent classIntent = new Intent(getActivity(), SpecialClassDetailActivity.class);
                    // The item travels as the "data" extra, so SpClass must be Parcelable or
                    // Serializable for putExtra to accept it.
                    classIntent.putExtra("data", sp);
                    startActivity(classIntent);
                }
            }).show();
        }else {
            Intent classIntent = new Intent(getActivity(), SpecialClassDetailActivity.class);
            classIntent.putExtra("data", sp);
            startActivity(classIntent);
        }
    }
}

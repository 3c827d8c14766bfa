/*
 * Screen for one special class. It reads the class passed in the activity intent, asks the
 * presenter for its static data, then requests the user's personal data from showStaticSpClass.
 * Only when that data reaches showPersonSpClass are the three tab pages and the header built.
 * Switching to another page through update and a successful sign-up both broadcast
 * ACTION_SPECIAL_CLASS_MAIN so the child pages refresh, and update also reloads this screen's
 * data.
 */
package com.pelmevik.tjgb.specialClass.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.specialClass.SpecialClassContract;
import com.pelmevik.tjgb.specialClass.adpter.SpecialClassPagerAdapter;
import com.pelmevik.tjgb.specialClass.bean.SpClass;
import com.pelmevik.tjgb.specialClass.bean.SpClassPerson;
import com.pelmevik.tjgb.specialClass.bean.SpClassPersonDy;
import com.pelmevik.tjgb.specialClass.bean.SpClassStatic;
import com.pelmevik.tjgb.specialClass.model.SpecialClassModel;
import com.pelmevik.tjgb.specialClass.presenter.Presenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class SpecialClassDetailFragment extends Fragment implements TabLayout.OnTabSelectedListener, SpecialClassContract.SpecialClassDetailView{

    @BindView(R.id.vp_special_class_detail)
    ViewPager mViewPager;
    @BindView(R.id.tl_special_class_detail)
    TabLayout mTabLayout;
    private SpecialClassPagerAdapter mVpAdapter;

    // 返回按钮
    @BindView(R.id.iv_back)
    ImageView mBackImage;
    @BindView(R.id.tv_special_class_title)
    TextView mTitle;
    @BindView(R.id.tv_sign_end_date)
    TextView mSignEndDate;
    @BindView(R.id.tv_special_class_start)
    TextView mStartTime;
    @BindView(R.id.btn_sign)
    Button mBtnSign;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;

    /**
     * The last selected page, starting at 0; update compares against it and showPersonSpClass
     * restores it after the pager is rebuilt.
     */
    int index;// 上次选择的项

    private Unbinder unbinder;
    private Presenter mPresenter;

    /**
     * Starts as the object from the intent and is replaced by the server copy in
     * showStaticSpClass.
     */
    private SpClass mSpClass;
    private SpClassStatic mSpClassStatic;
    private SpClassPersonDy mSpClassPersonDy;
    /**
     * Set in showPersonSpClass, never to null; showView reads its approval status.
     */
    private SpClassPerson mSpClassPerson;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_special_class_detail,container,false);
        unbinder = ButterKnife.bind(this,v);

        // A limit of 3 keeps all three pages alive, so each keeps its views and broadcast receiver
        // while another tab is shown.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setOnTabSelectedListener(this);

        // The caller must put the SpClass under "data"; only its id is used before the server copy
        // arrives.
        mSpClass = (SpClass) getActivity().getIntent().getSerializableExtra("data");

        SpecialClassModel model = new SpecialClassModel(getActivity());
        mPresenter = new Presenter(model, this);

        mPresenter.loadStaticSpecialClass(mSpClass.getId());
        return v;
    }

    /**
     * 切换分页时重新加载数据
     */
    public void update(int index) {
        // 切换到不同的分页类型时才更新
        if (this.index == index) {
            return;
        }

        this.index = index;

        // The reload runs through showStaticSpClass and showPersonSpClass again, which builds new
        // page fragments and reselects this index.
        mPresenter.loadStaticSpecialClass(mSpClass.getId());


        // 通知各分页刷新
        Intent intent = new Intent("ACTION_SPECIAL_CLASS_MAIN");
        // Pages still alive, such as the course list, reload on this action.
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Reads mSpClassPerson, so it runs only from showPersonSpClass, after that field is set.
     */
    private void showView() {
        // 显示值
        mStartTime.setText(String.format("%s开班",mSpClass.getOpeningTimeStr() == null ? "" : mSpClass.getOpeningTimeStr()));

        Glide.with(getActivity()).load(mSpClass.getPicUrl())
                .centerCrop().placeholder(R.drawable.noimage)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mBackImage);

        // 可以报名情况
        boolean flagCanBaoming = mSpClass.getOpeningTime().getTime() != mSpClass.getEnrollTime().getTime() &&
                mSpClassPerson.getApprovalStatus() == null && (new Date()).getTime() < mSpClass.getEnrollEndTime().getTime() + (24 * 60 * 60 * 1000) &&
                mSpClass.getEnrollTime().getTime() <= (new Date()).getTime();

        // 开班后仍可报名的情况
        boolean flagCanBaomingAfterStart = mSpClass.getOpeningTime().getTime() < (new Date()).getTime() &&
                mSpClass.getApprovalStatus() == null &&
                (new Date()).getTime() < mSpClass.getEnrollEndTime().getTime() + (24*60*60*1000);

        // The first rule needs sign-up open now (enroll start ≤ now < enroll end plus one day), an
        // opening time different from the enroll time and no approval status on the person; the
        // second needs the class already open, no approval status on the class object and the same
        // end bound.
        if (flagCanBaoming || flagCanBaomingAfterStart)
            mRlBottom.setVisibility(View.VISIBLE);
        else
            mRlBottom.setVisibility(View.GONE);

        Calendar dayClosing = Calendar.getInstance();
        dayClosing.setTime(mSpClass.getEnrollEndTime());
        // Across a year end: if today is day 364 of a 365-day year and sign-up ends on day 2 of
        // the next, closing becomes 2 + 365 = 367 and the text reads 3 days.
        int closing = dayClosing.get(Calendar.DAY_OF_YEAR);

        Calendar dayCurrent = Calendar.getInstance();
        dayCurrent.setTime(new Date());
        int current = dayCurrent.get(Calendar.DAY_OF_YEAR);
        // The days of the years in between count too, so a sign-up end next year stays ahead.
        for (int year = dayCurrent.get(Calendar.YEAR); year < dayClosing.get(Calendar.YEAR); year++) {
            closing += new GregorianCalendar(year, Calendar.JANUARY, 1).getActualMaximum(Calendar.DAY_OF_YEAR);
        }

        // Example: sign-up ending on day-of-year 200 and today on day 195 shows "5天后报名结束".
        mSignEndDate.setText(String.format("%d天后报名结束", closing - current));

    }

    /**
     * tab被重新选中时
     */
    public void onTabReselected(TabLayout.Tab mTab) {


    }

    /**
     * tab被选中时，让ViewPager也跟随显示指定位置的item
     */
    public void onTabSelected(TabLayout.Tab mTab) {
        // Tab position and page index match because the tabs come from setupWithViewPager on this
        // pager.
        mViewPager.setCurrentItem(mTab.getPosition());
    }

    @OnPageChange(value = R.id.vp_special_class_detail,
            callback = OnPageChange.Callback.PAGE_SELECTED) void onPageSelected(int position) {
        SpecialClassPagerAdapter adapter = ((SpecialClassPagerAdapter)mViewPager.getAdapter());

        // Passes the new page to the adapter, which received this fragment when it was created.
        adapter.update(position);
    }

    public void onTabUnselected(TabLayout.Tab mTab) {
    }

    // 按钮的点击事件
    @OnClick({R.id.iv_back,R.id.btn_sign}) void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.btn_sign:
                // The sign-up result comes back through afterSign.
                mPresenter.spClassSign(mSpClass.getId());
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showStaticSpClass(SpClassStatic spClassStatic) {
        mSpClassStatic = spClassStatic;
        // Later id reads use the server copy of the class.
        mSpClass = spClassStatic.getSpClass();

        mPresenter.loadPersonSpecialClass(mSpClass.getId());
    }

    @Override
    public void showPersonSpClass(SpClassPersonDy spClassPersonDy) {
        mSpClassPersonDy = spClassPersonDy == null ? new SpClassPersonDy() : spClassPersonDy;
        mSpClassPerson = mSpClassPersonDy.getPersonSpclass() !=null ? mSpClassPersonDy.getPersonSpclass() : new SpClassPerson();

        // 要显示的页数信息
        List<String> unitTitle = new ArrayList<>();
        unitTitle.add("专题简介");
        unitTitle.add("专题课程");
        unitTitle.add("专题测验");

        // 页数对应的需显示的页面
        List<Fragment> fragmentList= new ArrayList<>();

        // Each page gets the static and personal data through its newInstance arguments; this
        // order matches the titles above.
        fragmentList.add(SpecialClassInfoFragment.newInstance(mSpClassStatic,mSpClassPersonDy));
        fragmentList.add(SpecialClassCourseFragment.newInstance(mSpClassStatic,mSpClassPersonDy));
        fragmentList.add(SpecialClassExamFragment.newInstance(mSpClassStatic,mSpClassPersonDy));

        // 创建适配器并填充到页面
        SpecialClassPagerAdapter adapter = mVpAdapter = new SpecialClassPagerAdapter(getChildFragmentManager(),
                fragmentList,unitTitle,this);

        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Restores the page recorded by update, so a reload does not jump back to the first tab.
        mViewPager.setCurrentItem(index);

        // 显示专题班信息
        showView();
    }

    @Override
    public void afterSign(boolean flag, String errorMessage) {
        Toast.makeText(getActivity(),flag ? "报名成功" : errorMessage,Toast.LENGTH_SHORT).show();

        // On success the bar is hidden at once and the pages are told to refresh.
        if (flag) {
            mRlBottom.setVisibility(View.GONE);

            Intent intent = new Intent("ACTION_SPECIAL_CLASS_MAIN");
            getActivity().sendBroadcast(intent);
        }

    }
}

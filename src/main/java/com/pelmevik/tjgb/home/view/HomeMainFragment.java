/*
 * Builds the home tab: it binds the layout's views, creates a HomePresenter that talks back
 * through the HomeContract.View methods here, and fetches the grid of function icons itself
 * through RestClient. Home data fills the hot-course list and splits banners into a top carousel
 * and an advert carousel. Taps on icons, banners and list rows, sticky HomeEvent posts and push
 * broadcasts all end by starting another activity or switching a tab in HomeActivity. A QR scan
 * goes through a camera permission check and CaptureActivity, and onActivityResult routes its text
 * to a web page, a scan-login request or a class sign-in lookup. The list click handler and the
 * broadcast receiver share mPosition and mHotCourseListAdapter to update a course row's progress
 * after a detail screen reports back.
 */
package com.pelmevik.tjgb.home.view;

import com.pelmevik.tjgb.common.config.ServerSetting;
import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.activity.HomeActivity;
import com.pelmevik.tjgb.common.activity.activitiesWebView;
import com.pelmevik.tjgb.common.events.HomeEvent;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.common.receiver.JiguangReceiver;
import com.pelmevik.tjgb.common.ui.DialogCustomTitle;
import com.pelmevik.tjgb.common.ui.GridViewWithoutScroll;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.course.view.CourseDetailActivity;
import com.pelmevik.tjgb.course.view.CourseDetailFragment;
import com.pelmevik.tjgb.course.view.CourseSearchActivity;
import com.pelmevik.tjgb.exercise.view.ExerciseMainActivity;
import com.pelmevik.tjgb.home.HomeContract;
import com.pelmevik.tjgb.home.adpter.HotCourseListAdapter;
import com.pelmevik.tjgb.home.adpter.ImageBannerAdapter;
import com.pelmevik.tjgb.home.adpter.MenuAdapter;
import com.pelmevik.tjgb.home.bean.HomeData;
import com.pelmevik.tjgb.home.bean.HomeIcon;
import com.pelmevik.tjgb.home.bean.HotCourse;
import com.pelmevik.tjgb.home.bean.Menu;
import com.pelmevik.tjgb.home.bean.ScrollBanner;
import com.pelmevik.tjgb.home.model.HomeModel;
import com.pelmevik.tjgb.home.presenter.HomePresenter;
import com.pelmevik.tjgb.my.view.PersonalPasswordActivity;
import com.pelmevik.tjgb.news.view.NewsMainActivity;
import com.pelmevik.tjgb.online.view.OnlineActivity;
import com.pelmevik.tjgb.specialClass.bean.SpClass;
import com.pelmevik.tjgb.specialClass.view.SpecialClassDetailActivity;
import com.pelmevik.tjgb.specialClass.view.SpecialClassMainActivity;
import com.pelmevik.tjgb.substantiveClass.bean.SubClass;
import com.pelmevik.tjgb.substantiveClass.bean.SubClassDetail;
import com.pelmevik.tjgb.substantiveClass.view.SignDetailActivity;
import com.pelmevik.tjgb.substantiveClass.view.SubstantiveClassDetailActivity;
import com.pelmevik.tjgb.substantiveClass.view.SubstantiveClassMainActivity;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Views are bound in onCreateView and released in onDestroyView, so the bound fields are usable
 * only between those two calls; the broadcast receiver and the EventBus subscription are
 * registered in onCreateView and removed in onDestroy.
 */
public class HomeMainFragment extends Fragment implements HomeContract.View {

    /**
     * Grid of function icons, given an adapter only when the icon config request succeeds; the
     * MenuAdapter also receives the presenter, which is how a cell tap can reach it.
     */
    @BindView(R.id.gv_menus)
    GridViewWithoutScroll mGridView;

    /**
     * Container for the advert carousel, made visible by showBanner only when at least one banner
     * has ad position 1 and hidden otherwise.
     */
    @BindView(R.id.rl_advert)
    RelativeLayout mAdvertLayout;
    /**
     * Top carousel, fed with the banners whose ad position is 0.
     */
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Advert carousel, fed with the banners whose ad position is 1.
     */
    @BindView(R.id.banner2)
    Banner banner2;

    /**
     * Hot course list; mImageView is its empty view, so the placeholder shows while no adapter is
     * set or the adapter has no rows.
     */
    @BindView(R.id.lv_course_list)
    ListView mListView;

    @BindView(R.id.iv_list_nodata)
    ImageView mImageView;

    /**
     * Message entry icon: a push broadcast adds a dot badge to it and a tap clears that badge
     * before opening the news list.
     */
    @BindView(R.id.iv_message)
    BGABadgeImageView mMessageView;

    /**
     * Explanation shown only while the camera permission prompt is pending;
     * onRequestPermissionsResult hides it again.
     */
    @BindView(R.id.ly_cameraPermissionTips)
    ViewGroup mLyCameraPermissionTips;

    /**
     * These header views, together with mPeopleTag, mCourseMoreView and mSearchText, are the ones
     * recolored by setGray.
     */
    @BindView(R.id.course_search_search_linear)
    LinearLayout searchLayout;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    @BindView(R.id.tv_people_tag)
    TextView mPeopleTag;
    @BindView(R.id.tv_home_course_more)
    TextView mCourseMoreView;


    @BindView(R.id.course_search_search_text)
    TextView mSearchText;

    private HomePresenter mPresenter;

    private Unbinder mUnbinder;

    /**
     * Request code under which both CaptureActivity and SignDetailActivity are started;
     * onActivityResult acts only on results with this code.
     */
    private int REQUEST_CODE_SCAN = 2;

    /**
     * Request code for the camera permission prompt, checked in onRequestPermissionsResult;
     * permission results and activity results arrive through separate callbacks, so sharing the
     * value 2 with REQUEST_CODE_SCAN does not mix them.
     */
    private int REQUEST_PERMISSION_CAMERA = 2;

    private int REQUEST_COURSE_DETAIL = 3;

    /**
     * This holds the class type from the last scanned sign-in code and starts at 0.
     */
    private int mType = 0;

    /**
     * One of the three actions mNotificationReceiver listens for; on receipt the last tapped hot
     * course row gets its progress updated.
     */
    public  static String ACTION_FROM_DETAIL = "action_home_from_detail";

    /**
     * Row of the hot course last opened from the list; null until a row is tapped, and read by the
     * receiver when ACTION_FROM_DETAIL arrives.
     */
    private Integer mPosition;

    /**
     * Order matters: views must be bound before setEmptyView, initView and setGray touch them, and
     * the presenter must exist before loadHomeData runs and before a later icon response hands it
     * to MenuAdapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home_main, container, false);

        mUnbinder = ButterKnife.bind(this, view);

        // Links the placeholder image so the list swaps to it automatically whenever there are no
        // rows to show.
        mListView.setEmptyView(mImageView);

        HomeModel homeModel = new HomeModel(getActivity());
        mPresenter = new HomePresenter(homeModel, this);

        initView();

        // Two of these actions come from JiguangReceiver for news updates and news jumps; the
        // third is this fragment's own ACTION_FROM_DETAIL.
        IntentFilter intentFilter = new IntentFilter(JiguangReceiver.ACTION_UPDATE_NEWS);
        intentFilter.addAction(JiguangReceiver.ACTION_JUMP_NEWS);
        intentFilter.addAction(ACTION_FROM_DETAIL);

        // Registered on the host activity, so onDestroy must unregister it on that same activity.
        getActivity().registerReceiver(mNotificationReceiver, intentFilter);

        mPresenter.loadHomeData();

        // Because onGetMessage is a sticky subscriber, registering delivers any HomeEvent already
        // posted as sticky to it at once, before the next line removes that event.
        EventBus.getDefault().register(this);
        // Taken by this home screen: a later one must not open the same content again.
        EventBus.getDefault().removeStickyEvent(HomeEvent.class);

        // The tips start hidden; getCameraPermission shows them only when it has to ask for the
        // camera.
        mLyCameraPermissionTips.setVisibility(View.GONE);

        // The icon grid loads on its own request, independent of the presenter's home data; a
        // failed request ends in a retry dialog.
        loadIcons();

        // A stored tj_start_config of 1 turns the header grey; any other value, including the
        // default 0 when the key is absent, keeps the layout's own colors.
        SharedPreferences setup = getActivity().getSharedPreferences("com.pelmevik.tjgb", Context.MODE_PRIVATE);
        int tj = setup.getInt("tj_start_config", 0);
        if (tj == 1){
            setGray();
        }

        return view;
    }

    /**
     * Recolors the header, search bar, search hint, people tag and the course "more" link; it only
     * changes colors and runs once per created view.
     */
    void setGray(){
        topLayout.setBackgroundResource(R.color.grgray);
        searchLayout.setBackgroundResource(R.color.course_lesson_item_border);

        mSearchText.setTextColor(getResources().getColor(R.color.grgray));
        mCourseMoreView.setTextColor(getResources().getColor(R.color.grgray));

        mPeopleTag.setBackgroundResource(R.color.grgray);
    }

    /**
     * Runs loadWeakPas on every resume, so returning from the password screen repeats the check;
     * mPresenter is null only if no view has been created yet.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(mPresenter != null){
            mPresenter.loadWeakPas();
        }
    }

    /**
     * Undoes the receiver and EventBus registrations made in onCreateView; the view bindings were
     * already released in onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mNotificationReceiver);

        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus接收消息事件
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetMessage(HomeEvent event) {
        // event.flag picks the target with the same mapping as a banner's object type: 0 opens a
        // course, 1 a special class, 2 and 8 a substantive class, 4 and 5 the two new-home
        // screens, 6 a web page at event.url, 7 the week course tab; any other value, including 3,
        // does nothing.
        switch (event.flag) {
            case 0:
                //课程选修
                Intent detailIntent = new Intent(getActivity(), CourseDetailActivity.class);
                detailIntent.putExtra("data", event.id);
                detailIntent.putExtra("from", 0);
                // Same extras as a top-banner course tap: from 0 and exam source 1, unlike
                // hot-list taps which pass from 6.
                detailIntent.putExtra(CourseDetailFragment.EXAM_FROM_SRC, 1);
                getActivity().startActivity(detailIntent);
                break;
            case 1:
                //专项班级
                Intent intent = new Intent(getActivity(), SpecialClassDetailActivity.class);
                // Only the id and picture URL are set on the SpClass handed to the detail screen.
                SpClass spClass = new SpClass();
                spClass.setPicUrl(event.url);
                spClass.setId(event.id);
                intent.putExtra("data", spClass);
                startActivity(intent);
                break;
            case 2:
                //实体班级
                Intent classIntent = new Intent(getActivity(), SubstantiveClassDetailActivity.class);
                SubClass subclass = new SubClass();
                subclass.setId(event.id);
                subclass.setPicUrl(event.url);
                classIntent.putExtra("data", subclass);
                getActivity().startActivity(classIntent);
                break;
            case 4:
                Intent newHomeIntent = new Intent(getActivity(), NewHomeActivity.class);
                startActivity(newHomeIntent);
                break;
            case 5:
                Intent newHome2Intent = new Intent(getActivity(), NewHome2Activity.class);
                startActivity(newHome2Intent);
                break;

            case 6:
                Intent webIntent = new Intent(getActivity(), activitiesWebView.class);
                webIntent.putExtra("data", event.url);
                startActivity(webIntent);
                break;
            case 7:
                //本周课程
                ((HomeActivity) getActivity()).switchWeekCourse(event.id);
                break;
            case 8:
                Intent flaggedClassIntent = new Intent(getActivity(), SubstantiveClassDetailActivity.class);
                SubClass subClass = new SubClass();
                subClass.setId(event.id);
                subClass.setPicUrl(event.url);
                flaggedClassIntent.putExtra("data", subClass);
                // The extra flag 1 is the only difference from case 2.
                flaggedClassIntent.putExtra("flag", 1);
                startActivity(flaggedClassIntent);
                break;
        }
    }

    /**
     * Lets the list take part in nested scrolling with a scrolling parent instead of handling
     * every scroll gesture alone.
     */
    private void initView() {
        ViewCompat.setNestedScrollingEnabled(mListView, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, pairing with the bind call
        // there.
        mUnbinder.unbind();
    }

    /**
     * Handles four bound views: the message icon, the course "more" link, the search bar and the
     * QR icon.
     */
    @OnClick({R.id.course_search_search_linear, R.id.iv_message, R.id.tv_home_course_more, R.id.iv_qr})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_message:
                // Clears the dot badge added by an ACTION_UPDATE_NEWS broadcast before opening the
                // news list.
                mMessageView.hiddenBadge();
                Intent intent = new Intent(getActivity(), NewsMainActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.tv_home_course_more:
                ((HomeActivity) getActivity()).switchCourse();
                break;
            case R.id.course_search_search_linear:
                Intent search = new Intent(getActivity(),CourseSearchActivity.class);
                getActivity().startActivity(search);
                break;
            case R.id.iv_qr:
                // Starts the scan flow, which may first go through the camera permission prompt.
                getCameraPermission();
                break;
            default:
                break;
        }
    }

    /**
     * Code 1 switches HomeActivity to its course tab; 2 and 3 open the special and substantive
     * class lists with showBack true; 4 to 9 open study hours, live, news, online, exercise and
     * GoAbroadActivity screens in that order.
     */
    @Override
    public void loadMenu(int menuCode) {
        // Menu codes without a case, including those outside 1 to 9, are ignored.
        switch (menuCode) {
            case 1:
                //课程选修
                ((HomeActivity) getActivity()).switchCourse();
                break;
            case 2:
                //专项班级
                Intent intent = new Intent(getActivity(), SpecialClassMainActivity.class);
                intent.putExtra("showBack", true);
                getActivity().startActivity(intent);
                break;
            case 3:
                //实体班级
                Intent classListIntent = new Intent(getActivity(), SubstantiveClassMainActivity.class);
                classListIntent.putExtra("showBack", true);
                getActivity().startActivity(classListIntent);
                break;
            case 4:
                //学习时长
                Intent studyHoursIntent = new Intent(getActivity(), StudyHoursActivity.class);
                getActivity().startActivity(studyHoursIntent);
                break;
            case 5:

                Intent liveIntent = new Intent(getActivity(), LiveMainActivity.class);
                getActivity().startActivity(liveIntent);
                break;
            case 6:
                //资讯
                Intent newsIntent = new Intent(getActivity(), NewsMainActivity.class);
                getActivity().startActivity(newsIntent);
                break;
            case 7:
                Intent onlineIntent = new Intent(getActivity(), OnlineActivity.class);
                getActivity().startActivity(onlineIntent);
                break;
            case 8:
                Intent exerciseIntent = new Intent(getActivity(), ExerciseMainActivity.class);
                startActivity(exerciseIntent);
                break;
            case 9:
                //出访团组
                startActivity(new Intent(getActivity(), GoAbroadActivity.class));
                break;
        }

    }

    /**
     * Splits banners by ad position: 0 goes to the top carousel, 1 to the advert carousel, any
     * other value is dropped. For example positions [0, 1, 0, 2] give two top banners, one advert
     * banner and discard the last; each carousel is set up only when its list is non-empty.
     */
    private void showBanner(List<ScrollBanner> dataList) {

        final List<ScrollBanner> scrollBanners = new ArrayList<>();
        final List<ScrollBanner> scrollBanners2 = new ArrayList<>();
        for (ScrollBanner scrollBanner : dataList) {
            if (scrollBanner.getAdPosition() == 0) {
                scrollBanners.add(scrollBanner);
            } else if (scrollBanner.getAdPosition() == 1) {
                scrollBanners2.add(scrollBanner);
            }
        }

        if (scrollBanners.size() > 0) {
            banner.setAdapter(new ImageBannerAdapter(scrollBanners))
                    .setIndicator(new CircleIndicator(getActivity()))
                    .start();
            // Advances the top carousel every 2000 ms.
            banner.setLoopTime(2000);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // position indexes scrollBanners, the same list given to the adapter, so the
                    // clicked banner and its data line up.
                    final ScrollBanner scrollBanner = scrollBanners.get(position);
                    // Uses the same object type mapping as HomeEvent.flag in onGetMessage; a type
                    // with no case, such as 3, does nothing.
                    switch (scrollBanner.getObjectType()) {
                        case 0:
                            Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                            intent.putExtra("data", scrollBanner.getObjectId());
                            intent.putExtra("from", 0);
                            intent.putExtra(CourseDetailFragment.EXAM_FROM_SRC, 1);
                            getActivity().startActivity(intent);
                            break;
                        case 1:
                            Intent specialClassIntent = new Intent(getActivity(), SpecialClassDetailActivity.class);
                            SpClass spClass = new SpClass();
                            spClass.setPicUrl(scrollBanner.getPicUrl());
                            spClass.setId(scrollBanner.getObjectId());
                            specialClassIntent.putExtra("data", spClass);
                            startActivity(specialClassIntent);
                            break;
                        case 2:
                            Intent classIntent = new Intent(getActivity(), SubstantiveClassDetailActivity.class);
                            SubClass subclass = new SubClass();
                            subclass.setId(scrollBanner.getObjectId());
                            subclass.setPicUrl(scrollBanner.getPicUrl());
                            classIntent.putExtra("data", subclass);
                            getActivity().startActivity(classIntent);
                            break;
                        case 4:
                            Intent newHomeIntent = new Intent(getActivity(), NewHomeActivity.class);
                            startActivity(newHomeIntent);
                            break;
                        case 5:
                            Intent newHome2Intent = new Intent(getActivity(), NewHome2Activity.class);
                            startActivity(newHome2Intent);
                            break;
                        case 6:
                            Intent webIntent = new Intent(getActivity(), activitiesWebView.class);
                            // Type 6 opens the banner's link URL, while the other types use its
                            // object id and picture URL.
                            webIntent.putExtra("data", scrollBanner.getLinkUrl());
                            startActivity(webIntent);
                            break;
                        case 7:
                            ((HomeActivity) getActivity()).switchWeekCourse(scrollBanner.getObjectId());
                            break;
                        case 8:
                            Intent flaggedClassIntent = new Intent(getActivity(), SubstantiveClassDetailActivity.class);
                            SubClass subClass = new SubClass();
                            subClass.setId(scrollBanner.getObjectId());
                            subClass.setPicUrl(scrollBanner.getPicUrl());
                            flaggedClassIntent.putExtra("data", subClass);
                            flaggedClassIntent.putExtra("flag", 1);
                            getActivity().startActivity(flaggedClassIntent);
                            break;
                    }
                }
            });

        }

        // With no position-1 banners, the whole advert container is hidden instead of showing an
        // empty carousel.
        if (scrollBanners2.size() > 0) {
            banner2.setLoopTime(2000);
            banner2.setAdapter(new ImageBannerAdapter(scrollBanners2))
                    .setIndicator(new CircleIndicator(getActivity()))
                    .start();
            banner2.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // Same dispatch as the top carousel, but indexed into scrollBanners2 to match
                    // the advert adapter.
                    final ScrollBanner scrollBanner = scrollBanners2.get(position);
                    switch (scrollBanner.getObjectType()) {
                        case 0:
                            //课程选修
                            Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                            intent.putExtra("data", scrollBanner.getObjectId());
                            intent.putExtra("from", 0);
                            intent.putExtra(CourseDetailFragment.EXAM_FROM_SRC, 1);
                            getActivity().startActivity(intent);
                            break;
                        case 1:
                            //专项班级
                            Intent specialClassIntent = new Intent(getActivity(), SpecialClassDetailActivity.class);
                            SpClass spClass = new SpClass();
                            spClass.setPicUrl(scrollBanner.getPicUrl());
                            spClass.setId(scrollBanner.getObjectId());
                            specialClassIntent.putExtra("data", spClass);
                            startActivity(specialClassIntent);
                            break;
                        case 2:
                            //实体班级
                            Intent classIntent = new Intent(getActivity(), SubstantiveClassDetailActivity.class);
                            SubClass subclass = new SubClass();
                            subclass.setId(scrollBanner.getObjectId());
                            subclass.setPicUrl(scrollBanner.getPicUrl());
                            classIntent.putExtra("data", subclass);
                            getActivity().startActivity(classIntent);
                            break;
                        case 4:
                            Intent newHomeIntent = new Intent(getActivity(), NewHomeActivity.class);
                            startActivity(newHomeIntent);
                            break;
                        case 5:
                            Intent newHome2Intent = new Intent(getActivity(), NewHome2Activity.class);
                            startActivity(newHome2Intent);
                            break;
                        case 6:
                            Intent webIntent = new Intent(getActivity(), activitiesWebView.class);
                            webIntent.putExtra("data", scrollBanner.getLinkUrl());
                            startActivity(webIntent);
                            break;
                        case 7:
                            //本周课程
                            ((HomeActivity) getActivity()).switchWeekCourse(scrollBanner.getObjectId());
                            break;
                        case 8:
                            Intent flaggedClassIntent = new Intent(getActivity(), SubstantiveClassDetailActivity.class);
                            SubClass subClass = new SubClass();
                            subClass.setId(scrollBanner.getObjectId());
                            subClass.setPicUrl(scrollBanner.getPicUrl());
                            flaggedClassIntent.putExtra("data", subClass);
                            flaggedClassIntent.putExtra("flag", 1);
                            getActivity().startActivity(flaggedClassIntent);
                            break;
                    }
                }
            });
            mAdvertLayout.setVisibility(View.VISIBLE);
        } else {
            mAdvertLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Kept so the broadcast receiver can change a row's progress; replaced each time showHomeData
     * runs.
     */
    private HotCourseListAdapter mHotCourseListAdapter;

    /**
     * Replaces the list adapter and its click handler on every call, then rebuilds the banners
     * from the same HomeData.
     */
    @Override
    public void showHomeData(HomeData data) {
        // The click handler below captures this list, so a tap reads from the data of the latest
        // call.
        final List<HotCourse> courseList = data.getHotCourse();
        HotCourseListAdapter adapter = new HotCourseListAdapter(courseList);
        mHotCourseListAdapter = adapter;
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Remembered so a later ACTION_FROM_DETAIL broadcast updates this row.
                mPosition = position;

                Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                // Sends the id of the tapped course; from 6 and isMust set to COURSE_CATEGORY_QB
                // mark this entry point, unlike banner and event taps, which pass from 0.
                intent.putExtra("data", courseList.get(position).getId());
                intent.putExtra("isMust", Constants.COURSE_CATEGORY_QB);
                intent.putExtra("from", 6);
                intent.putExtra(CourseDetailFragment.EXAM_FROM_SRC, 1);
                startActivity(intent);
            }
        });

        showBanner(data.getScrollBanner());
    }

    /**
     * On success opens the class detail with the class and its type as status; on failure only the
     * message is shown.
     */
    @Override
    public void showSubClass(SubClass data, boolean flag, String message) {
        if (flag) {

            Intent intent = new Intent(getActivity(), SubstantiveClassDetailActivity.class);
            intent.putExtra("data", data);
            intent.putExtra("status", data.getType());
            getActivity().startActivity(intent);

        } else {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Result of a scanned sign-in lookup: on success the sign-in screen gets the class detail and
     * the type from the scan held in mType, and is started for a result under REQUEST_CODE_SCAN.
     */
    @Override
    public void showClass(boolean flag, String message, SubClassDetail data) {
        if (!flag) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(getActivity(), SignDetailActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("flag", mType);
        startActivityForResult(intent, REQUEST_CODE_SCAN);

    }

    /**
     * flag false means the password check did not pass; the dialog has only a settings button and
     * cannot be cancelled, so the user can only go on to PersonalPasswordActivity. When flag is
     * true nothing is shown.
     */
    @Override
    public void showWeakPas(boolean flag, String msg) {
        if(!flag){
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                    .setCustomTitle(DialogCustomTitle.getCustomTitle(getActivity(), "提示"))
                    .setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent= new Intent(getActivity(), PersonalPasswordActivity.class);
                            startActivity(intent);
                        }
                    })
                    .show();

        }
    }

    /**
     * This view shows no loading indicator; both loading callbacks are left empty.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Without camera permission it shows the tips and asks, and scanning resumes in
     * onRequestPermissionsResult; with permission it opens the scanner at once.
     */
    private void getCameraPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            showCameraPermissionTips();
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
        } else {
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        }
    }

    private void showCameraPermissionTips() {
        mLyCameraPermissionTips.setVisibility(View.VISIBLE);
    }

    private void hideCameraPermissionTips() {
        mLyCameraPermissionTips.setVisibility(View.GONE);
    }

    /**
     * Any outcome other than a granted first result for the camera code, including an empty result
     * array from an interrupted prompt, shows a permission error; the tips are hidden in every
     * case.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        } else {
            Toast.makeText(getActivity(), "权限错误，无法正常工作！", Toast.LENGTH_SHORT).show();
        }
        hideCameraPermissionTips();
    }

    /**
     * Handles only REQUEST_CODE_SCAN results that carry an intent; result_type 1 brings the
     * decoded text, 2 reports that decoding failed, and any other type is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 处理二维码扫描结果
         */
        if (requestCode == REQUEST_CODE_SCAN && data != null) {

            // A result intent without extras carries no scan data, so it is dropped.
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                try {
                    // An empty result does nothing; any exception below, such as a non-numeric id,
                    // is turned into the invalid-code toast.
                    if (!TextUtils.isEmpty(result)) {
                        //判断二维码是否为2021年年报内容
                        if("tjgb2021yearreport".equals(result)){
                            //2021年年报
                            Intent yearBlogIntent = new Intent(getActivity(), activitiesWebView.class);
                            // The fixed report keyword opens a web page whose address is built by
                            // ServerSetting.url.
                            yearBlogIntent.putExtra("data", ServerSetting.url("https://www.training-portal.example/yearreport.html#/"));
                            startActivity(yearBlogIntent);

                        }else if (result.startsWith("login:")) {//可登录

                            // Everything after the six-character prefix is sent as the code, for
                            // example login:AB12 sends AB12.
                            final String code = result.substring(6);
                            RequestParams params = new RequestParams();
                            params.put("code", code);
                            // Only a response whose data field is 1 counts as authorized;
                            // otherwise the server's message is shown, and a response missing
                            // these fields is only logged.
                            RestClient.post(getActivity(), "login/code/scanCode", params, new JsonHttpResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                    try {
                                        int status = response.getInt("data");
                                        String message = response.getString("message");
                                        if (status == 1) {
                                            Toast.makeText(getActivity(), "扫码登录授权成功", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, String response, Throwable e) {
                                    RestClient.doResponseError(statusCode, e.getMessage(), getActivity());
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
                                    RestClient.doResponseError(statusCode, response, getActivity());
                                }
                            });

                        } else {
                            //扫二维码签到
                            String[] strs = result.split(",");
                            // One part is a class id with type 0; two parts are id and type, so
                            // 15,2 calls getClass(15, 2) and keeps 2 in mType for showClass. split
                            // drops trailing empty parts, so 15, counts as one part; three or more
                            // parts are rejected.
                            if (strs.length == 1) {
                                Integer id = Integer.valueOf(strs[0]);
                                mType = 0;
                                mPresenter.getClass(id, mType);
                            } else if (strs.length == 2) {
                                Integer id = Integer.valueOf(strs[0]);
                                mType = Integer.valueOf(strs[1]);
                                mPresenter.getClass(id, mType);
                            } else {
                                Toast.makeText(getActivity(), "此二维码无效", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "此二维码无效", Toast.LENGTH_SHORT).show();
                }


            } else if (bundle.getInt("result_type") == 2) {
                // A long toast for a scan that could not be decoded at all.
                Toast.makeText(getActivity(), "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Backing list for the icon grid, cleared and refilled on each successful load.
     */
    private List<Menu> icons = new ArrayList<>();

    /**
     * Fetches the icon config; its data value is read as text, parsed by Jackson into HomeIcon
     * objects, and each becomes a Menu from its url, name and getC value.
     */
    void loadIcons() {
        RequestParams params = new RequestParams();

        RestClient.get(getActivity(), "phone/getIconConfig", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // getString returns the data value as text, which must hold a JSON array for
                    // the parse below to succeed.
                    String str = response.getString("data");

                    ObjectMapper mapper = new ObjectMapper();
                    List<HomeIcon> list = mapper.readValue(str, new TypeReference<List<HomeIcon>>() {
                    });
                    List<Menu> menus = new ArrayList<>();
                    for (HomeIcon icon : list
                    ) {
                        Menu m = new Menu(icon.getUrl(), icon.getName(), icon.getC());
                        menus.add(m);
                    }

                    // The old icons are replaced only after the whole list parses, so a parse
                    // failure keeps whatever the grid showed before.
                    icons.clear();
                    icons.addAll(menus);
                    mGridView.setAdapter(new MenuAdapter(icons, mPresenter));

                } catch (Exception e) {
                    // Parse failures only log and show a toast; unlike request failures they offer
                    // no retry.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "转化出错", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg, Throwable e) {
                RestClient.doResponseError(statusCode, e.getMessage(), getActivity());
                // Both failure callbacks report the error through RestClient and then offer a
                // retry dialog.
                reloadIcons();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
                RestClient.doResponseError(statusCode, response, getActivity());
                reloadIcons();
            }
        });
    }

    /**
     * Retry calls loadIcons again, so each failed attempt brings this dialog back; cancel leaves
     * the grid as it was.
     */
    void reloadIcons() {
        new AlertDialog.Builder(getActivity())
                .setTitle("功能图标加载失败")
                .setMessage("")
                .setCancelable(false)
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadIcons();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * ACTION_UPDATE_NEWS adds a dot badge; ACTION_JUMP_NEWS fakes a tap on the message icon, which
     * clears the badge and opens the news list; ACTION_FROM_DETAIL sets progress 1.00 on the row
     * saved in mPosition and redraws the list.
     */
    BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (JiguangReceiver.ACTION_UPDATE_NEWS.equals(intent.getAction())) {
                mMessageView.showCirclePointBadge();
            } else if (JiguangReceiver.ACTION_JUMP_NEWS.equals(intent.getAction())) {
                // performClick runs the bound onClick handler exactly as a user tap would.
                mMessageView.performClick();
            } else if (ACTION_FROM_DETAIL.equals(intent.getAction())) {
                mHotCourseListAdapter.getmCourseList().get(mPosition).setProgressPercent(1.00);
                mHotCourseListAdapter.notifyDataSetChanged();
            }
        }
    };
}

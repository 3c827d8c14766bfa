/*
 * Lists the resources of one Online class and opens a resource only after the server permits it.
 * onCreateView binds the views and creates a Presenter with this fragment as the OnlineCourseView.
 * It then reads the Online from the arguments and fills the list from that object's resource list,
 * with no network fetch. Tapping a row records the position and resource and calls checkPlay. The
 * answer arrives asynchronously in afterCheckView, which starts CourseDetailActivity when canPlay
 * is 1 and otherwise shows the server message. The click handler and afterCheckView communicate
 * through mPosition and mSpClassResourceList.
 */
package com.pelmevik.tjgb.online.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.course.view.CourseDetailActivity;
import com.pelmevik.tjgb.course.view.CourseDetailFragment;
import com.pelmevik.tjgb.online.OnlineContract;
import com.pelmevik.tjgb.online.adpter.OnlineCourseListAdapter;
import com.pelmevik.tjgb.online.bean.Online;
import com.pelmevik.tjgb.online.model.OnlineModel;
import com.pelmevik.tjgb.online.presenter.Presenter;
import com.pelmevik.tjgb.specialClass.bean.SpClassResource;

import java.util.List;

public class OnlineCourseFragment extends Fragment implements OnlineContract.OnlineCourseView {

    private Online mOnline;
    private List<SpClassResource> mSpClassResourceList;
    private SpClassResource mSpClassResource;
    /**
     * Index of the most recently tapped row, which afterCheckView reads. A second tap before the
     * first answer arrives overwrites it, so the launched resource follows the latest tap.
     */
    private int mPosition = 0;
    private OnlineCourseListAdapter mAdapter;
    Presenter mPresenter;
    public static String ACTION_FROM_DETAIL = "action_special_from_detail";

    @BindView(R.id.iv_course_list_nodata)
    ImageView mNoData;
    @BindView(R.id.lv_course_list)
    ListView mListView;


    private Unbinder unbinder;
    public static OnlineCourseFragment newInstance(Online online) {
        OnlineCourseFragment fragment = new OnlineCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Online", online);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_class_course, container, false);
        unbinder = ButterKnife.bind(this, view);
        OnlineModel model = new OnlineModel(getActivity());
        // Resolves to the OnlineCourseView constructor because this class implements that view
        // interface, so only checkPlay is usable on this presenter.
        mPresenter = new Presenter(model, this);

        // Same argument key as newInstance. Without newInstance, getArguments is null.
        mOnline = (Online) getArguments().getSerializable("Online");
        mListView.setEmptyView(mNoData);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored before the request because the check's callback carries
                // only canPlay and message, not which row was tapped.
                mPosition = position;
                mSpClassResource = mSpClassResourceList.get(position);
                mPresenter.checkPlay(mSpClassResource.getId());
            }
        });
        // getResourceList must be non-null for the adapter. An empty list leaves mNoData visible.
        List<SpClassResource> resourceList = mOnline.getResourceList();
        showCourseView(resourceList);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Keeps the same list the adapter shows, so a click position indexes the matching resource. A
     * new adapter is built on every call.
     */
    public void showCourseView(List<SpClassResource> courseList) {
        mSpClassResourceList = courseList;
        mAdapter = new OnlineCourseListAdapter(courseList);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void afterCheckView(int canPlay, String message) {
        // Only the exact value 1 opens the course. Any other value, for example 0, shows the
        // server's message instead.
        if (canPlay == 1){
            Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
            // Looks the resource up again by mPosition in the shared list and sends its resId, not
            // the id that was checked.
            intent.putExtra("data", mSpClassResourceList.get(mPosition).getResId());
            // These from, COURSE_SRC and EXAM_FROM_SRC values are fixed constants read by the
            // detail screen. CLASS_ID carries this Online's id.
            intent.putExtra("from", 7);
            intent.putExtra("isMust", Constants.COURSE_CATEGORY_QB);
            intent.putExtra(CourseDetailFragment.CLASS_ID, mOnline.getId());
            intent.putExtra(CourseDetailFragment.COURSE_SRC, 3);
            intent.putExtra(CourseDetailFragment.EXAM_FROM_SRC, 10);
            getActivity().startActivity(intent);
        } else {
            // The message comes from the same server reply that refused playback.
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void updateData() {

    }
}

/*
 * Shows a list with an empty-state image for one online course. The course arrives as a
 * Serializable argument and is read back in onCreateView. The no-data image is shown whenever the
 * list has no adapter or an empty one.
 */
package com.pelmevik.tjgb.online.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.online.bean.Online;
import com.pelmevik.tjgb.specialClass.adpter.SpCourseListAdapter;
import com.pelmevik.tjgb.specialClass.bean.SpClassResource;
import com.pelmevik.tjgb.specialClass.presenter.Presenter;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class OnlineLiveFragment extends Fragment {

    public static String ACTION_FROM_DETAIL = "action_special_from_detail";

    Presenter mPresenter;
    @BindView(R.id.lv_course_list)
    ListView mListView;
    @BindView(R.id.iv_course_list_nodata)
    ImageView mNoData;
    private Unbinder unbinder;
    private Online mOnline;
    private int mPosition = 0;
    private SpClassResource mSpClassResource;
    private List<SpClassResource> mSpClassResourceList;
    private SpCourseListAdapter mAdapter;

    public static OnlineLiveFragment newInstance(Online online) {
        OnlineLiveFragment fragment = new OnlineLiveFragment();
        Bundle args = new Bundle();
        // The key "Online" must match the one getSerializable uses in onCreateView.
        args.putSerializable("Online",online);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_online_live, container, false);
        unbinder= ButterKnife.bind(this,view);
        // Read after binding, using the argument bundle set by newInstance.
        mOnline = (Online) getArguments().getSerializable("Online");
        mListView.setEmptyView(mNoData);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases ButterKnife's field bindings so the fragment no longer holds the destroyed
        // views.
        unbinder.unbind();
    }


    public void updateData() {
    }

}

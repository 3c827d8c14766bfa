/*
 * Fragment holding a list and an empty-state image for one Online. newInstance stores that Online
 * in the arguments as a Serializable under "Online". onCreateView inflates the layout, binds the
 * views with ButterKnife, reads the Online back and registers the image as the list's empty view.
 * onDestroyView releases the bindings.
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

public class OnlineCommentFragment extends Fragment {

    private Online mOnline;
    private List<SpClassResource> mSpClassResourceList;
    private SpClassResource mSpClassResource;
    private int mPosition = 0;
    private SpCourseListAdapter mAdapter;
    Presenter mPresenter;
    public static String ACTION_FROM_DETAIL = "action_special_from_detail";

    @BindView(R.id.iv_course_list_nodata)
    ImageView mNoData;
    @BindView(R.id.lv_course_list)
    ListView mListView;


    private Unbinder unbinder;
    /**
     * The "Online" key must match the one read in onCreateView. The class being stored must be
     * Serializable for putSerializable to accept it.
     */
    public static OnlineCommentFragment newInstance(Online online) {
        OnlineCommentFragment fragment = new OnlineCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Online", online);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_live, container, false);
        // Binding must happen before mListView or mNoData is used. The returned Unbinder is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        // getArguments is non-null only when the fragment was built through newInstance.
        mOnline = (Online) getArguments().getSerializable("Online");
        // While the list's adapter is absent or empty, the ListView hides itself and shows mNoData
        // in its place.
        mListView.setEmptyView(mNoData);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the destroyed view hierarchy is not retained. Unbinding
        // the same binder twice throws.
        unbinder.unbind();
    }

    public void updateData() {

    }
}

/*
 * Shows the course list of a single NewHome chapter passed in through the fragment arguments.
 * newInstance stores the chapter under "data", and onCreateView reads it back after binding the
 * views and then calls initView. Create instances through newInstance, because onCreateView reads
 * the arguments without checking them.
 */
package com.pelmevik.tjgb.home.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.home.adpter.NewHomeAdapter;
import com.pelmevik.tjgb.home.bean.NewHome;

public class newHomeDetailFragment extends Fragment {

    @BindView(R.id.lv_new_course_list)
    ListView mListView;
    @BindView(R.id.iv_nodata)
    ImageView mNoData;
    private Unbinder unbinder;
    private NewHome newHome;

    public static newHomeDetailFragment newInstance(NewHome course) {
        newHomeDetailFragment fragment = new newHomeDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", course);
        fragment.setArguments(args);
        return fragment;
    }

    public newHomeDetailFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_home_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        mListView.setEmptyView(mNoData);
        newHome = (NewHome) getArguments().getSerializable("data");
        initView();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    void initView() {
        // Only the first sub-chapter's course list is shown. A null chapter, or a null or empty
        // sub-chapter list, leaves the list without an adapter, so the empty image shows.
        if (newHome!=null&& newHome.getSubChapter()!=null&& newHome.getSubChapter().size()>0){
            NewHomeAdapter adapter = new NewHomeAdapter(newHome.getSubChapter().get(0).getCouList());
            mListView.setAdapter(adapter);
        }

    }
}

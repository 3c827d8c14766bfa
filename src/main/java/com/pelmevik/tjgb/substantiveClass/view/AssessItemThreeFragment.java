/*
 * Lists the assessment items of a class under a parent item, checks the one equal to the static
 * selection, and broadcasts the item the user picks through ACTION_ASSESS_SELECT_CHANGE.
 * newInstance stores the selected item and both ids only in static fields shared by all instances,
 * and the arguments bundle stays empty. onCreateView therefore loads with whatever ids the latest
 * newInstance call left. Results come back through showAssessSetting.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.content.Intent;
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
import com.pelmevik.tjgb.course.view.AssessSelectFragment;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.adapter.AssessItemAdapter;
import com.pelmevik.tjgb.substantiveClass.bean.AssessItem;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;

import java.util.List;

public class AssessItemThreeFragment extends Fragment implements SubstantiveContract.AssessSettingView {
    private AssessItemAdapter mAdapter;
    private Unbinder mUnbinder;
    @BindView(R.id.lv_assess_item_list)
    ListView mListView;
    @BindView(R.id.iv_assess_item_nodata)
    ImageView mNoData;
    /**
     * Shared by every instance. A later newInstance call changes what an existing instance loads
     * and matches against.
     */
    static AssessItem mSelectItem;
    static Integer mParentId;
    static Integer mClassId;
    private List<AssessItem> mAssessItemList;
    SubstantivePresenter mPresenter;

    public static AssessItemThreeFragment newInstance(AssessItem assessItem, Integer parentId, Integer classId) {
        AssessItemThreeFragment fragment = new AssessItemThreeFragment();
        Bundle args = new Bundle();
        mSelectItem = assessItem;
        mParentId = parentId;
        mClassId = classId;
        // The bundle carries no data, so nothing here survives re-creation apart from the static
        // fields.
        fragment.setArguments(args);
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assess_item, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        SubstantiveModel model = new SubstantiveModel(getActivity());
        mListView.setEmptyView(mNoData);
        mPresenter = new SubstantivePresenter(model,this);
        // Uses the static ids as they stand when the view is created, not as they were when this
        // instance was made.
        mPresenter.loadAssessSetting(mClassId,mParentId);
        return view;
    }

    /**
     * The views are unbound only when the fragment is destroyed, not when its view is destroyed.
     */
    @Override public void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }

    @Override public void showLoading() {
    }

    @Override public void hideLoading() {

    }

    /**
     * Marks the item whose id equals the selection's id. Ids are compared by intValue, and null
     * ids never match.
     */
    @Override public void showAssessSetting(List<AssessItem> typeList) {
        mAssessItemList = typeList;
        if (typeList != null && typeList.size() > 0) {
            for (AssessItem assessItem : typeList) {
                if (mSelectItem!=null && assessItem.getId()!=null && mSelectItem.getId()!=null
                        && assessItem.getId().intValue() == mSelectItem.getId().intValue()) {
                    assessItem.setChecked(true);
                }
            }
        }
        mAdapter = new AssessItemAdapter(typeList,mPresenter);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Sends the picked item as the "data" extra of an ACTION_ASSESS_SELECT_CHANGE broadcast from
     * the host activity.
     */
    @Override public void toChangeAssessItem(AssessItem assessItem) {
        Intent intent = new Intent();
        intent.setAction(AssessSelectFragment.ACTION_ASSESS_SELECT_CHANGE);
        intent.putExtra("data",assessItem);
        getActivity().sendBroadcast(intent);
    }

    /**
     * Only sets checks to true and never clears them, so after the selection moves, a previously
     * checked item stays checked. It does nothing until a non-empty list has loaded.
     */
    public void updateData(){
        if (mAssessItemList!= null && mAssessItemList.size()>0){
            for (AssessItem assessItem : mAssessItemList){
                if (mSelectItem!=null && mSelectItem.getId()!=null && assessItem.getId()!=null && assessItem.getId().intValue() == mSelectItem.getId().intValue()){
                    assessItem.setChecked(true);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}

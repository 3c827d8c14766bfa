/*
 * Shows the child assessment items under one parent for a class and marks the currently selected
 * one as checked. newInstance stores the selected item, parent id and class id in static fields.
 * onCreateView binds the views, builds a presenter over a model and asks it for the items.
 * showAssessSetting fills the list and keeps both the list and the adapter, which updateData later
 * reuses to re-mark the selection, so updateData does nothing until a list has been shown.
 * toChangeAssessItem broadcasts a chosen item to any receiver of the select-change action.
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
import java.util.Objects;

/**
 * 二级考核项目页面
 * A simple {@link Fragment} subclass.
 * Use the {@link AssessItemTwoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AssessItemTwoFragment extends Fragment implements SubstantiveContract.AssessSettingView {
    private Unbinder mUnbinder;
    @BindView(R.id.lv_assess_item_list)
    ListView mListView;
    @BindView(R.id.iv_assess_item_nodata)
    ImageView mNoData;
    SubstantivePresenter mPresenter;
    private AssessItemAdapter mAdapter;
    private List<AssessItem> mAssessItemList;
    //当前选中的考核项
    static AssessItem mSelectItem;
    static Integer mParentId;
    static Integer mClassId;

    public AssessItemTwoFragment() {
        // Required empty public constructor
    }

    /**
     * Records the inputs on the class rather than on the new instance, then returns a fragment
     * with an empty argument bundle.
     */
    public static AssessItemTwoFragment newInstance(AssessItem selectItem, Integer parentId, Integer classId) {
        AssessItemTwoFragment fragment = new AssessItemTwoFragment();
        Bundle bundle = new Bundle();
        mSelectItem = selectItem;
        mClassId = classId;
        mParentId = parentId;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_assess_item, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        SubstantiveModel substantiveModel = new SubstantiveModel(getActivity());
        // When the adapter has no rows, the list hides itself and shows the no-data image instead.
        mListView.setEmptyView(mNoData);
        mPresenter = new SubstantivePresenter(substantiveModel, this);
        // Uses the static class and parent ids captured by the last newInstance call.
        mPresenter.loadAssessSetting(mClassId, mParentId);
        return view;
    }

    @Override
    public void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void showAssessSetting(List<AssessItem> itemList) {
        // Kept so updateData can re-mark and refresh the same rows later.
        mAssessItemList = itemList;
        if (itemList != null && itemList.size() > 0) {
            for (AssessItem item : itemList) {
                // Objects.equals also matches two null ids; for example, if the selected item has
                // id 7, only rows with id 7 are checked here and other rows keep the checked state
                // they arrived with.
                if (mSelectItem != null && Objects.equals(item.getId(), mSelectItem.getId())) {
                    item.setChecked(true);
                }
            }
        }
        // Each result replaces the adapter; the presenter is handed in along with the rows.
        mAdapter = new AssessItemAdapter(itemList, mPresenter);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void toChangeAssessItem(AssessItem item) {
        //广播通知考核项选择变更
        Intent intent = new Intent();
        // Receivers match on the action constant from AssessSelectFragment and read the item from
        // the "data" extra, so AssessItem must be Serializable or Parcelable for putExtra to
        // accept it.
        intent.setAction(AssessSelectFragment.ACTION_ASSESS_SELECT_CHANGE);
        intent.putExtra("data", item);
        getActivity().sendBroadcast(intent);
    }

    /**
     * Unlike showAssessSetting, this skips the match when the selected id is null, and it only
     * sets checks, never clears them, so rows checked earlier stay checked.
     */
    public void updateData() {
        if (mAssessItemList != null && mAssessItemList.size() > 0) {
            for (AssessItem item : mAssessItemList) {
                if (mSelectItem != null && mSelectItem.getId() != null) {
                    if(Objects.equals(item.getId(), mSelectItem.getId())){
                        item.setChecked(true);
                    }
                }
            }
            // Redraws the existing rows without building a new adapter.
            mAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * Lists the assessment items of a class under a parent item, checks the one matching the current
 * selection, and broadcasts the item the user picks. newInstance writes the selected item and ids
 * into static fields and the ids into the arguments. onCreateView then asks the presenter for the
 * items, which arrive through showAssessSetting. The presenter also passes the user's choice to
 * toChangeAssessItem, which sends it as an ACTION_ASSESS_SELECT_CHANGE broadcast. A holder that
 * changes mSelectItem calls updateData to move the check mark without reloading.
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

public class AssessItemFragment extends Fragment implements SubstantiveContract.AssessSettingView {
    /**
     * Set in showAssessSetting. updateData uses it only after a non-empty list exists, so it is
     * never read before it is assigned.
     */
    AssessItemAdapter mAdapter;
    private Unbinder mUnbinder;
    @BindView(R.id.lv_assess_item_list)
    ListView mListView;
    @BindView(R.id.iv_assess_item_nodata)
    ImageView mNoData;
    /**
     * These are set by newInstance and are shared by every instance of this class, so the last
     * call wins. The ids are also kept in the arguments bundle, which onCreateView reads.
     */
    static AssessItem mSelectItem;
    static Integer mParentId;
    static Integer mClassId;
    /**
     * The last list received, kept so updateData can re-mark items in place.
     */
    private List<AssessItem> mAssessItemList;
    SubstantivePresenter mPresenter;

    public static AssessItemFragment newInstance(AssessItem assessItem, Integer parentId,Integer classId) {
        AssessItemFragment fragment = new AssessItemFragment();
        Bundle args = new Bundle();
        mSelectItem = assessItem;
        mParentId = parentId;
        mClassId = classId;
        // The ids are stored as Serializable Integers, so null ids survive the round trip and come
        // back as null.
        args.putSerializable("parentId", parentId);
        args.putSerializable("classId", classId);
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
        // Uses the ids this instance was created with.
        Integer classId = mClassId;
        Integer parentId = mParentId;
        Bundle args = getArguments();
        // The arguments win over the static fields, which may have been overwritten by a later
        // newInstance call.
        if (args != null && args.containsKey("parentId")) {
            classId = (Integer) args.getSerializable("classId");
            parentId = (Integer) args.getSerializable("parentId");
        }
        mPresenter.loadAssessSetting(classId,parentId);
        return view;
    }

    /**
     * The views are unbound only in onDestroy, not in onDestroyView, so a re-created view binds
     * again over the old binding.
     */
    @Override public void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }

    @Override public void showLoading() {
    }

    @Override public void hideLoading() {

    }

    @Override public void showAssessSetting(List<AssessItem> typeList) {
        mAssessItemList = typeList;
        if (typeList != null && typeList.size() > 0) {
            for (AssessItem assessItem : typeList) {
                // Ids are compared by intValue because boxed Integers compared with == would
                // compare references. An item or selection with a null id never matches.
                if (mSelectItem!=null && assessItem.getId()!=null && mSelectItem.getId()!=null
                        && assessItem.getId().intValue() == mSelectItem.getId().intValue()) {
                    assessItem.setChecked(true);
                }
            }
        }
        // An adapter is built even for a null or empty list, and in that case the no-data image
        // shows.
        mAdapter = new AssessItemAdapter(typeList,mPresenter);
        mListView.setAdapter(mAdapter);
    }

    @Override public void toChangeAssessItem(AssessItem assessItem) {
        Intent intent = new Intent();
        intent.setAction(AssessSelectFragment.ACTION_ASSESS_SELECT_CHANGE);
        intent.putExtra("data",assessItem);
        // The chosen item travels as the "data" extra. Receivers of ACTION_ASSESS_SELECT_CHANGE
        // read it from there.
        getActivity().sendBroadcast(intent);
    }

    /**
     * Re-applies the check after mSelectItem changes. It does nothing until a non-empty list has
     * loaded, and it unchecks items that no longer match.
     */
    public void updateData(){
        if (mAssessItemList!= null && mAssessItemList.size()>0){
            for (AssessItem assessItem : mAssessItemList){
                boolean selected = mSelectItem!=null && mSelectItem.getId()!=null && assessItem.getId()!=null
                        && assessItem.getId().intValue() == mSelectItem.getId().intValue();
                assessItem.setChecked(selected);
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * Shows a list of PersonalSubClass items loaded through a PersonalPresenter built over a
 * PersonalModel, with this fragment passed in as the contract's view. onCreateView binds the
 * views, sets the no-data image as the list's empty view, and asks the presenter to load one page.
 * showMyPersonalFinalView puts a given list into a new adapter. toMyPersonalFinalView opens
 * PersonalFinalStudentActivity with the item's id under the key "id".
 */
package com.pelmevik.tjgb.my.view;

import android.content.Intent;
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.my.PersonalContract;
import com.pelmevik.tjgb.my.adapter.PersonalFinalAdapter;
import com.pelmevik.tjgb.my.bean.PersonalSubClass;
import com.pelmevik.tjgb.my.model.PersonalModel;
import com.pelmevik.tjgb.my.presenter.PersonalPresenter;

import java.util.List;

public class PersonalFinalFragment extends Fragment implements PersonalContract.MyPersonalFinalView {
    @BindView(R.id.lv_sub_list)
    ListView mListView;
    @BindView(R.id.iv_sub_list_nodata)
    ImageView mNoData;

    private PersonalFinalAdapter mAdapter;
    private PersonalContract.PersonalPresenter mPresenter;
    private PersonalSubClass mSubClass;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_personal_final, container, false);



        unbinder = ButterKnife.bind(this, v);

        // The list shows mNoData while it has no adapter or an empty one, so the image is visible
        // until data arrives.
        mListView.setEmptyView(mNoData);
        PersonalModel model = new PersonalModel(getActivity());
        mPresenter =new PersonalPresenter(model,this);
        // Constant.LISTVIEW_PAGESIZE is passed as the page size for this load.
        mPresenter.loadPersonalFinal(Constant.LISTVIEW_PAGESIZE);

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick(R.id.tv_sub_class_close)
    void click(){
        getActivity().finish();
    }

    /**
     * The contract's loading hooks are left empty, so no indicator appears while the presenter
     * works.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMyPersonalFinalView(List<PersonalSubClass> lists) {
        // Each call builds a new adapter and replaces the old one; the presenter goes to the
        // adapter as well.
        mAdapter =new PersonalFinalAdapter(lists,mPresenter);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void toMyPersonalFinalView(PersonalSubClass subClass) {
        Intent intent =new Intent(getActivity(), PersonalFinalStudentActivity.class);
        intent.putExtra("id",subClass.getId());
        startActivity(intent);
    }
}

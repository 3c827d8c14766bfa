/*
 * Lets the user pick people from a list and returns their ids to the caller. onCreateView reads
 * three extras from the launching intent: an int id under data, a title, and a comma-separated
 * string of already selected user ids under sel. It then asks the presenter for the people of that
 * id. showAbroadPeopleView marks prior selections and installs the list adapter. save joins the
 * adapter's selected ids into one string and returns it with RESULT_OK, while back finishes
 * without a result.
 */
package com.pelmevik.tjgb.home.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.home.HomeContract;
import com.pelmevik.tjgb.home.adpter.AbroadPeopleAdapter;
import com.pelmevik.tjgb.home.bean.AbroadPeople;
import com.pelmevik.tjgb.home.bean.SchduleType;
import com.pelmevik.tjgb.home.model.HomeModel;
import com.pelmevik.tjgb.home.presenter.HomePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PeopelSelectFragment extends Fragment implements
        HomeContract.AbroadPeopleView {

    HomeContract.Presenter presenter;

    @BindView(R.id.lv_type_list)
    ListView mListView;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    Unbinder unbinder;

    private String mSel;

    List<SchduleType> types = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_abroad_people, container, false);
        unbinder = ButterKnife.bind(this, view);
        HomeModel homeModel = new HomeModel(getActivity());

        // A missing data extra gives 0, which is still sent to LoadAroadUser.
        Integer abroadId = getActivity().getIntent().getIntExtra("data", 0);
        String title = getActivity().getIntent().getStringExtra("title");
        // A null or empty sel leaves each person's selected flag as the presenter delivered it.
        mSel = getActivity().getIntent().getStringExtra("sel");

        mTvTitle.setText(title);

        presenter = new HomePresenter(homeModel,this);
        presenter.LoadAroadUser(abroadId);


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }




    @Override
    public void showAbroadPeopleView(List<AbroadPeople> peopleList) {
        //已选择的变为选中
        if(!TextUtils.isEmpty(mSel)){
            for(AbroadPeople people: peopleList){
                // Ids match as exact strings. With sel "3,7", a user id of 7 gives "7", which is
                // found, so that person is selected; an entry written as " 7" with a space would
                // not match.
                if(Arrays.asList(mSel.split(",")).contains(people.getUserId().toString())){
                    people.setSelected(true);
                }else{
                    people.setSelected(false);
                }
            }
        }

        AbroadPeopleAdapter abroadPeopleAdapter = new AbroadPeopleAdapter(peopleList);
        mListView.setAdapter(abroadPeopleAdapter);
    }


    @OnClick(R.id.tv_save)
    void save(){
        // Nothing is saved until the list has loaded, because the adapter is only set in
        // showAbroadPeopleView.
        AbroadPeopleAdapter adapter = (AbroadPeopleAdapter) mListView.getAdapter();
        if (adapter == null) {
            return;
        }
        List<AbroadPeople> people = adapter.getSelectedPeople();
        StringBuilder builder = new StringBuilder();

        for(AbroadPeople abroadPeople:people){
            builder.append(abroadPeople.getUserId());
            builder.append(",");
        }

        // drop the trailing comma
        String joined = builder.toString();
        // Ids 3 and 7 build "3,7," and become "3,7". With nobody selected the string is empty, and
        // the length check avoids substring(0, -1).
        String selectedIds = joined.length() > 0 ? joined.substring(0, joined.length() - 1) : joined;
        Intent intent = new Intent();
        // The result reuses the data key, now holding a String rather than the incoming int.
        intent.putExtra("data", selectedIds);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @OnClick(R.id.iv_abroad_plan_back)
    void back(){
        // With no setResult call, the caller gets RESULT_CANCELED and no data.
        getActivity().finish();
    }
}

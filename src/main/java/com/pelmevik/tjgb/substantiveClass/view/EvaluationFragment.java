/*
 * Lets the user score each user listed for a class and submit all the scores in one save.
 * onCreateView reads the class id from the intent's "data" extra, builds a SubstantivePresenter
 * and an EvaluationItemAdapter, and requests the list with an empty search string; the list
 * arrives in showSubEvaluationView. The search bar opens SearchCourseActivity, and its result
 * reloads the list with the returned string. Saving runs checkSave, asks for confirmation,
 * serialises userId and score pairs to JSON with Jackson, and passes them to the presenter, which
 * reports back through afterSaveEvaluationView.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.DialogCustomTitle;
import com.pelmevik.tjgb.course.view.SearchCourseActivity;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.adapter.EvaluationItemAdapter;
import com.pelmevik.tjgb.substantiveClass.bean.EvaluationItem;
import com.pelmevik.tjgb.substantiveClass.bean.SubmitEvaluationItem;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;

import java.util.ArrayList;
import java.util.List;

public class EvaluationFragment extends Fragment implements SubstantiveContract.SubEvaluationView{
    @BindView(R.id.lv_evaluation_list)
    ListView mListView;
    @BindView(R.id.iv_evaluation_nodata)
    ImageView mNoData;
    Unbinder unbinder;
    @BindView(R.id.evaluation_search_search_linear)
    LinearLayout mSearchLinear;
    @BindView(R.id.evaluation_search_search_text)
    TextView mSearchText;
    private EvaluationItemAdapter mAdapter;
    private SubstantiveContract.Presenter mPresenter;
    private Integer mClassId;
    /**
     * Size of the list from the most recent load that recorded it; checkSave only passes when the
     * current list has this many items.
     */
    private Integer mTotal=0;
    /**
     * True when the next showSubEvaluationView should record mTotal; a search sets it false just
     * before reloading, and that reload sets it back to true.
     */
    private boolean mIsFirst = true;
    /**
     * Last search string, sent back to SearchCourseActivity as its "searchStr" extra.
     */
    private String mSearchCondition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluation, container, false);
        unbinder = ButterKnife.bind(this, view);
        mListView.setEmptyView(mNoData);
        //获得班级id
        SubstantiveModel model = new SubstantiveModel(getActivity());
        mClassId = getActivity().getIntent().getIntExtra("data",0);
        mPresenter = new SubstantivePresenter(model,this);
        // The adapter is created empty; showSubEvaluationView fills it with setItemList.
        mAdapter = new EvaluationItemAdapter(mPresenter, mClassId);
        mAdapter.setActivity(getActivity());
        mPresenter.loadSubEvaluation(mClassId,"");
        return view;
    }

    @OnClick({R.id.evaluation_search_search_linear,R.id.tv_evaluation_close,R.id.tv_save})
    void onClick(View view){
        switch (view.getId ()) {
            case R.id.evaluation_search_search_linear:
                Intent i = new Intent(getActivity(), SearchCourseActivity.class);
                i.putExtra("searchStr", mSearchCondition);
                // Uses request code 0, which onActivityResult requires before it reloads.
                startActivityForResult(i,0);
                break;
            case R.id.tv_evaluation_close:
                getActivity().finish();
                break;
            case R.id.tv_save:
                // Stops here when a score is missing or out of range, or when the list size
                // differs from mTotal.
                if(!checkSave()){
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCustomTitle(DialogCustomTitle.getCustomTitle(getActivity(),"提示"))
                        .setMessage("评分只能保存一次，请确认每位学员都已评分？")
                        .setNegativeButton("取消",null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Reads the adapter's current items, which hold the scores as
                                // entered.
                                List<EvaluationItem> list = mAdapter.getItemList();
                                List<SubmitEvaluationItem> itemsubmitlist = new ArrayList<>();
                                for(EvaluationItem item:list){
                                    SubmitEvaluationItem itemSubmit = new SubmitEvaluationItem();
                                    itemSubmit.setUserId(item.getUserId());
                                    itemSubmit.setScore(item.getMutualEvaluationSocre());
                                    itemsubmitlist.add(itemSubmit);
                                }
                                ObjectMapper om = new ObjectMapper();
                                // If serialisation throws, the empty string is passed to
                                // saveSubEvaluation.
                                String gArrayJson = "";
                                try {
                                    gArrayJson = om.writeValueAsString(itemsubmitlist);
                                } catch (JsonProcessingException e) {
                                    e.printStackTrace();
                                }
                                mPresenter.saveSubEvaluation(mClassId,gArrayJson);
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Items are checked in order, and the first failure shows a toast and returns false. A score
     * fails if it is null, above the item's maximum or below 0; for example, 12 against a maximum
     * of 10 fails, while exactly 10 passes. After every item passes, the method returns true only
     * when mTotal equals the list size. For example, if mTotal is 8 and a search leaves 3 items,
     * it returns false without a toast.
     */
    private boolean checkSave() {
        List<EvaluationItem> list = mAdapter.getItemList();
        for (EvaluationItem item:list){
            if(item.getMutualEvaluationSocre()==null){
                Toast.makeText(getContext(),"未对每个学员进行评分！",Toast.LENGTH_LONG).show();
                return false;
            }
            if(item.getMutualEvaluationSocre() !=null && item.getMutualEvaluationSocre()>item.getMaxEvaluationScore()){
                Toast.makeText(getActivity(),"评分分值不能大于"+item.getMaxEvaluationScore(),Toast.LENGTH_SHORT).show();
                return false;
            }
            if(item.getMutualEvaluationSocre()!=null && item.getMutualEvaluationSocre()<0){
                Toast.makeText(getActivity(),"评分分值不能小于0",Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return mTotal == list.size() ? true : false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The search bar is made visible on every result, including a cancelled one.
        mSearchLinear.setVisibility(View.VISIBLE);
        // A cancelled result keeps the current list. Any other result with request code 0 reads
        // "searchStr" from data and reloads with it.
        if(resultCode!=Activity.RESULT_CANCELED){
            if(requestCode==0){
                String searchStr = data.getStringExtra("searchStr");
                mSearchText.setText(searchStr);
                mSearchCondition = searchStr;
                // Cleared so that the filtered reload does not overwrite mTotal.
                mIsFirst = false;
                mPresenter.loadSubEvaluation(mClassId,searchStr);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showSubEvaluationView(List<EvaluationItem> list) {
        // Every item's input is hidden before the list is shown.
        if(list!=null && list.size()>0){
            for (EvaluationItem item :list){
                item.setShowInput(false);
            }
        }
        mAdapter.setItemList(list);
        mListView.setAdapter(mAdapter);
        if(mIsFirst){
            // A null list records 0.
            mTotal = list !=null? list.size():0;
        } else {
            mIsFirst = true;  //初始化
        }
    }

    @Override
    public void afterSaveEvaluationView(boolean flag, String msg) {
        // On success, the screen closes after the toast; on failure, it stays open and shows the
        // message passed in.
        if(flag){
            Toast.makeText(getContext(),"评分成功", Toast.LENGTH_SHORT).show();
            getActivity().finish();
        } else {
            Toast.makeText(getContext(),msg, Toast.LENGTH_SHORT).show();
        }
    }

}

/*
 * Shows one topic taken from the host activity's intent under "data", lists its replies in a
 * pull-to-refresh list, and lets the user post a text or photo reply to the topic or to a single
 * reply. onCreateView binds the views, builds the presenter over a model and asks it for the first
 * page. The presenter then calls back into the TopicDetailView methods, which rebuild, replace or
 * extend the adapter's list and keep the last reply as the paging cursor. mReplayType, mTopicReply
 * and mPosition hold the current reply target, shared by toTopicReplyReplyView, the touch listener
 * and the send button. The bottom button either picks a photo or sends, depending on mIsPhoto,
 * which the text watcher keeps in step with the input.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.GlideCircleTransform;
import com.pelmevik.tjgb.common.ui.SoftInputLayout;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.adapter.SpaceReplyAdapter;
import com.pelmevik.tjgb.substantiveClass.bean.Topic;
import com.pelmevik.tjgb.substantiveClass.bean.TopicReply;
import com.pelmevik.tjgb.substantiveClass.bean.TopicReplyRe;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;
import com.zzhoujay.richtext.RichText;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

public class SpaceDetailFragment extends Fragment implements EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener,SubstantiveContract.TopicDetailView {


    private static int RESULT_DETAIL = 1;
    /**
     * Request code for the image selector; onActivityResult acts only on results that carry it.
     */
    private static int RESULT_SELECT_PHOTO = 2;
    @BindView(R.id.iv_user_photo)
    ImageView mUserPhoto;
    @BindView(R.id.tv_user_name)
    TextView mUserName;
    @BindView(R.id.tv_space_time)
    TextView mSpaceTime;
    @BindView(R.id.tv_space_title)
    TextView mTitle;
    @BindView(R.id.tv_space_content)
    TextView mContent;
    @BindView(R.id.tv_space_comment)
    TextView mCommentCount;
    @BindView(R.id.eet_content)
    EmojiconEditText editEmojicon;
    @BindView(R.id.iv_emoji)
    ImageView mEmoji;
    @BindView(R.id.iv_photo)
    ImageView mPhoto;
    @BindView(R.id.softinput_layout)
    SoftInputLayout mSoftInputLayout;
    @BindView(R.id.lv_reply_list)
    ListView mListView;
    @BindView(R.id.iv_reply_nodata)
    ImageView mNoData;
    @BindView(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;
    @BindView(R.id.rl_center)
    RelativeLayout rlCenter;
    /**
     * Holds the binding made in onCreateView so onDestroyView can clear the view fields.
     */
    Unbinder unbinder;
    private SubstantiveContract.Presenter mPresenter;
    private Topic mTopic;
    /**
     * Last reply of the latest page, whose id is the load-more cursor; a full load that returns
     * nothing sets it to an empty TopicReply rather than null.
     */
    private TopicReply mLastTopicReply;
    /**
     * Reply being answered while mReplayType is 1; set only by toTopicReplyReplyView.
     */
    private TopicReply mTopicReply;
    private SpaceReplyAdapter mAdapter;
    /**
     * True while the input is empty, so the bottom button opens the photo picker instead of
     * sending.
     */
    private boolean mIsPhoto = true;
    /**
     * 0 targets the topic and 1 targets mTopicReply; passed as the type to submitReply.
     */
    private int mReplayType = 0;
    /**
     * List position of the reply being answered; passed to submitReply and echoed back to
     * afterReplyReTopic to find that row's nested adapter.
     */
    private int mPosition = 0;

    /**
     * Touching the list, header or content area switches the target back to the topic and restores
     * the default hint; returning false lets the view still handle the touch, so scrolling and
     * clicks keep working.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener(){

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mReplayType=0;
            editEmojicon.setHint("回复话题");
            return false;
        }
    };

    private MaterialRefreshListener materialRefreshListener=new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // Both callbacks wait 3000 ms before asking the presenter, and skip the request if the
            // fragment's view is gone by then.
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null) {
                        return;
                    }
                    // A null cursor asks for the first page again; the result comes back in
                    // refreshTopicReplyView.
                    mPresenter.refreshTopicReplyList(mTopic.getId(),null, Constant.LISTVIEW_PAGESIZE);
                }
            }, 3000);
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // With no cursor yet, no page can follow, so the load-more spinner is stopped
                    // here instead of in getMoreTopicReplyView.
                    if (getView() == null || mLastTopicReply == null) {
                        materialRefreshLayout.finishRefreshLoadMore();
                        return;
                    }
                    mPresenter.loadMoreTopicReplyList(mTopic.getId(), mLastTopicReply.getId(),Constant.LISTVIEW_PAGESIZE);
                }
            }, 3000);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_space_detail,container, false);
        unbinder = ButterKnife.bind(this,view);
        // The presenter is built before any load call and keeps this fragment as the view for the
        // callbacks below.
        SubstantiveModel model= new SubstantiveModel(getActivity());
        mPresenter = new SubstantivePresenter(model,this);
        // The topic must be in the activity's intent, because loadTopicReplyList and initView both
        // read its fields right after.
        mTopic = (Topic)getActivity().getIntent().getSerializableExtra("data");

        // The list shows the no-data image whenever its adapter is empty.
        mListView.setEmptyView(mNoData);
        ViewCompat.setNestedScrollingEnabled(mListView, true);

        materialRefreshLayout.setMaterialRefreshListener(materialRefreshListener);
        mPresenter.loadTopicReplyList(mTopic.getId(), null, Constant.LISTVIEW_PAGESIZE);
        initView();


        editEmojicon.setUseSystemDefault(false);
        editEmojicon.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change: any text turns the button into send, and clearing the
                // input turns it back into the photo button.
                if(!TextUtils.isEmpty(s.toString())){
                    mPhoto.setImageResource(R.drawable.b_send);
                    mIsPhoto = false;
                }else{
                    mPhoto.setImageResource(R.drawable.class_btn_photo);
                    mIsPhoto = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The same listener is shared by five views, so touching any of them resets the reply
        // target.
        mListView.setOnTouchListener(onTouchListener);
        mCommentCount.setOnTouchListener(onTouchListener);
        rlCenter.setOnTouchListener(onTouchListener);
        mTitle.setOnTouchListener(onTouchListener);
        mContent.setOnTouchListener(onTouchListener);

        return view;
    }

    private void initView() {
        // Null topic fields show as empty text. The count falls back to 0 until the reply list
        // arrives and overwrites it.
        mUserName.setText(mTopic.getName()==null?"":mTopic.getName());
        if(!TextUtils.isEmpty(mTopic.getContent())) {
            // Rich text is rendered only for non-empty content; otherwise the view keeps the text
            // it already has.
            RichText.from(mTopic.getContent()).into(mContent);
        }
        mTitle.setText(mTopic.getTitle()==null?"":mTopic.getTitle());
        mCommentCount.setText(mTopic.getReplyCount()==null?"0条回答":mTopic.getReplyCount()+"条回答");
        mSpaceTime.setText(mTopic.getTime()==null?"":mTopic.getTime());

        // Loads the poster's photo centre-cropped and made circular, with a placeholder; a null
        // photo is passed as an empty string.
        Glide.with(getActivity())
                .load(mTopic.getPhoto()!=null?mTopic.getPhoto():"")
                .centerCrop()
                .placeholder(R.drawable.noimage_circle)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new GlideCircleTransform())
                .into(mUserPhoto);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the delayed refresh runnables check getView so they don't
        // run against a destroyed view.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_space_detail_back,R.id.iv_emoji,R.id.iv_photo})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.tv_space_detail_back:
                // Reports RESULT_OK to the calling activity before closing it.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                break;
            case R.id.iv_emoji:
                mReplayType = 0;
                editEmojicon.setHint("回复话题");
                // Toggles between the emoji panel and the keyboard; the icon shows the mode the
                // next tap will switch to.
                if(mSoftInputLayout.isEmojiLayoutShow()){
                    mSoftInputLayout.showSoftInput(getActivity(), editEmojicon);
                    mEmoji.setImageResource(R.drawable.class_btn_emoji);
                }else{
                    mEmoji.setImageResource(R.drawable.class_btn_keyboard);
                    mSoftInputLayout.showEmojiLayout();
                }
                break;
            case R.id.iv_photo:
                // With empty input, the keyboard and emoji panel are closed and the picker opens;
                // afterUploadReplyPhoto always posts the picked photo to the topic.
                if(mIsPhoto){
                    mSoftInputLayout.hideSoftInput(getActivity(), editEmojicon);
                    mSoftInputLayout.hideEmojiLayout();
                    mReplayType = 0;
                    editEmojicon.setHint("回复话题");
                    choosePhoto();
                }else{
                    String content = editEmojicon.getText().toString();
                    if(TextUtils.isEmpty(content)){
                        Toast.makeText(getActivity(), "请输入回复内容", Toast.LENGTH_SHORT).show();
                    }else{
                        // 类型 0 回复话题，1 回复某条回复
                        int replyId = mReplayType == 0?mTopic.getId():mTopicReply.getId();
                        // Type 1 relies on mTopicReply being set by toTopicReplyReplyView; for
                        // example, after replying to row 3, replyId is that reply's id, type is 1
                        // and position is 3.
                        mPresenter.submitReply(replyId,mReplayType, content, "",mPosition);
                    }
                }
                break;
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Inserts the chosen emoji into the input field.
        EmojiconsFragment.input(editEmojicon, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(editEmojicon);
    }

    /**
     * Left empty, so no loading indicator is shown.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showTopicReplyView(List<TopicReply> topicReplys) {

        // The last reply becomes the load-more cursor. An empty or null page stores an empty
        // TopicReply, so the null check in onRefreshLoadMore passes and that object's id is sent
        // as the cursor.
        mLastTopicReply = topicReplys == null||topicReplys.isEmpty()?new TopicReply():topicReplys.get(topicReplys.size()-1);

        // A fresh adapter replaces any previous one, and the list scrolls back to the top.
        mAdapter = new SpaceReplyAdapter(topicReplys == null ? new ArrayList<TopicReply>() : topicReplys,mPresenter);
        mListView.setAdapter(mAdapter);
        mListView.setSelection(0);

        // The count is the size of this page; for example, a first page of 10 replies shows 10.
        mCommentCount.setText(String.format("%d条回答", topicReplys == null?0:topicReplys.size()));
    }

    @Override
    public void refreshTopicReplyView(List<TopicReply> topicReplys) {
        // If no adapter has been built yet, a refresh behaves like the initial load and also stops
        // the refresh spinner.
        if (mAdapter == null) {
            showTopicReplyView(topicReplys);
            materialRefreshLayout.finishRefresh();
            return;
        }
        mLastTopicReply = topicReplys != null&&topicReplys.size()>0?topicReplys.get(topicReplys.size()-1):new TopicReply();

        // Unlike showTopicReplyView, the adapter's own list is refilled in place and the list is
        // not scrolled to the top.
        mAdapter.getTopicReply().clear();
        if (topicReplys != null) {
            mAdapter.getTopicReply().addAll(topicReplys);
        }
        mAdapter.notifyDataSetChanged();

        materialRefreshLayout.finishRefresh();

        mCommentCount.setText(String.format("%d条回答", topicReplys == null?0:topicReplys.size()));
    }

    @Override
    public void getMoreTopicReplyView(List<TopicReply> topicReplys) {
        // An empty page only shows a toast; the cursor is kept, so the next load-more asks from
        // the same reply again.
        if(topicReplys == null|| topicReplys.size()==0){
            Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
        }
        mLastTopicReply = topicReplys != null&&topicReplys.size()>0?topicReplys.get(topicReplys.size()-1):mLastTopicReply;

        if (topicReplys != null) {
            mAdapter.getTopicReply().addAll(topicReplys);
        }
        mAdapter.notifyDataSetChanged();

        materialRefreshLayout.finishRefreshLoadMore();

        // Here the count is the total the adapter holds; for example, 10 from the first page plus
        // 5 more shows 15.
        int size=(mAdapter.getTopicReply()==null?0:mAdapter.getTopicReply().size());
        mCommentCount.setText(String.format("%d条回答", size));
    }

    @Override
    public void afterReplyTopic(boolean isSubmit, String msg) {
        // A successful topic reply reloads the first page, which rebuilds the adapter and scrolls
        // to the top.
        if(isSubmit){
            mPresenter.loadTopicReplyList(mTopic.getId(),null, Constant.LISTVIEW_PAGESIZE);
        }else {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
        // The input is cleared whether or not the submit worked, which also switches the button
        // back to photo through the text watcher.
        editEmojicon.setText("");
        // 隐藏输入法和表情布局
        mSoftInputLayout.hideSoftInput(getActivity(), editEmojicon);
        mSoftInputLayout.hideEmojiLayout();
    }

    @Override
    public void afterReplyReTopic(boolean isSubmit, String msg,int position,TopicReplyRe tr) {
        if(isSubmit){
            // A reply to a reply is appended directly to that row's nested adapter at the given
            // position, without reloading the list.
            mAdapter.getReplyReplyAdapter(position).getReplyRes().add(tr);
            mAdapter.getReplyReplyAdapter(position).notifyDataSetChanged();
        }else {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
        editEmojicon.setText("");
        // 隐藏输入法和表情布局
        mSoftInputLayout.hideSoftInput(getActivity(), editEmojicon);
        mSoftInputLayout.hideEmojiLayout();
    }
    @Override
    public void afterUploadReplyPhoto(String photoPath) {
        // An empty path means the upload failed; otherwise the photo is posted as a type 0 reply
        // with empty text.
        if(!TextUtils.isEmpty(photoPath)){
            mPresenter.submitReply(mTopic.getId(), 0, "", photoPath,mPosition);
        }else {
            Toast.makeText(getActivity(), "文件上传失败!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void toTopicReplyReplyView(TopicReply tReply,int position) {
        // Stores the target for the send button, clears the input, scrolls that row into view and
        // opens the keyboard.
        mTopicReply = tReply;
        mReplayType = 1;
        editEmojicon.setHint("回复"+tReply.getName());
        editEmojicon.setText("");
        mListView.setSelection(position);
        mPosition = position;
        mSoftInputLayout.showSoftInput(getActivity(), editEmojicon);
    }


    /**
     * 从相册选择回复图片
     */
    private void choosePhoto(){
        Intent intent = new Intent(getActivity(), ImagesSelectorActivity.class);
        // max number of images to be selected
        intent.putExtra("selector_max_image_number", 9);
        // min size of image which will be shown; to filter tiny images (mainly icons)
        intent.putExtra("selector_min_image_size", 1000);
        // show camera or not
        intent.putExtra("selector_show_camera", false);
        // pass current selected images as the initial value
        intent.putStringArrayListExtra("selector_initial_selected_list", new ArrayList<String>());
        // The selection comes back in onActivityResult under this request code.
        startActivityForResult(intent, RESULT_SELECT_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the image selector is handled: its paths are uploaded, and
        // afterUploadReplyPhoto then posts the returned path.
        if (resultCode == Activity.RESULT_OK && requestCode == RESULT_SELECT_PHOTO) {
            ArrayList<String> mSelectPath = data.getStringArrayListExtra("selector_results");
            // Cancelling or selecting nothing leaves everything as it is.
            if (mSelectPath != null && mSelectPath.size() > 0) {
                mPresenter.uploadReplyPhoto(mSelectPath);
            }
        }
    }

}

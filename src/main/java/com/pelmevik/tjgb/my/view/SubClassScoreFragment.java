/*
 * Lists the score items for the subId and stuId pair read from the host activity's intent extras.
 * It loads them once per view creation through PersonalPresenter. When the adapter's listener
 * fires, downloadAndOpen shows a progress dialog and downloads the item's report URL. On the main
 * thread it then shows a toast, opens the file through a FileProvider URI and hides the dialog.
 * openFile chooses a MIME type from the file's ending and grants read access to every activity
 * that can view it. afterSubStuScore reports the outcome of a rating.
 */
package com.pelmevik.tjgb.my.view;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.common.log.YLogger;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.config.AppConfig;
import com.pelmevik.tjgb.my.PersonalContract;
import com.pelmevik.tjgb.my.adapter.SubClassScoreAdapter;
import com.pelmevik.tjgb.my.bean.PersonalSubStuItem;
import com.pelmevik.tjgb.my.model.PersonalModel;
import com.pelmevik.tjgb.my.presenter.PersonalPresenter;
import com.pelmevik.tjgb.req.FileDownloadHandler;
import com.pelmevik.tjgb.req.download.DownloadCallback;
import com.pelmevik.tjgb.req.download.DownloadError;
import com.pelmevik.tjgb.req.download.DownloadParams;
import com.pelmevik.tjgb.req.download.DownloadStateBean;
import com.pelmevik.tjgb.utils.CustomThreads;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SubClassScoreFragment extends Fragment implements PersonalContract.MySubStuScoreView {
    @BindView(R.id.lv_evaluation_list)
    ListView mListView;
    @BindView(R.id.iv_evaluation_nodata)
    ImageView mNoData;


    private PersonalPresenter mPresenter;

    Unbinder unbinder;
    SubClassScoreAdapter mAdapter;

    /**
     * Both ids default to 0 when the matching extra is missing.
     */
    private Integer mSubId;
    private Integer mStuId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_class_score, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The ListView shows mNoData automatically whenever the adapter has no items.
        mListView.setEmptyView(mNoData);
        PersonalModel model = new PersonalModel(getActivity());
        mPresenter = new PersonalPresenter(model, this);

        Intent intent = getActivity().getIntent();
        mSubId = intent.getIntExtra("subId", 0);
        mStuId = intent.getIntExtra("stuId", 0);
        // The adapter starts empty, and showMySubStuScoreView fills its list later.
        mAdapter = new SubClassScoreAdapter(getActivity(), mPresenter, new ArrayList<PersonalSubStuItem>());
        mAdapter.setmListener(new SubClassScoreAdapter.onEventListener() {
            @Override
            public void onDownloadAndOpen(int position, PersonalSubStuItem bean) {
                downloadAndOpen(bean);
            }
        });
        mListView.setAdapter(mAdapter);
        // Loaded only here, so unlike SubClassFragment this list is not refreshed on resume.
        mPresenter.loadPersonalSubStuItem(mSubId, mStuId);
        return view;
    }

    private void downloadAndOpen(PersonalSubStuItem bean) {
        // The dialog is shown before the download starts, and both the success and failure
        // callbacks hide it.
        showLoading();
        DownloadParams params = new DownloadParams();
        params.setUrl(bean.getReportUrl());
        FileDownloadHandler fileDownloadHandler = new FileDownloadHandler();
        fileDownloadHandler.download(params, new DownloadCallback() {
            @Override
            public void onProgress(String path, long totalSize, long downSize) {

            }

            @Override
            public void onSuccess(DownloadStateBean info) {
                // Toasts, opening the file and hiding the dialog are run on the main thread
                // through CustomThreads.runInMain.
                CustomThreads.runInMain(()->{
                    ToastUtils.showShort("下载成功");
                    openFile(info.getFullPath());
                    hideLoading();
                });
            }

            @Override
            public void onFailed(String url, DownloadError error) {
                CustomThreads.runInMain(()->{
                    ToastUtils.showShort("下载失败");
                    hideLoading();
                });
            }
        });
    }

    private void openFile(String fullPath) {
        YLogger.i("openFile","openFile:"+fullPath);
        try {
            String mimeType = "application/*";
            if(fullPath.endsWith("doc")){
                mimeType = "application/msword";
            }else if(fullPath.endsWith("docx")){
                mimeType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            }else if(fullPath.endsWith("pdf")){
                mimeType = "application/pdf";
            }else if(fullPath.endsWith("xls")){
                mimeType = "application/vnd.ms-excel";
            }else if(fullPath.endsWith("xlsx")){
                mimeType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // 使用 FileProvider 获取文件的 URI
            String authority = AppConfig.getApp().getPackageName() + ".fileprovider";
            // The authority must match a FileProvider declared as the package name plus
            // ".fileprovider", and the file must lie in one of its paths. Otherwise getUriForFile
            // throws, which the catch below reports.
            Uri uri = FileProvider.getUriForFile(AppConfig.getApp(), authority, new File(fullPath));
            // 设置intent的data和Type属性。
            intent.setDataAndType(uri, mimeType);
            // Read permission on the content URI is granted separately to each package whose
            // activity can handle the intent, before the viewer is started.
            List<ResolveInfo> resolveInfos = getActivity().getPackageManager().queryIntentActivities(intent, 0);
            if (!resolveInfos.isEmpty()) {
                    for (ResolveInfo resolveInfo : resolveInfos) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        getActivity().grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                startActivity(intent);
            } else {
                // This message is shown for any file type that no installed app can open.
                ToastUtils.showShort("没有可以打开 Word 文件的应用");
            }

        } catch (Exception e) {
            // Any failure here is printed, and the user gets a short message.
            e.printStackTrace();
            ToastUtils.showShort("打开文件失败");
        }
    }


    @Override
    public void showLoading() {
        // The dialog is created once and then reused. The back key can cancel it, but touching
        // outside cannot.
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(getActivity());
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
    }

    @Override
    public void hideLoading() {
        // The null check covers hideLoading being called before showLoading ever created the
        // dialog.
        if(mProgress != null) {
            mProgress.dismiss();
        }
    }


    @OnClick(R.id.tv_sub_class_close)
    void onClick() {
        getActivity().finish();
    }

    /**
     * Created lazily by showLoading.
     */
    private ProgressLoadingDialog mProgress;


    @Override
    public void showMySubStuScoreView(List<PersonalSubStuItem> stuScoreList) {
        // The adapter's own list is replaced in place. stuScoreList must not be null, because
        // addAll throws NullPointerException on null.
        mAdapter.getItemList().clear();
        mAdapter.getItemList().addAll(stuScoreList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void afterSubStuScore(boolean result, String message) {
        // Only the boolean decides which toast is shown.
        if(result){
            Toast.makeText(getContext(), "评分成功", Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(getContext(),"评分失败",Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Collects a feedback report and posts it to the server. Four toggle chips add or remove the codes
 * "0" to "3" in types. Three text fields supply the description, mail and phone, and up to
 * MAX_PHOTO pictures come from an external image selector into the static sBimp, which the grid
 * adapter also reads. Submitting checks the fields, then uploads the pictures one at a time; each
 * upload callback starts the next and adds its returned address to picUrls, and after the last one
 * realSubmit sends everything as one form. The shared counter count drives that chain, so onSubmit
 * resets it and picUrls before the first upload.
 */
package com.pelmevik.tjgb.my.view;

import com.pelmevik.tjgb.common.config.ServerSetting;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.common.ui.GridViewWithoutScroll;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.common.ui.selectphoto.Bimp;
import com.pelmevik.tjgb.common.ui.selectphoto.ImageItem;
import com.pelmevik.tjgb.common.ui.selectphoto.PhotoPreviewActivity;
import com.pelmevik.tjgb.my.adapter.FeedbackGridAdapter;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PersonalFeedbackFragment extends Fragment {
    private Unbinder unbinder;

    /**
     * Codes of the selected chips in tap order, each at most once. realSubmit joins them with
     * commas, so tapping tv3 then tv1 sends "2,0".
     */
    List<String> types = new ArrayList<>();
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.et_leave_content)
    EditText contentEd;
    @BindView(R.id.et_phone)
    EditText phoneEd;
    @BindView(R.id.et_mail)
    EditText mailEd;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.leave_send_grid)
    GridViewWithoutScroll mGridView;
    @BindView(R.id.submit)
    View submitView;
    @BindView(R.id.add)
    View addView;



    /**
     * Static, yet replaced by a new Bimp in each initGridView call. Its tempSelectBitmap list is
     * the current photo selection, read by the adapter, the counter text, getPhotoList and the
     * upload chain.
     */
    public static Bimp sBimp;
    FeedbackGridAdapter mAdapter;
    /**
     * Passed both to the selector as its maximum and to the grid adapter; the counter text writes
     * the same limit as a literal "/5".
     */
    private final int MAX_PHOTO = 5;
    private final int MIN_SIZE = 10000;
    public final static String FROM = "interactSend1";
    /**
     * Request code for the image selector; onActivityResult rebuilds the selection only when this
     * code comes back.
     */
    public final static int REQUEST_PREVIEW = 0x15;

    ProgressLoadingDialog mProgress;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Each chip toggles its own code. The first tap adds it and applies the highlighted colour
        // and background, and the next tap removes it and restores the plain style. contains is
        // checked first, so a code never enters the list twice.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (types.contains("0")) {
                    types.remove("0");
                    tv1.setTextColor(Color.parseColor("#333333"));
                    tv1.setBackgroundResource(R.drawable.feedback_bg2);
                } else {
                    types.add("0");
                    tv1.setTextColor(Color.parseColor("#D43C33"));
                    tv1.setBackgroundResource(R.drawable.feedback_bg1);
                }
            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (types.contains("1")) {
                    types.remove("1");
                    tv2.setTextColor(Color.parseColor("#333333"));
                    tv2.setBackgroundResource(R.drawable.feedback_bg2);
                } else {
                    types.add("1");
                    tv2.setTextColor(Color.parseColor("#D43C33"));
                    tv2.setBackgroundResource(R.drawable.feedback_bg1);
                }
            }
        });

        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (types.contains("2")) {
                    types.remove("2");
                    tv3.setTextColor(Color.parseColor("#333333"));
                    tv3.setBackgroundResource(R.drawable.feedback_bg2);
                } else {
                    types.add("2");
                    tv3.setTextColor(Color.parseColor("#D43C33"));
                    tv3.setBackgroundResource(R.drawable.feedback_bg1);
                }
            }
        });

        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (types.contains("3")) {
                    types.remove("3");
                    tv4.setTextColor(Color.parseColor("#333333"));
                    tv4.setBackgroundResource(R.drawable.feedback_bg2);
                } else {
                    types.add("3");
                    tv4.setTextColor(Color.parseColor("#D43C33"));
                    tv4.setBackgroundResource(R.drawable.feedback_bg1);
                }
            }
        });

        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
            }
        });

        // Runs before any click, resume or result handling can happen, since it creates the sBimp
        // they all read.
        initGridView();

        // Replaces the listener set above, as a view keeps one click listener. Opens the selector
        // with the current selection pre-ticked through getPhotoList; the chosen paths return in
        // onActivityResult under REQUEST_PREVIEW.
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ImagesSelectorActivity.class);
                intent.putExtra("selector_max_image_number", MAX_PHOTO);
                intent.putExtra("selector_min_image_size", MIN_SIZE);
                intent.putExtra("selector_show_camera", true);
                intent.putStringArrayListExtra("selector_initial_selected_list", getPhotoList(sBimp));
                startActivityForResult(intent, REQUEST_PREVIEW);
            }
        });

        return view;
    }

    /**
     * Creates the dialog on first use and reuses it, so every upload and the final post show and
     * hide the same dialog.
     */
    public void showLoading() {
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(getActivity());
            mProgress.setCancelable(true);// 设置是否可以通过点击Back键取消
            mProgress.setCanceledOnTouchOutside(false);// 设置在点击Dialog外是否取消Dialog进度条
        }
        mProgress.show();
    }

    public void hideLoading() {
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

    /**
     * Checks the type chips, description, mail and phone in that order and stops at the first
     * empty one with a toast. Only length is tested, so a value of spaces passes.
     */
    private void onSubmit() {
        if (this.types.size() == 0) {
            Toast.makeText(getActivity(), "请选择问题类型", Toast.LENGTH_SHORT).show();
            return;
        }
        if (this.contentEd.getText().toString().length() == 0) {
            Toast.makeText(getActivity(), "请输入问题描述", Toast.LENGTH_SHORT).show();
            return;
        }

        if (this.mailEd.getText().toString().length() == 0) {
            Toast.makeText(getActivity(), "请输入你的邮箱", Toast.LENGTH_SHORT).show();
            return;
        }
        if (this.phoneEd.getText().toString().length() == 0) {
            Toast.makeText(getActivity(), "请输入你的电话", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new submit starts from the first photo with no addresses, even if an earlier attempt
        // stopped halfway.
        count=0;
        picUrls.clear();
        // With no photos the form goes out at once; otherwise the upload chain starts at index 0
        // and calls realSubmit itself when done.
        if(sBimp.tempSelectBitmap.size()==0){
            realSubmit();
        }else {
            upLoadPhotos(sBimp.tempSelectBitmap.get(count).getImagePath());
        }
    }

    List<String> picUrls = new ArrayList<>();
    /**
     * Reads all fields at send time and posts them in one form. With types ["0","2"] and two
     * uploaded addresses a and b, opinionType is "0,2" and picUrls is "a,b"; with no photos,
     * picUrls is an empty string.
     */
    private void realSubmit(){
        String t = String.join(",", types);
        String content = contentEd.getText().toString();
        String mail = mailEd.getText().toString();
        String phone = phoneEd.getText().toString();
        String pictures = String.join(",", picUrls);

        RequestParams params = new RequestParams();
        params.put("opinionType", t);
        params.put("opinIonContent", content);
        params.put("mail", mail);
        params.put("phone", phone);
        params.put("picUrls", pictures);

        showLoading();
        RestClient.post(getActivity(), "phone/user/saveFeedBack", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideLoading();
                // The response can arrive after the fragment has left its activity; the dialog is
                // hidden first, and then nothing else touches the UI.
                if (getActivity() == null) {
                    return;
                }
                try {
                    boolean success = response.getBoolean("success");
                    String msg = response.getString("message");
                    // The value is unused, but getString throws when the key is absent, so a reply
                    // without data lands in the catch and reports failure.
                    response.getString("data");
                    if (success) {
                        Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
                        // Success closes the host activity. A false flag keeps the screen open for
                        // another try and shows the server message in the toast.
                        getActivity().finish();
                    } else {
                        Toast.makeText(getActivity(), "提交失败：" + msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                }
            }

            // Two failure overloads cover a plain-text error body and a JSON one. Both hand the
            // status to RestClient.doResponseError and then show a failure toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                hideLoading();
                if (getActivity() == null) {
                    return;
                }
                RestClient.doResponseError(statusCode, throwable.getMessage(), getActivity());
                Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideLoading();
                if (getActivity() == null) {
                    return;
                }
                RestClient.doResponseError(statusCode, errorResponse, getActivity());
                Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Counts the uploads started in this submit, which is also the index of the next photo to
     * send.
     */
    private int count = 0;
    /**
     * count is raised before the request, so in the callbacks it already names the next photo.
     * With two photos: onSubmit sets 0, the first call makes it 1, its success sees 1 < 2 and
     * sends photo 1, making it 2, and that success sees 2 >= 2 and calls realSubmit.
     */
    private void upLoadPhotos(String name){
        count++;
        RequestParams params = new RequestParams();

        File file = new File(name);
        // If the file cannot be opened, the exception is printed and the request is still sent
        // without the file part.
        try {
            params.put("file", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        showLoading();
        RestClient.uploadFile(getActivity(), ServerSetting.url("https://files.example:8889/FS/UpLoadFile?FileType=-1&ServerType=1&DirName=APP/Mobile"), params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideLoading();
                if (getActivity() == null) {
                    return;
                }
                try {
                    // The stored address is the server base from ServerSetting.url plus
                    // DataList.convertfileurl. If parsing fails, no address is added for this
                    // photo but the chain still continues, so picUrls can end up shorter than the
                    // selection.
                    picUrls.add(ServerSetting.url("https://files.example:8889/") + response.getJSONObject("DataList").getString("convertfileurl"));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
                }
                if(count >= sBimp.tempSelectBitmap.size()) {
                    realSubmit();
                } else {
                    upLoadPhotos(sBimp.tempSelectBitmap.get(count).getImagePath());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                hideLoading();
                if (getActivity() == null) {
                    return;
                }
                // A failed upload adds no address, but the chain still moves on to the next photo
                // or to the final submit. If the activity is gone, the chain stops and nothing is
                // posted.
                RestClient.doResponseError(statusCode, throwable.getMessage(), getActivity());

                if(count == sBimp.tempSelectBitmap.size()) {
                    realSubmit();
                } else {
                    upLoadPhotos(sBimp.tempSelectBitmap.get(count).getImagePath());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideLoading();
                if (getActivity() == null) {
                    return;
                }
                RestClient.doResponseError(statusCode, errorResponse, getActivity());

                if(count == sBimp.tempSelectBitmap.size()){
                    realSubmit();
                }else {
                    upLoadPhotos(sBimp.tempSelectBitmap.get(count).getImagePath());
                }

            }
        });
    }

    /**
     * Creates a fresh selection holder and binds the grid adapter to it. Tapping a cell opens the
     * preview screen with the cell's position as "ID" and FROM as "from". The screen is started
     * through the activity, so no result returns here, and onResume refreshes the grid instead.
     */
    private void initGridView() {
        sBimp = new Bimp();
        mAdapter = new FeedbackGridAdapter(getActivity(), MAX_PHOTO, sBimp);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), PhotoPreviewActivity.class);
                intent.putExtra("position", "1");//标记
                intent.putExtra("ID", position);//当前所在位置
                intent.putExtra("from", FROM);
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result changes nothing, not even the grid.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PREVIEW:
                ArrayList<String> photoPathLists = data.getStringArrayListExtra("selector_results");
                // The selector result is the whole new selection, so the old list is cleared and
                // each returned path becomes a new ImageItem with false as its second argument.
                sBimp.tempSelectBitmap.clear();
                for (String path : photoPathLists) {
                    ImageItem imageItem = new ImageItem(path, false);
                    sBimp.tempSelectBitmap.add(imageItem);
                }
                break;
        }
        // Runs for every OK result; with three photos the counter reads "3/5".
        mAdapter.update();
        countTv.setText(sBimp.tempSelectBitmap.size() + "/5");
    }

    /**
     * Builds the selector's initial list. Items flagged isUrl map to a file of the same name in
     * the app cache directory, so ".../img/a.jpg" becomes
     * "/data/data/com.pelmevik.tjgb/cache/a.jpg". Other items keep their path.
     */
    private static ArrayList<String> getPhotoList(Bimp bimp) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < bimp.tempSelectBitmap.size(); i++) {
            ImageItem tmp = bimp.tempSelectBitmap.get(i);
            if (tmp.isUrl()) {
                String path = tmp.getImagePath();
                path = "/data/data/com.pelmevik.tjgb/cache/" + path.substring(path.lastIndexOf("/") + 1);
                list.add(path);
            } else {
                list.add(tmp.getImagePath());
            }
        }
        return list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this call the bound view fields are null.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        // Refreshes the grid and counter from sBimp on each resume, such as on return from the
        // preview screen.
        if (mAdapter != null) {
            mAdapter.update();
        }
        countTv.setText(sBimp.tempSelectBitmap.size() + "/5");
        super.onResume();
    }


    /**
     * The close control finishes the host activity and drops any unsent input.
     */
    @OnClick(R.id.tv_sub_class_close)
    void click() {
        getActivity().finish();
    }
}

/*
 * Shows one paper's exam history: the score, the time used, the attempts left and a list of past
 * records. The request to client/exam/getExamRecordList starts in the constructor. The success
 * handler parses the "data" field with Jackson and fills views that onCreate binds. Failures are
 * passed to RestClient.doResponseError.
 */
package com.pelmevik.tjgb.exam;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.CustomDialog;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.exam.adapter.RecordsAdapter;
import com.pelmevik.tjgb.exam.bean.ExamRecords;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class ExamRecordsDialog extends CustomDialog {

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private View mBtnSave;
    private int paperId;
    private TextView scoreText;
    private TextView useTimeText;
    private TextView leftTimesText;
    ListView listView;
    ImageView noData;

    /**
     * Fires the request right away; the views the response fills are only bound in onCreate, so
     * the dialog has to be created (shown) before the response is handled.
     */
    public ExamRecordsDialog(Context context, int paperId) {
        super(context);
        setLayoutId(R.layout.dialog_records);
        setCancelable(true);
        setWidthRadio(1d);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.paperId = paperId;
        doReq();
    }

    private void doReq() {
        RequestParams requestParams = new RequestParams();
        // The paper is selected only by this query parameter.
        requestParams.put("paperId", paperId);
        RestClient.get(mContext, "client/exam/getExamRecordList", requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    ObjectMapper objectMapper = new ObjectMapper();
                    // Ignores fields the server sends that ExamRecords lacks, instead of failing
                    // the parse.
                    objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    ExamRecords examRecords = objectMapper.readValue(data, ExamRecords.class);
                    // A score of -1 means there is no result yet
                    if (examRecords.getScore() == -1f) {
                        scoreText.setText("-");
                        useTimeText.setText("00:00:00");
                    } else {
                        // One decimal with the 分 suffix, so 86.5 shows as "86.5分"; the default
                        // locale decides the decimal separator.
                        scoreText.setText(String.format("%.1f分", examRecords.getScore()));
                        useTimeText.setText(examRecords.getUseTime());
                    }
                    // The attempt count is joined straight to the 次 suffix, so 3 shows as "3次".
                    leftTimesText.setText(examRecords.getLeftTimes() + "次");
                    RecordsAdapter adapter = new RecordsAdapter(examRecords.getRecordList());

                    // An empty record list hides the list and shows the no-data image; the adapter
                    // is still set.
                    if (examRecords.getRecordList().size() == 0) {
                        listView.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    }
                    listView.setAdapter(adapter);
                } catch (Exception e) {
                    // Any parse or view error is only printed, and the views keep whatever they
                    // showed before.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // This overload handles a non-JSON error body and passes the throwable's message
                // on.
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // This overload handles a JSON error body and passes that object on as is.
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scoreText = findViewById(R.id.score);
        useTimeText = findViewById(R.id.time);
        leftTimesText = findViewById(R.id.left);
        listView = findViewById(R.id.list);
        noData = findViewById(R.id.no_data);
    }

    @Override
    public void show() {
        super.show();

    }


    /**
     * Reports a finished action to the owner as a single string.
     */
    public interface Listener {
        void onDone(String text);
    }
}

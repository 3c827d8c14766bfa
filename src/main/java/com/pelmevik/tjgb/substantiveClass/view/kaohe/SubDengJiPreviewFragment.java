/*
 * Fetches the user's assessment record for a class and renders it as an HTML table in a WebView.
 * onCreateView binds the views, reads the class id and calls loadForm, which shows the loading
 * dialog and issues the request. On success the reply's "data" string is parsed with Jackson into
 * PersonZongJie, and buildForm turns it into HTML. Name and department come from the locally
 * stored user through GreenDaoHelper rather than from the reply.
 */
package com.pelmevik.tjgb.substantiveClass.view.kaohe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.greendao.bean.User;
import com.pelmevik.tjgb.substantiveClass.view.kaohe.bean.PersonZongJie;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * 考核登记表预览. Loads the same assessment state as the registration screen
 * (client/entityClass/getPersonZongJie for the intent's "classId") and shows it as one form:
 * personal summary, appraisal, handling opinion and the user's own opinion with the signature.
 * Steps switched off in khSetting are left out, as on the registration screen.
 */
public class SubDengJiPreviewFragment extends Fragment {
    /**
     * Package-private fields filled by ButterKnife.bind in onCreateView and released through
     * mUnbinder in onDestroyView.
     */
    WebView mWebView;
    TextView mTitle;

    private Unbinder mUnbinder;
    private int mClassId;
    private ProgressLoadingDialog mProgress;

    public SubDengJiPreviewFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dengji_preview, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mTitle.setText("考核登记表");
        // The class id defaults to 0 when the intent has no "classId" extra.
        mClassId = getActivity().getIntent().getIntExtra("classId", 0);
        // The request starts after binding, so mWebView is set unless the view is destroyed before
        // the reply arrives.
        loadForm();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    /**
     * Closes the host activity, returning to the previous screen.
     */
    void Onclick() {
        getActivity().finish();
    }

    private void loadForm() {
        RequestParams params = new RequestParams();
        params.put("classId", mClassId);
        showLoading();
        RestClient.get(getActivity(), "client/entityClass/getPersonZongJie", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideLoading();
                try {
                    // "data" holds the record as a JSON string that is parsed a second time; if it
                    // is missing, getString throws and the catch below shows the toast.
                    String data = response.getString("data");
                    ObjectMapper mapper = new ObjectMapper();
                    // Unknown properties are ignored, so extra fields in the reply do not fail the
                    // parse.
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    PersonZongJie info = mapper.readValue(data, PersonZongJie.class);
                    // The view may be gone when the reply arrives.
                    if (mWebView != null) {
                        mWebView.loadDataWithBaseURL(null, buildForm(info), "text/html", "UTF-8", null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The toast is skipped when the fragment is no longer attached.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Each failure callback hides the dialog first, so it never stays up after an
                // error.
                hideLoading();
                RestClient.doResponseError(statusCode, throwable.getMessage(), getActivity());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideLoading();
                RestClient.doResponseError(statusCode, errorResponse, getActivity());
            }
        });
    }

    /**
     * khSetting's four digits switch steps 1 to 4; a setting of another length shows them all.
     */
    private String buildForm(PersonZongJie info) {
        // Example: "1011" has '0' in the second place, so the 鉴定意见 row is left out; any non-'0'
        // character enables a step, and a null setting or one like "10" falls back to "1111".
        String setting = info.getKhSetting() != null && info.getKhSetting().length() == 4 ? info.getKhSetting() : "1111";
        StringBuilder html = new StringBuilder();
        html.append("<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/>")
                .append("<style>body{font-size:15px;color:#333;padding:8px;}h3{text-align:center;}")
                .append("table{width:100%;border-collapse:collapse;}td{border:1px solid #999;padding:8px;vertical-align:top;}")
                .append("td.t{width:28%;background:#f2f2f2;}img{max-width:60%;}</style></head><body>")
                .append("<h3>考核登记表</h3><table>");
        // With no stored user, the name and department rows are left out.
        User user = GreenDaoHelper.getUser();
        if (user != null) {
            row(html, "姓名", escape(user.getRealName()));
            row(html, "单位", escape(user.getDeptName()));
        }
        if (setting.charAt(0) != '0') {
            // personFlag decides the row; a flagged record with a null summary shows an empty
            // cell.
            row(html, "个人总结", info.getPersonFlag() == 0 ? "未填写" : escape(info.getPersonSummary()));
        }
        if (setting.charAt(1) != '0') {
            row(html, "鉴定意见", TextUtils.isEmpty(info.getMasterSummary()) ? "未鉴定" : escape(info.getMasterSummary()));
        }
        if (setting.charAt(2) != '0') {
            // The handling opinion uses the same 1, 2 or 0 coding as the user's own opinion below.
            row(html, "处理意见", opinion(info.getAdminFlag(), "未处理"));
        }
        if (setting.charAt(3) != '0') {
            String own = opinion(info.getSelfFlag(), "未填写");
            // The signature image appears only with a nonzero selfFlag and a non-empty URL, and
            // the URL is escaped before it goes into the attribute.
            if (info.getSelfFlag() != 0 && !TextUtils.isEmpty(info.getSelfPicUrl())) {
                own += "<br/><img src=\"" + escape(info.getSelfPicUrl()) + "\"/>";
            }
            row(html, "本人意见", own);
        }
        html.append("</table></body></html>");
        return html.toString();
    }

    /**
     * Title and content are appended as they are, so callers must pass content that is already
     * escaped.
     */
    private static void row(StringBuilder html, String title, String content) {
        html.append("<tr><td class=\"t\">").append(title).append("</td><td>").append(content).append("</td></tr>");
    }

    /**
     * 1 agree, 2 refuse, 0 not given yet.
     */
    private static String opinion(int flag, String none) {
        // Any other value, such as 3, falls through to the caller's text for no opinion.
        if (flag == 1) {
            return "同意";
        } else if (flag == 2) {
            return "拒绝";
        }
        return none;
    }

    private static String escape(String text) {
        // Encoding runs before newlines become <br/>, so the added tags are not escaped; null
        // becomes "".
        return text == null ? "" : TextUtils.htmlEncode(text).replace("\n", "<br/>");
    }

    private void showLoading() {
        // The dialog is created once and reused; back can cancel it, but an outside touch cannot.
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(getActivity());
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
    }

    private void hideLoading() {
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }
}

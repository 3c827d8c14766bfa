package com.pelmevik.tjgb.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.pelmevik.tjgb.greendao.GreenDaoHelper;

/**
 * 常量
 */
public class Constant {

    /**
     * Session id of the current login, sent as the "tjgb" cookie. Set at login, blanked at logout
     * and when the session ends; empty after a restart until getCookie reads it back.
     */
    public static String Cookie = "";

    /**
     * 列表每页条数
     */
    public static final Integer LISTVIEW_PAGESIZE = 10;

    /**
     * The session cookie value: Cookie, or after a restart the session id of the stored user
     * (which Cookie then keeps). "" when nobody is logged in.
     */
    public static String getCookie(Context context) {
        return getSessionId();
    }

    /**
     * The token that file uploads carry (RestClient.uploadFile encrypts it into the URL): the
     * session id of the current login, as for getCookie.
     */
    public static String getToken() {
        return getSessionId();
    }

    private static String getSessionId() {
        if (TextUtils.isEmpty(Cookie)) {
            String sessionId = GreenDaoHelper.getUser().getSessionId();
            Cookie = sessionId == null ? "" : sessionId;
        }
        return Cookie;
    }
}

package com.pelmevik.tjgb.login.bean;

import com.pelmevik.tjgb.greendao.bean.User;

/**
 * The data of a successful phone/login reply: the session id the server gave this login and the
 * user who logged in.
 */
public class LoginUser {
    private String sessionId;
    private User user;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}

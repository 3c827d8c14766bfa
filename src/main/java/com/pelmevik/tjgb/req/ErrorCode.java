package com.pelmevik.tjgb.req;

/**
 * Failure kinds, each with a numeric code and a display message. Enum constants are single shared
 * instances, so setMessage and setCode change the value for every caller. BaseObserver rewrites
 * CUSTOM_ERROR's message for each error.
 */
public enum ErrorCode {

    NO_NETWORK(1, "无网络"),
    SERVER_CONNECT_ERROR(2, "无法连接到服务器"),
    SERVER_SSL_ERROR(7, "证书异常"),
    SERVER_RESPONSE_PARSE_ERROR(3, "数据解析报错"),
    SERVER_OTHER_ERROR(4, "接口请求出错"),
    //根据需要定义一些列表不存在的情况等
    CUSTOM_LOGIN_EXPIRED(4, "登录失效"),
    CUSTOM_ERROR(6, "数据加载失败");

    private int code;
    private String message;

    ErrorCode(int code) {
        this.code = code;
    }

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }
}

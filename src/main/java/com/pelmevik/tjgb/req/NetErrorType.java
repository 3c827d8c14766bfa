package com.pelmevik.tjgb.req;

/**
 * Category held by NetError; handleException always yields HTTP_ERROR.
 */
public enum NetErrorType {
    HTTP_ERROR,//网络依赖错误
    SERVER_ERROR,//服务器返回错误
    OTHER; //其他错误
}

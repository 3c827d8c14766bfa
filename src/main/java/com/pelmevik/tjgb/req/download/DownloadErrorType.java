package com.pelmevik.tjgb.req.download;

/**
 * Why a download failed.
 */
public enum DownloadErrorType {
    /** No URL was given. */
    URL_EMPTY,
    /** The handler was stopped before the transfer began. */
    DOWNOAD_CANCELED,
    /** The request failed, or the file came out longer than the server said. */
    DOWNOAD_ERROR,
    /** Fewer bytes arrived than the server announced. */
    NOT_COMPLETE,
    /** No reason was recorded. */
    UNKNOW
}

/*
 * IOException for a missing connection; getMessage returns the fixed no-network text.
 */
package com.pelmevik.tjgb.req;

import java.io.IOException;

public class NoNetworkException extends IOException {

    @Override
    public String getMessage() {
        return "无网络";
    }
}

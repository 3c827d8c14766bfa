package com.pelmevik.tjgb.common.config;

/**
 * One setting points every fixed server address of the app at another server, such as the
 * stand-in server on this machine: the system property tjgb.server (for example
 * "http://127.0.0.1:8089"). Unset, each address stays as the code gives it.
 */
public class ServerSetting {

    public static String url(String fixed) {
        String server = System.getProperty("tjgb.server");
        if (server == null || server.isEmpty()) {
            return fixed;
        }
        // Scheme, host and port are replaced; path, query and fragment stay.
        return fixed.replaceFirst("^https?://[^/?#]*/?", server.replaceAll("/+$", "") + "/");
    }

    public static String host(String fixed) {
        String server = System.getProperty("tjgb.server");
        if (server == null || server.isEmpty()) {
            return fixed;
        }
        return server.replaceFirst("^https?://", "").replaceFirst("[:/].*$", "");
    }
}

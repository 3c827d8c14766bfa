// A stand-in for the JPush push SDK's obfuscated internal logger cn.jpush.android.util.ae, with only
// the members that src/main/java/cn/jpush/android/service/PushService.java and PushReceiver.java call.
// The (tag, message) forms write to android.util.Log at the levels v, d, i, w, e; the argument-less
// forms, whose message the obfuscator removed, write nothing.
package cn.jpush.android.util;

import android.util.Log;

public class ae {
    public static void a() {
    }

    public static void b() {
    }

    public static void c() {
    }

    public static void d() {
    }

    public static void e() {
    }

    public static void a(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    public static void b(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void c(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}

// A stand-in for the JPush push SDK's obfuscated internal class cn.jpush.android.util.b_2, with only the members
// that src/main/java/cn/jpush/android/service/PushService.java and PushReceiver.java call. What it does inside the SDK
// is not told by those callers, so this stand-in is inert: it does nothing and answers false,
// 0 or empty. Nothing registers or starts the code that calls it.
package cn.jpush.android.util;

import android.content.Context;

public class b_2 {
    public static void b() {
    }

    public static boolean a(Context context, String packageName, String value) {
        return false;
    }

    public static boolean a(Context context, String action, boolean defaultValue) {
        return false;
    }

    public static void a(Context context, boolean connected) {
    }

    public static boolean b(Context context) {
        return false;
    }

    public static void e(Context context) {
    }

    public static int f(Context context) {
        return 0;
    }

    public static void m(Context context) {
    }

    public static boolean o(Context context) {
        return false;
    }

    public static boolean q(Context context) {
        return false;
    }

    public static void r(Context context) {
    }

    public static void u(Context context) {
    }
}

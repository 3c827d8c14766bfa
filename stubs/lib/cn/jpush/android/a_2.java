// A stand-in for the JPush push SDK's obfuscated internal class cn.jpush.android.a_2, with only the members
// that src/main/java/cn/jpush/android/service/PushService.java call. What it does inside the SDK
// is not told by those callers, so this stand-in is inert: it does nothing and answers false,
// 0 or empty. Nothing registers or starts the code that calls it.
package cn.jpush.android;

import android.content.Context;

public class a_2 {
    public static void A() {
    }

    public static String D() {
        return "";
    }

    public static boolean a() {
        return false;
    }

    public static boolean a(Context context) {
        return false;
    }

    public static void a(Context context, int value) {
    }

    public static void a(Context context, boolean value) {
    }

    public static void a(Context context, String value) {
    }

    public static void a(Context context, String name, String value) {
    }

    public static void b(Context context, int value) {
    }

    public static void b(Context context, String value) {
    }

    public static int c(Context context) {
        return 0;
    }

    public static boolean d() {
        return false;
    }

    public static int d(Context context) {
        return 0;
    }

    public static boolean f() {
        return false;
    }

    public static boolean j(Context context) {
        return false;
    }

    public static int l() {
        return 0;
    }

    public static Long n() {
        return 0L;
    }

    public static int p() {
        return 0;
    }

    public static boolean p(Context context) {
        return false;
    }

    public static long y() {
        return 0L;
    }
}

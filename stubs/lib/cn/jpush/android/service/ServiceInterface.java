// A stand-in for the JPush push SDK's obfuscated internal class cn.jpush.android.service.ServiceInterface, with only the members
// that src/main/java/cn/jpush/android/service/PushService.java and PushReceiver.java call. What it does inside the SDK
// is not told by those callers, so this stand-in is inert: it does nothing and answers false,
// 0 or empty. Nothing registers or starts the code that calls it.
package cn.jpush.android.service;

import android.content.Context;

public class ServiceInterface {
    public static void b(Context context) {
    }

    public static void b(Context context, String packageName) {
    }

    public static void b(Context context, boolean value) {
    }

    public static void c(Context context, int delay) {
    }

    public static boolean e(Context context) {
        return false;
    }

    public static void f(Context context) {
    }

    public static void g(Context context) {
    }
}

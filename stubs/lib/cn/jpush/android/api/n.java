// A stand-in for the JPush push SDK's obfuscated internal class cn.jpush.android.api.n, with only the members
// that src/main/java/cn/jpush/android/service/PushService.java and PushReceiver.java call. What it does inside the SDK
// is not told by those callers, so this stand-in is inert: it does nothing and answers false,
// 0 or empty. Nothing registers or starts the code that calls it.
package cn.jpush.android.api;

import android.content.Context;

public class n {
    public static void a(Context context) {
    }

    public static void a(Context context, int count) {
    }

    public static void a(Context context, String id) {
    }

    public static void b(Context context, int notificationId) {
    }
}

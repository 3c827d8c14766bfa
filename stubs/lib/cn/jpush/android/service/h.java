// A stand-in for the JPush push SDK's obfuscated internal class cn.jpush.android.service.h, with only the members
// that src/main/java/cn/jpush/android/service/PushService.java call. What it does inside the SDK
// is not told by those callers, so this stand-in is inert: it does nothing and answers false,
// 0 or empty. Nothing registers or starts the code that calls it.
package cn.jpush.android.service;

import android.content.Context;

import cn.jpush.android.data.JPushLocalNotification;

public class h {
    private static final h INSTANCE = new h();

    public static h a(Context context) {
        return INSTANCE;
    }

    public void a(Context context, JPushLocalNotification notification) {
    }

    public void a(Context context, long notificationId) {
    }

    public void b(Context context) {
    }

    public void d(Context context) {
    }
}

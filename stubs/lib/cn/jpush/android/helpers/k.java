// A stand-in for the JPush push SDK's obfuscated internal class cn.jpush.android.helpers.k, with only the members
// that src/main/java/cn/jpush/android/service/PushService.java and PushReceiver.java call. What it does inside the SDK
// is not told by those callers, so this stand-in is inert: it does nothing and answers false,
// 0 or empty. Nothing registers or starts the code that calls it.
package cn.jpush.android.helpers;

import android.content.Context;

public class k {
    public static void a(Context context, String value) {
    }

    public static void a(String msgId, int code, Context context) {
    }

    public static void a(Context context, boolean force, String appKey, boolean testMode, boolean secureMode) {
    }
}

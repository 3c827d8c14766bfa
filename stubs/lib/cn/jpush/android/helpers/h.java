// A stand-in for the JPush push SDK's obfuscated internal class cn.jpush.android.helpers.h, with only the members
// that src/main/java/cn/jpush/android/service/PushReceiver.java call. What it does inside the SDK
// is not told by those callers, so this stand-in is inert: it does nothing and answers false,
// 0 or empty. Nothing registers or starts the code that calls it.
package cn.jpush.android.helpers;

import android.content.Context;

import cn.jpush.android.data.a_2;

public class h {
    public static a_2 a(Context context, String first, String second, String third, String fourth) {
        return null;
    }

    public static void a(Context context, a_2 entity) {
    }
}

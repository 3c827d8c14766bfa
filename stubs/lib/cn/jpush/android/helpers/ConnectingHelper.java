// A stand-in for the JPush push SDK's obfuscated internal class cn.jpush.android.helpers.ConnectingHelper, with only the members
// that src/main/java/cn/jpush/android/service/PushService.java call. What it does inside the SDK
// is not told by those callers, so this stand-in is inert: it does nothing and answers false,
// 0 or empty. Nothing registers or starts the code that calls it.
package cn.jpush.android.helpers;

import android.content.Context;

import cn.jpush.android.service.a_2;

public class ConnectingHelper {
    public static void sendConnectionChanged(Context context, a_2 state) {
    }

    public static short getIMLoginFlag() {
        return 0;
    }

    public static boolean isServiceStopedByRegister() {
        return false;
    }
}

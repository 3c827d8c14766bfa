// A stand-in for the JPush push SDK's obfuscated internal class cn.jpush.android.helpers.b_2, with only the members
// that src/main/java/cn/jpush/android/service/PushService.java call. What it does inside the SDK
// is not told by those callers, so this stand-in is inert: it does nothing and answers false,
// 0 or empty. Nothing registers or starts the code that calls it.
package cn.jpush.android.helpers;

import android.content.Context;
import android.os.Handler;

import cn.jpush.a.a.a.k;

public class b_2 {
    public static b_2 a(Context context, Handler handler) {
        return new b_2();
    }

    public void a(k request, int timeout) {
    }
}

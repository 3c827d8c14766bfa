// A stand-in for the JPush push SDK's obfuscated internal class cn.jpush.android.service.m, with only the members
// that src/main/java/cn/jpush/android/service/PushService.java call. What it does inside the SDK
// is not told by those callers, so this stand-in is inert: it does nothing and answers false,
// 0 or empty. Nothing registers or starts the code that calls it.
package cn.jpush.android.service;

import android.os.Handler;
import android.os.Looper;

public class m extends Handler {
    public m(PushService service) {
        super(Looper.getMainLooper());
    }
}

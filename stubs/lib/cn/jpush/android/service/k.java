// A stand-in for the JPush push SDK's obfuscated internal class cn.jpush.android.service.k, with only the members
// that src/main/java/cn/jpush/android/service/PushService.java call. What it does inside the SDK
// is not told by those callers, so this stand-in is inert: it does nothing and answers false,
// 0 or empty. Nothing registers or starts the code that calls it.
package cn.jpush.android.service;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class k implements Runnable {
    public static final AtomicLong a = new AtomicLong(0L);
    public static final AtomicBoolean b = new AtomicBoolean(false);

    public k(Context context, m handler, boolean flag) {
    }

    @Override
    public void run() {
    }

    public void a() {
    }
}

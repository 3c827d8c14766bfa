// A stand-in for the JPush push SDK's obfuscated internal class cn.jpush.android.service.DownloadService, with only the members
// that src/main/java/cn/jpush/android/service/PushReceiver.java call. What it does inside the SDK
// is not told by those callers, so this stand-in is inert: it does nothing and answers false,
// 0 or empty. Nothing registers or starts the code that calls it.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class DownloadService extends Service {
    public static boolean a() {
        return false;
    }

    public static void a(Context context) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

// A stand-in for the JPush push SDK's obfuscated internal class cn.jpush.android.c: the binder type
// that src/main/java/cn/jpush/android/service/PushService.java returns from onBind. A plain Binder
// with no calls of its own. Nothing registers or starts that service.
package cn.jpush.android;

import android.os.Binder;

public class c extends Binder {
}

// A stand-in for the JPush push SDK's obfuscated internal class cn.jpush.android.helpers.d, with only the members
// that src/main/java/cn/jpush/android/service/PushService.java call. What it does inside the SDK
// is not told by those callers, so this stand-in is inert: it does nothing and answers false,
// 0 or empty. Nothing registers or starts the code that calls it.
package cn.jpush.android.helpers;

public class d {
    public static int a() {
        return 0;
    }

    public static void a(int notificationId) {
    }

    public static int b() {
        return 0;
    }

    public static boolean b(int notificationId) {
        return false;
    }
}

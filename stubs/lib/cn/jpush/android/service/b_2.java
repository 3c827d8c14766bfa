// A stand-in for the JPush push SDK's obfuscated internal class cn.jpush.android.service.b_2, with only the members
// that src/main/java/cn/jpush/android/service/PushReceiver.java call. What it does inside the SDK
// is not told by those callers, so this stand-in is inert: it does nothing and answers false,
// 0 or empty. Nothing registers or starts the code that calls it.
package cn.jpush.android.service;

public class b_2 {
    public static boolean b = false;
}

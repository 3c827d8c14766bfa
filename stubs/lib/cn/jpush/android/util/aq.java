// A stand-in for the JPush push SDK's obfuscated internal string helper cn.jpush.android.util.aq, with
// only the member that src/main/java/cn/jpush/android/service/PushService.java and PushReceiver.java
// call: a(String) answers whether the text is missing or blank, as those callers use it.
package cn.jpush.android.util;

public class aq {
    public static boolean a(String value) {
        return value == null || value.trim().length() == 0;
    }
}

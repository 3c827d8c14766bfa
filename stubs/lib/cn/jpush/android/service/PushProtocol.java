// A stand-in for the JPush push SDK's obfuscated internal class cn.jpush.android.service.PushProtocol, with only the members
// that src/main/java/cn/jpush/android/service/PushService.java call. What it does inside the SDK
// is not told by those callers, so this stand-in is inert: it does nothing and answers false,
// 0 or empty. Nothing registers or starts the code that calls it.
package cn.jpush.android.service;

public class PushProtocol {
    public static int HbJPush(long connection, long userId, int sessionId, long sequence, short imLoginFlag) {
        return 0;
    }

    public static int IMProtocol(long connection, byte[] data, int offset) {
        return 0;
    }
}

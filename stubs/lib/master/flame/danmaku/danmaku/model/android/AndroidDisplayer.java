// A stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.android.AndroidDisplayer,
// with only the member the app's code names: the display settings handed to a cache stuffer's draw.
package master.flame.danmaku.danmaku.model.android;

public class AndroidDisplayer {
    public static class DisplayerConfig {
    }
}

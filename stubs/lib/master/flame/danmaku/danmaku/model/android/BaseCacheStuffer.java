// A stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.android.BaseCacheStuffer:
// what measures and draws a bullet comment, as the app's MyCacheStuffer overrides it.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class BaseCacheStuffer {
    /** Sets the comment's paintWidth and paintHeight. */
    public abstract void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread);

    public abstract void clearCaches();

    public abstract void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top,
            boolean fromWorkerThread, AndroidDisplayer.DisplayerConfig displayerConfig);
}

// A stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.BaseDanmaku (one bullet
// comment), with only the members the app's code uses: the caller's data and the painted size.
package master.flame.danmaku.danmaku.model;

public abstract class BaseDanmaku {
    /** Data the caller attaches to the comment. */
    public Object tag;

    /** Width and height the comment paints at, set when it is measured. */
    public float paintWidth = -1;
    public float paintHeight = -1;
}

/*
 * Groups one theme's resource ids, fixed at construction from three arguments because color copies
 * colorRes; both getters just return stored fields.
 */
package app.model;

/**
 * One app theme: its accent colour resource and the drawables that paint bars and swatches in it.
 * color and the fragment background are the accent colour too.
 */
public final class ThemeColor {
    /**
     * Resource ids, not colour values; MusicServiceCommands.getColor resolves a colour id.
     */
    public final int colorRes;
    public final int color;
    public final int backgroundRes;
    public final int drawableRes;

    public ThemeColor(int colorRes, int backgroundRes, int drawableRes) {
        this.colorRes = colorRes;
        this.color = colorRes;
        this.backgroundRes = backgroundRes;
        this.drawableRes = drawableRes;
    }

    public final int getBackgroundRes() {
        return backgroundRes;
    }

    public final int getFragmentBg() {
        return colorRes;
    }
}

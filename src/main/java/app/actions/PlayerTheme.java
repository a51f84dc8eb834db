/*
 * Mutable value holder for one player theme: a layout resource, a tint color and a preview
 * resource.
 */
package app.actions;

public final class PlayerTheme {
    public int layoutRes;
    public int tintColor;
    public int previewRes;

    /**
     * The boolean argument is ignored; only the three ints are kept.
     */
    public PlayerTheme(int layoutRes, int tintColor, int previewRes, boolean unusedMarker) {
        this.layoutRes = layoutRes;
        this.tintColor = tintColor;
        this.previewRes = previewRes;
    }
}

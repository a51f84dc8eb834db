package app.actions;

/**
 * Mutable holder for a sort order, its direction and a position.
 */
public final class SortSettings {
    public int sortOrder;
    public boolean selected;
    public int position;

    public SortSettings(int sortOrder, boolean isDescending, int position) {
        this.sortOrder = sortOrder;
        this.selected = isDescending;
        this.position = position;
    }
}

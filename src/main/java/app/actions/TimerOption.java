/*
 * A plain holder whose public fields callers change directly; nothing here checks minutes or
 * position.
 */
package app.actions;

/**
 * Mutable holder for a timer length, its selection and a position.
 */
public final class TimerOption {
    public int minutes;
    public boolean selected;
    public int position;

    public TimerOption(int minutes, boolean selected, int position) {
        this.minutes = minutes;
        this.selected = selected;
        this.position = position;
    }
}

/*
 * Wraps a single boolean that cannot change after construction.
 */
package app.model;

public final class FlagRef {
    public final boolean flag;

    public FlagRef(boolean flag) {
        this.flag = flag;
    }
}

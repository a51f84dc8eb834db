/*
 * Its constructor takes a boolean, but the class declares no fields.
 */
package app.model;

public final class Toggle {
    public Toggle(boolean enabled) {
    }
}

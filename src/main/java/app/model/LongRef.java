/*
 * Wraps one long value fixed at construction; the class is not final.
 */
package app.model;

public class LongRef {
    public final long value;

    public LongRef(long value) {
        this.value = value;
    }
}

/*
 * Wraps a single long id that is fixed once constructed.
 */
package app.model;

public final class IdRef {
    public final long id;

    public IdRef(long id) {
        this.id = id;
    }
}

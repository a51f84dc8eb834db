/*
 * Wraps one mutable title string; the field is public and not final.
 */
package app.model;

public final class TitleHolder {

    public String title;

    public TitleHolder(String title) {
        this.title = title;
    }

}

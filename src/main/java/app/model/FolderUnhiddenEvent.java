/*
 * A one-field message; folderName is set once in the constructor.
 */
package app.model;

/** Posted with the name of the folder that was unhidden. */
public final class FolderUnhiddenEvent {
    public final String folderName;

    public FolderUnhiddenEvent(String folderName) {
        this.folderName = folderName;
    }
}

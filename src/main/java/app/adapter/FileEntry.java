/*
 * Pairs a File with an int index in a plain mutable holder.
 */
package app.adapter;

import java.io.File;

public class FileEntry {

    public File file;
    public int index;

    public FileEntry(File file, int index) {
        this.file = file;
        this.index = index;
    }
}

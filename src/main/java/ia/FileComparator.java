/*
 * Sort order for directory listings, usable with List.sort; mode is fixed when the comparator is
 * built.
 */
package ia;

import java.io.File;
import java.util.Comparator;

/**
 * Orders the directory browser's entries. Mode 1: folders first, then by name, ignoring case;
 * any other mode: by name only.
 */
public final class FileComparator implements Comparator<File> {
    public final int mode;

    public FileComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(File a, File b) {
        // Type decides only when one entry is a folder and the other is not.
        if (mode == 1 && a.isDirectory() != b.isDirectory()) {
            return a.isDirectory() ? -1 : 1;
        }
        return a.getName().compareToIgnoreCase(b.getName());
    }
}

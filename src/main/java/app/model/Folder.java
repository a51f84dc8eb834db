/*
 * Holds a folder's title, track count, type and hidden flag, and orders folders by the shared
 * static sortMode. With the title bit set, titles are lowercased with Locale.ROOT, compared by an
 * SrCollator and then reversed. Otherwise folders order by ascending track count.
 */
package app.model;

import util.StringBuilders;
import kotlin.jvm.internal.Intrinsics;
import util.SrCollator;

import java.util.Locale;

public final class Folder implements Comparable {
    public final String title;
    public int trackCount;
    public final int type;

    public boolean isHide;
    // bit 1: by title (reversed), otherwise by track count
    public static int sortMode;

     public Folder(String title, int trackCount, int type, boolean isHide) {
        this.title = title;
        this.trackCount = trackCount;

        this.type = type;
        this.isHide = isHide;
    }

    @Override
    public int compareTo(Object obj) {
        int cmp;
        Folder folder = (Folder) obj;

        // sortMode is static and read on every call, so set it before a sort starts; "<unknown>"
        // titles get no special placement in this order.
        if ((sortMode & 1) != 0) {
            String thisTitle = title;
            String otherTitle = folder.title;

            thisTitle = thisTitle.toLowerCase(Locale.ROOT);
            otherTitle = otherTitle.toLowerCase(Locale.ROOT);

            cmp = (new SrCollator()).compare(thisTitle, otherTitle);
        } else {
            cmp = Intrinsics.compare(trackCount, folder.trackCount );
        }

        // Only the title order is negated. If the collator puts "a" before "b", the flipped result
        // makes "b" sort first.
        if ((sortMode & 1) != 0) {
            return cmp * -1;
        }
        return cmp;
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Folder)) return false;

        Folder folder = (Folder) obj;
        if (!Intrinsics.areEqual(title, folder.title)) return false;
        if (trackCount != folder.trackCount) return false;
        if (type != folder.type) return false;
        if (isHide != folder.isHide) return false;

        return true;
    }

    @Override public int hashCode() {
        // title.hashCode() is called directly, so title must be non-null for hashing; the hash
        // covers the same four fields as equals.
        int n = title.hashCode() * 31;
        n = (n + trackCount) * 31;

        n = (n + type) * 31;
        return n + (isHide ? 1 : 0);
    }

    @Override public String toString() {
        return StringBuilders.newBuilder("SRFolder(title=").append(title).append(", trackCount=")
                .append(trackCount).append(", type=").append(type).append(", isHide=").append(isHide)
                .append(')').toString();
    }

}

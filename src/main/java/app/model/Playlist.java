package app.model;

import util.StringBuilders;
import runtime.Hashes;
import kotlin.jvm.internal.Intrinsics;
import util.SrCollator;

/**
 * Fields start as 0 and empty strings. Both string setters pass their argument to
 * Intrinsics.checkNotNullParameter before assigning it.
 */
public final class Playlist implements Comparable {
    public int id = 0;
    public String title = "";

    public String imagePath = "";
    public int trackCount = 0;
    // bit 1: by title (reversed), otherwise by track count
    public static int sortMode;

    @Override public boolean equals(Object other) {
        if (this == other) { return true ; }
        if (!(other instanceof Playlist)) { return false ; }
        Playlist obj = (Playlist) other;

        if (id != obj.id) return false;
        if (!Intrinsics.areEqual(title, obj.title)) return false;
        if (!Intrinsics.areEqual(imagePath, obj.imagePath)) return false;
        if (trackCount != obj.trackCount) return false;

        return true;
    }

    @Override public int hashCode() {
        // Covers the four fields equals compares. title and imagePath are mutable, so edit them
        // only while the playlist is outside hash collections.
        int n = id * 31;
        n = Hashes.combine(title, n, 31);
        return Hashes.combine(imagePath, n, 31) + trackCount;
    }

    @Override public String toString() {
        return StringBuilders.newBuilder("SRPlaylist(id=").append(id).append(", title=")
                .append(title).append(", imagePath=").append(imagePath).append(", trackCount=")
                .append(trackCount).append(')').toString();
    }

    public final void setTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        title = str;
    }

    public final void setImagePath(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        imagePath = str;
    }

    @Override
    public int compareTo(Object obj) {
        Playlist sRPlaylist = (Playlist) obj;
        int cmp;

        // Same scheme as Folder: bit 0x1 gives descending titles, otherwise ascending track count.
        // Lowercasing here uses the default locale.
        if ((sortMode & 1) != 0) {
            String s1 = title;
            String s2 = sRPlaylist.title;

            s1 = s1.toLowerCase();
            s2 = s2.toLowerCase();

            cmp = (new SrCollator()).compare(s1, s2);
        } else {
            cmp = Intrinsics.compare(trackCount , sRPlaylist.trackCount );
        }

        if ((sortMode & 1) != 0) {
            return cmp * -1;
        }

        return cmp;
    }

    public final int getId() {
        return id;
    }

    public final void setTrackCount(int count) {
        trackCount = count;
    }
}

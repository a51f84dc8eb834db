/*
 * Holds a playlist's id, title, image path and track count. They start at zero or empty strings
 * and are filled in later through the public fields or the setters. Ordering follows the shared
 * static sortMode: with its title bit set, lowercased titles are compared by an SrCollator and
 * then reversed; otherwise playlists order by ascending track count.
 */
package app.model;

import util.StringBuilders;
import runtime.Hashes;
import kotlin.jvm.internal.Intrinsics;
import util.SrCollator;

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
        Playlist otherPlaylist = (Playlist) other;

        if (id != otherPlaylist.id) return false;
        if (!Intrinsics.areEqual(title, otherPlaylist.title)) return false;
        if (!Intrinsics.areEqual(imagePath, otherPlaylist.imagePath)) return false;
        if (trackCount != otherPlaylist.trackCount) return false;

        return true;
    }

    @Override public int hashCode() {
        // id is already an int, so it is multiplied directly; trackCount is added last without a
        // further multiply.
        int n = id * 31;
        n = Hashes.combine(title, n, 31);
        return Hashes.combine(imagePath, n, 31) + trackCount;
    }

    @Override public String toString() {
        return StringBuilders.newBuilder("SRPlaylist(id=").append(id).append(", title=")
                .append(title).append(", imagePath=").append(imagePath).append(", trackCount=")
                .append(trackCount).append(')').toString();
    }

    public final void setTitle(String newTitle) {
        // Throws on null, so a title set through this method never makes compareTo's lowercasing
        // throw.
        Intrinsics.checkNotNullParameter(newTitle, "<set-?>");
        title = newTitle;
    }

    public final void setImagePath(String newImagePath) {
        Intrinsics.checkNotNullParameter(newImagePath, "<set-?>");
        imagePath = newImagePath;
    }

    @Override
    public int compareTo(Object obj) {
        Playlist otherPlaylist = (Playlist) obj;
        int cmp;

        if ((sortMode & 1) != 0) {
            String thisTitle = title;
            String otherTitle = otherPlaylist.title;

            // Lowercasing here uses the default locale, unlike the Locale.ROOT that folders and
            // tracks use.
            thisTitle = thisTitle.toLowerCase();
            otherTitle = otherTitle.toLowerCase();

            cmp = (new SrCollator()).compare(thisTitle, otherTitle);
        } else {
            cmp = Intrinsics.compare(trackCount , otherPlaylist.trackCount );
        }

        // Only the title order is reversed; track counts stay ascending, so 3 tracks come before
        // 10.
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

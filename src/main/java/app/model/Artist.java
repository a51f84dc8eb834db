/*
 * Holds one artist's library data and orders artists by the shared static sortMode, with every
 * order ascending. With the title bit set, lowercased titles are compared by an SrCollator and
 * "<unknown>" goes last. Otherwise artists order by album count or, failing that, by track count.
 * equals and hashCode cover the same five fields.
 */
package app.model;

import util.StringBuilders;
import runtime.Hashes;
import kotlin.jvm.internal.Intrinsics;
import util.SrCollator;

public final class Artist implements Comparable {
    public long id;
    public final String title;
    public int albumCnt;
    public int trackCnt;
    public long albumArtId;
    // bit 1: by title, bit 4: by album count, otherwise by track count
    public static int sortMode;

    public Artist(long id, String title, int albumCnt, int trackCnt, long albumArtId) {
        this.id = id;
        this.title = title;
        this.albumCnt = albumCnt;
        this.trackCnt = trackCnt;
        this.albumArtId = albumArtId;
    }

    @Override public int compareTo(Object other) {
        Artist otherArtist = (Artist) other;

        // sortMode is read on every compareTo, so changing it during a sort makes the order
        // inconsistent; the title bit is tested before the album-count bit.
        if ((sortMode & 1) != 0) {
            // An "<unknown>" title sorts after any known one; when both or neither are
            // "<unknown>", the collator decides.
            if (Intrinsics.areEqual(title, "<unknown>") && !Intrinsics.areEqual(otherArtist.title, "<unknown>")) {
                return 1;
            } else if (!Intrinsics.areEqual(title, "<unknown>") && Intrinsics.areEqual(otherArtist.title, "<unknown>")) {
                return -1;
            }
            String thisTitle = title;
            String otherTitle = otherArtist.title;

            // Lowercasing uses the default locale, so "ABBA" and "abba" reach the collator as the
            // same text.
            thisTitle = thisTitle.toLowerCase();
            otherTitle = otherTitle.toLowerCase();

            return (new SrCollator()).compare(thisTitle, otherTitle);
        } else if ((sortMode & 4) != 0) {
            // Ascending, so an artist with 2 albums comes before one with 5.
            return Intrinsics.compare(albumCnt, otherArtist.albumCnt);
        } else {
            return Intrinsics.compare(trackCnt, otherArtist.trackCnt);
        }
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Artist)) return false;

        Artist otherArtist = (Artist) other;
        if (id != otherArtist.id) return false;
        if (!Intrinsics.areEqual(title, otherArtist.title)) return false;
        if (albumCnt != otherArtist.albumCnt) return false;
        if (trackCnt != otherArtist.trackCnt) return false;
        return albumArtId == otherArtist.albumArtId;
    }

    @Override public int hashCode() {
        int n = ((int) (id ^ (id >>> 32))) * 31;
        n = (Hashes.combine(title, n, 31) + albumCnt) * 31;
        n = (n + trackCnt) * 31;

        // albumArtId is folded the same way as id, by xoring its high and low 32 bits.
        return n + ((int) ((albumArtId >>> 32) ^ albumArtId));
    }

    @Override public String toString() {
        return StringBuilders.newBuilder("SRArtist(id=").append(id).append(", title=")
                .append(title).append(", albumCnt=").append(albumCnt).append(", trackCnt=")
                .append(trackCnt).append(", albumArtId=").append(albumArtId).append(')').toString();
    }

}

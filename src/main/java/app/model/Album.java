/*
 * Holds one album's library data and orders albums for sorted lists by the shared static sortMode.
 * Title and artist orders lowercase the text, compare it with an SrCollator and put "<unknown>"
 * values last. When neither order bit is set, albums order by year. equals and hashCode cover the
 * same seven fields, so a field added to one must be added to the other.
 */
package app.model;

import util.StringBuilders;
import core.Base;
import runtime.Hashes;
import kotlin.jvm.internal.Intrinsics;
import util.SrCollator;

public final class Album extends Base implements Comparable {
    public long id;
    public final String artist;
    public String title;
    public final String coverArt;
    public final int year;

    public  int trackCnt;
    public String imagePath;
    // bit 1: by title, bit 0x20: by artist, otherwise by year
    public static int sortMode;

    public Album(long id, String artist, String title, String coverArt,
                 int year, int trackCnt, String imagePath) {
        this.id = id;
        this.artist = artist;
        this.title = title;

        this.coverArt = coverArt;
        this.year = year;
        this.trackCnt = trackCnt;
        this.imagePath = imagePath;
    }

    @Override
    public int compareTo(Object other) {
        // The cast throws ClassCastException when the argument is not an Album.
        Album otherAlbum = (Album) other;

        // sortMode is static and read on every call, so set it before sorting and leave it alone
        // while a sort runs; the title bit wins when the 0x20 artist bit is also set.
        if ((sortMode & 1) != 0) {
            String thisTitle, otherTitle;
            thisTitle = title;
            otherTitle = otherAlbum.title;

            // "<unknown>" entries go last
            if (!Intrinsics.areEqual(thisTitle, "<unknown>") || Intrinsics.areEqual(otherTitle, "<unknown>")) {
                // Reached unless only this title is "<unknown>", which returns 1 below. Here
                // "Rock" against "<unknown>" takes the else and returns -1, while a pair where
                // both or neither are "<unknown>" goes on to the collator.
                if (Intrinsics.areEqual(thisTitle, "<unknown>") || !Intrinsics.areEqual(otherTitle, "<unknown>")) {
                    // toLowerCase() uses the default locale, and a fresh collator is built for
                    // each comparison.
                    thisTitle = thisTitle.toLowerCase();
                    otherTitle = otherTitle.toLowerCase();

                    return (new SrCollator()).compare(thisTitle, otherTitle);
                } else {
                    return -1;
                }
            } else {
                return 1;
            }
        } else if ((sortMode & 0x20) == 0) {
            // Ascending by year, so 1999 comes before 2004.
            return Intrinsics.compare(year, otherAlbum.year);
        } else {
            String thisArtist, otherArtist;
            thisArtist = artist;
            otherArtist = otherAlbum.artist;

            // The same "<unknown>"-last rule as the title order, applied to the artist.
            if (!Intrinsics.areEqual(thisArtist, "<unknown>") || Intrinsics.areEqual(otherArtist, "<unknown>")) {
                if (Intrinsics.areEqual(thisArtist, "<unknown>") || !Intrinsics.areEqual(otherArtist, "<unknown>")) {
                    thisArtist = thisArtist.toLowerCase();
                    otherArtist = otherArtist.toLowerCase();

                    return (new SrCollator()).compare(thisArtist, otherArtist);
                } else {
                    return - 1 ;
                }
            } else {
                return 1;
            }
        }
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Album)) return false;

        Album otherAlbum = (Album) other;
        if (id != otherAlbum.id) return false;
        if (!Intrinsics.areEqual(artist, otherAlbum.artist)) return false;
        if (!Intrinsics.areEqual(title, otherAlbum.title)) return false;
        if (!Intrinsics.areEqual(coverArt, otherAlbum.coverArt)) return false;
        if (year != otherAlbum.year) return false;
        if (trackCnt != otherAlbum.trackCnt) return false;
        if (!Intrinsics.areEqual(imagePath, otherAlbum.imagePath)) return false;

        return true;
    }

    @Override public int hashCode() {
        // Mixes both halves of the 64-bit id into an int, as Long.hashCode does: id 0x100000002
        // xored with 1 gives 0x100000003, which truncates to 3, and 3 times 31 is 93.
        int n = ((int) (id ^ (id >>> 32))) * 31;
        n = Hashes.combine(artist, n, 31);
        n = Hashes.combine(title, n, 31);
        n = (Hashes.combine(coverArt, n, 31) + year) * 31;
        n = (n + trackCnt) * 31;
        return imagePath.hashCode() + n;
    }

    @Override public String toString() {
        return StringBuilders.newBuilder("SRAlbum(id=").append(id).append(", artist=")
                .append(artist).append(", title=").append(title).append(", coverArt=")
                .append(coverArt).append(", year=").append(year).append(", trackCnt=")
                .append(trackCnt).append(", imagePath=").append(imagePath).append(')').toString();
    }

}

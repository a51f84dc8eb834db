/*
 * Holds a genre's id, title and track list, and orders genres by lowercased title through an
 * SrCollator. An "<unknown>" title always sorts after any known title. The lowest bit of the
 * static sortMode reverses only the collator result, so "<unknown>" stays last in both directions.
 */
package app.model;

import util.StringBuilders;
import core.Base;
import runtime.Hashes;
import kotlin.jvm.internal.Intrinsics;
import util.SrCollator;

import java.io.Serializable;
import java.util.ArrayList;

public final class Genre extends Base implements Serializable, Comparable {
    public long  id;

    public String title;
    public ArrayList<Track> songList;
    // bit 1: reversed order
    public static int sortMode;

    public Genre(long id, String title, ArrayList songList, int mask) {
        super();
        // bit 4 of the mask supplies a fresh empty song list
        if ((mask & 4) != 0) songList = new ArrayList();
        // This check runs after the mask substitution, so a null songList is accepted when bit 4
        // of mask is set and throws otherwise.
        Intrinsics.checkNotNullParameter(songList, "songList");
        this.id = id;
        this.title = title;

        this.songList = songList;
    }

    @Override public int compareTo(Object other) {
        Genre otherGenre = (Genre) other;
        String thisTitle, otherTitle;

        if (Intrinsics.areEqual(title, "<unknown>") && !Intrinsics.areEqual(otherGenre.title, "<unknown>")) {
            return 1;
        } else if (!Intrinsics.areEqual(title, "<unknown>") && Intrinsics.areEqual(otherGenre.title, "<unknown>")) {
            return -1;
        }
        thisTitle = title;
        otherTitle = otherGenre.title;

        thisTitle = thisTitle.toLowerCase();
        otherTitle = otherTitle.toLowerCase();


        SrCollator srCollator = new SrCollator();
        int n = srCollator.compare(thisTitle, otherTitle );

        // With this bit set, "jazz" before "rock" becomes "rock" before "jazz", while the early
        // returns for "<unknown>" are unaffected.
        if ((sortMode & 1) != 0) {
            return n * -1;
        }

        return n;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Genre)) return false;

        Genre otherGenre = (Genre) other;
        if (id != otherGenre.id) return false;
        if (!Intrinsics.areEqual(title, otherGenre.title)) return false;
        // The lists are compared element by element through ArrayList.equals, so equality depends
        // on each Track's equals.
        if (!Intrinsics.areEqual(songList, otherGenre.songList)) return false;

        return true;
    }

    @Override public int hashCode() {
        int n = ((int) (id ^ (id >>> 32))) * 31;
        n = Hashes.combine(title, n, 31);
        // The hash follows the list contents, so adding or removing tracks changes it.
        return songList.hashCode() + n;
    }

    @Override
    public String toString() {
        return StringBuilders.newBuilder("SRGenres(id=").append(id).append(", title=")
                .append(title).append(", songList=").append(songList).append(')').toString();
    }

}

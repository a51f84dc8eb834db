/*
 * Holds one track's metadata and orders tracks by two shared statics: sortMode picks the key and
 * sortReverse flips the direction. The title, artist and album orders lowercase with Locale.ROOT,
 * compare with an SrCollator and reach a single reversal at the end. The date, size and duration
 * orders return directly and apply the flip themselves. getDisplayName chooses between the title
 * and a name derived from the path, and the sort-value accessors route through it and through
 * setTitle. equals and hashCode cover the same fourteen constructor fields.
 */
package app.model;

import util.StringBuilders;
import core.Base;
import runtime.Hashes;
import kotlin.jvm.internal.Intrinsics;
import util.AppThemes;
import util.SrCollator;

import java.io.Serializable;
import java.util.Locale;

public final class  Track extends Base implements Serializable, Comparable {
    public long id;
    public final long mediaStoreId;
    public String title;

    public String artist;

    public String path;
    public int duration;

    public String album;
    public final String coverArt;

    public int playListId;
    public final int trackId;

    public String folderName;
    public String shortcutID;

    public long timeAdded;
    public int size;

    /**
     * These two flags are left out of equals, hashCode and toString, so changing them never
     * affects equality or hash lookups.
     */
    public int isVisible;
    public int isEnabled;

    /**
     * 0 or 1 (track_sorting_order). Numeric orders and string orders each test it for zero.
     */
    public  static int sortReverse;
    // bit 1: title, 0x20: artist, 0x40: album, 0x80: date added, 0x100: size, otherwise duration
    public static int sortMode;

    public Track(long id, long mediaStoreId, String title, String artist, String path,
    int duration, String album, String coverArt, int playListId, int trackId,
        String folderName, String shortcutID, long timeAdded, int size) {
         super();
        this.id = id;
        this.mediaStoreId = mediaStoreId;
        this.title = title;

        this.artist = artist;
        this.path = path;

        this.duration = duration;
        this.album = album;
        this.coverArt = coverArt;

        this.playListId = playListId;
        this.trackId = trackId;
        this.folderName = folderName;

        this.shortcutID = shortcutID;
        this.timeAdded = timeAdded;
        this.size = size;

        // These flags are not constructor parameters, so every new Track starts with both set to
        // 1.
        this.isVisible = 1;
        this.isEnabled = 1;
      }
    /**
     * Mode 1 always returns title. Mode 2 returns title unless it is "<unknown>", in which case it
     * returns the name AppThemes.fileName derives from path. Any other mode, such as 0, returns
     * that file name outright.
     */
    public final String getDisplayName(int mode) {
        String name;
        if (mode == 1) {
            name = title;
         } else if (mode != 2) {
            name = AppThemes.fileName(path);
        } else if (Intrinsics.areEqual(title, "<unknown>")) {
            name = AppThemes.fileName(path);
        } else {
            name = title;
         }
        return name;
    }

    @Override public int compareTo( Object other ) {
            String thisKey, otherKey;

            Track otherTrack = (Track) other;
            int cmp;

            // The bits are tested in the order title, artist, album, date added, size, and the
            // first one set wins; duration is the fallback when none are set.
            if ((sortMode & 1) != 0 ) {
            thisKey = title;

            otherKey = otherTrack.title;

            // Locale.ROOT keeps lowercasing independent of the device language.
            thisKey = thisKey.toLowerCase(Locale.ROOT);
            otherKey = otherKey.toLowerCase(Locale.ROOT);

            cmp = ( new SrCollator ()).compare( thisKey, otherKey );

        } else if ((sortMode & 0x20) != 0 ) {
            thisKey = artist;
            otherKey = otherTrack.artist;

            thisKey = thisKey.toLowerCase(Locale.ROOT);
            otherKey = otherKey.toLowerCase(Locale.ROOT);

            cmp = ( new SrCollator ()).compare( thisKey, otherKey );

        } else if ((sortMode & 0x40) != 0 ) {
            thisKey = album;
            otherKey = otherTrack.album;

            thisKey = thisKey.toLowerCase(Locale.ROOT);
            otherKey = otherKey.toLowerCase(Locale.ROOT);

            cmp = ( new SrCollator ()).compare( thisKey, otherKey );

        } else if ((sortMode & 0x80) != 0) {
            // With sortReverse 0, newer tracks come first: this at 100 against other at 200
            // returns 1, placing this after. With 1 the comparison flips, so older tracks come
            // first.
            if (sortReverse == 0) {
                if (otherTrack.timeAdded >= timeAdded) {
                    if (otherTrack.timeAdded == timeAdded) return 0;
                    else return 1;
                } else {
                    return -1;
                }
            } else {
                if (timeAdded >= otherTrack.timeAdded) {
                    if (timeAdded == otherTrack.timeAdded) return 0;
                    else return 1;
                } else {
                    return -1;
                }
            }
        } else if ((sortMode & 0x100) != 0) {
            // Unreversed, size and duration are ascending, the opposite of the default for date
            // added: size 10 comes before size 50.
            if (sortReverse == 0) {
                 return Intrinsics.compare(size, otherTrack.size);
            } else {
                 return Intrinsics.compare(otherTrack.size , size);
            }
        } else if (sortReverse == 0) {
            // Duration is the fallback when no other order bit is set, including when sortMode is
            // 0.
            return Intrinsics.compare(duration , otherTrack.duration );
        } else {
            return Intrinsics.compare(otherTrack.duration , duration );
        }

        // the numeric orders above apply the reverse flag themselves
        if (sortReverse != 0) {
            // track_sorting_order is 0 or 1, so 1 reverses the title, artist and album orders alike.
            cmp *=-1;
        }

        // Reached only from the title, artist and album branches, carrying the collator result,
        // which is negated when sortReverse is 1.
        return cmp;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
         if (!(other instanceof Track))  return false;


        Track otherTrack = (Track) other;
        if (id != otherTrack.id) return false;
        if (mediaStoreId != otherTrack.mediaStoreId) return false;
        if (!Intrinsics.areEqual(title, otherTrack.title)) return false;


        if (!Intrinsics.areEqual(artist, otherTrack.artist)) return false;
        if (!Intrinsics.areEqual(path, otherTrack.path)) return false;
        if (duration != otherTrack.duration) return false;

        if (!Intrinsics.areEqual(album, otherTrack.album)) return false;
        if (!Intrinsics.areEqual(coverArt, otherTrack.coverArt)) return false;

        if (playListId != otherTrack.playListId) return false;
        if (trackId != otherTrack.trackId) return false;


        if (!Intrinsics.areEqual(folderName, otherTrack.folderName)) return false;
        if (!Intrinsics.areEqual(shortcutID, otherTrack.shortcutID)) return false;
        if (timeAdded != otherTrack.timeAdded) return false;
        return size == otherTrack.size ;
    }

    @Override public int hashCode() {
        // Folds in the same fourteen fields that equals compares, in declaration order, with each
        // long reduced by xoring its 32-bit halves.
        int n = ((int) (id ^ (id >>> 32))) * 31;
        n =  (n + ((int) (mediaStoreId ^ (mediaStoreId >>> 32)))) * 31;


        n =  Hashes.combine(title, n, 31);
        n =  Hashes.combine(artist, n, 31);

        n =  (Hashes.combine(path, n, 31) + duration) * 31;
        n =  Hashes.combine(album, n, 31);

        n =  ((Hashes.combine(coverArt, n, 31) + playListId) * 31 + trackId) * 31;

        n =  Hashes.combine(folderName, n, 31);
        n =  Hashes.combine(shortcutID, n, 31);

        return ( (n + ((int) ((timeAdded >>> 32) ^ timeAdded))) * 31 + size );
    }

    @Override
    public String toString() {
        return    StringBuilders.newBuilder("SRTrack(id=").append(id).append(", mediaStoreId=")
                .append(mediaStoreId).append(", title=").append(title).append(", artist=")
                .append(artist).append(", path=").append(path).append(", duration=")
                .append(duration).append(", album=").append(album).append(", coverArt=")
                .append(coverArt).append(", playListId=").append(playListId).append(", trackId=")
                .append(trackId).append(", folderName=").append(folderName).append(", shortcutID=")
                .append(shortcutID).append(", timeAdded=").append(timeAdded).append(", size=")
                .append(size)
                .append(')').toString();
    }

public final void setTitle(String newTitle) {
        // Throws on null, so titles set through setTitle or setSortValue never make compareTo's
        // lowercasing throw.
        Intrinsics.checkNotNullParameter(newTitle, "<set-?>");
        title = newTitle;
    }

    /** The name the lists show and sort by; same as getDisplayName. */
    public final String getSortValue(int showFilename) {
        return getDisplayName(showFilename);
    }

    /**
     * Returns exactly what getDisplayName and getSortValue return for the same argument.
     */
    public final String getProperTitle(int showFilename) {
        return getDisplayName(showFilename);
    }

    public final void setSortValue(String value) {
        // Writing the sort value replaces title, which getDisplayName returns for modes 1 and 2
        // but not for the path-based modes.
        setTitle(value);
    }

    /** The album art URI the player shows; same as coverArt. */
    public final String getAlbumArtUri() {
        return coverArt;
    }
}

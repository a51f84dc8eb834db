package app.model;

import util.StringBuilders;
import core.Base;
import runtime.Hashes;
import kotlin.jvm.internal.Intrinsics;
import util.AppThemes;
import util.SrCollator;

import java.io.Serializable;
import java.util.Locale;

/**
 * equals and hashCode cover the fourteen constructor fields but not isVisible or isEnabled.
 * Several covered fields are mutable.
 */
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

        // New tracks start visible and enabled (1).
        this.isVisible = 1;
        this.isEnabled = 1;
      }
    /**
     * Mode 1 always returns title. Mode 2 returns title unless it is "<unknown>", then the file
     * name. Any other mode uses the file name from path.
     */
    public final String getDisplayName(int i) {
        String name;
        if (i == 1) {
            name = title;
         } else if (i != 2) {
            name = AppThemes.fileName(path);
        } else if (Intrinsics.areEqual(title, "<unknown>")) {
            name = AppThemes.fileName(path);
        } else {
            name = title;
         }
        return name;
    }

    @Override public int compareTo( Object other ) {
            String str1, str2;

            Track obj = (Track) other;
            int cmp;

            // Bits are checked in order 0x1, 0x20, 0x40, 0x80, 0x100; the first set bit picks the
            // key, and duration is the fallback.
            if ((sortMode & 1) != 0 ) {
            str1 = title;

            str2 = obj.title;

            // Locale.ROOT lowercasing keeps title, artist and album order independent of the
            // device language.
            str1 = str1.toLowerCase(Locale.ROOT);
            str2 = str2.toLowerCase(Locale.ROOT);

            cmp = ( new SrCollator ()).compare( str1, str2 );

        } else if ((sortMode & 0x20) != 0 ) {
            str1 = artist;
            str2 = obj.artist;

            str1 = str1.toLowerCase(Locale.ROOT);
            str2 = str2.toLowerCase(Locale.ROOT);

            cmp = ( new SrCollator ()).compare( str1, str2 );

        } else if ((sortMode & 0x40) != 0 ) {
            str1 = album;
            str2 = obj.album;

            str1 = str1.toLowerCase(Locale.ROOT);
            str2 = str2.toLowerCase(Locale.ROOT);

            cmp = ( new SrCollator ()).compare( str1, str2 );

        } else if ((sortMode & 0x80) != 0) {
            // With sortReverse 0, newer timeAdded sorts first (descending); any other value sorts
            // oldest first.
            if (sortReverse == 0) {
                if (obj.timeAdded >= timeAdded) {
                    if (obj.timeAdded == timeAdded) return 0;
                    else return 1;
                } else {
                    return -1;
                }
            } else {
                if (timeAdded >= obj.timeAdded) {
                    if (timeAdded == obj.timeAdded) return 0;
                    else return 1;
                } else {
                    return -1;
                }
            }
        } else if ((sortMode & 0x100) != 0) {
            if (sortReverse == 0) {
                 // With sortReverse 0, size and duration sort ascending, the opposite of the
                 // date-added default.
                 return Intrinsics.compare(size, obj.size);
            } else {
                 return Intrinsics.compare(obj.size , size);
            }
        } else if (sortReverse == 0) {
            return Intrinsics.compare(duration , obj.duration );
        } else {
            return Intrinsics.compare(obj.duration , duration );
        }

        // the numeric orders above apply the reverse flag themselves
        if (sortReverse != 0) {
            // track_sorting_order is 0 or 1, so 1 reverses the title, artist and album orders alike.
            cmp *=-1;
        }

        return cmp;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
         if (!(other instanceof Track))  return false;


        Track obj = (Track) other;
        if (id != obj.id) return false;
        if (mediaStoreId != obj.mediaStoreId) return false;
        if (!Intrinsics.areEqual(title, obj.title)) return false;


        if (!Intrinsics.areEqual(artist, obj.artist)) return false;
        if (!Intrinsics.areEqual(path, obj.path)) return false;
        if (duration != obj.duration) return false;

        if (!Intrinsics.areEqual(album, obj.album)) return false;
        if (!Intrinsics.areEqual(coverArt, obj.coverArt)) return false;

        if (playListId != obj.playListId) return false;
        if (trackId != obj.trackId) return false;


        if (!Intrinsics.areEqual(folderName, obj.folderName)) return false;
        if (!Intrinsics.areEqual(shortcutID, obj.shortcutID)) return false;
        if (timeAdded != obj.timeAdded) return false;
        return size == obj.size ;
    }

    @Override public int hashCode() {
        int n = ((int) (id ^ (id >>> 32))) * 31;
        n =  (n + ((int) (mediaStoreId ^ (mediaStoreId >>> 32)))) * 31;


        n =  Hashes.combine(title, n, 31);
        n =  Hashes.combine(artist, n, 31);

        n =  (Hashes.combine(path, n, 31) + duration) * 31;
        n =  Hashes.combine(album, n, 31);

        n =  ((Hashes.combine(coverArt, n, 31) + playListId) * 31 + trackId) * 31;

        n =  Hashes.combine(folderName, n, 31);
        n =  Hashes.combine(shortcutID, n, 31);

        // timeAdded folds like Long.hashCode, then size is added after a final multiply by 31.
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

/**
 * title feeds hashCode, so retitling a track held in a hash collection changes its hash.
 */
public final void setTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        title = str;
    }

    /** The name the lists show and sort by; same as getDisplayName. */
    public final String getSortValue(int showFilename) {
        return getDisplayName(showFilename);
    }

    public final String getProperTitle(int showFilename) {
        return getDisplayName(showFilename);
    }

    public final void setSortValue(String value) {
        setTitle(value);
    }

    /** The album art URI the player shows; same as coverArt. */
    public final String getAlbumArtUri() {
        return coverArt;
    }
}

/*
 * One pure function; for example the album list, type 3, reaches switch case 2, and songs, type 1,
 * reaches 0.
 */
package app.solver;

/**
 * Maps a TrackListAdapter list type (1 = songs, 2 = playlist, 3 = album, 5 = favourites,
 * 6 = filter result, 9 = artist, ...) to the branch of the adapter's placeholder switch: one less
 * than the type, so the songs list (type 1) falls to the default branch, the only one with ads.
 */
public final class ListTypeMapper {
    private ListTypeMapper() {
    }

    public static int toSwitchCase(int listType) {
        return listType - 1;
    }
}

/*
 * Checks how Track picks a display name and how ModelSorter orders tracks and albums, driven by
 * the static sort fields on Track and Album. Each sorting test sets those static fields, sorts a
 * small list and reads back artists or titles in their new order. The fields are shared by every
 * test in the JVM, so Track's are reset after each test and the album test puts Album.sortMode
 * back itself.
 */
package app.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import app.solver.ModelSorter;

public class TrackTest {
    /**
     * Only title, artist and timeAdded vary; the path is built from the title as
     * /music/<title>.mp3, and timeAdded fills two constructor slots, the second and the
     * thirteenth.
     */
    private static Track track(String title, String artist, long timeAdded) {
        return new Track(0, timeAdded, title, artist, "/music/" + title + ".mp3", 60, "Album", "",
                0, 0, "music", "NA", timeAdded, 1000);
    }

    /**
     * Without this reset, a sortMode or sortReverse left by one test would silently change the
     * order every later sort produces.
     */
    @After
    public void resetSort() {
        Track.sortMode = 0;
        Track.sortReverse = 0;
    }

    @Test
    public void displayNameModes() {
        Track named = track("Song", "A", 1);
        Track unknown = new Track(0, 2, "<unknown>", "A", "/music/clip.mp3", 60, "Album", "", 0, 0,
                "music", "NA", 2, 1000);
        // Modes 1 and 2 both give the title when it is a real one; the next lines show they differ
        // only for "<unknown>".
        assertEquals("Song", named.getDisplayName(1));
        assertEquals("Song", named.getDisplayName(2));
        // Mode 2 replaces an "<unknown>" title with the file name from the path, while mode 1
        // keeps the placeholder, and mode 3 always gives the file name.
        assertEquals("clip.mp3", unknown.getDisplayName(2));
        assertEquals("<unknown>", unknown.getDisplayName(1));
        assertEquals("Song.mp3", named.getDisplayName(3));
    }

    /**
     * The three tracks go in as beta, Alpha, gamma with times 1, 2, 3, so neither the artist nor
     * the time order matches the input and any sort must move them.
     */
    private static List<String> artistsSorted(int sortMode, int sortReverse) {
        ArrayList<Track> list = new ArrayList<Track>(Arrays.asList(
                track("x", "beta", 1), track("y", "Alpha", 2), track("z", "gamma", 3)));
        Track.sortMode = sortMode;
        Track.sortReverse = sortReverse;
        ModelSorter.sort(list);
        List<String> out = new ArrayList<String>();
        for (Track t : list) out.add(t.artist);
        return out;
    }

    @Test
    public void artistOrderFollowsSortingOrder() {
        // With 0x20 the tracks come out ordered by artist; sortReverse 1 yields exactly the
        // reverse sequence.
        assertEquals(Arrays.asList("Alpha", "beta", "gamma"), artistsSorted(0x20, 0));
        assertEquals(Arrays.asList("gamma", "beta", "Alpha"), artistsSorted(0x20, 1));
    }

    @Test
    public void dateAddedDefaultsToNewestFirst() {
        // With 0x80 and no reverse flag the result follows times 3, 2, 1 (gamma, Alpha, beta), so
        // the largest time comes first by default.
        assertEquals(Arrays.asList("gamma", "Alpha", "beta"), artistsSorted(0x80, 0));
    }

    @Test
    public void unknownAlbumTitlesSortLast() {
        // Album.sortMode is not covered by the @After hook, so it is restored to 0 straight after
        // the sort.
        Album.sortMode = 1;
        ArrayList<Album> albums = new ArrayList<Album>(Arrays.asList(
                new Album(1, "a", "<unknown>", "", 0, 1, ""), new Album(2, "a", "Zed", "", 0, 1, ""),
                new Album(3, "a", "abc", "", 0, 1, "")));
        ModelSorter.sort(albums);
        Album.sortMode = 0;
        // "abc" ahead of "Zed" means titles are not compared by plain code points, where 'Z' sorts
        // before 'a'; "<unknown>" goes last even though '<' precedes every letter.
        assertEquals("abc", albums.get(0).title);
        assertEquals("<unknown>", albums.get(2).title);
    }
}

/*
 * Holds two static helpers that share no state: fileName cuts a path after its last slash, and
 * getThemeColors builds the fixed, ordered list of six ThemeColor entries. A list position is the
 * value stored under the "app_theme" preference, so reordering entries changes which theme a
 * stored index picks.
 */
package util;

import com.musicplayer.mp3player.music.player.tet.R;

import java.util.ArrayList;

import app.model.ThemeColor;

/**
 * The theme colour list that the "app_theme" preference indexes, and the file-name helper.
 */
public final class AppThemes {
    private AppThemes() {
    }

    /** The last segment of a path: "/a/b/song.mp3" gives "song.mp3". */
    public static String fileName(String path) {
        // With no slash, lastIndexOf gives -1 and the +1 makes it 0, so "song.mp3" comes back
        // whole; a trailing slash gives an empty string.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** A new list on every call; index 0 is the default theme. */
    public static ArrayList<ThemeColor> getThemeColors() {
        ArrayList<ThemeColor> list = new ArrayList<ThemeColor>();
        list.add(new ThemeColor(R.color.theme_color_1, R.drawable.theme_bg_1, R.drawable.theme_dot_1));
        list.add(new ThemeColor(R.color.theme_color_2, R.drawable.theme_bg_2, R.drawable.theme_dot_2));
        list.add(new ThemeColor(R.color.theme_color_3, R.drawable.theme_bg_3, R.drawable.theme_dot_3));
        list.add(new ThemeColor(R.color.theme_color_4, R.drawable.theme_bg_4, R.drawable.theme_dot_4));
        list.add(new ThemeColor(R.color.theme_color_5, R.drawable.theme_bg_5, R.drawable.theme_dot_5));
        list.add(new ThemeColor(R.color.theme_color_6, R.drawable.theme_bg_6, R.drawable.theme_dot_6));
        return list;
    }
}

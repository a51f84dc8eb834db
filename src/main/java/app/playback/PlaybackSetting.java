/*
 * A constant table with no instances; values() builds a new array per call, so index 2 always
 * gives 3, repeat song.
 */
package app.playback;

/**
 * The repeat states in stored order: 1 off, 2 repeat playlist, 3 repeat song, 4 stop after the
 * current song. The "playback_setting" preference holds the index into values().
 */
public final class PlaybackSetting {
    private PlaybackSetting() {
    }

    public static int[] values() {
        return new int[]{1, 2, 3, 4};
    }
}

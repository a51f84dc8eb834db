/*
 * Example: repeat song, state 3, is stored as 2, and PlaybackSetting.values()[2] gives 3 back.
 */
package app.solver;

/**
 * Maps a repeat state (1 off, 2 playlist, 3 song, 4 stop after current) to the value stored under
 * "playback_setting", an index into PlaybackSetting.values().
 */
public final class RepeatStateMapper {
    private RepeatStateMapper() {
    }

    public static int toPlaybackValue(int repeatState) {
        return repeatState - 1;
    }
}

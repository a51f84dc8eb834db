/*
 * Backs a directory browser. scan lists one folder's visible sub-folders plus the files whose
 * names match a pattern, compiling that pattern once per call. isSupportedFile decides by
 * extension alone whether the player can open a name, and it does not depend on scan.
 */
package app.files;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Lists a folder for the directory browser: its sub-folders and the files whose names match a
 * pattern. The pattern may be written as a regex literal, "/body/flags" ("i": ignore case).
 */
public final class FileScanner {
    private static final String[] AUDIO_EXTENSIONS = {".mp3", ".wav", ".m4a", ".aac", ".ogg", ".flac", ".amr", ".opus"};

    public final Context context;

    public FileScanner(Context context) {
        this.context = context;
    }

    /** The folder's visible sub-folders and matching files, or null when it can't be read. */
    public List<File> scan(String path, String pattern) {
        // listFiles gives null when the path is not a readable directory, and that null is
        // returned as is rather than as an empty list.
        File[] entries = new File(path).listFiles();
        if (entries == null) {
            return null;
        }
        Pattern regex = compile(pattern);
        List<File> result = new ArrayList<>();
        for (File entry : entries) {
            if (entry.isHidden()) {
                continue;
            }
            // Directories are kept whatever the pattern; find matches anywhere in the name, so the
            // pattern mp3 also keeps a.mp3.txt.
            if (entry.isDirectory() || regex.matcher(entry.getName()).find()) {
                result.add(entry);
            }
        }
        return result;
    }

    /** Whether the player can open a file of this name (by its extension). */
    public boolean isSupportedFile(String name) {
        // Locale.ROOT keeps case folding independent of the device language, so SONG.MP3 matches
        // .mp3.
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : AUDIO_EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    private static Pattern compile(String pattern) {
        int end = pattern.lastIndexOf('/');
        // For /\.mp3$/i the last slash is at index 7, which gives the body \.mp3$ and the flags i.
        // A lone / has end 0 and is compiled as written. Of the flags, only i has any effect.
        if (pattern.startsWith("/") && end > 0) {
            String flags = pattern.substring(end + 1);
            return Pattern.compile(pattern.substring(1, end), flags.contains("i") ? Pattern.CASE_INSENSITIVE : 0);
        }
        return Pattern.compile(pattern);
    }
}

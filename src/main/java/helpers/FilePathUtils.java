/*
 * A static pass-through that resolves a Uri, with an optional selection and its arguments, to a
 * path string; it adds no logic of its own.
 */
package helpers;

import android.content.Context;
import android.net.Uri;

import app.music.support.PlayQueueUtils;

/**
 * The service's name for PlayQueueUtils.Companion.getPathFromUri (Kotlin cannot reach the Java
 * Companion field).
 */
public final class FilePathUtils {

    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        return PlayQueueUtils.Companion.getPathFromUri(context, uri, selection, selectionArgs);
    }
}

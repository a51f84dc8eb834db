/*
 * Column helpers for Cursor, reached from Java through the @JvmStatic object methods and from
 * Kotlin through the top-level extensions. Each call looks the column index up by name again.
 * Reading many rows therefore repeats that lookup for every column of every row.
 */
package app.database

import android.database.Cursor

/**
 * Reads one column of the cursor's current row by name. A missing or null string column gives
 * null.
 */
object CursorColumns {
    @JvmStatic
    fun getLongValue(cursor: Cursor, column: String): Long = cursor.getLong(cursor.getColumnIndex(column))

    @JvmStatic
    fun getIntValue(cursor: Cursor, column: String): Int = cursor.getInt(cursor.getColumnIndex(column))

    @JvmStatic
    fun getStringValue(cursor: Cursor, column: String): String? = cursor.getString(cursor.getColumnIndex(column))
}

/** The same reads in extension form, as `cursor.getIntValue(column)`. */
fun Cursor.getIntValue(column: String): Int = CursorColumns.getIntValue(this, column)

fun Cursor.getStringValue(column: String): String? = CursorColumns.getStringValue(this, column)

package common

/** The text after the last "/", e.g. "/music/a.mp3" gives "a.mp3". */
fun String.getFilenameFromPath(): String = substring(lastIndexOf("/") + 1)

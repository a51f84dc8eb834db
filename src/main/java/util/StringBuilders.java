/*
 * A single factory returning a fresh StringBuilder seeded with the given text.
 */
package util;

/** Starts the StringBuilder that the models' toString methods append to. */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}

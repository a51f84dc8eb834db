/*
 * A static-only helper. For example, combine("a", 0, 31) gives (0 + 97) * 31 = 3007, and int
 * overflow wraps.
 */
package runtime;

/**
 * One step of the data-class hash chain: (n + hash of s) * m, where a null string hashes to 0.
 */
public final class Hashes {
    private Hashes() {
    }

    public static int combine(String s, int n, int m) {
        return (n + (s == null ? 0 : s.hashCode())) * m;
    }
}

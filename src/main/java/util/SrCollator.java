/*
 * Compares strings with a Collator for the default locale, taken once when the comparator is
 * built, so a later locale change does not reach an existing instance.
 */
package util;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders names the way the default locale's collator does, so accented letters sort beside their
 * base letters rather than after 'z'. Callers lowercase both names first.
 */
public final class SrCollator implements Comparator<String> {
    private final Collator collator = Collator.getInstance();

    @Override
    public int compare(String a, String b) {
        return collator.compare(a, b);
    }
}

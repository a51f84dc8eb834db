package util.throwable;

import java.lang.reflect.Method;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import util.throwable.strategy.DefaultSuppressionStrategy;
import util.throwable.strategy.SuppressionStrategy;

/**
 * Adds a throwable to the suppressed ones of another through reflection,
 * when Throwable.addSuppressed is available.
 */
public class ThrowableSuppressor {

    /**
     * Does nothing when addSuppressed was not found. Anything thrown by invoke is rethrown as is,
     * without wrapping.
     */
    public void addSuppressed(Throwable cause, Throwable suppressed) {
        try {
            if (SuppressedMethodHolder.addSuppressedMethod != null) {
                SuppressedMethodHolder.addSuppressedMethod.invoke(cause, suppressed);
            }
        } catch (final Throwable e) {
            throw rethrow(e);
        }
    }

    public SuppressionStrategy createStrategy() {
        return new DefaultSuppressionStrategy();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        // The cast to T is erased, so the throwable escapes unchanged despite no throws clause.
        // The return type only lets callers write throw rethrow(e).
        throw (T) x;
    }

    public static final class SuppressedMethodHolder {
        public static final Method addSuppressedMethod;

        static {
            // Runs once, on first use of the holder. getMethods lists public methods, including
            // inherited ones.
            final Method[] throwableMethods = Throwable.class.getMethods();
            // Matches only an addSuppressed taking exactly one Throwable. If there is none, the
            // field stays null.
            addSuppressedMethod = Arrays.stream(throwableMethods)
                    .filter(it -> Intrinsics.areEqual(it.getName(), "addSuppressed")
                            && it.getParameterTypes().length == 1 && Intrinsics.areEqual(it.getParameterTypes()[0], Throwable.class))
                    .findFirst()
                    .orElse(null);
            // getSuppressed is searched for too, but the result is not kept
            for (int i = 0; i < throwableMethods.length && !Intrinsics.areEqual(throwableMethods[i].getName(), "getSuppressed"); i++) {
            }
        }
    }
}

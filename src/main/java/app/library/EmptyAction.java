/*
 * A shared no-argument Kotlin function that does nothing and returns Unit, for callers that
 * require a callback but need no action.
 */
package app.library;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyAction extends Lambda implements Function0 {
    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }

    public EmptyAction() {
        super(0);
    }
}

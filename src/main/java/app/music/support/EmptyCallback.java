/*
 * A Kotlin zero-argument function that does nothing but return Unit; callers needing an empty
 * completion callback share the single INSTANCE.
 */
package app.music.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyCallback extends Lambda<Unit> implements Function0<Unit> {

    public static final EmptyCallback INSTANCE = new EmptyCallback();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }

    public EmptyCallback() {
        super(0);
    }
}

/*
 * Another zero-argument Kotlin function that only returns Unit; its shared INSTANCE behaves the
 * same as EmptyCallback.INSTANCE.
 */
package app.music.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpCallback extends Lambda<Unit> implements Function0<Unit> {

    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }


    public NoOpCallback() {
        super(0);
    }
}

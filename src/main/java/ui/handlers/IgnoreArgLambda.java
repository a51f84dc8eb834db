/*
 * A one-argument Kotlin function that does nothing but reject a null argument and return Unit; one
 * shared instance serves every caller.
 */
package ui.handlers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreArgLambda extends Lambda implements Function1
{
    public static final IgnoreArgLambda instance;

    // The same instance, as the theme dialog reads it.
    public static final IgnoreArgLambda INSTANCE;
    
    static {
        instance = new IgnoreArgLambda();
        INSTANCE = instance;
    }
    
    public IgnoreArgLambda() {
        super(1);
    }
    
    @Override
    public Object invoke(final Object o) {
        // A null argument throws before Unit is returned.
        Intrinsics.checkNotNullParameter(o, "it");
        return Unit.INSTANCE;
    }
}

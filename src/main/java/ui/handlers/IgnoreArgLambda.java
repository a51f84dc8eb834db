package ui.handlers;

import a9.Intrinsics;
import eb.Unit;
import nb.Function1;
import ob.Lambda;

/**
 * A single shared no-op callback. It throws on a null argument and otherwise returns Unit.
 */
public final class IgnoreArgLambda extends Lambda implements Function1
{
    public static final IgnoreArgLambda instance;
    
    static {
        instance = new IgnoreArgLambda();
    }
    
    public IgnoreArgLambda() {
        super(1);
    }
    
    @Override
    public Object invoke(final Object o) {
        Intrinsics.checkNotNullParameter(o, "it");
        return Unit.INSTANCE;
    }
}

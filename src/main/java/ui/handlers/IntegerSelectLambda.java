package ui.handlers;

import a9.Intrinsics;
import eb.Unit;
import nb.Function1;
import ob.Lambda;
import ob.Ref;

/**
 * Stores the row value chosen in the timer list into the shared holder that the OK handler reads.
 */
public final class IntegerSelectLambda extends Lambda implements Function1
{
    public final Ref.ObjectRef<Integer> holder;
    
    public IntegerSelectLambda(final Ref.ObjectRef<Integer> holder) {
        super(1);
        this.holder = holder;
    }
    
    @Override
    public Object invoke(final Object o) {
        Intrinsics.checkNotNullParameter(o, "it");
        // The argument must be an Integer, or the cast throws.
        this.holder.element = (Integer)o;
        return Unit.INSTANCE;
    }
}

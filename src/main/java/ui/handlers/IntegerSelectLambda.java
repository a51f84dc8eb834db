/*
 * A one-argument callback that stores each value it receives into a shared holder, so anything
 * else holding the same ObjectRef can read the latest choice.
 */
package ui.handlers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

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
        // An argument that is not an Integer throws ClassCastException.
        this.holder.element = (Integer)o;
        return Unit.INSTANCE;
    }
}

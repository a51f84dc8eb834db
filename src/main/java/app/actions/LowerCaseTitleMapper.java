/*
 * Stateless Function1 singleton that maps a Track to its title in lower case. INSTANCE can be
 * shared because the class holds no state.
 */
package app.actions;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.model.Track;

public final class LowerCaseTitleMapper extends Lambda implements Function1 {
    public static final LowerCaseTitleMapper INSTANCE = new LowerCaseTitleMapper();

    public LowerCaseTitleMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object item) {
        Track track = (Track) item;
        Intrinsics.checkNotNullParameter(track, "it");
        String title = track.title.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(title, "this as java.lang.String).toLowerCase()");
        return title;
    }
}

package app.actions;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.model.Track;

/**
 * Selector that maps a Track to its lower-cased title. Used as the tie-breaking sort key so titles
 * compare without regard to case.
 */
public final class LowerCaseTitleMapper extends Lambda implements Function1 {
    public static final LowerCaseTitleMapper INSTANCE = new LowerCaseTitleMapper();

    public LowerCaseTitleMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Track track = (Track) obj;
        Intrinsics.checkNotNullParameter(track, "it");
        String str = track.title.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String).toLowerCase()");
        return str;
    }
}

package measurementbackend;

import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Does the measurement work. Calls that change state run as tasks on executor, one at a time;
 * reads of ids and screen names are answered by tasks through a BlockingResult.
 */
public abstract class MeasurementBackend {
    public final Executor executor;

    protected MeasurementBackend(Executor executor) {
        this.executor = executor;
    }

    public abstract void endSession(String value);

    public abstract void beginSession(String value);

    public abstract long getTime();

    public abstract void logEvent(String first, String second, Bundle bundle);

    public abstract List getConditionalUserProperties(String first, String second);

    public abstract Map getUserProperties(String first, String second, boolean flag);

    public abstract void setDefaultParams(Bundle bundle);

    public abstract String getAppInstanceId();

    public abstract int getMaxUserProperties(String value);

    public abstract String getCurrentScreenName();

    public abstract String getCurrentScreenClass();

    public abstract void setConditionalUserProperty(String first, String second, Bundle bundle);

    public abstract String getGmpAppId();
}

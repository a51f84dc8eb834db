package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/** Base of the measurement front ends; the same calls as measurementapi.MeasurementService. */
public abstract class MeasurementBase {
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

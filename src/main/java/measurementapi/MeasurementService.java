package measurementapi;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/** The measurement calls: sessions, events, default parameters, user properties and ids. */
public interface MeasurementService {
    void endSession(String value);

    void beginSession(String value);

    long getTime();

    void logEvent(String first, String second, Bundle bundle);

    List getConditionalUserProperties(String first, String second);

    Map getUserProperties(String first, String second, boolean flag);

    void setDefaultParams(Bundle bundle);

    String getAppInstanceId();

    int getMaxUserProperties(String value);

    String getCurrentScreenName();

    String getCurrentScreenClass();

    void setConditionalUserProperty(String first, String second, Bundle bundle);

    String getGmpAppId();
}

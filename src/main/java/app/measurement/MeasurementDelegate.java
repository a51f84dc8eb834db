package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import measurementapi.MeasurementService;

/**
 * Passes every call on unchanged to the wrapped MeasurementService. It adds no threading, waiting
 * or checks of its own.
 */
public final class MeasurementDelegate extends MeasurementBase {
  public final MeasurementService delegate;

  /**
   * A null service is rejected here, so the forwarding methods can use delegate without checking
   * it.
   */
  public MeasurementDelegate(MeasurementService service) {
    Objects.requireNonNull(service, "null reference");
    this.delegate = service;
  }

  @Override
  public final void endSession(String value) {
    this.delegate.endSession(value);
  }

  @Override
  public final void beginSession(String value) {
    this.delegate.beginSession(value);
  }

  @Override
  public final long getTime() {
    return this.delegate.getTime();
  }

  @Override
  public final void logEvent(String first, String second, Bundle bundle) {
    this.delegate.logEvent(first, second, bundle);
  }

  /**
   * The raw List and Map are handed back exactly as the service produced them.
   */
  @Override
  public final List getConditionalUserProperties(String first, String second) {
    return this.delegate.getConditionalUserProperties(first, second);
  }

  @Override
  public final Map getUserProperties(String first, String second, boolean flag) {
    return this.delegate.getUserProperties(first, second, flag);
  }

  @Override
  public final void setDefaultParams(Bundle bundle) {
    this.delegate.setDefaultParams(bundle);
  }

  @Override
  public final String getAppInstanceId() {
    return this.delegate.getAppInstanceId();
  }

  @Override
  public final int getMaxUserProperties(String value) {
    return this.delegate.getMaxUserProperties(value);
  }

  @Override
  public final String getCurrentScreenName() {
    return this.delegate.getCurrentScreenName();
  }

  @Override
  public final String getCurrentScreenClass() {
    return this.delegate.getCurrentScreenClass();
  }

  @Override
  public final void setConditionalUserProperty(String first, String second, Bundle bundle) {
    this.delegate.setConditionalUserProperty(first, second, bundle);
  }

  @Override
  public final String getGmpAppId() {
    return this.delegate.getGmpAppId();
  }
}

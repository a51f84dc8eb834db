package app.measurement.impl;

import android.os.Bundle;

import measurementbackend.AppInstanceIdTask;
import measurementbackend.BeginSessionTask;
import measurementbackend.BlockingResult;
import measurementbackend.CurrentScreenClassTask;
import measurementbackend.CurrentScreenNameTask;
import measurementbackend.EndSessionTask;
import measurementbackend.GmpAppIdTask;
import measurementbackend.LogEventTask;
import measurementbackend.MeasurementBackend;
import measurementbackend.SetDefaultParamsTask;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import measurementapi.MeasurementService;

/**
 * Implementation backed by a MeasurementBackend
 */
public final class MeasurementServiceImpl implements MeasurementService {
  /**
   * Null is not rejected here. Each method fails with NullPointerException when it first uses
   * backend.
   */
  public final MeasurementBackend backend;

  public MeasurementServiceImpl(MeasurementBackend backend) {
    this.backend = backend;
  }

  @Override
  public final void endSession(String value) {
    // The work is queued on backend.executor and this returns at once, so the session may not have
    // ended yet when the caller continues.
    MeasurementBackend backend = this.backend;
    Objects.requireNonNull(backend);
    EndSessionTask task = new EndSessionTask(backend, value);
    backend.executor.execute(task);
  }

  @Override
  public final void beginSession(String value) {
    MeasurementBackend backend = this.backend;
    Objects.requireNonNull(backend);
    BeginSessionTask task = new BeginSessionTask(backend, value);
    backend.executor.execute(task);
  }

  /**
   * This and the other unqueued methods run on the caller's thread. The queued ones run on
   * backend.executor.
   */
  @Override
  public final long getTime() {
    return backend.getTime();
  }

  @Override
  public final void logEvent(String first, String second, Bundle bundle) {
    MeasurementBackend backend = this.backend;
    Objects.requireNonNull(backend);
    LogEventTask task = new LogEventTask(backend, first, second, bundle);
    backend.executor.execute(task);
  }

  @Override
  public final List getConditionalUserProperties(String first, String second) {
    return backend.getConditionalUserProperties(first, second);
  }

  @Override
  public final Map getUserProperties(String first, String second, boolean flag) {
    return backend.getUserProperties(first, second, flag);
  }

  @Override
  public final void setDefaultParams(Bundle bundle) {
    MeasurementBackend backend = this.backend;
    Objects.requireNonNull(backend);
    SetDefaultParamsTask task = new SetDefaultParamsTask(backend, bundle);
    backend.executor.execute(task);
  }

  @Override
  public final String getAppInstanceId() {
    MeasurementBackend backend = this.backend;
    Objects.requireNonNull(backend);
    // The caller blocks until the queued task fills blockingResult or 50 ms pass. That is a tenth
    // of the wait the screen and app id getters allow.
    BlockingResult blockingResult = new BlockingResult();
    AppInstanceIdTask task = new AppInstanceIdTask(backend, blockingResult);
    backend.executor.execute(task);

    return blockingResult.get(50L);
  }

  @Override
  public final int getMaxUserProperties(String value) {
    return backend.getMaxUserProperties(value);
  }

  @Override
  public final String getCurrentScreenName() {
    MeasurementBackend backend = this.backend;
    Objects.requireNonNull(backend);
    // Same queue-and-wait pattern, with a 500 ms limit. The wait ends early only once the task
    // sets blockingResult.
    BlockingResult blockingResult = new BlockingResult();
    CurrentScreenNameTask currentScreenNameTask = new CurrentScreenNameTask(backend, blockingResult);
    backend.executor.execute(currentScreenNameTask);
    return blockingResult.get(500L);
  }

  @Override
  public final String getCurrentScreenClass() {
    MeasurementBackend backend = this.backend;
    Objects.requireNonNull(backend);
    BlockingResult blockingResult = new BlockingResult();
    CurrentScreenClassTask currentScreenClassTask = new CurrentScreenClassTask(backend, blockingResult);
    backend.executor.execute(currentScreenClassTask);
    return blockingResult.get(500L);
  }

  @Override
  public final void setConditionalUserProperty(String first, String second, Bundle bundle) {
    // Runs directly on the caller's thread, while setDefaultParams is queued on the executor.
    backend.setConditionalUserProperty(first, second, bundle);
  }

  @Override
  public final String getGmpAppId() {
    MeasurementBackend backend = this.backend;
    Objects.requireNonNull(backend);
    BlockingResult blockingResult = new BlockingResult();
    GmpAppIdTask gmpAppIdTask = new GmpAppIdTask(backend, blockingResult);
    backend.executor.execute(gmpAppIdTask);
    return blockingResult.get(500L);
  }
}

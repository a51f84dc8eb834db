package app.naming;

import async.Flow;

/**
 * Exposes the current name both as a single value and as a Flow of values.
 */
public interface NameProvider {
  interface Listener {

  }

  void setListener(Listener listener);

  String getName();

  Flow<String> getNameFlow();
}

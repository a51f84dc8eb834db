/*
 * A ContextWrapper that only passes its base context to the superclass.
 */
package app.actions;

import android.content.Context;
import android.content.ContextWrapper;

public class AppContextWrapper extends ContextWrapper {

  public AppContextWrapper(Context context) {
    super(context);
  }
}

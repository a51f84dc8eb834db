// Stand-in for com.google.android.gms.ads.AdActivity (Google Mobile Ads SDK), the activity that
// shows full-screen ads. Nothing starts it here: no ad ever fills.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}

/*
 * Shows a static preview of one player layout picked by the "POSITION" argument. onCreate reads
 * the index, onCreateView inflates that theme's layout, and onViewCreated fills it with fixed
 * sample text and a disabled seek bar at 20 of 100. The play/pause animation is set to match the
 * music service's playing state and tinted through UiCallback. Views are found through
 * getCachedView, whose cache is emptied in onDestroyView.
 */
package app.library;
import kotlin.jvm.internal.Intrinsics;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import app.actions.PlayerTheme;
import androidx.fragment.app.Fragment;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.LottieAnimationView;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.services.SRPlayMusicService;
import com.sr.musicplayer.srviews.SRMarqueeTextView;
import app.layouts.PlayerLayouts;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PlayerPreviewFragment
  extends Fragment
{
  /**
   * Null until onCreate finds arguments, and both onCreateView and the tint callback then fail
   * their null checks.
   */
  public Integer position;
  public Map<Integer, View> viewCache = new LinkedHashMap();
  
  /**
   * Memoizes findViewById by id. It returns null when there is no root view or the id is absent,
   * and such misses are not cached, so later calls search again.
   */
  public View getCachedView(int id)
  {
    Map cache = viewCache;
    View cached = (View)cache.get(Integer.valueOf(id));
    View result = cached;
    if (cached == null)
    {
      View rootView = getView();
      result = null;
      if (rootView != null)
      {
        View found = rootView.findViewById(id);
        if (found != null)
        {
          cache.put(Integer.valueOf(id), found);
          result = found;
        }
      }
    }
    return result;
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    ArrayList layouts = PlayerLayouts.getPlayerThemes();
    Integer position = this.position;
    Intrinsics.checkNotNull(position);
    // The index must fall within getPlayerThemes, or get throws IndexOutOfBoundsException.
    return inflater.inflate(((PlayerTheme) layouts.get(position.intValue())).layoutRes, container, false);
  }
  
  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    bundle = getArguments();
    if (bundle != null) {
      // Bundle.getInt yields 0 when the key is absent, so a bundle lacking "POSITION" previews the
      // first theme.
      position = Integer.valueOf(bundle.getInt("POSITION"));
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping the cached views stops getCachedView from returning views of the destroyed layout
    // after it is recreated.
    viewCache.clear();
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    Intrinsics.checkNotNullParameter(view, "view");
    ((SRMarqueeTextView)getCachedView(R.id.activity_track_title)).setText("Thinking Out Loud");
    ((TextView)getCachedView(R.id.activity_track_artist)).setText("Ed Sheeran");
    ((TextView)getCachedView(R.id.activity_track_progress_current)).setText("00:30");
    ((TextView)getCachedView(R.id.activity_track_progress_max)).setText("04:30");
    ((SeekBar)getCachedView(R.id.activity_track_progressbar)).setMax(100);
    ((SeekBar)getCachedView(R.id.activity_track_progressbar)).setProgress(20);
    ((SeekBar)getCachedView(R.id.activity_track_progressbar)).setEnabled(false);
    LottieAnimationView play = (LottieAnimationView)getCachedView(R.id.activity_track_play_pause);
    Intrinsics.checkNotNullExpressionValue(play, "activity_track_play_pause");
    boolean isPlaying = SRPlayMusicService.isPlayingNow();
    // The tag stores the last playing state applied to this view, and null means none has been
    // applied yet.
    boolean firstRun = play.getTag() == null;
    // Nothing runs when the tag already equals the current state, so an unchanged state is not
    // re-animated.
    if (!Intrinsics.areEqual(play.getTag(), Boolean.valueOf(isPlaying)))
    {
      // A positive speed plays the animation forward and a negative one plays it in reverse.
      float speed = 2.5F;
      if (!isPlaying) {
        speed = -2.5F;
      }
      play.setSpeed(speed);
      // On the first run the animation jumps straight to its end (1.0) when playing or its start
      // (0.0) when paused, without animating. Later state changes resume from the current frame in
      // the new direction.
      if (firstRun) {
        float playProgress = 0.0F;
        if (isPlaying)
          playProgress = 1.0F;
        play.setProgress(playProgress);
      } else {
        play.resumeAnimation();
      }
      // Tint every layer of the animation with the theme color
      play.addValueCallback(new KeyPath(new String[] { "**" }), LottieProperty.COLOR_FILTER, new UiCallback(this));

      play.setTag(Boolean.valueOf(isPlaying));
    }
  }
}

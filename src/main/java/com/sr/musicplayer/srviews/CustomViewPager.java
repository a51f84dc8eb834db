/*
 * A ViewPager subclass that adds nothing. It only supplies the two constructors; layout inflation
 * uses the one taking an AttributeSet.
 */
package com.sr.musicplayer.srviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The ViewPager of the main screen's tabs and of the player-theme previews. */
public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Sets up an endless sideways marquee in its init block.
 */
package com.sr.musicplayer.srviews

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * One line of text that scrolls sideways when it is too long to fit.
 */
class SRMarqueeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    /**
     * A marquee runs only on a selected view, so isSelected is set. A marqueeRepeatLimit of -1
     * repeats it forever.
     */
    init {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
        isSelected = true
    }
}

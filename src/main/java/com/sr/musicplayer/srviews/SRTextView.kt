package com.sr.musicplayer.srviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The app's plain text view; screens set its text and colour.
 */
class SRTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)

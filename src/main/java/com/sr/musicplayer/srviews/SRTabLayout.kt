/*
 * Extends the Material TabLayout to resize its tabs after each measure pass. Each tab gets a
 * minimum width equal to its share of the summed tab widths, applied to the layout's measured
 * width. Any exception raised while doing this is swallowed.
 */
package com.sr.musicplayer.srviews

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

class SRTabLayout(context: Context?, attrs: AttributeSet?) : com.google.android.material.tabs.TabLayout(context!!, attrs) {

    // Gives every tab a minimum width proportional to its measured width so the tabs fill the whole layout width.
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        try {
            val tabCount: Int = tabCount
            // With no tabs there is nothing to size, so the method returns right after the normal
            // measure.
            if (tabCount == 0) return
            val tabStrip: ViewGroup = this.getChildAt(0) as ViewGroup
            val tabViewCount: Int = tabStrip.childCount
            // The extra last slot holds the running total. Tabs of 100, 200 and 300 px give [100,
            // 200, 300, 600].
            val widths = IntArray(tabViewCount + 1)
            for (i in 0 until tabViewCount) {
                val tabWidth: Int = tabStrip.getChildAt(i).measuredWidth
                widths[i] = tabWidth
                widths[tabViewCount] += widths[i]
            }
            val layoutWidth: Int = this.getMeasuredWidth()
            for (i in 0 until tabViewCount) {
                // Integer math truncates. With a total of 600 and a layout width of 1000, a 100 px
                // tab gets 100*1000/600 = 166.
                tabStrip.getChildAt(i).setMinimumWidth(widths[i] * layoutWidth / widths[tabViewCount])
            }
        } catch (e: Exception) {
        }
    }


}

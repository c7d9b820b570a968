/*
 * Widens how far the RecyclerView lays out children beyond the viewport. When pendingExtraSpace is
 * positive, calculateExtraLayoutSpace writes it into both array slots; otherwise
 * LinearLayoutManager's own choice stands.
 */
package com.bs.brilliantseasons2

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A LinearLayoutManager that lays out pendingExtraSpace pixels beyond the visible area on both
 * sides, so the cards are inflated before they scroll into view. 0 or less keeps the default.
 */
class PreCachingLayoutManager(context: Context?) : LinearLayoutManager(context) {
    var pendingExtraSpace = 0

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        if (pendingExtraSpace > 0) {
            // Slot 0 is extra space at the start and slot 1 at the end. A value of 600 lays out
            // 600 pixels of items both before and after the visible area.
            extraLayoutSpace[0] = pendingExtraSpace
            extraLayoutSpace[1] = pendingExtraSpace
        } else {
            super.calculateExtraLayoutSpace(state, extraLayoutSpace)
        }
    }
}

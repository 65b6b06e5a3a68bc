package com.zallelix.yodayo.yoUtils.recyclerView.impressions

import android.os.Handler
import android.os.Looper
import com.zallelix.yodayo.AppConstants

/**
 * Reports the visible rows once they have stayed on screen for IMPRESSION_INTERVAL ms: every new
 * view event restarts the wait, so rows scrolled past quickly are not counted.
 */
class ImpressionTracker {

    private val handler = Handler(Looper.getMainLooper())
    private var callback: ((VisibleRows?) -> Unit)? = null
    private var lastRows: VisibleRows? = null

    private val report = Runnable { callback?.invoke(lastRows) }

    fun startTracking(callback: (VisibleRows?) -> Unit) {
        this.callback = callback
    }

    fun stopTracking() {
        handler.removeCallbacks(report)
        callback = null
        lastRows = null
    }

    fun postViewEvent(visibleRows: VisibleRows) {
        if (callback == null) return
        lastRows = visibleRows
        handler.removeCallbacks(report)
        handler.postDelayed(report, AppConstants.IMPRESSION_INTERVAL)
    }
}

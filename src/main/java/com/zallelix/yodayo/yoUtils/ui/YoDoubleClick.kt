package com.zallelix.yodayo.yoUtils.ui

import android.view.View
import com.zallelix.yodayo.AppConstants

/**
 * Runs the action on two taps within DOUBLE_CLICK_TIME_DELTA; a single tap does nothing.
 */
fun View.setOnDoubleClickListener(action: () -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClick < AppConstants.DOUBLE_CLICK_TIME_DELTA) {
            lastClick = 0L
            action()
        } else {
            lastClick = now
        }
    }
}

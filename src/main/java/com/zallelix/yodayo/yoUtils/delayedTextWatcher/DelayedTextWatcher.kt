package com.zallelix.yodayo.yoUtils.delayedTextWatcher

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

/**
 * Reports the text once typing has paused for delayMillis ms; each change restarts the
 * wait, so a burst of keystrokes gives one call with the final text.
 */
class DelayedTextWatcher(
    private val delayMillis: Long,
    private val listener: ITextChangeListener
) : TextWatcher {

    private val handler = Handler(Looper.getMainLooper())
    private var lastText = ""
    private val runnable = Runnable { listener.onTextChanged(lastText) }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        lastText = s?.toString() ?: ""
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, delayMillis)
    }
}

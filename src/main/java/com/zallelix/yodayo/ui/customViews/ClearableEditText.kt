/*
 * updateClearIcon shows or hides the clear icon after every text change. A touch release over the
 * icon empties the field and tells each listener added through addDelayedListener.
 */
package com.zallelix.yodayo.ui.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import com.zallelix.yodayo.R
import com.zallelix.yodayo.yoUtils.delayedTextWatcher.DelayedTextWatcher
import com.zallelix.yodayo.yoUtils.delayedTextWatcher.ITextChangeListener

/**
 * Search field with a clear icon at its end while it holds text. The hint comes from the app's
 * `hint` attribute. Listeners get the text after a typing pause, and onClearClick on the icon.
 */
class ClearableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Only listeners added through addDelayedListener are told of clear clicks.
     */
    private val listeners = arrayListOf<ITextChangeListener>()
    private val clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_clear_24dp)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ClearableEditText).apply {
            // The hint is set only when the attribute is present, so any other hint is left as it
            // is.
            getString(R.styleable.ClearableEditText_hint)?.let { hint = it }
            recycle()
        }
        // Runs once at creation so that text already present shows the icon.
        updateClearIcon()
        doAfterTextChanged { updateClearIcon() }
    }

    fun addDelayedListener(listener: ITextChangeListener) {
        listeners.add(listener)
        // Each listener gets its own DelayedTextWatcher with the 500 ms delay.
        addTextChangedListener(DelayedTextWatcher(DELAY, listener))
    }

    private fun updateClearIcon() {
        val icon = if (text.isNullOrEmpty()) null else clearIcon
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Index 2 is the end drawable of the relative set; it is null while the field is empty.
        val icon = compoundDrawablesRelative[2]
        // Only ACTION_UP counts, and only past the icon's width from the end padding; with width
        // 400, paddingEnd 16 and icon width 24, x must be at least 360.
        if (icon != null && event.action == MotionEvent.ACTION_UP &&
            event.x >= width - paddingEnd - icon.bounds.width()
        ) {
            // Clearing the text runs updateClearIcon through doAfterTextChanged, which hides the
            // icon.
            setText("")
            listeners.forEach { it.onClearClick() }
            // Returns true so the release is consumed and not passed on to the EditText.
            return true
        }
        return super.onTouchEvent(event)
    }

    private companion object {
        const val DELAY = 500L
    }
}

package com.zallelix.yodayo.ui.model.posts

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.zallelix.yodayo.R
import com.zallelix.yodayo.yoUtils.formatAsStatsString

/**
 * An action button with a counter (like, comment, collect, ...). interacted is whether the user
 * has done it (a filled, primary-coloured icon); the count is shown while above zero.
 */
class UIMediaAction(
    val actionType: UIMediaActionType,
    initialValue: Int? = null,
    interacted: Boolean? = null
) {
    var count: Int = initialValue ?: 0
        private set
    var interacted: Boolean = interacted ?: false
        private set

    val icon = ObservableInt(actionType.icon)
    val iconTint = ObservableInt(R.color.icon_tint)
    val value = ObservableField("")
    val valueVisibility = ObservableInt(View.GONE)

    init {
        update()
    }

    /** Sets the state as the server reports it; the count is left alone. */
    fun makeAction(interacted: Boolean) {
        this.interacted = interacted
        update()
    }

    /** The user toggled the action: the state changes and the count follows by one. */
    fun interact(interacted: Boolean) {
        if (actionType.canChangeState && interacted != this.interacted) {
            count = (count + if (interacted) 1 else -1).coerceAtLeast(0)
        }
        this.interacted = interacted
        update()
    }

    private fun update() {
        val active = actionType.canChangeState && interacted
        icon.set(if (active && actionType == UIMediaActionType.LIKE) R.drawable.ic_like_fill_24dp else actionType.icon)
        iconTint.set(if (active) R.color.primary else R.color.icon_tint)
        value.set(count.formatAsStatsString())
        valueVisibility.set(if (count > 0) View.VISIBLE else View.GONE)
    }
}

package com.zallelix.yodayo.ui.model.imageGeneration.settings

import android.view.View
import androidx.databinding.ObservableInt
import com.zallelix.yodayo.R
import com.zallelix.yodayo.ui.model.UITitleSubtitle

/**
 * A titled block of generation settings: an optional header line (prompt) and settings shown two
 * to a row. A foldable section starts folded unless startExpanded; copyButtonVisibility shows the
 * copy button, which copies the header text.
 */
class UISettingSection(
    icon: Int,
    titleId: Int,
    prompt: UITitleSubtitle?,
    settings: ArrayList<UITitleSubtitle>,
    foldable: Boolean = false,
    startExpanded: Boolean = false,
    copyButtonVisibility: Int = View.GONE
) {
    val icon = ObservableInt(icon)
    val title = ObservableInt(titleId)
    val header: UITitleSubtitle? = prompt
    val settingsPairs: ArrayList<Pair<UITitleSubtitle, UITitleSubtitle?>> =
        ArrayList(settings.chunked(2).map { it[0] to it.getOrNull(1) })

    val expandable = foldable
    var expanded = !foldable || startExpanded
        private set

    val textToCopy: String? = if (copyButtonVisibility == View.VISIBLE) prompt?.subtitle else null

    val copyButtonVisibility = ObservableInt(copyButtonVisibility)
    val expandableButtonVisibility = ObservableInt(if (foldable) View.VISIBLE else View.GONE)
    val expandableStateIcon = ObservableInt(stateIcon(expanded))

    fun expand(expanded: Boolean) {
        this.expanded = expanded
        expandableStateIcon.set(stateIcon(expanded))
    }

    // Same icons as the img2img section: down while folded, right while open.
    private fun stateIcon(expanded: Boolean) = if (expanded) R.drawable.ic_right_24dp else R.drawable.ic_down_24dp
}

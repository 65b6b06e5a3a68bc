/*
 * Shows one settings section in a list. bind writes the section into the data binding, sets the
 * container's visibility from its expanded flag and rebuilds the container's rows from the header
 * and settingsPairs. The listeners set up in init read the section from the shared items list at
 * the clicked position, so they act on the current item rather than one captured at bind time. The
 * expanded state lives on the UISettingSection itself, so a recycled holder restores it on the
 * next bind.
 */
package com.zallelix.yodayo.ui.viewHolders

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.ItemGeneratedImageSettingsBinding
import com.zallelix.yodayo.databinding.ItemGeneratedImageSettingsContainerBinding
import com.zallelix.yodayo.databinding.ItemIntoTitleSubtitleBinding
import com.zallelix.yodayo.ui.model.UITitleSubtitle
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingSection
import com.zallelix.yodayo.yoUtils.copyToClipboard
import com.zallelix.yodayo.yoUtils.getPx
import com.zallelix.yodayo.yoUtils.hideWithAnimation
import com.zallelix.yodayo.yoUtils.recyclerView.BaseViewHolder
import com.zallelix.yodayo.yoUtils.setOnClickListenerWithValidPosition
import com.zallelix.yodayo.yoUtils.showWithAnimation

class SettingsSectionViewHolder(
    val binding: ItemGeneratedImageSettingsContainerBinding,
    val items: ArrayList<Any>
) : BaseViewHolder<UISettingSection>(binding.root) {
    /**
     * Built once per holder from the root's context and reused for every row that
     * buildSettingsView inflates.
     */
    val layoutInflater = LayoutInflater.from(binding.root.context)

    init {
        binding.apply {
            root.setOnClickListenerWithValidPosition(this@SettingsSectionViewHolder) {
                val uiSettingSection = items[it] as UISettingSection
                // Sections that are not expandable ignore taps on the root, and the container
                // stays as bind left it.
                if (!uiSettingSection.expandable) return@setOnClickListenerWithValidPosition
                if (uiSettingSection.expanded) {
                    // The flag is flipped on the model before the animation starts, so a later
                    // rebind of this position sets the same visibility directly.
                    uiSettingSection.expand(false)
                    container.hideWithAnimation()
                } else {
                    uiSettingSection.expand(true)
                    container.showWithAnimation()
                }
            }

            copyBtn.setOnClickListenerWithValidPosition(this@SettingsSectionViewHolder) { pos ->
                val item = items[pos] as UISettingSection
                // Nothing happens when textToCopy is null; otherwise the text goes to the
                // clipboard under a clip label of one space.
                item.textToCopy?.let {
                    copyToClipboard(
                        string = it,
                        clipName = " ",
                        context = root.context
                    )
                }
            }
        }
    }

    override fun bind(item: UISettingSection) {
        binding.state = item
        // Applies the state binding at once instead of on the next frame, so the bound views are
        // current before the visibility and rows are set below.
        binding.executePendingBindings()
        if (item.expanded) binding.container.visibility = View.VISIBLE
        else binding.container.visibility = View.GONE

        buildSettingsView(
            container = binding.container,
            header = item.header,
            settingsPairs = item.settingsPairs
        )
    }

    private fun buildSettingsView(
        container: LinearLayout,
        header: UITitleSubtitle?,
        settingsPairs: ArrayList<Pair<UITitleSubtitle, UITitleSubtitle?>>
    ) {
        // The holder is reused for other positions, so rows from the previous bind are dropped
        // before new ones are added; without this they would pile up.
        container.removeAllViews()

        if (header != null) {
            // Inflated with no parent and not attached, so its margins come only from
            // headerLayoutParams when it is added.
            DataBindingUtil.inflate<ItemIntoTitleSubtitleBinding>(
                layoutInflater, R.layout.item_into_title_subtitle, null, false
            ).apply {
                if (header.title == null) title.visibility = View.GONE
                else {
                    title.visibility = View.VISIBLE
                    title.setText(header.title!!)
                }

                if (header.subtitle == null) description.visibility = View.GONE
                else {
                    description.visibility = View.VISIBLE
                    description.setText(header.subtitle)
                }
            }.also {
                container.addView(it.root, headerLayoutParams)
            }
        }

        if (settingsPairs.isEmpty()) return

        // Each pair becomes a freshly inflated row, so visibility starts from the layout's
        // defaults and only rightContainer is hidden when the right side is null. A null title
        // leaves that title view with whatever text the layout gives it.
        settingsPairs.forEach { (left, right) ->
            DataBindingUtil.inflate<ItemGeneratedImageSettingsBinding>(
                layoutInflater, R.layout.item_generated_image_settings, null, false
            ).apply {
                left.title?.let {
                    this.left.title.setText(it)
                }
                this.left.description.setText(left.subtitle)

                if (right != null) {
                    right.title?.let {
                        this.right.title.setText(it)
                    }
                    this.right.description.setText(right.subtitle)
                } else rightContainer.visibility = View.GONE
            }.also {
                container.addView(it.root, layoutParams)
            }
        }
    }

    /**
     * One instance is shared by every row that is added, with a bottom margin of getPx(8). It is
     * declared after init, which works because only bind reads it, and bind runs after
     * construction has finished.
     */
    val layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
        .apply {
            setMargins(0, 0, 0, getPx(8))
        }

    /**
     * Like layoutParams but with a bottom margin of getPx(16), and used only for the header.
     */
    val headerLayoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
        .apply {
            setMargins(0, 0, 0, getPx(16))
        }
}

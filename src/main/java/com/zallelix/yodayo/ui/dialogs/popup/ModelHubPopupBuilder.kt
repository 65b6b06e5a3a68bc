/*
 * Shows a drop-down under the anchor that lets the caller pick a model hub category: ALL, MODELS
 * or SPELLS. It dims the background with DimBackgroundEvent(true) before showing and posts
 * DimBackgroundEvent(false) on any dismissal. Each button passes its category to onSelected and
 * then closes the window.
 */
package com.zallelix.yodayo.ui.dialogs.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.DialogSelectionLoraTypeBinding
import com.zallelix.yodayo.services.events.DimBackgroundEvent
import com.zallelix.yodayo.ui.screens.modelHub.ModelCategoryType
import com.zallelix.yodayo.yoUtils.getPx
import org.greenrobot.eventbus.EventBus

object ModelHubPopupBuilder {

    fun showLoraTypesPopup(
        context: Context,
        anchorView: View,
        onSelected: (ModelCategoryType) -> Unit
    ) {
        EventBus.getDefault().post(DimBackgroundEvent(true))
        val binding = DataBindingUtil.inflate<DialogSelectionLoraTypeBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_selection_lora_type,
            null,
            false
        )
        // The last argument makes the window focusable, so an outside touch or a back press closes
        // it and still reaches the dismiss listener that clears the dim.
        val window = PopupWindow(
            binding.root,
            200.getPx(),
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        window.setOutsideTouchable(true)
        window.isFocusable = true
        window.setOnDismissListener {
            EventBus.getDefault().post(DimBackgroundEvent(false))
        }
        binding.all.setOnClickListener {
            onSelected(ModelCategoryType.ALL)
            window.dismiss()
        }
        binding.models.setOnClickListener {
            onSelected(ModelCategoryType.MODELS)
            window.dismiss()
        }
        binding.spells.setOnClickListener {
            onSelected(ModelCategoryType.SPELLS)
            window.dismiss()
        }
        // The popup opens below the anchor's bottom-left corner with no offset.
        window.showAsDropDown(anchorView, 0, 0)
    }
}

/*
 * Shows two drop-down menus below an anchor view, one to pick a feed category and one to pick a
 * time interval, and passes the pick to a lambda from the caller. Both use the same sequence: post
 * DimBackgroundEvent(true), inflate a data-bound layout into a focusable PopupWindow, hide one
 * option when models is true, wire each button to call onSelected and then dismiss, and show the
 * window under the anchor. Any way of closing the window, by a button or by an outside touch,
 * posts DimBackgroundEvent(false), so each dim request gets one reset.
 */
package com.zallelix.yodayo.ui.dialogs.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.DialogSelectionCharactersCategoryBinding
import com.zallelix.yodayo.databinding.DialogSelectionIntervalCategoryBinding
import com.zallelix.yodayo.rest.api.tavern.model.YoRequestInterval
import com.zallelix.yodayo.services.events.DimBackgroundEvent
import com.zallelix.yodayo.ui.screens.feed.UICategoryType
import com.zallelix.yodayo.yoUtils.getPx
import org.greenrobot.eventbus.EventBus

object CharactersFeedPopupBuilder {

    fun showCategoriesPopup(
        context: Context,
        anchorView: View,
        models: Boolean = false,
        onSelected: (UICategoryType) -> Unit
    ) {
        // This is posted before the window exists. The matching false is sent only from the
        // dismiss listener set below, so the dim state is undone when the popup closes.
        EventBus.getDefault().post(DimBackgroundEvent(true))
        val binding = DataBindingUtil.inflate<DialogSelectionCharactersCategoryBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_selection_characters_category,
            null,
            false
        )
        // The last argument makes the window focusable, so an outside touch or a back press
        // dismisses it and still fires the dismiss listener.
        val window = PopupWindow(
            binding.root,
            200.getPx(),
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        window.setOutsideTouchable(true)
        window.isFocusable = true
        // With models true, the menu offers only NEW, TOP and HOT, and FOLLOWING is left out.
        if (models) {
            binding.followingBtn.visibility = View.GONE
        } else if (!models) {
            binding.followingBtn.visibility = View.VISIBLE
        }
        window.setOnDismissListener {
            EventBus.getDefault().post(DimBackgroundEvent(false))
        }
        binding.resentBtn.setOnClickListener {
            // The callback runs before dismiss, so the caller gets the category before
            // DimBackgroundEvent(false) is posted.
            onSelected(UICategoryType.NEW)
            window.dismiss()
        }
        binding.topBtn.setOnClickListener {
            onSelected(UICategoryType.TOP)
            window.dismiss()
        }
        binding.trendingBtn.setOnClickListener {
            onSelected(UICategoryType.HOT)
            window.dismiss()
        }
        binding.followingBtn.setOnClickListener {
            onSelected(UICategoryType.FOLLOWING)
            window.dismiss()
        }
        // Zero offsets put the popup's top-left just below the anchor's bottom-left corner.
        // PopupWindow may shift it if it would not fit there.
        window.showAsDropDown(anchorView, 0, 0)
    }

    fun showIntervalsPopup(
        context: Context,
        anchorView: View,
        models: Boolean = false,
        onSelected: (YoRequestInterval) -> Unit
    ) {
        EventBus.getDefault().post(DimBackgroundEvent(true))
        val binding = DataBindingUtil.inflate<DialogSelectionIntervalCategoryBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_selection_interval_category,
            null,
            false
        )
        val window = PopupWindow(
            binding.root,
            200.getPx(),
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        window.setOutsideTouchable(true)
        window.isFocusable = true
        // Here models removes the all_time option, which leaves daily, weekly, monthly and yearly.
        if (models) {
            binding.allTimeBtn.visibility = View.GONE
        } else if (!models) {
            binding.allTimeBtn.visibility = View.VISIBLE
        }

        window.setOnDismissListener {
            EventBus.getDefault().post(DimBackgroundEvent(false))
        }
        binding.dayBtn.setOnClickListener {
            onSelected(YoRequestInterval.daily)
            window.dismiss()
        }
        binding.weekBtn.setOnClickListener {
            onSelected(YoRequestInterval.weekly)
            window.dismiss()
        }
        binding.monthBtn.setOnClickListener {
            onSelected(YoRequestInterval.monthly)
            window.dismiss()
        }
        binding.yearBtn.setOnClickListener {
            onSelected(YoRequestInterval.yearly)
            window.dismiss()
        }
        binding.allTimeBtn.setOnClickListener {
            onSelected(YoRequestInterval.all_time)
            window.dismiss()
        }
        window.showAsDropDown(anchorView, 0, 0)
    }
}

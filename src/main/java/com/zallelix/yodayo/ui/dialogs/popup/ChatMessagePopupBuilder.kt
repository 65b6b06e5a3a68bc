/*
 * Shows a context menu for one chat message with regenerate, edit, copy and delete actions; each
 * one calls a lambda from the caller and then closes the menu. Which actions appear depends on
 * whether the message came from the bot and on canMakeAnyActions. The menu does not drop down. It
 * is measured at its natural size and placed at the anchor's top-left screen position, then pulled
 * back inside the display if it would run past the right or bottom edge.
 */
package com.zallelix.yodayo.ui.dialogs.popup

import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.DialogChatMessageMenuBinding
import com.zallelix.yodayo.ui.model.chat.UIChatMessage

object ChatMessagePopupBuilder {

    fun showMessagePopup(
        context: Context,
        message: UIChatMessage,
        anchorView: View,
        regenerate: () -> Unit,
        copy: () -> Unit,
        edit: () -> Unit,
        remove: () -> Unit
    ) {
        val binding = DataBindingUtil.inflate<DialogChatMessageMenuBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_chat_message_menu,
            null,
            false
        )
        val window = PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        window.setOutsideTouchable(true)
        window.isFocusable = true
        window.isFocusable = true
        window.setBackgroundDrawable(null)
        window.setOnDismissListener {
        }
        // Delete is shown for every message, and copy keeps the visibility set in its layout.
        // Regenerate is offered only for bot messages, and both regenerate and edit also require
        // canMakeAnyActions.
        if (message.botMessage) {
            binding.delete.visibility = View.VISIBLE
            binding.regenerate.visibility = if (message.canMakeAnyActions) View.VISIBLE else View.GONE
            binding.edit.visibility = if (message.canMakeAnyActions) View.VISIBLE else View.GONE
        } else if (!message.botMessage) {
            binding.delete.visibility = View.VISIBLE
            binding.edit.visibility = if (message.canMakeAnyActions) View.VISIBLE else View.GONE
            binding.regenerate.visibility = View.GONE
        }
        binding.regenerate.setOnClickListener {
            regenerate()
            window.dismiss()
        }
        binding.edit.setOnClickListener {
            edit()
            window.dismiss()
        }
        binding.copyBtn.setOnClickListener {
            copy()
            window.dismiss()
        }
        binding.delete.setOnClickListener {
            remove()
            window.dismiss()
        }

        val windowManager: WindowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // Get the screen width and height
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenHeight = displayMetrics.heightPixels
        val screenWidth = displayMetrics.widthPixels

        // The popup has not been laid out yet, so it is measured with no size limits to learn its
        // width and height before a position is chosen.
        window.contentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        val popupHeight = window.contentView.measuredHeight
        val popupWidth = window.contentView.measuredWidth
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        var x = location[0]
        var y = location[1]
        // Example: with a screen width of 1080, a popup width of 300 and an anchor x of 900, the
        // sum is 1200, which is past the edge. So x becomes 780 and the popup's right edge meets
        // the screen edge.
        if (x + popupWidth > screenWidth) {
            x = screenWidth - popupWidth
        }

        // The same clamp is applied vertically: the menu moves up until its bottom meets the
        // screen bottom.
        if (y + popupHeight > screenHeight) {
            y = screenHeight - popupHeight
        }

        // With NO_GRAVITY, the computed x and y are used directly as the window position. The
        // anchor is needed only for its window token.
        window.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y)
    }
}

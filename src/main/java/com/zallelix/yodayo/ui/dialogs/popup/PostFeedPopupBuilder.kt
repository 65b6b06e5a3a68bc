/*
 * Builds the overflow menu for a feed post, with collect, share and report choices that are passed
 * on to an IPostFeedActions listener. The collect label and toast follow post.collected. The
 * report rows depend on which reason ids ReportsLocalManager holds: a known id is reported
 * directly, and a missing one falls back to showAllReportReasons. The background stays dimmed by
 * DimBackgroundEvent(true) until dismissal posts false. The window is placed at the anchor's
 * screen position, clamped to stay on the display.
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
import com.zallelix.yodayo.databinding.DialogFeedPostPopupMenuBinding
import com.zallelix.yodayo.services.events.DimBackgroundEvent
import com.zallelix.yodayo.storages.reports.ReportsLocalManager
import com.zallelix.yodayo.ui.model.posts.UIPostPreview
import com.zallelix.yodayo.ui.model.posts.collected
import com.zallelix.yodayo.yoUtils.getPx
import com.zallelix.yodayo.yoUtils.showAsToast
import org.greenrobot.eventbus.EventBus

object PostFeedPopupBuilder {

    fun build(post: UIPostPreview, context: Context, anchorView: View, listener: IPostFeedActions) {
        EventBus.getDefault().post(DimBackgroundEvent(true))
        val binding = DataBindingUtil.inflate<DialogFeedPostPopupMenuBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_feed_post_popup_menu,
            null,
            false
        )
        // Unlike the other menus, this constructor takes no focusable argument; focus is turned on
        // by the setter below.
        val window = PopupWindow(
            binding.root,
            398.getPx(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        window.setOutsideTouchable(true)
        window.isFocusable = true
        window.setOnDismissListener {
            EventBus.getDefault().post(DimBackgroundEvent(false))
        }
        if (post.collected) {
            binding.likeActions.left.text = context.getText(R.string.Collected)
        } else if (!post.collected) {
            binding.likeActions.left.text = context.getText(R.string.Collect)
        }
        // The ids are read once here, and the click listeners use these copies, so a change in
        // ReportsLocalManager after the menu opens does not change what is sent.
        val spamReportId = ReportsLocalManager.SPAM_UUID
        val justDontLikeId = ReportsLocalManager.JUST_DONT_LIKE_UUID
        val nudityReportId = ReportsLocalManager.NUDITY_UUID
        // The spam and dislike row is shown only when both ids are known, so neither button
        // appears without its id.
        if (spamReportId != null && justDontLikeId != null) {
            binding.firstLine.left.text = context.getString(R.string.Spam)
            binding.firstLine.right.text = context.getString(R.string.Dont_like)
            binding.firstReportLine.visibility = View.VISIBLE
        } else {
            binding.firstReportLine.visibility = View.GONE
        }
        // Without a nudity id, the second row shrinks to one generic entry that opens the reason
        // list instead of sending a report.
        if (nudityReportId == null) {
            binding.secondLine.left.text = context.getString(R.string.Report_this_post)
            binding.secondLine.right.visibility = View.GONE
        } else {
            binding.secondLine.left.text = context.getString(R.string.Nudity)
            binding.secondLine.right.text = context.getString(R.string.Other)
        }
        // The toast is chosen from post.collected before listener.collect() runs, so it describes
        // the change this tap makes: tapping an already collected post shows the removed message.
        binding.likeActions.left.setOnClickListener {
            if (post.collected) {
                context.getString(R.string.Removed_from_collection).showAsToast(context)
            } else if (!post.collected) {
                context.getString(R.string.Added_to_collection).showAsToast(context)
            }
            listener.collect()
            window.dismiss()
        }
        binding.likeActions.right.setOnClickListener {
            listener.share()
            window.dismiss()
        }
        // A tap with no id still closes the menu, but it sends no report and shows no toast.
        binding.firstLine.left.setOnClickListener {
            if (spamReportId != null) {
                listener.report(spamReportId)
                context.getString(R.string.Report_has_been_sent).showAsToast(context)
            }
            window.dismiss()
        }
        binding.firstLine.right.setOnClickListener {
            if (justDontLikeId != null) {
                listener.report(justDontLikeId)
                context.getString(R.string.Report_has_been_sent).showAsToast(context)
            }
            window.dismiss()
        }
        binding.secondLine.left.setOnClickListener {
            if (nudityReportId != null) {
                listener.report(nudityReportId)
                context.getString(R.string.Report_has_been_sent).showAsToast(context)
            } else {
                listener.showAllReportReasons()
            }
            window.dismiss()
        }
        // Other always opens the reason list. This button is hidden when there is no nudity id.
        binding.secondLine.right.setOnClickListener {
            listener.showAllReportReasons()
            window.dismiss()
        }

        val windowManager: WindowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // Get the screen width and height
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenHeight = displayMetrics.heightPixels
        val screenWidth = displayMetrics.widthPixels

        // The content is measured with no size limits because it has not been laid out yet; this
        // gives its natural size for the edge clamp below.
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
        // Example: with a screen height of 2000, a popup height of 500 and an anchor y of 1700,
        // the sum is 2200. So y becomes 1500 and the menu sits flush with the bottom.
        if (x + popupWidth > screenWidth) {
            x = screenWidth - popupWidth
        }

        if (y + popupHeight > screenHeight) {
            y = screenHeight - popupHeight
        }
        window.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y)
    }
}

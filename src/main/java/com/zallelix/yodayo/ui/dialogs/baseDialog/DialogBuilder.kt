/*
 * Builds and shows the app's Android AlertDialogs. Most methods only fill a DialogState with
 * string resource ids or texts and pass it to showBaseDialog. showBaseDialog inflates one shared
 * alert layout, hides every text view or button whose state value is null, and forwards each
 * button press to an IDialogListener before dismissing. The ControlNet info, saving, beans claim
 * and post category dialogs inflate their own layouts and wire their own click handlers. Callers
 * must pass a Context that can host a dialog; nothing here checks it, except
 * showPostNotFoundDialog, which accepts null and then shows nothing.
 */
package com.zallelix.yodayo.ui.dialogs.baseDialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zallelix.yodayo.GlideApp
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.DialogAlertBinding
import com.zallelix.yodayo.databinding.DialogBeansClaimBinding
import com.zallelix.yodayo.databinding.DialogControlNetInfoBinding
import com.zallelix.yodayo.databinding.DialogCreationSavingBinding
import com.zallelix.yodayo.databinding.DialogSelectionPostsCategoryBinding
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoControlNetType
import com.zallelix.yodayo.rest.api.imageGeneration.model.informationPhoto
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.app.AppUpdateSummary
import com.zallelix.yodayo.ui.screens.feed.IPostCategorySelectionListener
import com.zallelix.yodayo.ui.screens.feed.UICategoryType
import com.zallelix.yodayo.ui.screens.purchases.placeHolder.UIBeansSummaryInfo
import com.zallelix.yodayo.yoUtils.getDp
import com.zallelix.yodayo.yoUtils.getPx

object DialogBuilder {

    /**
     * Only the destructive and negative slots are filled, so the primary and secondary buttons are
     * hidden. A press on Restart reaches the listener as onDestructiveButtonClick.
     */
    fun showRestartChatConfirmationDialog(
        context: Context,
        listener: IDialogListener?
    ) {
        val dialogState = DialogState(
            title = R.string.Restart_chat,
            description = R.string.Are_you_sure_to_restart_the_chat,
            destructiveButton = R.string.Restart,
            negativeButton = R.string.Cancel
        )
        showBaseDialog(
            context = context,
            state = dialogState,
            listener = listener,
            isCancelable = true
        )
    }

    /**
     * Same shape as the restart dialog: Hide is the destructive button, so the listener gets
     * onDestructiveButtonClick for it.
     */
    fun showCharacterHideDialog(
        context: Context,
        listener: IDialogListener?
    ) {
        val dialogState = DialogState(
            title = R.string.Hide_Character,
            description = R.string.Are_you_sure_to_hide_character,
            destructiveButton = R.string.Hide,
            negativeButton = R.string.Cancel
        )
        showBaseDialog(
            context = context,
            state = dialogState,
            listener = listener,
            isCancelable = true
        )
    }

    /**
     * Returns the shown dialog so the caller can dismiss it later; its single action button only
     * closes it and reports nothing back.
     */
    fun showControlNetInfoDialog(
        context: Context,
        controlNet: YoControlNetType,
    ): AlertDialog {
        val dialogBinding = DialogControlNetInfoBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context)
            .setView(dialogBinding.root)
            .setCancelable(true)
            .create()

        dialogBinding.description.text = controlNet.description
        // The image is loaded only when both informationPhoto and its mediaUrl are non-null;
        // otherwise the image view keeps whatever the layout gives it.
        controlNet.informationPhoto?.mediaUrl?.let { imageUrl ->
            GlideApp.with(dialogBinding.image)
                .load(imageUrl)
                .into(dialogBinding.image)
        }
        dialogBinding.actionBtn.setOnClickListener {
            dialog.dismiss()
        }

        // A transparent window background lets the inflated layout's own background and shape show
        // instead of the default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()

        return dialog
    }

    /**
     * Not cancelable and has no buttons wired, so back or outside taps do not close it; the caller
     * must dismiss the returned dialog, for example once saving ends.
     */
    fun showCharacterSavingDialog(
        context: Context,
    ): AlertDialog {
        val dialogBinding = DialogCreationSavingBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context)
            .setView(dialogBinding.root)
            .setCancelable(false)
            .create()

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()

        return dialog
    }

    /**
     * Inflates the beans claim layout; each button forwards to the listener, then dismisses.
     */
    fun showBeansClaimDialog(
        beansInfo: UIBeansSummaryInfo,
        context: Context,
        listener: IDialogListener
    ) {
        val dialogBinding = DialogBeansClaimBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context)
            .setView(dialogBinding.root)
            .setCancelable(true)
            .create()

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The claim count is shown as plain digits, e.g. a claimCount of 50 displays "50".
        dialogBinding.rewardCount.text = beansInfo.claimCount.toString()
        dialogBinding.claimBtn.setOnClickListener {
            listener.onPrimaryButtonClick()
            dialog.dismiss()
        }
        dialogBinding.purchaseBtn.setOnClickListener {
            listener.onSecondaryButtonClick()
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * All three non-destructive slots are set: View plans maps to onPrimaryButtonClick, Get more
     * Yo Beans to onSecondaryButtonClick and Cancel to onNegativeButtonClick.
     */
    fun showNotEnoughBeansDialog(
        context: Context,
        listener: IDialogListener
    ) {
        val dialogState = DialogState(
            title = R.string.Not_enough_YoBeans,
            description = R.string.Not_enough_YoBeans_description,
            primaryButton = R.string.View_plans,
            secondaryButton = R.string.Get_more_Yo_Beans,
            negativeButton = R.string.Cancel
        )
        showBaseDialog(
            context = context,
            state = dialogState,
            listener = listener,
            isCancelable = true
        )
    }

    /**
     * No negative button is set, so Ok (secondary) is the plain acknowledgement and View plans
     * (primary) is the only other choice.
     */
    fun showTavernBeansChargeInfoDialog(
        context: Context,
        listener: IDialogListener
    ) {
        val dialogState = DialogState(
            title = R.string.Dear_Yodachi,
            description = R.string.Please_note_that_for_each_sent_message,
            primaryButton = R.string.View_plans,
            secondaryButton = R.string.Ok,
        )
        showBaseDialog(
            context = context,
            state = dialogState,
            listener = listener,
            isCancelable = true
        )
    }

    fun showAppUpdateDialog(
        context: Context,
        appUpdateInfo: AppUpdateSummary,
        listener: IDialogListener
    ) {
        // The description is the update's changeLog when it is non-null, otherwise the fallback
        // resource id; processTextViewState handles either a String or an Int.
        val dialogState = DialogState(
            title = R.string.Update_Available,
            description = appUpdateInfo.changeLog ?: R.string.Update_Available_Description,
            primaryButton = R.string.Update,
            secondaryButton = R.string.Cancel
        )
        showBaseDialog(
            context = context,
            state = dialogState,
            listener = listener,
            isCancelable = true
        )
    }

    /**
     * Not cancelable, so the user must pick Switch to simple mode (primary) or Cancel (secondary)
     * before the dialog closes.
     */
    fun showCharacterForegroundErrorDialog(
        context: Context,
        listener: IDialogListener
    ) {
        val dialogState = DialogState(
            title = R.string.Character_image_must_be_transparent,
            description = R.string.character_foreground_image_description_error,
            primaryButton = R.string.switch_to_simple_mode,
            secondaryButton = R.string.Cancel
        )
        showBaseDialog(
            context = context,
            state = dialogState,
            listener = listener,
            isCancelable = false
        )
    }

    fun showCharacterLeaveDialog(
        context: Context,
        listener: IDialogListener
    ) {
        val dialogState = DialogState(
            title = R.string.Character_creation,
            description = R.string.Everything_you_have_changed_will_be_lost,
            primaryButton = R.string.Leave,
            negativeButton = R.string.Cancel
        )
        showBaseDialog(
            context = context,
            state = dialogState,
            listener = listener,
            isCancelable = true
        )
    }

    fun showHiresFixConflictDialog(
        context: Context,
    ) {
        // With a null listener the Ok button still dismisses the dialog; it just reports nothing.
        val dialogState = DialogState(
            title = R.string.Oops,
            description = R.string.hires_fix_not_available,
            secondaryButton = R.string.Ok
        )
        showBaseDialog(
            context = context,
            state = dialogState,
            listener = null,
            isCancelable = true
        )
    }

    fun showPostNotFoundDialog(
        context: Context?,
    ) {
        // A null context, e.g. from a detached fragment, makes this a silent no-op instead of a
        // crash.
        if (context == null) return
        val dialogState = DialogState(
            title = R.string.Oops,
            description = R.string.posts_not_found,
            secondaryButton = R.string.Ok
        )
        showBaseDialog(
            context = context,
            state = dialogState,
            listener = null,
            isCancelable = true
        )
    }

    fun showSignInErrorDialog(
        context: Context,
        message: Int
    ) {
        // details is an Int here, so processTextViewState resolves it as a string resource id
        // rather than showing the number.
        val dialogState = DialogState(
            title = R.string.sign_in_error,
            description = R.string.Google_auth_problem_description,
            negativeButton = R.string.Ok,
            details = message
        )
        showBaseDialog(
            context = context,
            state = dialogState,
            listener = null,
            isCancelable = false
        )
    }

    fun showSignInErrorDialog(
        context: Context,
        exception: Exception
    ) {
        // The details text is the exception's class name, a space and its message, e.g. an
        // IOException with message "timeout" gives "IOException timeout"; a null name or message
        // is concatenated as the text "null".
        val errorMessage = exception::class.simpleName + " " + exception.message
        val dialogState = DialogState(
            title = R.string.sign_in_error,
            description = R.string.Google_auth_problem_description,
            negativeButton = R.string.Ok,
            details = errorMessage
        )
        showBaseDialog(
            context = context,
            state = dialogState,
            listener = null,
            isCancelable = false
        )
    }

    /**
     * Identical to the exception-based sign-in error dialog apart from its description resource.
     */
    fun showSignInErrorDialogForHuawei(
        context: Context,
        exception: Exception
    ) {
        val errorMessage = exception::class.simpleName + " " + exception.message
        val dialogState = DialogState(
            title = R.string.sign_in_error,
            description = R.string.Your_devices_do_not_support_google_login,
            negativeButton = R.string.Ok,
            details = errorMessage
        )
        showBaseDialog(
            context = context,
            state = dialogState,
            listener = null,
            isCancelable = false
        )
    }

    fun showPostCategorySelection(
        context: Context,
        listener: IPostCategorySelectionListener
    ) {
        // Uses its own layout and IPostCategorySelectionListener instead of DialogState and
        // IDialogListener, so no dismiss callback is reported.
        val dialogBinding = DialogSelectionPostsCategoryBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context)
            .setView(dialogBinding.root)
            .setCancelable(true)
            .create()

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // create() has already run, so the window exists here; its attributes are edited in place
        // to pin the dialog to the top of the screen.
        with(dialog.window!!) {
            val attributes = attributes
            attributes.gravity = Gravity.TOP
            // Offsets the dialog down from the top edge by getDp(90) so it sits below the top of
            // the screen rather than touching it.
            attributes.y = getDp(90)
        }
        // The recommended option is forced visible whatever the layout's default visibility is.
        dialogBinding.recommendedBtn.visibility = View.VISIBLE

        dialog.show()

        // Handlers are attached after show(), which works because they target views of the already
        // inflated binding. Each button maps to one category (resent to NEW, trending to HOT,
        // recommended to FOR_YOU) and then closes the dialog.
        dialogBinding.resentBtn.setOnClickListener {
            listener.onCategorySelected(UICategoryType.NEW)
            dialog.dismiss()
        }
        dialogBinding.topBtn.setOnClickListener {
            listener.onCategorySelected(UICategoryType.TOP)
            dialog.dismiss()
        }
        dialogBinding.followingBtn.setOnClickListener {
            listener.onCategorySelected(UICategoryType.FOLLOWING)
            dialog.dismiss()
        }
        dialogBinding.trendingBtn.setOnClickListener {
            listener.onCategorySelected(UICategoryType.HOT)
            dialog.dismiss()
        }
        dialogBinding.recommendedBtn.setOnClickListener {
            listener.onCategorySelected(UICategoryType.FOR_YOU)
            dialog.dismiss()
        }
    }

    /**
     * Log out is the primary button, so confirming reaches the listener as onPrimaryButtonClick.
     */
    fun showLogoutDialog(context: Context, listener: IDialogListener?) {
        val dialogState = DialogState(
            title = R.string.Log_out,
            description = R.string.logout_description,
            primaryButton = R.string.Log_out,
            negativeButton = R.string.Cancel
        )
        showBaseDialog(
            context = context,
            state = dialogState,
            isCancelable = true,
            listener = listener
        )
    }

    fun showAuthErrorDialog(context: Context, error: UIError, listener: IDialogListener) {
        // Not cancelable, so an auth error stays on screen until a button is pressed; the state is
        // built from the error alone.
        showBaseDialog(
            context = context,
            state = DialogState(restError = error),
            isCancelable = false,
            listener = listener
        )
    }

    fun showUnfollowConfirmationDialog(context: Context, listener: IDialogListener?) {
        val state = DialogState(
            title = R.string.Unfollow,
            description = R.string.Do_you_want_to_unfollow,
            primaryButton = R.string.Unfollow,
            negativeButton = R.string.Cancel
        )
        showBaseDialog(
            context = context,
            state = state,
            isCancelable = true,
            listener = listener
        )
    }

    /**
     * title and message are typed Any; only a String or an Int resource id is displayed, and any
     * other value hides that text view.
     */
    fun showSimpleMessageDialog(context: Context, title: Any, message: Any) {
        val state = DialogState(
            title = title,
            description = message,
            negativeButton = R.string.Ok
        )
        showBaseDialog(
            context = context,
            state = state,
            listener = null,
            isCancelable = true,
        )
    }

    fun showRestErrorDialog(context: Context, error: UIError, listener: IDialogListener? = null) {
        // Errors flagged authError are dropped here and show nothing; showAuthErrorDialog is the
        // method that displays such an error, non-cancelably.
        if (error.authError) return

        showBaseDialog(
            context = context,
            state = DialogState(restError = error),
            isCancelable = true,
            listener = listener
        )
    }

    fun showClearGenerationSettingsDialog(context: Context, listener: IDialogListener) {
        // Three choices: Reset (primary), Hide generated image (secondary) or Cancel (negative),
        // each sent to its matching listener callback.
        val state = DialogState(
            title = R.string.Reset_to_default,
            description = R.string.Do_you_want_to_reset_all_settings_to_default,
            primaryButton = R.string.Reset_to_default,
            secondaryButton = R.string.Hide_generated_image,
            negativeButton = R.string.Cancel
        )
        showBaseDialog(
            context = context,
            state = state,
            isCancelable = true,
            listener = listener
        )
    }

    fun showGenerationConflictDialog(context: Context, listener: IDialogListener?) {
        // Generate another image is the primary action; Cancel only dismisses after calling
        // onNegativeButtonClick.
        val dialogState = DialogState(
            title = R.string.Generation_in_progress,
            description = R.string.Generation_in_progress_description,
            primaryButton = R.string.Generate_another_image,
            negativeButton = R.string.Cancel
        )
        showBaseDialog(
            context = context,
            state = dialogState,
            isCancelable = true,
            listener = listener
        )
    }

    fun showDeleteGenerationConfirmationDialog(context: Context, listener: IDialogListener?) {
        // Delete is destructive, so the listener must act in onDestructiveButtonClick rather than
        // onPrimaryButtonClick.
        val dialogState = DialogState(
            title = R.string.Delete_image,
            description = R.string.Are_you_sure_to_delete_the_generated_image,
            destructiveButton = R.string.Delete,
            negativeButton = R.string.Cancel
        )
        showBaseDialog(
            context = context,
            state = dialogState,
            listener = listener,
            isCancelable = true
        )
    }

    fun showDeleteChatConfirmationDialog(context: Context, listener: IDialogListener?) {
        // Same confirmation layout as the other delete dialogs; only the texts change.
        val dialogState = DialogState(
            title = R.string.Delete_chat,
            description = R.string.Are_you_sure_to_delete_the_chat,
            destructiveButton = R.string.Delete,
            negativeButton = R.string.Cancel,
        )
        showBaseDialog(
            context = context,
            state = dialogState,
            listener = listener,
            isCancelable = true
        )
    }

    fun showDeleteConfirmationDialog(context: Context, listener: IDialogListener?) {
        // Post deletion confirmation; Delete is reported as onDestructiveButtonClick.
        val dialogState = DialogState(
            title = R.string.Delete_post,
            description = R.string.Are_you_sure_to_delete_the_post,
            destructiveButton = R.string.Delete,
            negativeButton = R.string.Cancel
        )
        showBaseDialog(
            context = context,
            state = dialogState,
            listener = listener,
            isCancelable = true
        )
    }

    fun showCharacterDeleteConfirmationDialog(context: Context, listener: IDialogListener?) {
        // Character deletion confirmation; Delete is reported as onDestructiveButtonClick.
        val dialogState = DialogState(
            title = R.string.Delete_character,
            description = R.string.Are_you_sure_to_delete_the_character,
            destructiveButton = R.string.Delete,
            negativeButton = R.string.Cancel
        )
        showBaseDialog(
            context = context,
            state = dialogState,
            listener = listener,
            isCancelable = true
        )
    }

    fun showDeactivateConfirmationDialog(
        context: Context,
        listener: IDialogListener?
    ) {
        val dialogState = DialogState(
            title = R.string.Deactivate_account,
            description = R.string.Deactivate_account_description,
            destructiveButton = R.string.Deactivate,
            negativeButton = R.string.Cancel
        )
        // isCancelable is omitted, so showBaseDialog's default of false applies and back or
        // outside taps do not close the dialog.
        showBaseDialog(
            context = context,
            state = dialogState,
            listener = listener
        )
    }

    fun showNSFWConfirmationDialog(
        context: Context,
        listener: IDialogListener?
    ) {
        val dialogState = DialogState(
            title = R.string.nsfw_confirmation_title,
            description = R.string.nsfw_site_description,
            primaryButton = R.string.Go_to_website,
            negativeButton = R.string.Cancel
        )
        // Also uses the non-cancelable default, so the user must choose Go to website or Cancel.
        showBaseDialog(
            context = context,
            state = dialogState,
            listener = listener
        )
    }

    /**
     * State that show dialogs with custom text info
     */

    fun showBaseDialog(
        context: Context,
        state: DialogState,
        listener: IDialogListener?,
        isCancelable: Boolean = false
    ) {
        // Every DialogState-based dialog goes through here. The binding has a fixed set of slots:
        // title, description, details and four buttons. A slot is shown only when its state value
        // is a String or an Int resource id.
        val dialogBinding = DialogAlertBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context)
            .setView(dialogBinding.root)
            .setCancelable(isCancelable)
            .create()

        // Wraps a transparent background in a getPx(24) inset on every side, giving the dialog a
        // margin from the screen edges.
        val insetBackground = InsetDrawable(ColorDrawable(Color.TRANSPARENT), getPx(24))
        dialog.window?.setBackgroundDrawable(insetBackground)

        // Texts and handlers below are applied after show(); they still take effect because they
        // change the already inflated views directly.
        dialog.show()

        // Each slot is filled or hidden independently, e.g. a state with only title, description
        // and negativeButton shows one button and hides the other three.
        processTextViewState(context, dialogBinding.title, state.title)
        processTextViewState(context, dialogBinding.description, state.description)
        processTextViewState(context, dialogBinding.details, state.details)
        processTextViewState(context, dialogBinding.primaryBtn, state.primaryButton)
        processTextViewState(context, dialogBinding.secondaryBtn, state.secondaryButton)
        processTextViewState(context, dialogBinding.desctructiveBtn, state.destructiveButton)
        processTextViewState(context, dialogBinding.negativeBtn, state.negativeButton)
        // This runs after processTextViewState and overrides it, so any non-null details value
        // leaves the details view visible.
        dialogBinding.details.visibility = if (state.details == null) View.GONE else View.VISIBLE

        // Each button calls its own listener method first and dismisses second, so the listener
        // sees the click before onDialogDismissed. A null listener still lets the button close the
        // dialog.
        dialogBinding.primaryBtn.setOnClickListener {
            listener?.onPrimaryButtonClick()
            dialog.dismiss()
        }
        dialogBinding.secondaryBtn.setOnClickListener {
            listener?.onSecondaryButtonClick()
            dialog.dismiss()
        }
        dialogBinding.desctructiveBtn.setOnClickListener {
            listener?.onDestructiveButtonClick()
            dialog.dismiss()
        }
        dialogBinding.negativeBtn.setOnClickListener {
            listener?.onNegativeButtonClick()
            dialog.dismiss()
        }
        // Called on every dismissal, whether from a button or, for cancelable dialogs, a back
        // press or outside tap, so onDialogDismissed follows any button callback.
        dialog.setOnDismissListener {
            listener?.onDialogDismissed()
        }
    }

    /**
     * Decides each slot's content and visibility together: a String is shown as is, an Int is
     * looked up as a string resource, and anything else, including null, hides the view.
     */
    private fun processTextViewState(context: Context, textView: TextView, text: Any?) {
        when (text) {
            is String -> {
                textView.text = text
                textView.visibility = View.VISIBLE
            }

            is Int -> {
                // The Int must be a valid string resource id; Resources.getString throws for an
                // unknown id.
                textView.text = context.resources.getString(text)
                textView.visibility = View.VISIBLE
            }

            else -> textView.visibility = View.GONE
        }
    }
}

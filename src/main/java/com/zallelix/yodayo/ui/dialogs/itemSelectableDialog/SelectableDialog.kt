/*
 * Builds AlertDialogs for picking one item from a list, with a report variant, and a text-input
 * dialog for extra report details. The list dialog inflates its layout, wires a
 * SelectableItemAdapter whose clicks go to an AdapterClickListener holding both the caller's
 * listener and the dialog, shows the dialog, and only then loads the items in a posted runnable.
 * The report variant wraps the caller's listener in a ReportSelectionListener before reaching the
 * same builder.
 */
package com.zallelix.yodayo.ui.dialogs.itemSelectableDialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.DialogInputBinding
import com.zallelix.yodayo.databinding.DialogSelectableItemBinding
import com.zallelix.yodayo.rest.api.report.model.YoReportReason
import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem
import com.zallelix.yodayo.yoUtils.focusAndShowKeyboard
import com.zallelix.yodayo.yoUtils.getPx

object SelectableDialog {

    /**
     * The dialog is not returned here, so a selection reaches the caller only through the wrapping
     * ReportSelectionListener.
     */
    fun buildReportDialog(
        context: Context,
        listener: ISelectableDialogListener,
        items: ArrayList<ISelectableItem>,
        title: String? = null
    ) {
        val selectionListener = ReportSelectionListener(context, listener)
        buildDialog(context, selectionListener, items, title)
    }

    fun showInputAdditionalInfoDialog(
        context: Context,
        @StringRes title: Int,
        reportReason: YoReportReason,
        onReasonConfirmed: (reason: String) -> Unit
    ) {
        val binding = DialogInputBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context)
            .setView(binding.root)
            .setCancelable(true)
            .create()
        // An InsetDrawable with a transparent fill leaves a margin of marginPx on every side
        // around the content.
        val marginPx = 24.getPx()
        val insetDrawable = InsetDrawable(ColorDrawable(Color.TRANSPARENT), marginPx)
        dialog.window?.setBackgroundDrawable(insetDrawable)
        dialog.show()
        // The texts and keyboard focus are set after show(), once the dialog window exists.
        binding.title.text = context.getString(title)
        binding.description.text = reportReason.title
        binding.inputField.focusAndShowKeyboard()

        binding.primaryBtn.setOnClickListener {
            // An empty field blocks confirmation only when additional_info_required is exactly
            // true. If it is null or false, an empty string is passed on and the dialog closes.
            if (reportReason.additional_info_required == true && binding.inputField.text.isNullOrEmpty()) {
                return@setOnClickListener
            }
            onReasonConfirmed.invoke(binding.inputField.text.toString())
            dialog.dismiss()
        }

        binding.negativeBtn.setOnClickListener {
            dialog.dismiss()
        }
    }

    fun buildDialog(
        context: Context,
        listener: ISelectableDialogListener,
        items: ArrayList<ISelectableItem>,
        title: String? = null
    ): AlertDialog {
        val binding = DataBindingUtil.inflate<DialogSelectableItemBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_selectable_item,
            null, false
        )
        val builder = AlertDialog.Builder(context)
            .setView(binding.root)
            .setCancelable(true)
        val dlg = builder.create()
        // Only a null title hides the header; an empty string still shows an empty title view.
        if (title == null) {
            binding.title.visibility = View.GONE
        } else {
            binding.title.text = title
            binding.title.visibility = View.VISIBLE
        }

        // The adapter starts with its own empty list. The caller's items are copied in later by
        // refresh, so later changes to that list do not reach the adapter.
        val adapter =
            SelectableItemAdapter(ArrayList(), AdapterClickListener(listener, dlg))
        binding.selectableRV.apply {
            this.adapter = adapter
            this.layoutManager = LinearLayoutManager(context)
        }
        dlg.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dlg.show()
        // Loading happens in a posted runnable, so the rows are filled after show() has returned,
        // not during the dialog's creation.
        binding.root.post {
            adapter.refresh(items)
        }
        // The dialog is returned so the caller can keep or dismiss it as well as the click path.
        return dlg
    }
}

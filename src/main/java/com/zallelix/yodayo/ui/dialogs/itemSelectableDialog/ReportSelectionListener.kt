package com.zallelix.yodayo.ui.dialogs.itemSelectableDialog

import android.content.Context
import com.zallelix.yodayo.R
import com.zallelix.yodayo.rest.api.report.model.YoReportReason
import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem

/**
 * A reason that needs more information first asks for it, then goes on as selectWithInfo; any
 * other reason is passed on at once.
 */
class ReportSelectionListener(
    private val context: Context,
    private val listener: ISelectableDialogListener
) : ISelectableDialogListener {

    override fun select(item: ISelectableItem) {
        if (item is YoReportReason && item.additional_info_required == true) {
            SelectableDialog.showInputAdditionalInfoDialog(context, R.string.Report, item) { info ->
                listener.selectWithInfo(item, info)
            }
        } else {
            listener.select(item)
        }
    }
}

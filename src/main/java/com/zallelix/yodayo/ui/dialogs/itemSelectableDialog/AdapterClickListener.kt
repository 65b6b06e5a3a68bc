package com.zallelix.yodayo.ui.dialogs.itemSelectableDialog

import android.app.AlertDialog
import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem

/**
 * A tap on a row passes the item on and closes the dialog.
 */
class AdapterClickListener(
    private val listener: ISelectableDialogListener,
    private val dialog: AlertDialog
) : SelectableItemAdapter.OnItemClickListener {

    override fun onItemClick(item: ISelectableItem) {
        listener.select(item)
        dialog.dismiss()
    }
}

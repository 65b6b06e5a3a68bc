/*
 * Holds a dialog's title, description, button labels and details as Any? values, so one field can
 * carry a string resource id, as the UIError constructor does, or some other value.
 */
package com.zallelix.yodayo.ui.dialogs.baseDialog

import com.zallelix.yodayo.R
import com.zallelix.yodayo.ui.model.UIError

class DialogState(
    val title: Any?,
    val description: Any?,
    var primaryButton: Any? = null,
    var secondaryButton: Any? = null,
    var destructiveButton: Any? = null,
    var negativeButton: Any? = null,
    var details: Any? = null
) {
    /**
     * Auth errors get an Ok negative button and other errors get Close; the primary, secondary and
     * destructive buttons stay null.
     */
    constructor(restError: UIError) : this(
        title = R.string.Error,
        description = restError.message,
        negativeButton = if (restError.authError) R.string.Ok else R.string.Close,
        details = restError.details,
    )
}

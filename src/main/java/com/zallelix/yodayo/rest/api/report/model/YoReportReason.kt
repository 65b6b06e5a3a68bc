/*
 * Holds a selectable report reason, identified by uuid and shown by title.
 * additional_info_required says whether extra text must accompany it.
 */
package com.zallelix.yodayo.rest.api.report.model

import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem

data class YoReportReason(
    val uuid: String?,
    val title: String?,
    val additional_info_required: Boolean?
) : ISelectableItem {
    override fun getIdentifierAsString(): String = this.uuid ?: ""

    override fun getDisplayName(): Any = this.title ?: ""
}

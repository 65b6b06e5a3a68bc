/*
 * Holds an LLM model record with nullable fields and its list of versions, and presents it as a
 * selectable item whose identifier is the first version's uuid rather than the model's own uuid.
 */
package com.zallelix.yodayo.rest.api.llm.model

import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem

data class LLMModel(
    val uuid: String?,
    val name: String?,
    val display_name: String?,
    val llm_type: String?,
    val description: String?,
    val user_uuid: String?,
    val visibility: String?,
    val llm_versions: ArrayList<LLMModelVersion>?
): ISelectableItem {

    override fun getIdentifierAsString(): String = this.llm_versions?.firstOrNull()?.uuid ?: ""

    override fun getDisplayName(): Any = this.display_name ?: this.name ?: ""

    /**
     * A null or empty versionUUID, or one matching no version, yields the first version; the
     * result is null only when the version list is null or empty.
     */
    fun getModelVersionByUUID(versionUUID: String?): LLMModelVersion? {
        return if (versionUUID.isNullOrEmpty()) {
            this.llm_versions?.firstOrNull() // Select the first version, if it exists
        } else {
            this.llm_versions?.find { it.uuid == versionUUID }
                ?: this.llm_versions?.firstOrNull() // Fallback to the first version if there's no match
        }
    }
}

package com.zallelix.yodayo.rest.api.imageGeneration.model

/**
 * Represents a base model
 *
 * @property uuid the ID of the base model
 * @property name the title of the base model
 * @property type the type description of the base model
 */
data class YoBaseModel(
    val uuid: String?,
    val name: String?,
    val type: String?
)

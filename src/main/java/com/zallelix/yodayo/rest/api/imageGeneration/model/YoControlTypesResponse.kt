/*
 * Lists control types; the helper returns false when the list is null or holds no exactly matching
 * name.
 */
package com.zallelix.yodayo.rest.api.imageGeneration.model

data class YoControlTypesResponse(
    val control_types: List<YoControlNetType>?
)

fun YoControlTypesResponse.isControlTypeSupported(controlType: String?): Boolean =
    control_types?.any { it.name == controlType } == true

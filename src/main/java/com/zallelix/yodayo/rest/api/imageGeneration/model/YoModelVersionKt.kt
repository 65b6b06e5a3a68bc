/*
 * Derives a flag and a non-null name from a model version.
 */
@file:JvmName("YoModelVersionKt")

package com.zallelix.yodayo.rest.api.imageGeneration.model

val YoModelVersion.sdxl: Boolean
    get() =base_model?.name == "SDXL"

val YoModelVersion.safeName: String
    get() = name ?: ""

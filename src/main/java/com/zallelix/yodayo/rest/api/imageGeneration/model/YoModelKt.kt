/*
 * Adds derived, null-tolerant views of a model: its type as an enum and its author's photo URL.
 */
@file:JvmName("YoModelKt")

package com.zallelix.yodayo.rest.api.imageGeneration.model

val YoModel.getModelTypeAsEnum: YoLoraType
    get() = try {
        // A null type becomes an empty string, and valueOf throws on any name without a matching
        // constant, so both cases end up as lora.
        YoLoraType.valueOf(model_type ?: "")
    } catch (e: Exception) {
        YoLoraType.lora
    }

val YoModel.authorImageUrl: String?
    get() = if (user_profile?.profile_photo?.url.isNullOrEmpty()) {
        null
    } else {
        user_profile?.profile_photo?.url
    }

package com.zallelix.yodayo.ui.model.modelHub

import androidx.databinding.ObservableField
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoModel

/**
 * The author of a model, from its user profile.
 */
class UIModelAuthor(model: YoModel) {
    val uuid = model.user_uuid
    val name = ObservableField(model.user_profile?.name ?: "")
    val profileImageUrl: String? = model.user_profile?.profile_photo?.url
}

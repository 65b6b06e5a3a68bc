package com.zallelix.yodayo.rest.api.tavern.model

import com.zallelix.yodayo.rest.api.posts.model.YoPostAuthor
import com.zallelix.yodayo.rest.api.user.model.YoPhoto

/**
 * A tavern character. Its photos carry photo_type "thumbnail", "background" or "character", the
 * kinds YoFileRepository.uploadCharacterPhoto sends.
 */
data class YoTavernCharacter(
    val uuid: String?,
    val name: String?,
    val nsfw: Boolean?,
    var likes: Int?,
    var liked: Boolean?,
    val char_greeting: String?,
    val char_persona: String?,
    val character_state: String?,
    val description: String?,
    val example_dialogue: String?,
    val visibility: String?,
    val world_scenario: String?,
    val categories: List<YoTavernCharacterCategory>?,
    val created_user_uuid: String?,
    val user_profile: YoPostAuthor?,
    val existing_chat_uuid: String?,
    val message_count: Int?,
    val photos: List<YoPhoto>?,
    val created_at: String?
)

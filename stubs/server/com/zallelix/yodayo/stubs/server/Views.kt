// JSON views of the API stand-in server's state, shaped as the app's Gson models (field names as the models declare).
package com.zallelix.yodayo.stubs.server

import com.google.gson.JsonObject

internal fun StandInServer.photoJson(photo: Photo?): JsonObject? = photo?.let {
    jo(
        "uuid" to it.uuid, "url" to abs(it.url), "sort_order" to it.sortOrder, "width" to it.width, "height" to it.height,
        "photo_type" to it.type, "text_to_image" to it.textToImageUuid?.let { t -> state.generations[t] }?.let { g -> textToImageJson(g) }
    )
}

internal fun StandInServer.userJson(account: Account): JsonObject = jo(
    "uuid" to account.uuid, "user_state" to account.state, "phone_verified" to false, "phone_number" to null,
    "onboarded" to true, "is_superuser" to false, "is_staff" to false, "email_verified" to account.emailVerified,
    "email" to account.email, "deleted" to (account.state == "deleted")
)

internal fun StandInServer.profileJson(account: Account): JsonObject = jo(
    "uuid" to account.uuid, "name" to account.name, "bio" to account.bio,
    "instagram" to account.socials["instagram"], "twitter" to account.socials["twitter"], "discord" to account.socials["discord"],
    "twitch" to account.socials["twitch"], "pixiv" to account.socials["pixiv"],
    "profile_photo" to photoJson(account.profilePhoto), "background_photo" to photoJson(account.backgroundPhoto),
    "link" to base + "users/" + account.uuid, "user_persona" to account.persona, "user_persona_enabled" to account.personaEnabled
)

internal fun StandInServer.summaryJson(account: Account, viewer: Account?): JsonObject = jo(
    "user" to userJson(account), "profile" to profileJson(account),
    "blocked" to (viewer?.blocked?.contains(account.uuid) == true), "following" to (viewer?.following?.contains(account.uuid) == true)
)

/** The short author block posts, comments and models carry. */
internal fun StandInServer.authorJson(uuid: String): JsonObject? = state.accounts[uuid]?.let {
    jo("uuid" to it.uuid, "user_uuid" to it.uuid, "name" to it.name, "profile_photo" to photoJson(it.profilePhoto))
}

internal fun StandInServer.postJson(post: Post, viewer: Account?): JsonObject = jo(
    "uuid" to post.uuid, "user_uuid" to post.userUuid, "title" to post.title, "description" to post.description,
    "post_state" to "published", "photo_media" to post.photos.sortedBy { it.sortOrder }.map { photoJson(it) }, "video_media" to emptyList<Any>(),
    "likes" to post.likedBy.size, "liked" to (viewer != null && viewer.uuid in post.likedBy),
    "collect" to post.collectedBy.size, "collected" to (viewer != null && viewer.uuid in post.collectedBy),
    "view_count" to post.views, "comments" to state.comments.values.count { it.subjectUuid == post.uuid && !it.deleted },
    "profile" to authorJson(post.userUuid), "link" to base + "posts/" + post.uuid, "nsfw" to post.nsfw, "deleted" to post.deleted,
    "created_at" to iso(post.createdAt), "updated_at" to iso(post.updatedAt), "hashtags" to post.hashtags, "locked_nsfw" to false
)

internal fun StandInServer.commentJson(comment: Comment, viewer: Account?): JsonObject = jo(
    "uuid" to comment.uuid, "user_uuid" to comment.userUuid, "profile" to authorJson(comment.userUuid),
    "created_at" to iso(comment.createdAt), "text" to comment.text, "likes" to comment.likedBy.size,
    "liked" to (viewer != null && viewer.uuid in comment.likedBy),
    "replies_count" to state.comments.values.count { it.parentUuid == comment.uuid && !it.deleted },
    "parent_uuid" to comment.parentUuid, "resource_uuid" to comment.subjectUuid
)

/** Newest first, so the last upload of a kind (thumbnail, background, character) is the one shown. */
internal fun StandInServer.characterPhotos(character: TavernCharacter): List<Photo> =
    state.photos.values.filter { it.characterUuid == character.uuid }.asReversed()

internal fun StandInServer.characterJson(character: TavernCharacter, viewer: Account?): JsonObject {
    val messages = state.messages.values.count { m -> m.characterUuid == character.uuid && !m.deleted }
    val existingChat = viewer?.let { v ->
        state.chats.values.filter { it.userUuid == v.uuid && !it.deleted && character.uuid in it.characterUuids }.maxByOrNull { it.updatedAt }
    }
    return jo(
        "uuid" to character.uuid, "name" to character.name, "nsfw" to character.nsfw,
        "likes" to character.likedBy.size, "liked" to (viewer != null && viewer.uuid in character.likedBy),
        "char_greeting" to character.greeting, "char_persona" to character.persona, "character_state" to character.state,
        "description" to character.description, "example_dialogue" to character.exampleDialogue, "visibility" to character.visibility,
        "world_scenario" to character.scenario,
        "categories" to character.categories.map { jo("name" to it, "nsfw" to (state.characterCategories[it] ?: false)) },
        "created_user_uuid" to character.creatorUuid, "user_profile" to authorJson(character.creatorUuid),
        "existing_chat_uuid" to existingChat?.uuid, "message_count" to messages,
        "photos" to characterPhotos(character).map { photoJson(it) },
        "created_at" to iso(character.createdAt), "updated_at" to iso(character.updatedAt)
    )
}

internal fun StandInServer.configJson(config: ChatConfig): JsonObject = jo(
    "system_prompt" to config.systemPrompt, "temperature" to config.temperature, "top_k" to config.topK, "top_p" to config.topP,
    "repetition_penalty" to config.repetitionPenalty, "response_token_length" to config.responseTokenLength,
    "llmparams_preset" to state.paramPresets.firstOrNull { it.uuid == config.paramsPresetUuid }?.let { paramPresetJson(it) },
    "llmsys_preset" to state.systemPresets.firstOrNull { it.uuid == config.systemPresetUuid }?.let { systemPresetJson(it) }
)

internal fun StandInServer.chatJson(chat: Chat, viewer: Account?): JsonObject = jo(
    "uuid" to chat.uuid, "characters" to chat.characterUuids.mapNotNull { state.characters[it] }.map { characterJson(it, viewer) },
    "user_persona_enabled" to chat.personaEnabled, "created_at" to iso(chat.createdAt), "updated_at" to iso(chat.updatedAt),
    "config" to configJson(chat.config), "llm_version" to jo("uuid" to chat.llmVersionUuid),
    "last_message" to state.messages.values.lastOrNull { it.chatUuid == chat.uuid && !it.deleted }?.text
)

internal fun StandInServer.messageJson(message: Message, viewer: Account?): JsonObject = jo(
    "uuid" to message.uuid, "message" to message.text, "message_source" to message.source,
    "created_at" to iso(message.createdAt), "updated_at" to iso(message.updatedAt),
    "character" to message.characterUuid?.takeIf { message.source == "bot" }?.let { state.characters[it] }?.let { characterJson(it, viewer) }
)

/** The socket's message frame data (WsChatMessage). */
internal fun wsMessageJson(message: Message): JsonObject = jo(
    "uuid" to message.uuid, "chat_uuid" to message.chatUuid, "character_uuid" to message.characterUuid, "user_uuid" to message.userUuid,
    "message" to message.text, "message_source" to message.source, "created_at" to iso(message.createdAt), "deleted" to message.deleted,
    "previous_message_uuid" to message.previousUuid, "regenerate" to (message.regenerations > 0)
)

internal fun StandInServer.versionJson(version: ModelVersion): JsonObject = jo(
    "uuid" to version.uuid, "name" to version.name, "display_name" to version.displayName, "description" to null,
    "negative_prompt" to version.negativePrompt, "is_negative" to false, "photos" to version.photos.map { photoJson(it) },
    "base_model" to jo("uuid" to seedUuid("base:" + version.baseModel), "name" to version.baseModel, "type" to "stable_diffusion"),
    "trigger_words" to version.triggerWords.map { jo("name" to it) },
    "trigger_word_groups" to if (version.triggerWords.isEmpty()) emptyList<Any>() else listOf(jo("name" to null, "trigger_words" to version.triggerWords.map { jo("name" to it) }))
)

internal fun StandInServer.modelJson(model: Model, viewer: Account?): JsonObject = jo(
    "uuid" to model.uuid, "name" to model.name, "nsfw" to model.nsfw, "display_name" to model.displayName,
    "description" to model.description, "model_type" to model.type, "strength" to if (model.type == "checkpoint") null else 0.8f,
    "likes" to model.likedBy.size, "liked" to (viewer != null && viewer.uuid in model.likedBy), "image_count" to model.imageCount,
    "model_versions" to model.versions.map { versionJson(it) },
    "categories" to model.categories.map { jo("name" to it, "display_name" to state.modelCategories[it]) },
    "hashtags" to model.hashtags, "user_profile" to authorJson(model.creatorUuid), "user_uuid" to model.creatorUuid,
    "model_version" to model.versions.lastOrNull()?.let { versionJson(it) }, "created_at" to iso(model.createdAt)
)

internal fun StandInServer.textToImageJson(generation: Generation): JsonObject {
    val r = generation.request
    val image = generation.image
    val checkpoint = modelByVersionOrUuid(r.str("checkpoint_uuid"))
    val sampling = r.str("sampling_method_name")
    val loras = loraRefs(r).mapNotNull { modelByVersionOrUuid(it) }
    return jo(
        "uuid" to generation.uuid, "prompt" to r.str("prompt"), "negative_prompt" to r.str("negative_prompt"),
        "state" to stateOf(generation), "priority" to (r.str("priority_type") ?: "normal"),
        // The original's URL names its size (width=, height=) as the storage's signed URLs do; the app reads it from there.
        "output_images" to listOfNotNull(image?.let { jo("url" to abs(it.url), "width" to it.width, "height" to it.height, "uuid" to it.uuid,
            "orig_url" to abs(it.url) + "?width=${it.width}&height=${it.height}") }),
        "output_image_url" to image?.let { abs(it.url) }, "created_at" to iso(generation.createdAt),
        "model" to checkpoint?.name, "model_display_name" to checkpoint?.displayName,
        "sampling_method" to sampling, "sampling_method_display_name" to state.samplingMethods.firstOrNull { it.first == sampling }?.second,
        "width" to canvasWidth(r), "height" to canvasHeight(r), "sampling_steps" to (r.int("steps") ?: 25),
        "cfg_scale" to (r.float("scale") ?: 7f), "seed" to r.long("seed"),
        "enable_hr" to (r.bool("enable_hr") ?: false), "hr_upscaler" to r.str("upscaler"),
        "hr_scale" to r.float("upscale_by"), "hr_resize_x" to null, "hr_resize_y" to null,
        "hr_second_pass_steps" to r.int("hires_steps"), "denoising_strength" to r.float("denoising_strength"),
        "extra_networks" to loras.map { modelJson(it, null) }, "request_type" to r.str("request_type"), "credits" to generation.price
    )
}

internal fun StandInServer.stateOf(generation: Generation): String = when {
    generation.canceled -> "canceled"
    else -> ImageGenerator.stateAfterPolls(generation.polls)
}

internal fun canvasWidth(r: JsonObject) = r.int("canvas_width", "origin_width") ?: 512
internal fun canvasHeight(r: JsonObject) = r.int("canvas_height", "origin_height") ?: 768

/** The spells of a generation request: the model_version_uuid (or model_uuid) of each of its extra_networks. */
internal fun loraRefs(r: JsonObject): List<String> = r.field("extra_networks")?.takeIf { it.isJsonArray }
    ?.asJsonArray?.mapNotNull { it.takeIf { e -> e.isJsonObject }?.asJsonObject?.str("model_version_uuid", "model_uuid") } ?: emptyList()

internal fun StandInServer.modelByVersionOrUuid(uuid: String?): Model? = uuid?.let { u ->
    state.models[u] ?: state.models.values.firstOrNull { m -> m.versions.any { it.uuid == u } || m.name == u }
}

internal fun StandInServer.notificationJson(notification: Notification): JsonObject {
    val resourcePhoto = when (notification.resourceSource) {
        "post" -> state.posts[notification.resourceUuid]?.photos?.firstOrNull()
        "character" -> state.characters[notification.resourceUuid]?.let { characterPhotos(it).firstOrNull { p -> p.type == "thumbnail" } }
        else -> null
    }
    return jo(
        "uuid" to notification.uuid, "actor_uuid" to notification.actorUuid, "actor_profile" to authorJson(notification.actorUuid),
        "action" to notification.action, "message" to notification.text, "resource_uuid" to notification.resourceUuid,
        "resource_source" to notification.resourceSource, "resource_photo" to photoJson(resourcePhoto),
        "created_at" to iso(notification.createdAt), "seen_at" to notification.seenAt?.let { iso(it) }
    )
}

internal fun paramPresetJson(p: LlmParamPreset) = jo(
    "uuid" to p.uuid, "name" to p.name, "repetition_penalty" to p.repetitionPenalty, "response_token_length" to p.responseTokenLength,
    "temperature" to p.temperature, "top_k" to p.topK, "top_p" to p.topP
)

internal fun systemPresetJson(p: LlmSystemPreset) = jo("uuid" to p.uuid, "name" to p.name, "system_prompt" to p.systemPrompt)

internal fun llmModelJson(m: LlmModel): JsonObject {
    val keys = listOf("writing", "roleplay", "reasoning", "math", "coding", "extraction", "stem", "humanities")
    return jo(
        "uuid" to m.uuid, "name" to m.name, "display_name" to m.displayName, "llm_type" to "chat", "description" to m.description,
        "user_uuid" to null, "visibility" to "public",
        "llm_versions" to listOf(jo("uuid" to m.versionUuid, "llm_size" to m.size,
            "llm_benchmark" to JsonObject().apply { addProperty("uuid", seedUuid("bench:" + m.name)); keys.zip(m.benchmark).forEach { (k, v) -> addProperty(k, v) } }))
    )
}

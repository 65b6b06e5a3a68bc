/*
 * Describes each text input the UI offers: string resource ids for its label and placeholder, its
 * line range and an optional character cap. All sizing rules for a field live in its constant, so
 * changing a limit here applies wherever that type is used.
 */
package com.zallelix.yodayo.ui.model

import com.zallelix.yodayo.R

/**
 * minLines and maxLines are line counts. maxLength is a character count and defaults to null when
 * an entry leaves it out.
 */
enum class InputFieldType(
    val title: Int,
    val hint: Int,
    val minLines: Int,
    val maxLines: Int,
    val maxLength: Int? = null,
) {

    POST_TITLE(
        title = R.string.Title,
        hint = R.string.Write_a_title,
        minLines = 1,
        maxLines = 2,
        maxLength = 50
    ),

    /**
     * This is the tallest and longest field, with 4 to 40 lines and up to 2048 characters.
     */
    POST_DESCRIPTION(
        title = R.string.Description,
        hint = R.string.The_start_of_a_wonderful_story,
        minLines = 4,
        maxLines = 40,
        maxLength = 2048
    ),

    USER_NAME(
        title = R.string.Name,
        hint = R.string.empty,
        minLines = 1,
        maxLines = 1,
        maxLength = 30
    ),

    USER_BIO(
        title = R.string.Bio,
        hint = R.string.empty,
        minLines = 3,
        maxLines = 4,
        maxLength = 100
    ),

    /**
     * The social-handle entries set maxLength to null, unlike the capped text fields above.
     */
    SOCIAL_INSTAGRAM(
        title = R.string.Instagram,
        hint = R.string.username,
        minLines = 1,
        maxLines = 1,
        maxLength = null
    ),

    SOCIAL_TWITTER(
        title = R.string.Twitter,
        hint = R.string.username,
        minLines = 1,
        maxLines = 1,
        maxLength = null
    ),

    SOCIAL_DISCORD(
        title = R.string.Discord,
        hint = R.string.discord_link,
        minLines = 1,
        maxLines = 1,
        maxLength = null
    ),

    SOCIAL_TWITCH(
        title = R.string.Twitch,
        hint = R.string.username,
        minLines = 1,
        maxLines = 1,
        maxLength = null
    ),

    SOCIAL_PIXIV(
        title = R.string.Pixiv,
        hint = R.string.user_id_placeholder,
        minLines = 1,
        maxLines = 1,
        maxLength = null
    ),

    LLM_SYSTEM_PROMPT(
        title = R.string.System_Prompt,
        hint = R.string.empty,
        minLines = 3,
        maxLines = 4,
        maxLength = 120
    )

}

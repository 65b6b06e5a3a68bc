/*
 * Describes each menu row the app can show by pairing a drawable and a string resource with two
 * layout flags. Entries are grouped by context: app settings, then post, author, chat, character
 * and comment controls. Several entries share the same icon and title, so the constant itself, not
 * its resources, is what tells such rows apart.
 */
package com.zallelix.yodayo.ui.model.menu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zallelix.yodayo.R

/**
 * icon and title hold Android resource ids, checked as drawable and string ids by the annotations.
 * hasSwitch marks a toggle row. hasRightIcon defaults to true, and every entry from POST_SHARE
 * down passes false.
 */
enum class UIMenuType(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    val hasSwitch: Boolean,
    val hasRightIcon: Boolean = true,
) {
    // App settings
    EDIT_PROFILE(
        icon = R.drawable.ic_menu_user_active_24dp,
        title = R.string.Edit_profile,
        hasSwitch = false,
    ),
    /**
     * Has no switch, unlike the next three entries, which are the only ones in the enum with
     * hasSwitch true.
     */
    SHOW_NSFW_CONTENT(
        icon = R.drawable.ic_eye_off_24dp,
        title = R.string.Show_NSFW_content,
        hasSwitch = false,
    ),
    BLUR_NSFW_CONTENT(
        icon = R.drawable.ic_prompt_24dp,
        title = R.string.Blur_NSFW_images,
        hasSwitch = true,
    ),
    SHOW_NSFW_SPELLS(
        icon = R.drawable.ic_menu_generation_active_24dp,
        title = R.string.Show_NSFW_spells,
        hasSwitch = true,
    ),
    /**
     * Last switch row; every entry below has hasSwitch false.
     */
    HAPTIC_FEEDBACK(
        icon = R.drawable.ic_haptic_24dp,
        title = R.string.Haptic_feedback,
        hasSwitch = true,
    ),

    /**
     * ABOUT, PRIVACY_POLICY and TERM_OF_SERVICE keep the default hasRightIcon, like all settings
     * entries above them.
     */
    ABOUT(
        icon = R.drawable.ic_info_with_shadow_24dp,
        title = R.string.About,
        hasSwitch = false,
    ),
    PRIVACY_POLICY(
        icon = R.drawable.ic_policy_24dp,
        title = R.string.Privacy_Policy,
        hasSwitch = false,
    ),
    TERM_OF_SERVICE(
        icon = R.drawable.ic_terms_24dp,
        title = R.string.Term_of_Service,
        hasSwitch = false,
    ),

    // Post control
    POST_SHARE(
        icon = R.drawable.ic_share_social_24dp,
        title = R.string.Share,
        hasSwitch = false,
        hasRightIcon = false,
    ),
    /**
     * Uses the same download icon as CHARACTER_SAVE_AND_OUT, with a different title.
     */
    POST_SAVE(
        icon = R.drawable.ic_download_24dp,
        title = R.string.Save_to_gallery,
        hasSwitch = false,
        hasRightIcon = false,
    ),
    /**
     * POST_REPORT, AUTHOR_REPORT, CHARACTER_REPORT and COMMENT_REPORT share this icon and the
     * Report title, so their rows look the same and only the constant differs.
     */
    POST_REPORT(
        icon = R.drawable.ic_negative_prompt_24dp,
        title = R.string.Report,
        hasSwitch = false,
        hasRightIcon = false,
    ),
    POST_USE_SETTINGS(
        icon = R.drawable.ic_menu_generation_active_24dp,
        title = R.string.Use_these_settings,
        hasSwitch = false,
        hasRightIcon = false,
    ),
    POST_DELETE(
        icon = R.drawable.ic_trash_24dp,
        title = R.string.Delete,
        hasSwitch = false,
        hasRightIcon = false,
    ),
    /**
     * Same icon and title as CHARACTER_HIDE.
     */
    POST_HIDE(
        icon = R.drawable.ic_eye_off_24dp,
        title = R.string.Hide,
        hasSwitch = false,
        hasRightIcon = false,
    ),

    // Author control
    AUTHOR_SHARE(
        icon = R.drawable.ic_share_social_24dp,
        title = R.string.Share,
        hasSwitch = false,
        hasRightIcon = false,
    ),
    AUTHOR_COPY_LINK(
        icon = R.drawable.ic_copy_24dp,
        title = R.string.Copy_link,
        hasSwitch = false,
        hasRightIcon = false,
    ),
    AUTHOR_REPORT(
        icon = R.drawable.ic_negative_prompt_24dp,
        title = R.string.Report,
        hasSwitch = false,
        hasRightIcon = false,
    ),
    AUTHOR_BLOCK(
        icon = R.drawable.ic_alert_24dp,
        title = R.string.Block,
        hasSwitch = false,
        hasRightIcon = false,
    ),
    /**
     * Same icon as AUTHOR_BLOCK, with the Block_author title instead of Block; the two are
     * separate constants.
     */
    AUTHOR_BLOCK_V2(
        icon = R.drawable.ic_alert_24dp,
        title = R.string.Block_author,
        hasSwitch = false,
        hasRightIcon = false,
    ),
    /**
     * Uses the eye-off icon rather than the alert icon of the block entries.
     */
    AUTHOR_UNBLOCK(
        icon = R.drawable.ic_eye_off_24dp,
        title = R.string.Unblock,
        hasSwitch = false,
        hasRightIcon = false,
    ),

    // Chat control
    CHAT_USER_PERSONA(
        icon = R.drawable.ic_menu_user_active_24dp,
        title = R.string.User_persona,
        hasSwitch = false,
        hasRightIcon = false,
    ),
    CHAT_SHOW_BACKGROUND(
        icon = R.drawable.ic_prompt_24dp,
        title = R.string.Show_background,
        hasSwitch = false,
        hasRightIcon = false,
    ),
    /**
     * Same icon as CHAT_SHOW_BACKGROUND; only the title differs.
     */
    CHAT_HIDE_BACKGROUND(
        icon = R.drawable.ic_prompt_24dp,
        title = R.string.Hide_background,
        hasSwitch = false,
        hasRightIcon = false,
    ),
    CHAT_DELETE(
        icon = R.drawable.ic_trash_24dp,
        title = R.string.Delete_chat,
        hasSwitch = false,
        hasRightIcon = false,
    ),
    CHAT_RESTART(
        icon = R.drawable.ic_refresh_24dp,
        title = R.string.Restart_chat,
        hasSwitch = false,
        hasRightIcon = false,
    ),
    /**
     * Same icon and title as CHARACTER_SHARE.
     */
    CHAT_SHARE(
        icon = R.drawable.ic_share_social_24dp,
        title = R.string.Share_character,
        hasSwitch = false,
        hasRightIcon = false,
    ),
    CHAT_REPORT(
        icon = R.drawable.ic_negative_prompt_24dp,
        title = R.string.Report_character,
        hasSwitch = false,
        hasRightIcon = false,
    ),

    /**
     * The blank line above does not split the enum; values() lists this right after CHAT_REPORT.
     */
    CHAT_NEW(
        icon = R.drawable.ic_plus_24dp,
        title = R.string.Start_a_new_chat,
        hasSwitch = false,
        hasRightIcon = false,
    ),
    CHAT_SETTINGS(
        icon = R.drawable.ic_settings_24dp,
        title = R.string.Chat_settings,
        hasSwitch = false,
        hasRightIcon = false,
    ),

    // Character control
    CHARACTER_SHARE(
        icon = R.drawable.ic_share_social_24dp,
        title = R.string.Share_character,
        hasSwitch = false,
        hasRightIcon = false,
    ),
    /**
     * Uses the plain Report title, while CHAT_REPORT pairs the same icon with Report_character.
     */
    CHARACTER_REPORT(
        icon = R.drawable.ic_negative_prompt_24dp,
        title = R.string.Report,
        hasSwitch = false,
        hasRightIcon = false,
    ),
    CHARACTER_EDIT(
        icon = R.drawable.ic_edit_24dp,
        title = R.string.Edit,
        hasSwitch = false,
        hasRightIcon = false,
    ),
    /**
     * Same trash icon and Delete title as POST_DELETE; CHAT_DELETE and COMMENT_DELETE use the
     * trash icon with their own titles.
     */
    CHARACTER_DELETE(
        icon = R.drawable.ic_trash_24dp,
        title = R.string.Delete,
        hasSwitch = false,
        hasRightIcon = false,
    ),
    CHARACTER_SAVE_AND_OUT(
        icon = R.drawable.ic_download_24dp,
        title = R.string.Save_and_Quit,
        hasSwitch = false,
        hasRightIcon = false,
    ),
    CHARACTER_DISCARD_AND_OUT(
        icon = R.drawable.ic_clear_24dp,
        title = R.string.Discard_and_Quit,
        hasSwitch = false,
        hasRightIcon = false,
    ),
    CHARACTER_HIDE(
        icon = R.drawable.ic_eye_off_24dp,
        title = R.string.Hide,
        hasSwitch = false,
        hasRightIcon = false,
    ),

    // Comment control
    COMMENT_REPORT(
        icon = R.drawable.ic_negative_prompt_24dp,
        title = R.string.Report,
        hasSwitch = false,
        hasRightIcon = false,
    ),
    /**
     * Last entry, so it has the highest ordinal; appending after it leaves existing ordinals
     * unchanged.
     */
    COMMENT_DELETE(
        icon = R.drawable.ic_trash_24dp,
        title = R.string.Delete_comment,
        hasSwitch = false,
        hasRightIcon = false,
    ),
}

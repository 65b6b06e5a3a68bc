/*
 * Extension helpers on UIPostPreview that build the flat item list for a post detail screen and
 * read nullable like and collect flags as booleans.
 */
package com.zallelix.yodayo.ui.model.posts

import android.view.View
import com.zallelix.yodayo.R
import com.zallelix.yodayo.rest.api.imageGeneration.model.generatedSettingsForUI
import com.zallelix.yodayo.rest.api.posts.model.settings
import com.zallelix.yodayo.ui.model.UIButton
import com.zallelix.yodayo.ui.model.UIButtonType
import com.zallelix.yodayo.ui.model.UITitleSubtitle
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingSection

/**
 * Items come in this order: author, media, action bar, then the preview itself. If raw.settings is
 * present, a prompt section is added when a prompt exists, then a settings section, then a button
 * for reusing the settings.
 */
fun UIPostPreview.getAsListForUI(): ArrayList<Any> {
    return arrayListOf<Any>(
        UIPostAuthor(
            raw, raw.injectedIsMyPost
        ),
        UIPostMedia(raw),
        UIPostDetailsActions(this),
        this
    ).also { list ->
        raw.settings?.let { textToImage ->
            textToImage.prompt?.let { prompt ->
                list.add(
                    UISettingSection(
                        icon = R.drawable.ic_prompt_24dp,
                        titleId = R.string.Prompt,
                        prompt = UITitleSubtitle(
                            null, prompt
                        ),
                        settings = arrayListOf(),
                        foldable = true,
                        false,
                        View.VISIBLE
                    )
                )
            }
            // This section is added whenever settings exist, even when negative_prompt is null.
            list.add(
                UISettingSection(
                    icon = R.drawable.ic_settings_24dp,
                    titleId = R.string.Settings,
                    prompt = UITitleSubtitle(
                        R.string.Negative_Prompt, textToImage.negative_prompt
                    ),
                    settings = textToImage.generatedSettingsForUI,
                    foldable = true
                )
            )
            list.add(
                UIButton(UIButtonType.USE_SETTINGS_FOR_GENERATION)
            )
        }
    }
}

/**
 * Both properties read null as false, so callers always get a plain Boolean.
 */
val UIPostPreview.liked
    get() = raw.liked ?: false

val UIPostPreview.collected
    get() = raw.collected ?: false

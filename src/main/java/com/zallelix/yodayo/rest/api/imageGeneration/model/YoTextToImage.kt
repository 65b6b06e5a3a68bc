/*
 * Derives display and polling values from a server generation record through read-only extension
 * properties. Image URLs prefer the first entry of output_images and fall back to
 * output_image_url, while the state and priority strings are parsed into enums with fallbacks.
 * historyUIInfoList builds the history screen rows in a fixed order from the two settings builders
 * below. Every getter recomputes its result on each access, so nothing is cached.
 */
package com.zallelix.yodayo.rest.api.imageGeneration.model

import com.zallelix.yodayo.R
import com.zallelix.yodayo.storages.imageGenerationManager.IGConstants
import com.zallelix.yodayo.ui.model.UIExpandedInfoField
import com.zallelix.yodayo.ui.model.UITitleSubtitle
import com.zallelix.yodayo.ui.model.imageGeneration.UISpellsSection
import com.zallelix.yodayo.ui.model.imageGeneration.history.UIImageGenerationHistory
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingSection
import com.zallelix.yodayo.yoUtils.YoUtils
import com.zallelix.yodayo.yoUtils.calculateTimeDifference
import com.zallelix.yodayo.yoUtils.formatWithSeparator

/**
 * One generation (text to image, image to image or upscale) with its settings and result.
 * injectedSpells is set by the app, not read from the server.
 */
data class YoTextToImage(
    val uuid: String?,
    val prompt: String?,
    val negative_prompt: String?,
    val state: String?,
    val priority: String?,
    val output_images: List<YoImage>?,
    val output_image_url: String?,
    val created_at: String?,
    val model: String?,
    val model_display_name: String?,
    val sampling_method: String?,
    val sampling_method_display_name: String?,
    val width: Int?,
    val height: Int?,
    val sampling_steps: Int?,
    val cfg_scale: Float?,
    val seed: Long?,
    val enable_hr: Boolean?,
    val hr_upscaler: String?,
    val hr_scale: Float?,
    val hr_resize_x: Int?,
    val hr_resize_y: Int?,
    val hr_second_pass_steps: Int?,
    val denoising_strength: Float?,
    val extra_networks: List<YoModel>?,
    var injectedSpells: ArrayList<Pair<YoSpell, YoSpell?>>? = null
)

val YoTextToImage.canUseForCharacter: Boolean
    get() {
        // When no size can be taken from originUrl, the image is accepted. Otherwise one side of
        // at least 1024 is enough, so 1024 x 512 passes and 1000 x 1000 fails.
        val (width, height) = YoUtils.extractImageSizeFromGoogleUrl(originUrl) ?: return true
        return width >= 1024 || height >= 1024
    }

val YoTextToImage.timeFromCreated: String?
    get() {
        // A null created_at returns null from the getter before the time difference is computed.
        return calculateTimeDifference(created_at ?: return null)
    }

val YoTextToImage.imageUrl: String?
    get() = when {
        // Empty strings become null in both branches. When output_images has entries,
        // output_image_url is ignored, even if the first entry's url is empty.
        output_images.isNullOrEmpty() -> {
            when {
                output_image_url.isNullOrEmpty() -> null
                else -> output_image_url
            }
        }
        output_images.first().url.isNullOrEmpty() -> null
        else -> output_images.first().url
    }

val YoTextToImage.originUrl: String?
    get() = when {
        // Unlike imageUrl, empty strings are returned as they are. The first image's orig_url
        // wins, and its url is used only when orig_url is null.
        output_images.isNullOrEmpty() -> output_image_url
        else -> output_images.first().orig_url ?: output_images.first().url
    }

val YoTextToImage.originImage: YoImage?
    get() = output_images?.firstOrNull()

val YoTextToImage.status: YoGenerationState
    get() = state?.let {
        try {
            // valueOf needs an exact, case-sensitive constant name. An unmatched string prints its
            // stack trace and maps to unknown, and a null state maps to unknown without an
            // exception.
            YoGenerationState.valueOf(it)
        } catch (e: Exception) {
            e.printStackTrace()
            YoGenerationState.unknown
        }
    } ?: YoGenerationState.unknown

val YoTextToImage.success: Boolean get() = status == YoGenerationState.succeeded

val YoTextToImage.priorityType: YoPriorityType
    get() = if (priority == null) YoPriorityType.low else try {
        YoPriorityType.valueOf(priority ?: "low")
    } catch (e: Exception) {
        e.printStackTrace()
        YoPriorityType.low
    }

val YoTextToImage.pullingDelay
    get() = when (priorityType) {
        YoPriorityType.normal -> IGConstants.NORMAL_PRIORITY_PULLING_DELAY
        YoPriorityType.low -> IGConstants.LOW_PRIORITY_PULLING_DELAY
    }

val YoTextToImage.historyUIInfoList: ArrayList<Any>
    get() {
        val uiList = arrayListOf<Any>()
        uiList.add(UIImageGenerationHistory(this))

        // The spells section is added only when injectedSpells is non-null and non-empty.
        injectedSpells?.ifEmpty { null }?.let { uiList.add(UISpellsSection(it)) }

        prompt?.let { uiList.add(UIExpandedInfoField(R.drawable.ic_prompt_24dp, R.string.Prompt, it)) }
        negative_prompt?.let { uiList.add(UIExpandedInfoField(R.drawable.ic_negative_prompt_24dp, R.string.Negative_Prompt, it)) }

        // The Settings section is always added, even when generatedSettingsForUI is an empty list.
        uiList.add(UISettingSection(R.drawable.ic_settings_24dp, R.string.Settings, null, generatedSettingsForUI, foldable = true, startExpanded = true))
        generateEnhanceSettingsForUI?.let { uiList.add(UISettingSection(R.drawable.ic_menu_generation_active_24dp, R.string.Enhance_Settings, null, it, foldable = true, startExpanded = true)) }

        return uiList
    }

val YoTextToImage.generatedSettingsForUI: ArrayList<UITitleSubtitle>
    get() {
        val uiArray = arrayListOf<UITitleSubtitle>()

        // Empty display names are skipped, just like null ones.
        model_display_name?.ifEmpty { null }?.let { uiArray.add(UITitleSubtitle(R.string.Model, it)) }

        sampling_method_display_name?.ifEmpty { null }?.let { uiArray.add(UITitleSubtitle(R.string.Sampling_Methods, it)) }

        // The size row needs both values, giving for example "512 x 768".
        if (width != null && height != null) {
            uiArray.add(UITitleSubtitle(R.string.Image_Size, "$width x $height"))
        }

        sampling_steps?.let { uiArray.add(UITitleSubtitle(R.string.Sampling_Steps, it.toString())) }
        cfg_scale?.let { uiArray.add(UITitleSubtitle(R.string.CFG_Scale, it.formatWithSeparator('.'))) }
        seed?.let { uiArray.add(UITitleSubtitle(R.string.Seed, it.toString())) }

        return uiArray
    }


val YoTextToImage.generateEnhanceSettingsForUI: ArrayList<UITitleSubtitle>?
    get() {
        // Null or false disables the section, and historyUIInfoList then leaves it out.
        if (enable_hr == null || enable_hr == false) return null

        val enhanceUIArray = arrayListOf<UITitleSubtitle>()

        hr_upscaler?.let { enhanceUIArray.add(UITitleSubtitle(R.string.Upscaler, it)) }

        when {
            // A positive scale wins, so 2.0 shows "x2.0". The resize row appears only when the
            // scale is null or exactly 0 and both resize values exist. A negative scale adds
            // neither row.
            hr_scale != null && hr_scale!! > 0f -> enhanceUIArray.add(UITitleSubtitle(R.string.Upscale, "x$hr_scale"))
            (hr_scale == null || hr_scale == 0f) && hr_resize_x != null && hr_resize_y != null -> enhanceUIArray.add(UITitleSubtitle(R.string.Upscale_Size, "$hr_resize_x x $hr_resize_y"))
        }

        hr_second_pass_steps?.let { enhanceUIArray.add(UITitleSubtitle(R.string.Hires_Steps, it.toString())) }
        // Uses plain Float.toString, so 0.7 shows as "0.7", unlike cfg_scale, which goes through
        // formatWithSeparator.
        denoising_strength?.let { enhanceUIArray.add(UITitleSubtitle(R.string.Denoising_Strength, it.toString())) }

        return enhanceUIArray
    }

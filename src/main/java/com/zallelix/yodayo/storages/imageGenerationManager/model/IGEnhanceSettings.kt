package com.zallelix.yodayo.storages.imageGenerationManager.model

import com.zallelix.yodayo.rest.api.imageGeneration.model.YoUpscalersResponse

data class IGEnhanceSettings(
    var sdxl: Boolean = false,
    var enable: Boolean = false,
    var availableUpscaleMethods: ArrayList<IGUpscaler>? = null,
    var upscaler: IGUpscaler? = null,
    var denoisingStrength: Int = 55,
    var width: Int = 0,
    var height: Int = 0,
    var scale: Int = 20,
    var hiresSteps: Int = 10
) {
    /**
     * Restores the constructor defaults but keeps availableUpscaleMethods.
     */
    fun resetToDefault() {
        sdxl = false
        enable = false
        upscaler = null
        denoisingStrength = 55
        width = 0
        height = 0
        scale = 20
        hiresSteps = 10
    }

    /**
     * A null upscaler list from the response gives an empty list. The previous choice is always
     * replaced, by the first upscaler or by null when none exist.
     */
    fun setupUpscalers(upscalersResponse: YoUpscalersResponse) {
        availableUpscaleMethods = arrayListOf<IGUpscaler>().apply {
            upscalersResponse.upscalers?.forEach { upscaler ->
                add(IGUpscaler(upscaler))
            }
        }
        upscaler = when (availableUpscaleMethods!!.isEmpty()) {
            true -> null
            false -> availableUpscaleMethods!!.first()
        }
    }
}

/*
 * Holds the editable state of one ControlNet slot: its type, module, model, input media, processed
 * output URL and a weight slider. An instance is either empty or seeded from a YoControlNetType,
 * and update copies a whole instance into it. Changing or removing the photo clears the processed
 * output, and a process result fills it back in. hasSettings decides whether the slot counts as
 * configured.
 */
package com.zallelix.yodayo.ui.model.imageGeneration

import com.zallelix.yodayo.rest.api.imageGeneration.model.YoControlNetProcess
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoControlNetType
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UIImageGenerationSettingsType
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSlider
import com.zallelix.yodayo.ui.model.imageGeneration.settings.getProgressValue
import com.zallelix.yodayo.ui.model.postCreation.UIImportedMedia
import com.zallelix.yodayo.ui.model.postCreation.getSourceUrl

class UIControlNetTypeSettings {
    var raw : YoControlNetType? = null
    var controlNetType : String? = null
    var module : String? = null
    var model : String? = null
    var media : UIImportedMedia? = null
    var shouldRunProcess = false
    var outputPhotoUrl : String? = null
    var inProgress = false
    val slider = UISettingsSlider(UIImageGenerationSettingsType.WEIGHT,20,40)

    constructor()

    constructor (raw: YoControlNetType) {
        this.raw = raw
        controlNetType = raw.name
        // A missing has_processor_output flag is treated as false.
        shouldRunProcess = raw.has_processor_output ?: false
    }

    /**
     * Clearing controlNetType is enough to make hasSettings false, even though module and
     * shouldRunProcess are left as they are.
     */
    fun clearSettings() {
        controlNetType = null
        media = null
        model = null
        slider.changeProgress(20)
        outputPhotoUrl = null
    }

    /**
     * Copies every field except inProgress; the slider takes the other slider's progress rather
     * than sharing its instance.
     */
    fun update(settings : UIControlNetTypeSettings){
        controlNetType = settings.controlNetType
        module = settings.module
        model = settings.model
        shouldRunProcess = settings.shouldRunProcess
        outputPhotoUrl = settings.outputPhotoUrl
        media = settings.media
        slider.changeProgress(settings.slider.getProgressValue())
        raw = settings.raw
    }

    /**
     * Any earlier output URL came from the previous media, so it is dropped.
     */
    fun setupPhoto(media : UIImportedMedia) {
        this.media = media
        outputPhotoUrl = null
    }

    fun removePhoto() {
        media = null
        outputPhotoUrl = null
    }

    fun getMediaUrl() : Any? {
        return media?.getSourceUrl()
    }

    fun setControlNetProcessResult(value : YoControlNetProcess) {
        inProgress = false
        // Trimming first means a blank URL such as "  " becomes "" and is then stored as null, so
        // callers only ever see null or a non-blank string.
        outputPhotoUrl = value.output_photo_url?.trim()
        if (outputPhotoUrl.isNullOrEmpty()) outputPhotoUrl = null
    }

    /**
     * The weight sent with the request: the slider's value in steps of 0.05, e.g. 20 gives 1.0.
     */
    fun getWeightValue() : Float = slider.currentValue * .05f

    /**
     * The model and media are not checked, so a slot with a type and module but no photo still
     * counts as configured.
     */
    fun hasSettings() : Boolean {
        return controlNetType != null && module != null
    }
}

/*
 * Holds observable state for one generated image, starting with the loading view shown and the
 * image hidden. setResult either loads the finished image, storing its UUID and time, or updates
 * the status text. After a load, needToReloadImage reports whether ten minutes have passed.
 * resetState puts the view back into its loading state.
 */
package com.zallelix.yodayo.ui.model.imageGeneration

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.zallelix.yodayo.R
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoGenerationState
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoTextToImage
import com.zallelix.yodayo.rest.api.imageGeneration.model.imageUrl
import com.zallelix.yodayo.rest.api.imageGeneration.model.originUrl
import com.zallelix.yodayo.rest.api.imageGeneration.model.status
import com.zallelix.yodayo.rest.api.imageGeneration.model.success
import com.zallelix.yodayo.yoUtils.YoUtils
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

class UIImageGenerationProgress {
    val loadingViewVisibility = ObservableInt(View.VISIBLE)
    val status = ObservableInt(R.string.empty)
    val image : ObservableField<String> = ObservableField()
    val imageVisibility = ObservableInt(View.GONE)
    val imageSize = ObservableField<String>("")
    val imageSizeVisibility = ObservableInt(View.GONE)

    var imageUrl : String? = null
    var originalImageUrl : String? = null
    var originalWidth : Int? = null
    var originalHeigth : Int? = null
    var textToImageUUID : String? = null
    var generatedAt : LocalDateTime? = null


    /**
     * MINUTES.between counts whole minutes only, so 9 min 59 s gives 9 and returns false; with no
     * generatedAt it is always false.
     */
    fun needToReloadImage() : Boolean {
        return if (generatedAt != null) {
            val diff = ChronoUnit.MINUTES.between(generatedAt, LocalDateTime.now())
            diff >= 10
        } else false
    }

    /**
     * Both URL fields take originUrl. If no size can be read from it, the stored dimensions are
     * cleared and the size label is hidden.
     */
    private fun onImageLoaded(textToImage: YoTextToImage){
        imageUrl = textToImage.originUrl
        originalImageUrl = textToImage.originUrl
        originalImageUrl?.let { url ->
            YoUtils.extractImageSizeFromGoogleUrl(url)?.let { size ->
                originalWidth = size.first
                originalHeigth = size.second
                // For a 512 by 768 image the label reads "Image size: 512 × 768".
                imageSize.set("Image size: $originalWidth × $originalHeigth")
                imageSizeVisibility.set(View.VISIBLE)
            } ?: run {
                originalHeigth = null
                originalWidth = null
                imageSizeVisibility.set(View.GONE)
            }
        }
        textToImage.originUrl?.let { imageUrl ->
            image.set(imageUrl)
        }
        imageVisibility.set(View.VISIBLE)
        loadingViewVisibility.set(View.GONE)
    }

    fun updateStatus(status : YoGenerationState) {
        this.status.set(status.description)
    }

    /**
     * Only a success with a non-null imageUrl counts as loaded; any other result just shows its
     * status description.
     */
    fun setResult(textToImage: YoTextToImage) {
        if (textToImage.success && textToImage.imageUrl != null)  {
            onImageLoaded(textToImage)
            textToImageUUID = textToImage.uuid
            generatedAt = LocalDateTime.now()
        } else {
            updateStatus(textToImage.status)
        }
    }

    /**
     * The label is hidden but originalWidth and originalHeigth keep their values until the next
     * load.
     */
    fun resetState() {
        imageUrl = null
        originalImageUrl = null
        textToImageUUID = null
        generatedAt = null
        imageVisibility.set(View.GONE)
        imageSizeVisibility.set(View.GONE)
        loadingViewVisibility.set(View.VISIBLE)
        status.set(R.string.empty)
    }
}

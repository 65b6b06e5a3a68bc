/*
 * Holds the state of an image-to-image input: the picked image's uri, bytes, mime type and size,
 * an optional uploaded image id, and a denoising-strength slider. applyImage stores a picked
 * image, clears any earlier id and switches the observable visibilities from the upload button to
 * the content and preview, while reset reverses all of this. getInputImages returns a list only
 * after setImageUUID has been called since the last applyImage.
 */
package com.zallelix.yodayo.ui.model.imageGeneration

import android.net.Uri
import android.view.View
import androidx.compose.ui.geometry.Size
import androidx.databinding.ObservableInt
import com.zallelix.yodayo.R
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UIImageGenerationSettingsType
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSlider

class UIImageGeneratorImg2Img {
	
	val uploadBtnVisibility = ObservableInt(View.VISIBLE)
	val contentVisibility = ObservableInt(View.GONE)
	val previewImageVisibility = ObservableInt(View.GONE)
	var collapsed = true
	
	var uri: Uri? = null
	var imageBytes: ByteArray? = null
	var inputImageUUID: String? = null
	var size: Size? = null
	var mimeType: String? = null
	
	
	val slider = UISettingsSlider(UIImageGenerationSettingsType.DENOISING_STRENGTH, 55, 100)
	val expandableStateIcon = ObservableInt(R.drawable.ic_down_24dp)
	
	/**
	 * True as soon as applyImage received non-null bytes, even before any id has been set.
	 */
	fun hasImage(): Boolean = uri != null && imageBytes != null
	
	fun collapse(collapsed: Boolean){
		this.collapsed = collapsed
		when {
			collapsed -> expandableStateIcon.set(R.drawable.ic_down_24dp)
			 // Collapsed shows the down icon and expanded shows the right icon, so the two
			 // branches cover every case.
			 !collapsed -> expandableStateIcon.set(R.drawable.ic_right_24dp)
		}
	}
	
	fun applyImage(uri: Uri, image: ByteArray?, mimeType: String?, size: Size){
		this.uri = uri
		this.imageBytes = image
		this.mimeType = mimeType
		// Clearing the id keeps getInputImages from returning the previous image's id for a newly
		// picked picture.
		this.inputImageUUID = null
		this.size = size
		uploadBtnVisibility.set(View.GONE)
		contentVisibility.set(View.VISIBLE)
		previewImageVisibility.set(View.VISIBLE)
	}
	
	fun reset(){
		this.uri = null
		this.imageBytes = null
		this.inputImageUUID = null
		this.mimeType = null
		this.size = null
		uploadBtnVisibility.set(View.VISIBLE)
		contentVisibility.set(View.GONE)
		previewImageVisibility.set(View.GONE)
	}
	
	fun setImageUUID(imput_image_uuid: String){
		this.inputImageUUID = imput_image_uuid
	}
	
	fun getInputImages(): ArrayList<String>?{
		
		if(this.inputImageUUID == null) return null
		
		val input_images = arrayListOf<String>()
		this.inputImageUUID?.let { input_images.add(it) }
		return input_images
		
	}
	
	/**
	 * Maps the slider's integer to a fraction, so a slider value of 55 gives 0.55.
	 */
	fun getDenoisingStrenght() = slider.currentValue / 100f
	
}

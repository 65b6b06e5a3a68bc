/*
 * Callbacks for saving an image by URL, removing an item by uuid, reusing settings, and reporting
 * that an image loaded.
 */
package com.zallelix.yodayo.ui.screens.generation.details

import com.zallelix.yodayo.rest.api.imageGeneration.model.YoTextToImage

interface IImageDetailsAdapter {

    fun saveImage(url: String)

    fun removeItem(uuid: String)

    fun useSettingsForGeneration(textToImage: YoTextToImage)

    fun onImageLoaded()
}

/*
 * Screen values; enhance starts hidden, coins and price show dashes.
 */
package com.zallelix.yodayo.ui.screens.generation

import android.view.View

data class ImageGenerationScreenState(
    val enhanceVisibility: Int = View.GONE,
    val coinsCount: String = "-",
    val price: String = "-"
)

/*
 * Callbacks that the control type list raises for a tapped type and for its info action.
 */
package com.zallelix.yodayo.ui.screens.generation.controlNet

import com.zallelix.yodayo.rest.api.imageGeneration.model.YoControlNetType

interface IControlNetAdapterListener {
    fun onControlNetClick(controlNet: YoControlNetType)

    fun onControlNetInfoClick(controlNet: YoControlNetType)
}

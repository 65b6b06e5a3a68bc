/*
 * Manages the two ControlNet slots of the generation screen, together with their container
 * visibility and expand icon, which the layout observes. updateSettings and the clear methods
 * change one slot and then call checkActive, so isActive follows whether either slot has a type
 * and module. getSettingsForUI hands a slot's raw type its current values to build display rows.
 * getSettingsForRequest turns the configured slots into request entries, first slot before second.
 */
package com.zallelix.yodayo.ui.model.imageGeneration

import android.view.View
import androidx.databinding.ObservableInt
import com.zallelix.yodayo.R
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoControlNetRequest
import com.zallelix.yodayo.rest.api.imageGeneration.model.getSettingsWithData

class UIImageGenerationControlNet {

    var isActive = false

    val firstControlType = UIControlNetTypeSettings()
    val secondControlType = UIControlNetTypeSettings()

    val expandableStateIcon = ObservableInt(R.drawable.ic_down_24dp)
    val firstContainerVisibility = ObservableInt(View.GONE)
    val secondContainerVisibility = ObservableInt(View.GONE)

    /**
     * true pairs with the down icon and false with the right icon, as set in collapse.
     */
    var collapsed = true


    /**
     * Only the flag and icon change; slot settings stay, so the next checkActive can set isActive
     * back to true.
     */
    fun resetState() {
        isActive = false
        expandableStateIcon.set(R.drawable.ic_right_24dp)
    }

    fun clearFirstRow(){
        firstContainerVisibility.set(View.GONE)
        firstControlType.clearSettings()
        checkActive()
    }

    fun clearSecondRow(){
        secondContainerVisibility.set(View.GONE)
        secondControlType.clearSettings()
        checkActive()
    }

    fun collapse(collapsed : Boolean) {
        this.collapsed = collapsed
        if (collapsed) { expandableStateIcon.set(R.drawable.ic_down_24dp)
        }
            else if (!collapsed) expandableStateIcon.set(R.drawable.ic_right_24dp)
    }

    /**
     * The flag picks one slot for every argument; if that slot has no raw type,
     * getSettingsWithData is never called and an empty list is returned.
     */
    fun getSettingsForUI(firstSection : Boolean) : ArrayList<Any> {

        val unwrappedList = when (firstSection) {
            true -> firstControlType.raw
            false -> secondControlType.raw
        }?.getSettingsWithData(
            when (firstSection) {
                true -> firstControlType
                false -> secondControlType
            },
            when (firstSection) {
                true -> firstControlType.module
                false -> secondControlType.module
            },
            when (firstSection) {
                true -> firstControlType.model
                false -> secondControlType.model
            },
            when (firstSection) {
                true -> firstControlType.slider.currentValue
                false -> secondControlType.slider.currentValue
            }
        )
        return unwrappedList ?: arrayListOf()
    }

    /**
     * Copies the given settings into the chosen slot, shows that slot's container and expands the
     * section before recomputing isActive.
     */
    fun updateSettings(firstSection: Boolean, settings : UIControlNetTypeSettings){
        when (firstSection) {
            true -> {
                firstControlType.update(settings)
                firstContainerVisibility.set(View.VISIBLE)
                collapse(false)
            }
            false -> {
                secondControlType.update(settings)
                secondContainerVisibility.set(View.VISIBLE)
                collapse(false)
            }
        }

        checkActive()
    }

    fun checkActive() {
        isActive = firstControlType.hasSettings() || secondControlType.hasSettings()
    }

    /**
     * Returns null rather than an empty list when neither slot is configured. If only the second
     * slot has a type and module, the result holds one entry built from it. A slot without media
     * sends a null UUID.
     */
    fun getSettingsForRequest() : ArrayList<YoControlNetRequest>? {

        if (!firstControlType.hasSettings() && !secondControlType.hasSettings()) {
            return null
        } else {
            val list = arrayListOf<YoControlNetRequest>()
            if (firstControlType.hasSettings()) {
            val first = YoControlNetRequest(
                firstControlType.controlNetType,
                firstControlType.media?.serverUUID,
                firstControlType.module,
                firstControlType.model,
                firstControlType.getWeightValue()
            )
                list.add(first)
            }

            if (secondControlType.hasSettings()) {
                val second = YoControlNetRequest(
                    secondControlType.controlNetType,
                    secondControlType.media?.serverUUID,
                    secondControlType.module,
                    secondControlType.model,
                    secondControlType.getWeightValue()
                )
                list.add(second)
            }

        return list

        }
        }
}

/*
 * Backs a toggle row whose title comes from a section type and whose on state follows a priority.
 * The constructor applies the given priority right away, so the switch starts in the matching
 * position.
 */
package com.zallelix.yodayo.ui.model.imageGeneration

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.zallelix.yodayo.R
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoPriorityType

class UIImageGenerationSwitch (type: UIImageGenerationSectionType, priorityType: YoPriorityType){

    val title = ObservableInt(R.string.empty)
    val switchState = ObservableBoolean(false)
    var priority = priorityType

    init {
        title.set(type.title)
        priority = priorityType
        setPriorityType(priorityType)
    }

    fun select(selected : Boolean){
        switchState.set(selected)
    }

    /**
     * low turns the switch off and normal turns it on; any other value is stored but leaves the
     * switch as it was.
     */
    fun setPriorityType(priorityType: YoPriorityType) {
        priority = priorityType
        when (priorityType) {
            YoPriorityType.low -> select(false)
            YoPriorityType.normal -> select(true)
            else -> {}
        }
    }

}

/*
 * Lists two priority levels, normal and low, with lowercase constant names.
 */
package com.zallelix.yodayo.rest.api.imageGeneration.model

enum class YoPriorityType {
    normal,
    low
}

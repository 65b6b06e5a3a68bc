/*
 * Summary row data: the categories step and a list of selected categories.
 */
package com.zallelix.yodayo.ui.screens.tavern.characterCreation.adapter

import com.zallelix.yodayo.ui.customViews.TagItem
import com.zallelix.yodayo.ui.screens.tavern.characterCreation.CharacterCreationStep

class UISummaryCategories(
    val categoriesStep: CharacterCreationStep.Categories,
    val selectedCategories: List<TagItem>
)

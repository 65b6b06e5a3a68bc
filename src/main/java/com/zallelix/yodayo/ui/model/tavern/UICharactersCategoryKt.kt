package com.zallelix.yodayo.ui.model.tavern

import com.zallelix.yodayo.ui.customViews.TagItem

/**
 * The category as a selectable tag; its title is also the identifier (the category name).
 */
fun getAsTag(category: UICharactersCategory): TagItem =
    TagItem(title = category.title.get() ?: "", identifier = category.title.get(), selected = category.selected)

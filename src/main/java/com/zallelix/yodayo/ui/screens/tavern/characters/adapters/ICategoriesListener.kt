package com.zallelix.yodayo.ui.screens.tavern.characters.adapters

interface ICategoriesListener {
    /**
     * Receives a list of category strings, not a single category.
     */
    fun onCategoryClick(selectedCategories: List<String>)
}

package com.zallelix.yodayo.ui.screens.tavern.characters.adapters

interface ICategoriesListener {
    /**
     * Receives a list of category strings, not a single category; null when none is selected.
     */
    fun onCategoryClick(selectedCategories: List<String>?)
}

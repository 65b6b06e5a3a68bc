/*
 * Callback that reports which UICategoryType the user picked.
 */
package com.zallelix.yodayo.ui.screens.feed

interface IPostCategorySelectionListener {
    fun onCategorySelected(category: UICategoryType)
}

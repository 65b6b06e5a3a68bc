/*
 * Hands a tapped spell tag straight to the adapter's listener, leaving the adapter's items
 * untouched.
 */
package com.zallelix.yodayo.ui.screens.generation

import com.zallelix.yodayo.ui.customViews.TagItem

class SpellsTagClickListener(private val adapter: ImageGenerationAdapter) : (TagItem) -> Unit {
    override fun invoke(tag: TagItem) {
        adapter.listener.onSpellTagClick(tag)
    }
}

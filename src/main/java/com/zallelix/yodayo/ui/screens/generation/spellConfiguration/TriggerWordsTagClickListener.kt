package com.zallelix.yodayo.ui.screens.generation.spellConfiguration

import com.zallelix.yodayo.ui.customViews.TagItem

class TriggerWordsTagClickListener(private val adapter: TriggerWordsAdapter) : (TagItem) -> Unit {
    override fun invoke(tag: TagItem) {
        // The selector tags view has already flipped the tag's selected state.
        adapter.listener.onTriggerWordSelected(tag)
    }
}

package com.zallelix.yodayo.ui.screens.generation

import com.zallelix.yodayo.ui.customViews.TagItem

class SpellsTagRemoveClickListener(private val adapter: ImageGenerationAdapter) : (TagItem) -> Unit {
    override fun invoke(tag: TagItem) {
        // The tag's identifier is the spell's model uuid. The spell itself is passed when the
        // shown list holds it, so it can be deselected too.
        val uuid = tag.identifier ?: return
        val spell = adapter.spellsAdapter.items.firstOrNull { it.uuid == uuid }
        adapter.listener.onSpellRemoved(uuid, spell)
    }
}

package com.zallelix.yodayo.ui.model.imageGeneration

import com.zallelix.yodayo.rest.api.imageGeneration.model.YoSpell

/**
 * The spells used for an image, two to a row (the second of the last row may be missing).
 */
class UISpellsSection(
    val spellsPair: ArrayList<Pair<YoSpell, YoSpell?>>
)

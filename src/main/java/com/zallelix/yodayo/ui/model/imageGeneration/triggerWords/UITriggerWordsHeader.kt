package com.zallelix.yodayo.ui.model.imageGeneration.triggerWords

/**
 * The heading row above a spell's trigger word groups.
 */
class UITriggerWordsHeader

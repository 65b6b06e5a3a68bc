package com.zallelix.yodayo.ui.screens.tavern.characters

import com.zallelix.yodayo.rest.api.tavern.model.YoRequestInterval
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.chat.UIChatPreview
import com.zallelix.yodayo.ui.model.tavern.UICharacter
import com.zallelix.yodayo.ui.model.tavern.UICharactersCategory
import com.zallelix.yodayo.ui.screens.feed.UICategoryType

/**
 * The whole tavern feed at its first load: characters and chats first pages, the tag categories,
 * and the feed category with its period.
 */
class UICharactersFeedStructure(
    val category: UICategoryType,
    val charactersPage: UIPaginatedPage<UICharacter>,
    val chatsPage: UIPaginatedPage<UIChatPreview>,
    val interval: YoRequestInterval?,
    val categories: ArrayList<UICharactersCategory>
)

/*
 * The publish states by which a user's character list can be filtered.
 */
package com.zallelix.yodayo.ui.screens.tavern.userChaarcters

enum class UserCharactersPublishStatus {
    PUBLIC,
    PRIVATE,
    DRAFT
}

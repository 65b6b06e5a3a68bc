/*
 * Holds the character UUIDs for a new chat; the list itself cannot be null.
 */
package com.zallelix.yodayo.rest.api.chat.model

data class YoChatCreationRequest(val character_uuids: List<String>)

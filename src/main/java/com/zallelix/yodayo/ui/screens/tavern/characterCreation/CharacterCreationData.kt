/*
 * Mutable form state for a new character: defaults start it with a greeting, blank text fields and
 * nsfw off, leaving name, categories and visibility null.
 */
package com.zallelix.yodayo.ui.screens.tavern.characterCreation

data class CharacterCreationData (
    var name: String? = null,
    var categories:  ArrayList<String>? = null,
    var char_greeting: String? = "Hi!",
    var char_persona: String? = "",
    var character_state: String? = "",
    var description: String? = "",
    var example_dialogue: String? = "",
    var nsfw: Boolean? = false,
    var visibility: String? = null,
    var world_scenario: String? = ""
    )

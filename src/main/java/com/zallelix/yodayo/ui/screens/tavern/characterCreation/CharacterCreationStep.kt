package com.zallelix.yodayo.ui.screens.tavern.characterCreation

import com.zallelix.yodayo.R
import com.zallelix.yodayo.ui.customViews.TagItem
import com.zallelix.yodayo.ui.model.postCreation.UIImportedMedia

/**
 * The ten steps of the character wizard, in order, each holding what the user entered there.
 * Titles and hints are string resources.
 */
sealed class CharacterCreationStep {

    class Name(
        var name: String = "",
        val screenTitle: Int = R.string.Character_name,
        val maxLength: Int = 50
    ) : CharacterCreationStep()

    class Description(
        var description: String = "",
        val screenTitle: Int = R.string.Description,
        val hint: Int = R.string.character_description_hint,
        val maxLength: Int = 500
    ) : CharacterCreationStep()

    class Avatar(
        var media: UIImportedMedia? = null
    ) : CharacterCreationStep()

    class Persona(
        var persona: String = "",
        val screenTitle: Int = R.string.Persona,
        val hint: Int = R.string.persona_description_hint,
        val maxLength: Int = 2048
    ) : CharacterCreationStep()

    class FirstMessage(
        var firstMessage: String = "",
        val screenTitle: Int = R.string.First_Message,
        val hint: Int = R.string.first_message_hint,
        val maxLength: Int = 1024
    ) : CharacterCreationStep()

    class Scenario(
        var scenario: String = "",
        val screenTitle: Int = R.string.Scenario,
        val hint: Int = R.string.scenario_hint,
        val maxLength: Int = 1024
    ) : CharacterCreationStep()

    class ExampleDialogue(
        var dialogue: String = "",
        val screenTitle: Int = R.string.Example_Dialogue,
        val hint: Int = R.string.Example_Dialogue_hint,
        val maxLength: Int = 2048
    ) : CharacterCreationStep()

    /**
     * tags are the categories for a safe character, tagsNSFW those for an NSFW one; the flag picks
     * the list the selection is read from.
     */
    class Categories(
        var tags: ArrayList<TagItem> = arrayListOf(),
        var tagsNSFW: ArrayList<TagItem> = arrayListOf(),
        var nsfw: Boolean = false
    ) : CharacterCreationStep() {
        val getSelectedCategories: List<TagItem>
            get() = (if (nsfw) tagsNSFW else tags).filter { it.selected }
    }

    /**
     * Simple mode has a background only; advanced mode adds the character (foreground) image.
     */
    class BackgroundImages(
        var background: UIImportedMedia? = null,
        var foreground: UIImportedMedia? = null,
        var simpleMode: Boolean = true
    ) : CharacterCreationStep()

    class Summary : CharacterCreationStep() {
        var items: ArrayList<Any> = arrayListOf()
    }
}

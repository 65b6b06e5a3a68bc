/*
 * Holds the in-progress state of a character being created or edited, kept as two mirrors: the
 * CharacterCreationData payload that is submitted, and per-step state objects that the creation
 * screens read. The text and media setters write both mirrors together. fillInfoFromCharacter
 * seeds everything from an existing character and then calls clipDataToSummary, which rebuilds the
 * summary rows from the step states. Before submitting, canSaveChanges validates the payload and
 * getForCreation finalizes it.
 */
package com.zallelix.yodayo.ui.screens.tavern.characterCreation

import com.zallelix.yodayo.R
import com.zallelix.yodayo.rest.api.tavern.model.getBackgroundUrl
import com.zallelix.yodayo.rest.api.tavern.model.getPhotoUrl
import com.zallelix.yodayo.rest.api.tavern.model.getThumbnailUrl
import com.zallelix.yodayo.ui.model.postCreation.UIImportedMedia
import com.zallelix.yodayo.ui.model.postCreation.getSourceUrl
import com.zallelix.yodayo.ui.model.tavern.UICharacter
import com.zallelix.yodayo.ui.model.tavern.UICharactersCategory
import com.zallelix.yodayo.ui.model.tavern.getAsTag
import com.zallelix.yodayo.ui.model.tavern.getUserCharacterCategory
import com.zallelix.yodayo.ui.screens.tavern.characterCreation.adapter.UISummaryCategories
import com.zallelix.yodayo.ui.screens.tavern.characterCreation.adapter.UISummaryField
import com.zallelix.yodayo.ui.screens.tavern.characterCreation.adapter.UISummaryPublishStatus
import com.zallelix.yodayo.ui.screens.tavern.userChaarcters.UserCharactersPublishStatus

/**
 * Both status fields start from the loaded character; only confirmedCharacterStatus is later
 * changed by the summary toggle, so originalCharacterStatus keeps the loaded value for comparison.
 */
data class CharacterCreationSummary(

    var originalCharacter: UICharacter? = null,
    var originalCharacterStatus: UserCharactersPublishStatus = UserCharactersPublishStatus.DRAFT,
    var confirmedCharacterStatus: UserCharactersPublishStatus = UserCharactersPublishStatus.DRAFT,

    val character: CharacterCreationData = CharacterCreationData(),
    val media: CharacterCreationMedia = CharacterCreationMedia(),

    val name: CharacterCreationStep.Name = CharacterCreationStep.Name(),
    val description: CharacterCreationStep.Description = CharacterCreationStep.Description(),
    val avatar: CharacterCreationStep.Avatar = CharacterCreationStep.Avatar(),
    val persona: CharacterCreationStep.Persona = CharacterCreationStep.Persona(),
    val firstMessage: CharacterCreationStep.FirstMessage = CharacterCreationStep.FirstMessage(),
    val scenario: CharacterCreationStep.Scenario = CharacterCreationStep.Scenario(),
    val exampleDialogue: CharacterCreationStep.ExampleDialogue = CharacterCreationStep.ExampleDialogue(),

    val categories: CharacterCreationStep.Categories = CharacterCreationStep.Categories(),
    val backgroundImages: CharacterCreationStep.BackgroundImages = CharacterCreationStep.BackgroundImages(),
    val summary: CharacterCreationStep.Summary = CharacterCreationStep.Summary()
) {

    fun setName(text: String) {
        character.name = text
        name.name = text
    }

    fun setDescription(text: String) {
        character.description = text
        description.description = text
    }

    fun setPersona(text: String) {
        character.char_persona = text
        persona.persona = text
    }

    fun setupAvatar(media: UIImportedMedia) {
        this.media.updateAvatarMedia(media)
        avatar.media = media
    }

    /**
     * Background and foreground accept null, and that null is stored in backgroundImages as given.
     */
    fun setupBackground(media: UIImportedMedia?) {
        this.media.updateBackgroundMedia(media)
        backgroundImages.background = media
    }

    fun setupForeground(media: UIImportedMedia?) {
        this.media.updateForeground(media)
        backgroundImages.foreground = media
    }

    /**
     * Replaces both tag lists with new objects, so selections marked earlier by
     * fillInfoFromCharacter stay on the discarded objects; call this before loading a character.
     */
    fun setCategories(categories: ArrayList<UICharactersCategory>, nsfwCategories: ArrayList<UICharactersCategory>) {
        this.categories.tags = ArrayList(categories.map { getAsTag(it) })
        this.categories.tagsNSFW = ArrayList(nsfwCategories.map { getAsTag(it) })
    }

    /**
     * Rows are typed Any because the list mixes three row kinds, in display order: the avatar and
     * name header, the publish toggle, categories, then the five text fields. Each field row
     * carries its step object so it can be traced back to the step it came from.
     */
    fun clipDataToSummary() {
        val fields = ArrayList<Any>()

        fields.add(
            UISummaryField(
                0,
                avatar.media?.getSourceUrl(),
                R.string.Character_name,
                name.name,
                name,
                avatar
            )
        )
        // The toggle reflects originalCharacterStatus, not confirmedCharacterStatus, so rebuilding
        // after setStatusFromSummaryState still shows the loaded status.
        fields.add(UISummaryPublishStatus(originalCharacterStatus == UserCharactersPublishStatus.PUBLIC))
        fields.add(UISummaryCategories(categories, categories.getSelectedCategories))
        fields.add(UISummaryField(name = R.string.Description, fieldValue = description.description, stateRef = description))
        fields.add(UISummaryField(name = R.string.Persona, fieldValue = persona.persona, stateRef = persona))
        fields.add(UISummaryField(name = R.string.First_Message, fieldValue = firstMessage.firstMessage, stateRef = firstMessage))
        fields.add(UISummaryField(name = R.string.Scenario, fieldValue = scenario.scenario, stateRef = scenario))
        fields.add(UISummaryField(name = R.string.Example_Dialogue, fieldValue = exampleDialogue.dialogue, stateRef = exampleDialogue))

        summary.items = fields
    }

    fun setFirstMessage(text: String) {
        character.char_greeting = text
        firstMessage.firstMessage = text
    }

    fun setScenario(text: String) {
        character.world_scenario = text
        scenario.scenario = text
    }

    fun setExampleDialogue(text: String) {
        character.example_dialogue = text
        exampleDialogue.dialogue = text
    }

    fun changeNSFW(nsfw: Boolean) {
        character.nsfw = nsfw
        categories.nsfw = nsfw
    }

    fun getForCreation(): CharacterCreationData {
        // Selected categories are sent by identifier; a selected tag with a null identifier throws
        // here.
        character.categories = ArrayList(categories.getSelectedCategories.map { it.identifier!! })
        // Greetings shorter than two characters are replaced, so "" or "A" become "Hi!" while "Yo"
        // is kept. This mutates the held payload, and the same instance is returned.
        if (character.char_greeting.isNullOrEmpty() || character.char_greeting!!.length < 2) {
            character.char_greeting = "Hi!"
        }
        return character
    }

    fun fillInfoFromCharacter(c: UICharacter) {
        originalCharacter = c
        originalCharacterStatus = c.getUserCharacterCategory()
        confirmedCharacterStatus = c.getUserCharacterCategory()

        // If the character has no raw data, only the three fields above change and the summary is
        // not rebuilt.
        c.raw?.also {
            character.name = it.name
            // Categories are matched by name later, and a category with a null name becomes "".
            character.categories = ArrayList(it.categories?.map { it.name ?: "" }.orEmpty())
            character.char_greeting = it.char_greeting
            character.char_persona = it.char_persona
            character.character_state = it.character_state
            character.description = it.description
            character.example_dialogue = it.example_dialogue
            character.nsfw = it.nsfw
            character.visibility = it.visibility
            character.world_scenario = it.world_scenario
            // Each media slot is overwritten only when a URL exists; otherwise any previous value
            // stays.
            it.getThumbnailUrl()?.also { media.avatar = UIImportedMedia(url = it) }
            it.getBackgroundUrl()?.also { media.background = UIImportedMedia(url = it) }
            it.getPhotoUrl()?.also { media.foreground = UIImportedMedia(url = it) }

            name.name = character.name ?: ""
            description.description = character.description ?: ""
            avatar.media = media.avatar
            persona.persona = character.char_persona ?: ""
            firstMessage.firstMessage = character.char_greeting ?: ""
            scenario.scenario = character.world_scenario ?: ""
            exampleDialogue.dialogue = character.example_dialogue ?: ""
            // A missing nsfw flag counts as true. Only the tag list matching the flag gets
            // selections, and names with no tag of that identifier are ignored. Tags that were
            // already selected are not cleared.
            categories.nsfw = character.nsfw ?: true
            if (categories.nsfw) {
                val tagsMap = categories.tagsNSFW.associateBy { item -> item.identifier ?: "" }
                character.categories?.forEach { category -> tagsMap[category]?.also { it.selected = true } }
            } else {
                val tagsMap = categories.tags.associateBy { item -> item.identifier ?: "" }
                character.categories?.forEach { category -> tagsMap[category]?.also { it.selected = true } }
            }

            backgroundImages.background = media.background
            backgroundImages.foreground = media.foreground
            // Simple mode is chosen when there is no foreground image, e.g. a character with only
            // a background.
            backgroundImages.simpleMode = media.foreground == null

            clipDataToSummary()
        }
    }

    fun setStatusFromSummaryState(isPublished: Boolean) {
        confirmedCharacterStatus = if (isPublished) UserCharactersPublishStatus.PUBLIC else UserCharactersPublishStatus.PRIVATE
    }

    /**
     * Returns a string resource id for the first failed check, or null when saving may proceed.
     */
    fun canSaveChanges(asDraft: Boolean): Int? {
        if (character.name.isNullOrEmpty()) return R.string.character_creation_name_missing
        // A draft only needs a name. The remaining checks apply to characters not being saved as
        // drafts, in this order, and the first failure's message id is returned.
        if (asDraft) return null
        if (character.description.isNullOrEmpty()) return R.string.character_creation_description_missing
        if (character.char_persona.isNullOrEmpty()) return R.string.character_creation_persona_missing
        // Only emptiness is checked here; a one-character greeting passes and is then replaced by
        // getForCreation.
        if (character.char_greeting.isNullOrEmpty()) return R.string.character_creation_first_message_missing
        if (categories.getSelectedCategories.isEmpty()) return R.string.character_creation_categories_missing
        return null
    }

    /**
     * True only when neither image is set; a lone foreground makes it false.
     */
    fun isAllBackgroundImagesEmpty() = backgroundImages.background == null && backgroundImages.foreground == null
}

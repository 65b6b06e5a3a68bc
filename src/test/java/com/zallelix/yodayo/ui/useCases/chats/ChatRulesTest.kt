/*
 * Robolectric tests that call two chat use cases directly on the repositories after sign-in. Chats
 * are added to the server with the tavern test helpers and marked deleted in finally blocks. The
 * first test pages a chat's messages newest first and checks where the character's greeting
 * appears. The second sends a list of settings items and reads the stored chat config back from
 * the server. runBlocking gives the use-case calls a coroutine scope on the test thread.
 */
package com.zallelix.yodayo.ui.useCases.chats

import com.zallelix.yodayo.rest.api.chat.YoChatRepository
import com.zallelix.yodayo.rest.api.llm.model.LLMParamPreset
import com.zallelix.yodayo.rest.api.llm.model.LLMPreset
import com.zallelix.yodayo.rest.api.tavern.YoTavernRepository
import com.zallelix.yodayo.signInAndOpenApp
import com.zallelix.yodayo.stubs.server.seedUuid
import com.zallelix.yodayo.ui.model.InputFieldType
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.UITitleSubtitle
import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UIImageGenerationSettingsType
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSelector
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSliderV2
import com.zallelix.yodayo.ui.model.postCreation.UIPostCreationInputField
import com.zallelix.yodayo.ui.model.tavern.UICharacter
import com.zallelix.yodayo.ui.screens.tavern.addChat
import com.zallelix.yodayo.ui.screens.tavern.character
import com.zallelix.yodayo.ui.screens.tavern.mira
import com.zallelix.yodayo.ui.screens.tavern.onServer
import com.zallelix.yodayo.ui.useCases.characters.RequestCharacterDetailsUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatRulesTest {

    /**
     * Casts to Success, so a failed result stops the test with a ClassCastException rather than an
     * assertion message.
     */
    private fun <T> UIResultWrapper<T>.value(): T = (this as UIResultWrapper.Success<T>).value

    /**
     * Takes each item's tempMessage text, in page order.
     */
    private fun UIChatMessagesResponse.texts() = page.items.map { it.tempMessage.get() }

    @Test
    fun messagesPageBackByTheLastUuidAndTheGreetingClosesTheLastPage() = runBlocking {
        val aria = character("Aria the Knight")
        val long = addChat(mira, aria, (1..23).map { "line $it" })
        val short = addChat(mira, aria, listOf("Hello?", "Halt!"))
        try {
            signInAndOpenApp()
            // The character details carry the greeting that closes the oldest page; passing no
            // character leaves it out, as the last assertion shows.
            val knight: UICharacter = RequestCharacterDetailsUseCase(YoTavernRepository()).get(aria.uuid).value()
            val messages = RequestChatMessagesUseCase(YoChatRepository())

            // refresh starts from the newest message and yields a first page that can load more.
            val first = messages.refresh(long.uuid, knight).value()
            assertEquals((23 downTo 4).map { "line $it" }, first.texts())
            assertEquals(listOf(true, true), listOf(first.page.firstPage, first.page.canLoadMore))
            val last = messages.get(long.uuid, knight).value()
            assertEquals(listOf("line 3", "line 2", "line 1", "Halt! Who goes there?"), last.texts())
            assertEquals(listOf(false, false), listOf(last.page.firstPage, last.page.canLoadMore))
            assertEquals(true, last.page.items.last().placeholder)

            // A two-message chat ends in one page, so the greeting follows at once. With a null
            // character there is no greeting and only the two messages come back.
            assertEquals(listOf("Halt!", "Hello?", "Halt! Who goes there?"), messages.refresh(short.uuid, knight).value().texts())
            assertEquals(listOf("Halt!", "Hello?"), messages.refresh(short.uuid, null).value().texts())
        } finally {
            onServer { long.deleted = true; short.deleted = true }
        }
    }

    @Test
    fun settingsRequestTakesTheChosenPresetsThePromptAndWholeTokenAndTopK() = runBlocking {
        val chat = addChat(mira, character("Unit K-7"), listOf("Settings?"))
        try {
            signInAndOpenApp()
            val storyteller = LLMPreset(seedUuid("sys:1"), "Storyteller", "Narrate the scene around {{char}} and {{user}}.")
            val creative = LLMParamPreset(seedUuid("params:1"), "Creative", 1.05f, 300f, 1.2f, 80f, 0.95f)
            fun slider(type: UIImageGenerationSettingsType, value: Float, min: Float, max: Float, step: Float) = UISettingsSliderV2(type, value, min, max, step)
            // The list mirrors a settings screen, including a UITitleSubtitle heading and a model
            // selector with nothing chosen, so the request is built from a mixed list where not
            // every item is a value to send.
            val items = arrayListOf<Any>(
                UISettingsSelector(UIImageGenerationSettingsType.LLM_MODEL, arrayListOf(), null),
                UISettingsSelector(UIImageGenerationSettingsType.LLM_PRESET, arrayListOf<ISelectableItem>(storyteller), storyteller),
                UIPostCreationInputField(InputFieldType.LLM_SYSTEM_PROMPT, "Answer in beeps."),
                UITitleSubtitle(com.zallelix.yodayo.R.string.Parameters, null),
                UISettingsSelector(UIImageGenerationSettingsType.LLM_PARAMETERS_PRESET, arrayListOf<ISelectableItem>(creative), creative),
                slider(UIImageGenerationSettingsType.LLM_MAX_NEW_TOKENS, 64.5f, 0f, 100f, 0.5f),
                slider(UIImageGenerationSettingsType.LLM_TEMPERATURE, 0.5f, 0f, 2f, 0.5f),
                slider(UIImageGenerationSettingsType.LLM_TOP_P, 0.25f, 0f, 1f, 0.25f),
                slider(UIImageGenerationSettingsType.LLM_TOP_K, 40.5f, 0f, 100f, 0.5f),
                slider(UIImageGenerationSettingsType.LLM_REPETITION, 1.5f, 1f, 2f, 0.5f)
            )
            // applySettingsForChat must answer true; the stored values are then read from the
            // server's chat config.
            assertEquals(true, ApplyChatSettingsUseCase(YoChatRepository()).applySettingsForChat(chat.uuid, items).value())

            val c = onServer { chat.config }
            // The chosen presets arrive as their uuids and the typed system prompt as plain text.
            assertEquals(listOf(seedUuid("sys:1"), "Answer in beeps.", seedUuid("params:1")), listOf(c.systemPresetUuid, c.systemPrompt, c.paramsPresetUuid))
            // 64.5 and 40.5 both lose their .5 and come back as 64 and 40. Temperature 0.5, top-p
            // 0.25 and repetition 1.5 come back unchanged. The parameter preset's own numbers
            // (1.05, 300 and so on) do not appear; the slider values win.
            assertEquals(listOf(64f, 0.5f, 0.25f, 40f, 1.5f), listOf(c.responseTokenLength, c.temperature, c.topP, c.topK, c.repetitionPenalty))
        } finally {
            onServer { chat.deleted = true }
        }
    }
}

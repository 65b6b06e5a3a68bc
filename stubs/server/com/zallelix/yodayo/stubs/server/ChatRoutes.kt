// API stand-in server: tavern chats, messages, chat configs, LLM models and presets, and the chat WebSocket (replies by ChatBot).
package com.zallelix.yodayo.stubs.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/** What one bot answer costs in beans. */
private const val REPLY_PRICE = 1

/**
 * Registers the chat routes. Each handler reads the signed-in account as user and the target uuid
 * with p(0), and answers with ok or server.fail.
 */
internal fun StandInServer.chatRoutes() {
    route("GET", "v1/chats") {
        // Only the caller's own chats that are not soft-deleted are listed, most recently updated
        // first.
        val list = state.chats.values.filter { it.userUuid == user.uuid && !it.deleted }.sortedByDescending { it.updatedAt }
        ok(jo("chats" to page(list) { it.uuid }.map { chatJson(it, user) }))
    }
    route("POST", "v1/chats/{uuid}") {
        // Deleted chats stay in state.chats with only a flag set, so reusing the uuid of a deleted
        // chat still gives 409.
        if (p(0) in state.chats) return@route server.fail(409, "CHAT_EXISTS")
        val characters = json.strList("character_uuids") ?: emptyList()
        // An empty character list, or any character that visibleCharacter cannot resolve, rejects
        // the whole chat with 404.
        if (characters.isEmpty() || characters.any { visibleCharacter(it) == null }) return@route server.fail(404, "CHARACTER_NOT_FOUND")
        val chat = Chat(p(0), user.uuid, characters, now())
        // A new chat starts on the first model and the first parameter and system presets. first()
        // throws when a list is empty. The preset values are copied into the chat's config, so
        // later changes to a preset do not reach it.
        chat.llmVersionUuid = state.llmModels.first().versionUuid
        chat.personaEnabled = user.personaEnabled
        state.paramPresets.first().let { preset ->
            chat.config.paramsPresetUuid = preset.uuid; chat.config.temperature = preset.temperature; chat.config.topK = preset.topK
            chat.config.topP = preset.topP; chat.config.repetitionPenalty = preset.repetitionPenalty; chat.config.responseTokenLength = preset.responseTokenLength
        }
        state.systemPresets.first().let { chat.config.systemPresetUuid = it.uuid; chat.config.systemPrompt = it.systemPrompt }
        state.chats[chat.uuid] = chat
        ok(chatJson(chat, user))
    }
    // ownChat gives null for a missing chat, a deleted chat and another user's chat alike, so all
    // three answer 404.
    route("GET", "v1/chats/{uuid}") { ownChat()?.let { ok(chatJson(it, user)) } ?: server.fail(404, "CHAT_NOT_FOUND") }
    route("PUT", "v1/chats/{uuid}") {
        val chat = ownChat() ?: return@route server.fail(404, "CHAT_NOT_FOUND")
        // An absent key leaves the model unchanged. An unknown version returns 400 before the
        // persona flag is read, so nothing is changed.
        json.str("llm_version_uuid")?.let { v ->
            if (state.llmModels.none { it.versionUuid == v }) return@route server.fail(400, "LLM_VERSION_NOT_FOUND")
            chat.llmVersionUuid = v
        }
        json.bool("user_persona_enabled")?.let { chat.personaEnabled = it }
        chat.updatedAt = now()
        ok()
    }
    // The delete only sets a flag: the chat and its messages stay in state but drop out of every
    // lookup that checks deleted.
    route("DELETE", "v1/chats/{uuid}") { ownChat()?.let { it.deleted = true; ok() } ?: server.fail(404, "CHAT_NOT_FOUND") }
    route("GET", "v1/chats/{uuid}/messages") {
        val chat = ownChat() ?: return@route server.fail(404, "CHAT_NOT_FOUND")
        // Newest first; the map keeps the order the messages were written in.
        val list = state.messages.values.filter { it.chatUuid == chat.uuid && !it.deleted }.asReversed()
        ok(jo("messages" to page(list) { it.uuid }.map { messageJson(it, user) }, "created_user_photo" to photoJson(user.profilePhoto)))
    }
    route("PUT", "v1/chats/{uuid}/configs") {
        val chat = ownChat() ?: return@route server.fail(404, "CHAT_NOT_FOUND")
        val c = chat.config
        // Unlike chat creation, choosing a preset here only stores its uuid and copies none of its
        // values. Sampling values change only through the float keys below.
        json.str("llmparams_preset_uuid")?.let { u -> if (state.paramPresets.none { it.uuid == u }) return@route server.fail(400, "PRESET_NOT_FOUND"); c.paramsPresetUuid = u }
        json.str("llmsys_preset_uuid")?.let { u -> if (state.systemPresets.none { it.uuid == u }) return@route server.fail(400, "PRESET_NOT_FOUND"); c.systemPresetUuid = u }
        // The key is checked with has rather than through str, so a present system_prompt is
        // applied even when str yields null, while an absent key keeps the prompt.
        if (json.has("system_prompt")) c.systemPrompt = json.str("system_prompt")
        json.float("temperature")?.let { c.temperature = it }
        json.float("top_k")?.let { c.topK = it }
        json.float("top_p")?.let { c.topP = it }
        json.float("repetition_penalty")?.let { c.repetitionPenalty = it }
        json.float("response_token_length")?.let { c.responseTokenLength = it }
        chat.updatedAt = now()
        ok(configJson(c))
    }
    route("PUT", "v1/messages/{uuid}") {
        // The text is replaced in place. Later messages and bot replies are left as they are.
        val message = ownMessage() ?: return@route server.fail(404, "MESSAGE_NOT_FOUND")
        val text = json.str("message")?.trim()
        if (text.isNullOrEmpty()) return@route server.fail(400, "MESSAGE_REQUIRED")
        message.text = text
        message.updatedAt = now()
        ok()
    }
    route("DELETE", "v1/messages/{uuid}") {
        // The conversation is cut at this message: it and every later message of the chat are removed.
        val message = ownMessage() ?: return@route server.fail(404, "MESSAGE_NOT_FOUND")
        // Example: with messages A, B, C, D of one chat in map order, deleting B skips A via
        // dropWhile, which compares by identity, and flags B, C and D.
        state.messages.values.filter { it.chatUuid == message.chatUuid }.dropWhile { it !== message }.forEach { it.deleted = true }
        ok()
    }

    // YoLlmApi declares no call yet: these three are the stand-in's own choice of path and shape.
    route("GET", "v1/llms") { ok(jo("llms" to state.llmModels.map { llmModelJson(it) })) }
    route("GET", "v1/llmsys_presets") { ok(jo("llmsys_presets" to state.systemPresets.map { systemPresetJson(it) })) }
    route("GET", "v1/llmparams_presets") { ok(jo("llmparams_presets" to state.paramPresets.map { paramPresetJson(it) })) }
}

/**
 * Ownership and the deleted flag are checked together, so callers cannot tell a foreign chat from
 * a missing one.
 */
private fun StandInCall.ownChat(): Chat? = server.state.chats[p(0)]?.takeIf { !it.deleted && it.userUuid == user.uuid }

/**
 * A message counts as the caller's only while both it and its chat are not deleted and the chat
 * belongs to the caller.
 */
private fun StandInCall.ownMessage(): Message? = server.state.messages[p(0)]?.takeIf { m ->
    !m.deleted && server.state.chats[m.chatUuid]?.let { it.userUuid == user.uuid && !it.deleted } == true
}

/** The chat socket: frames {"type": "subscribe" | "message" | "error", "data": {...}}. */
internal fun StandInServer.chatSocket(request: RecordedRequest): MockResponse {
    // The handshake request is checked for a session before upgrading. Without one the client gets
    // a plain 401 and no socket.
    val userUuid = StandInCall(this, request, emptyList()).session?.userUuid ?: return fail(401, "UNAUTHORIZED")
    return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
        // Per connection: the chat a subscribe frame chose, used by later frames that carry no
        // chat_uuid.
        var subscribed: String? = null

        override fun onMessage(webSocket: WebSocket, text: String) {
            // The frames are built while holding the lock on state and sent only after it is
            // released.
            val frames = synchronized(state) { answer(userUuid, text) { subscribed = it } }
            frames.forEach { webSocket.send(gson.toJson(it)) }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // The peer's close code is sent back to complete the closing handshake.
            webSocket.close(code, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {}

        fun answer(userUuid: String, text: String, subscribe: (String) -> Unit): List<JsonObject> {
            // A frame that is not a JSON object gets an error frame, and the socket stays open.
            val frame = try { JsonParser.parseString(text).asJsonObject } catch (e: Exception) { return listOf(error(400, "Malformed frame")) }
            val data = frame.obj("data") ?: JsonObject()
            // The chat is resolved before the type is read. Example: an unknown type sent with no
            // chat_uuid on an unsubscribed socket answers 404, not 400.
            val chatUuid = data.str("chat_uuid") ?: subscribed
            val chat = state.chats[chatUuid]?.takeIf { !it.deleted && it.userUuid == userUuid }
                ?: return listOf(error(404, "Chat not found"))
            return when (frame.str("type")) {
                "subscribe" -> { subscribe(chat.uuid); listOf(jo("type" to "subscribe", "data" to jo("chat_uuid" to chat.uuid))) }
                "message" -> {
                    val regenerate = data.str("regenerated_message_uuid")
                    // A frame naming regenerated_message_uuid replaces that answer; any other
                    // message frame adds a user message.
                    if (regenerate != null) regenerate(chat, regenerate) else userMessage(chat, data)
                }
                else -> listOf(error(400, "Unknown frame type"))
            }
        }
    })
}

/**
 * Error frames keep the socket open and carry the HTTP-like status inside data.
 */
private fun error(code: Int, message: String) = jo("type" to "error", "data" to jo("status_code" to code, "message" to message))

private fun StandInServer.userMessage(chat: Chat, data: JsonObject): List<JsonObject> {
    val text = data.str("message")?.trim()
    if (text.isNullOrEmpty()) return listOf(error(400, "Empty message"))
    val owner = state.accounts.getValue(chat.userUuid)
    val last = state.messages.values.lastOrNull { it.chatUuid == chat.uuid && !it.deleted }
    // The client's uuid is kept unless it is missing or already taken, and then a fresh one is
    // made.
    val uuid = data.str("uuid")?.takeIf { it !in state.messages } ?: newUuid()
    val message = Message(uuid, chat.uuid, "user", text, chat.characterUuids.first(), owner.uuid, last?.uuid, now())
    state.messages[message.uuid] = message
    chat.updatedAt = message.createdAt
    // The user message is already stored, so it stays even when botReply refuses for lack of
    // beans.
    return botReply(chat, message, 0)
}

/** A new answer to the user message before [botMessageUuid]; the old answer is removed. */
private fun StandInServer.regenerate(chat: Chat, botMessageUuid: String): List<JsonObject> {
    // Only a live bot message of this same chat can be regenerated.
    val old = state.messages[botMessageUuid]?.takeIf { it.chatUuid == chat.uuid && it.source == "bot" && !it.deleted }
        ?: return listOf(error(404, "Message not found"))
    val question = state.messages[old.previousUuid] ?: return listOf(error(400, "Nothing to regenerate"))
    // The old answer is flagged before the reply is attempted, so a 402 leaves the question with
    // no answer.
    old.deleted = true
    // Example: the first answer is variant 0 and two regenerations give 1 and then 2, so ChatBot
    // cycles through its three forms.
    return botReply(chat, question, old.regenerations + 1)
}

private fun StandInServer.botReply(chat: Chat, question: Message, variant: Int): List<JsonObject> {
    val owner = state.accounts.getValue(chat.userUuid)
    // One bean per answer. With 0 beans the error frame is returned and nothing is charged or
    // stored.
    if (owner.credits < REPLY_PRICE) return listOf(error(402, "Not enough beans"))
    owner.credits -= REPLY_PRICE
    val character = state.characters[chat.characterUuids.first()]
    // The float token length becomes a whole word limit (12.7 gives 12), and null means no cut.
    val text = ChatBot.reply(character?.name ?: "Bot", question.text, variant, chat.config.responseTokenLength?.toInt())
    // The reply links to the question, so a later regenerate finds it again. Its time is at least
    // the question's plus one, so it always sorts after it.
    val reply = Message(newUuid(), chat.uuid, "bot", text, character?.uuid, owner.uuid, question.uuid, maxOf(now(), question.createdAt + 1))
    reply.regenerations = variant
    state.messages[reply.uuid] = reply
    chat.updatedAt = reply.createdAt
    // Only the bot reply is sent. The user's own message is not echoed back as a frame.
    return listOf(jo("type" to "message", "data" to wsMessageJson(reply)))
}

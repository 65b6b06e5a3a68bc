// Stand-in for the LLM behind the tavern chat: a reply computed from the user's message (no model, no network).
package com.zallelix.yodayo.stubs.server

object ChatBot {

    /**
     * [variant] counts the regenerations of the same answer, so each regeneration reads differently;
     * [maxWords] (the chat's response length) cuts the reply.
     */
    fun reply(characterName: String, userMessage: String, variant: Int, maxWords: Int?): String {
        val text = userMessage.trim()
        val words = text.split(Regex("\\s+")).filter { it.isNotEmpty() }
        val reply = when (variant % 3) {
            0 -> "You said \"$text\". Backwards that reads \"${words.reversed().joinToString(" ")}\"."
            1 -> "\"${text.uppercase()}\" has ${words.size} words and ${text.length} characters."
            else -> "Every word mirrored: ${words.joinToString(" ") { it.reversed() }}."
        }
        val full = "$characterName: $reply"
        val limit = maxWords?.takeIf { it > 0 } ?: return full
        val parts = full.split(" ")
        return if (parts.size <= limit) full else parts.take(limit).joinToString(" ")
    }
}

// API stand-in server: tavern characters (feeds, categories, likes, details, comments, search, create/edit/delete).
package com.zallelix.yodayo.stubs.server

import okhttp3.mockwebserver.MockResponse

internal fun StandInServer.tavernRoutes() {
    route("GET", "v1/characters") { characters(published().sortedByDescending { it.createdAt }) }
    route("GET", "v1/trending/characters") {
        // Hot: messages of the last week and likes.
        val since = intervalStart("weekly")
        fun heat(c: TavernCharacter) = state.messages.values.count { it.characterUuid == c.uuid && it.createdAt >= since } + c.likedBy.size * 5
        characters(published().sortedByDescending { heat(it) })
    }
    route("GET", "v1/top/characters") {
        val since = intervalStart(q("interval") ?: "all_time")
        characters(published().filter { it.createdAt >= since }.sortedByDescending { it.likedBy.size })
    }
    route("GET", "v1/characters/following") { characters(published(true).filter { it.creatorUuid in user.following }.sortedByDescending { it.createdAt }) }
    route("GET", "v1/users/{uuid}/characters/likes") { characters(published(true).filter { p(0) in it.likedBy }) }
    route("GET", "v1/characters_categories") {
        val nsfw = qBool("include_nsfw") == true
        ok(jo("characters_categories" to state.characterCategories.filter { nsfw || !it.value }.map { jo("name" to it.key, "nsfw" to it.value) }))
    }
    route("PUT", "v1/characters/{uuid}/like") {
        val c = visibleCharacter(p(0)) ?: return@route server.fail(404, "CHARACTER_NOT_FOUND")
        if (c.likedBy.add(user.uuid)) notify(c.creatorUuid, user.uuid, "character_like", c.uuid, "character", "liked ${c.name}")
        ok()
    }
    route("PUT", "v1/characters/{uuid}/unlike") { visibleCharacter(p(0))?.likedBy?.remove(user.uuid); ok() }
    route("GET", "v1/characters/{uuid}") { visibleCharacter(p(0))?.let { ok(characterJson(it, user)) } ?: server.fail(404, "CHARACTER_NOT_FOUND") }
    route("GET", "v1/characters/{uuid}/comments") {
        val list = state.comments.values.filter { it.subjectUuid == p(0) && !it.deleted && it.userUuid !in user.blocked }.sortedByDescending { it.createdAt }
        ok(jo("comments" to page(list) { it.uuid }.map { commentJson(it, user) }))
    }
    route("POST", "v1/character_comments/{uuid}") {
        // The path names the new comment, unless it names the character itself.
        if (p(0) in state.characters) createComment(newUuid(), p(0)) else createComment(p(0), json.str("character_uuid"))
    }
    route("DELETE", "v1/character_comments/{uuid}") { deleteComment(p(0)) }
    route("POST", "v1/search/characters") {
        val query = json.str("query")?.trim()?.lowercase().orEmpty()
        val list = published().filter { c ->
            query.isEmpty() || listOfNotNull(c.name, c.description).any { it.lowercase().contains(query) } || c.categories.any { it.lowercase().contains(query) }
        }.sortedByDescending { it.likedBy.size }
        ok(jo("characters" to bodyPage(list).map { characterJson(it, user) }))
    }
    route("POST", "v1/characters/{uuid}") {
        if (p(0) in state.characters) return@route server.fail(409, "CHARACTER_EXISTS")
        val character = TavernCharacter(p(0), user.uuid, now())
        writeCharacter(character)?.let { return@route it }
        state.characters[character.uuid] = character
        ok(characterJson(character, user))
    }
    route("PUT", "v1/characters/{uuid}") {
        val character = state.characters[p(0)]?.takeIf { !it.deleted && it.creatorUuid == user.uuid } ?: return@route server.fail(404, "CHARACTER_NOT_FOUND")
        writeCharacter(character)?.let { return@route it }
        character.updatedAt = now()
        ok(characterJson(character, user))
    }
    route("DELETE", "v1/characters/{uuid}") {
        val character = state.characters[p(0)]?.takeIf { !it.deleted && it.creatorUuid == user.uuid } ?: return@route server.fail(404, "CHARACTER_NOT_FOUND")
        character.deleted = true
        ok()
    }
}

/** Public, published characters the viewer may see (NSFW only with include_nsfw=true, or always for lists without the flag). */
private fun StandInCall.published(noNsfwFlag: Boolean = false): List<TavernCharacter> {
    val categories = qList("categories")
    return server.state.characters.values.filter { c ->
        !c.deleted && c.visibility == "public" && c.state == "published" && c.creatorUuid !in user.blocked &&
            server.state.accounts[c.creatorUuid]?.state == "active" &&
            (!c.nsfw || qBool("include_nsfw") == true || (noNsfwFlag && user.showNsfw)) &&
            (categories.isEmpty() || c.categories.any { it in categories })
    }
}

private fun StandInCall.characters(list: List<TavernCharacter>): MockResponse = server.ok(jo("characters" to page(list) { it.uuid }.map { server.characterJson(it, user) }))

/** A character the viewer may open: public and published, or their own. */
internal fun StandInCall.visibleCharacter(uuid: String?): TavernCharacter? = server.state.characters[uuid]?.takeIf {
    !it.deleted && (it.creatorUuid == user.uuid || (it.visibility == "public" && it.state == "published"))
}

/** Fields of CharacterCreationData; a published character needs a name, a greeting and at least one category. */
private fun StandInCall.writeCharacter(c: TavernCharacter): MockResponse? {
    json.field("name")?.let { c.name = json.str("name")?.trim() }
    if (json.has("description")) c.description = json.str("description")
    if (json.has("char_persona")) c.persona = json.str("char_persona")
    if (json.has("char_greeting")) c.greeting = json.str("char_greeting")
    if (json.has("world_scenario")) c.scenario = json.str("world_scenario")
    if (json.has("example_dialogue")) c.exampleDialogue = json.str("example_dialogue")
    json.bool("nsfw")?.let { c.nsfw = it }
    json.str("visibility")?.takeIf { it.isNotEmpty() }?.let { c.visibility = it }
    json.str("character_state")?.takeIf { it.isNotEmpty() }?.let { c.state = it }
    json.strList("categories")?.let { list -> c.categories = list.filter { it in server.state.characterCategories }.toMutableList() }
    if (c.state == "published" && (c.name.isNullOrBlank() || c.categories.isEmpty())) return server.fail(400, "NAME_AND_CATEGORY_REQUIRED")
    return null
}

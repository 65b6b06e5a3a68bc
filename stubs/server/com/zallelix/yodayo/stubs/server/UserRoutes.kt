// API stand-in server: profiles, preferences, social stats, follows, blocks, a user's posts/likes/notes/characters/models, notifications.
package com.zallelix.yodayo.stubs.server

import okhttp3.mockwebserver.MockResponse

internal fun StandInServer.userRoutes() {
    route("GET", "v1/users/me") { ok(summaryJson(user, user)) }
    route("GET", "v1/users/{uuid}") { account(p(0))?.let { ok(summaryJson(it, user)) } ?: server.fail(404, "USER_NOT_FOUND") }
    route("PUT", "v1/users/{uuid}") { editProfile() }
    route("POST", "v1/users/{uuid}/deactivate") {
        if (p(0) != user.uuid) return@route server.fail(403, "FORBIDDEN")
        user.state = "deactivated"
        state.sessions.values.removeIf { it.userUuid == user.uuid }
        ok()
    }
    route("GET", "v1/users/{uuid}/preferences") { account(p(0))?.let { ok(jo("show_nsfw" to it.showNsfw)) } ?: server.fail(404, "USER_NOT_FOUND") }
    route("PUT", "v1/users/{uuid}/preferences") { json.bool("show_nsfw")?.let { user.showNsfw = it }; ok(jo("show_nsfw" to user.showNsfw)) }
    route("GET", "v1/users/{uuid}/social_stats") {
        val uuid = p(0)
        val posts = state.posts.values.filter { it.userUuid == uuid && !it.deleted }
        ok(jo(
            "likes" to posts.sumOf { it.likedBy.size }, "collects" to posts.sumOf { it.collectedBy.size },
            "notes" to state.posts.values.count { !it.deleted && uuid in it.collectedBy },
            "followers" to state.accounts.values.count { uuid in it.following }, "following" to (state.accounts[uuid]?.following?.size ?: 0),
            "character_messages" to state.messages.values.count { m -> !m.deleted && m.source == "user" && state.characters[m.characterUuid]?.creatorUuid == uuid }
        ))
    }
    route("GET", "v1/users/{uuid}/posts") { ok(page(visiblePosts(user).filter { it.userUuid == p(0) }) { it.uuid }.map { postJson(it, user) }) }
    route("GET", "v1/users/{uuid}/likes") { ok(page(visiblePosts(user).filter { p(0) in it.likedBy }) { it.uuid }.map { postJson(it, user) }) }
    route("GET", "v1/users/{uuid}/notes") { ok(jo("posts" to page(visiblePosts(user).filter { p(0) in it.collectedBy }) { it.uuid }.map { postJson(it, user) })) }
    route("GET", "v1/users/{uuid}/characters") {
        val own = p(0) == user.uuid
        val states = qList("character_state")
        val list = state.characters.values.filter { c ->
            !c.deleted && c.creatorUuid == p(0) && (own || (c.visibility == "public" && c.state == "published")) &&
                (q("visibility") == null || c.visibility == q("visibility")) && (states.isEmpty() || c.state in states) &&
                (qBool("include_nsfw") != false || !c.nsfw || own)
        }.sortedByDescending { it.updatedAt }
        ok(jo("characters" to page(list) { it.uuid }.map { characterJson(it, user) }))
    }
    route("GET", "v1/users/{uuid}/models/likes") {
        ok(jo("models" to page(filterModels(state.models.values.filter { p(0) in it.likedBy })) { it.uuid }.map { modelJson(it, user) }))
    }
    route("GET", "v1/users/{uuid}/followers") {
        ok(jo("users" to page(state.accounts.values.filter { p(0) in it.following && it.state == "active" }) { it.uuid }.map { summaryJson(it, user) }))
    }
    route("GET", "v1/users/{uuid}/following") {
        val following = state.accounts[p(0)]?.following ?: emptySet()
        ok(jo("users" to page(following.mapNotNull { state.accounts[it] }.filter { it.state == "active" }) { it.uuid }.map { summaryJson(it, user) }))
    }
    route("POST", "v1/users/{uuid}/follow") {
        val target = account(p(0)) ?: return@route server.fail(404, "USER_NOT_FOUND")
        if (target.uuid == user.uuid) return@route server.fail(400, "CANNOT_FOLLOW_YOURSELF")
        if (user.following.add(target.uuid)) notify(target.uuid, user.uuid, "follow", user.uuid, "user", "started following you")
        ok()
    }
    route("POST", "v1/users/{uuid}/unfollow") { user.following.remove(p(0)); ok() }
    route("POST", "v1/users/{uuid}/block") {
        account(p(0)) ?: return@route server.fail(404, "USER_NOT_FOUND")
        user.blocked.add(p(0)); user.following.remove(p(0)); ok()
    }
    route("POST", "v1/users/{uuid}/unblock") { user.blocked.remove(p(0)); ok() }

    route("GET", "v1/notifications") {
        val list = state.notifications.filter { it.userUuid == user.uuid && it.actorUuid !in user.blocked }.sortedByDescending { it.createdAt }
        ok(jo("notifications" to page(list) { it.uuid }.map { notificationJson(it) }))
    }
    route("GET", "v1/notifications/unseen") {
        ok(jo("unseen_count" to state.notifications.count { it.userUuid == user.uuid && it.seenAt == null && it.actorUuid !in user.blocked }))
    }
    route("PUT", "v1/notifications/ack") {
        val uuids = json.strList("uuids")
        state.notifications.filter { it.userUuid == user.uuid && it.seenAt == null && (uuids == null || it.uuid in uuids) }.forEach { it.seenAt = now() }
        ok()
    }
}

private fun StandInCall.account(uuid: String): Account? = server.state.accounts[uuid]?.takeIf { it.state == "active" || it.uuid == user.uuid }

/** PUT v1/users/{uuid}: the whole profile summary, or only the persona fields under "profile". */
private fun StandInCall.editProfile(): MockResponse = with(server) {
    if (p(0) != user.uuid) return fail(403, "FORBIDDEN")
    val profile = json.obj("profile") ?: json
    profile.str("name")?.trim()?.let { if (it.isEmpty()) return fail(400, "NAME_REQUIRED") else user.name = it }
    if (profile.field("bio") != null || profile.has("bio")) user.bio = profile.str("bio")
    user.socials.keys.toList().forEach { key -> if (profile.has(key)) user.socials[key] = profile.str(key) }
    profile.obj("profile_photo")?.str("uuid")?.let { state.photos[it] }?.let { user.profilePhoto = it }
    profile.obj("background_photo")?.str("uuid")?.let { state.photos[it] }?.let { user.backgroundPhoto = it }
    profile.field("user_persona")?.let { user.persona = profile.str("user_persona") }
    profile.bool("user_persona_enabled")?.let { user.personaEnabled = it }
    ok(summaryJson(user, user))
}

internal fun StandInServer.notify(recipient: String, actor: String, action: String, resourceUuid: String?, source: String?, text: String) {
    if (recipient == actor) return
    state.notifications += Notification(newUuid(), recipient, actor, action, resourceUuid, source, text, now())
}

/** Posts a viewer may see: not deleted, not by a blocked or deactivated author, NSFW only when the viewer shows it. */
internal fun StandInServer.visiblePosts(viewer: Account?): List<Post> = state.posts.values.filter { post ->
    !post.deleted && (viewer == null || post.userUuid !in viewer.blocked) && state.accounts[post.userUuid]?.state == "active"
}.sortedByDescending { it.createdAt }

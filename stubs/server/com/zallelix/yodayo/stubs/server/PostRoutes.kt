// API stand-in server: post feeds (new, following, for you, top, hot), details, likes, collections, comments, reports, impressions, photo upload, create/edit/delete, search.
package com.zallelix.yodayo.stubs.server

import okhttp3.Headers
import okhttp3.MultipartReader
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

private const val DAY = 24 * 60 * 60 * 1000L

internal fun StandInServer.postRoutes() {
    route("GET", "v1/posts") { ok(page(feed()) { it.uuid }.map { postJson(it, user) }) }
    route("GET", "v1/posts/following") { ok(page(feed().filter { it.userUuid in user.following }) { it.uuid }.map { postJson(it, user) }) }
    route("GET", "v1/posts/recommended") {
        // For you: posts the user has not been shown yet come first, then the rest, each group by likes.
        val seen = state.impressions[user.uuid] ?: emptySet<String>()
        val list = feed().filter { it.userUuid != user.uuid }.sortedWith(compareBy<Post> { it.uuid in seen }.thenByDescending { it.likedBy.size })
        ok(jo("posts" to page(list) { it.uuid }.map { postJson(it, user) }))
    }
    route("GET", "v1/posts/{uuid}") {
        val post = state.posts[p(0)]?.takeIf { !it.deleted } ?: return@route server.fail(404, "POST_NOT_FOUND")
        post.views++
        ok(postJson(post, user))
    }
    route("POST", "v1/posts/{uuid}") { createPost() }
    route("PUT", "v1/posts/{uuid}") {
        val post = ownPost() ?: return@route server.fail(404, "POST_NOT_FOUND")
        json.str("title")?.let { post.title = it }
        json.str("description")?.let { post.description = it }
        json.bool("nsfw")?.let { post.nsfw = it }
        json.strList("hashtags")?.let { post.hashtags = cleanTags(it) }
        post.updatedAt = now()
        ok()
    }
    route("DELETE", "v1/posts/{uuid}") { ownPost()?.let { it.deleted = true; ok() } ?: server.fail(404, "POST_NOT_FOUND") }
    route("PUT", "v1/posts/{uuid}/like") { withPost { if (it.likedBy.add(user.uuid)) notify(it.userUuid, user.uuid, "like", it.uuid, "post", "liked your post") } }
    route("PUT", "v1/posts/{uuid}/unlike") { withPost { it.likedBy.remove(user.uuid) } }
    route("PUT", "v1/posts/{uuid}/collect") { withPost { it.collectedBy.add(user.uuid) } }
    route("PUT", "v1/posts/{uuid}/uncollect") { withPost { it.collectedBy.remove(user.uuid) } }

    route("GET", "v1/posts/{uuid}/comments") {
        val list = state.comments.values.filter { it.subjectUuid == p(0) && it.parentUuid == null && !it.deleted && it.userUuid !in user.blocked }.sortedByDescending { it.createdAt }
        ok(jo("comments" to page(list) { it.uuid }.map { commentJson(it, user) }))
    }
    // YoCommentsApi declares no call yet: replies, writing, liking and deleting comments are the stand-in's own choice of path.
    route("GET", "v1/comments/{uuid}/replies") {
        val list = state.comments.values.filter { it.parentUuid == p(0) && !it.deleted && it.userUuid !in user.blocked }.sortedBy { it.createdAt }
        ok(jo("comments" to page(list) { it.uuid }.map { commentJson(it, user) }))
    }
    route("POST", "v1/comments/{uuid}") { createComment(p(0), json.str("post_uuid")) }
    route("PUT", "v1/comments/{uuid}/like") { withComment { if (it.likedBy.add(user.uuid)) notify(it.userUuid, user.uuid, "comment_like", it.subjectUuid, sourceOf(it.subjectUuid), "liked your comment") } }
    route("PUT", "v1/comments/{uuid}/unlike") { withComment { it.likedBy.remove(user.uuid) } }
    route("DELETE", "v1/comments/{uuid}") { deleteComment(p(0)) }

    route("GET", "v1/report_reasons") { reportReasons(q("subject") ?: "other") }
    route("POST", "v1/reports/posts") { report("post", json.str("uuid"), json.str("reason"), null) }
    route("POST", "v1/reports/characters") { report("character", json.str("character_uuid"), json.str("report_reason"), json.str("additional_info")) }
    // A comment report is YoCommentReport (uuid, reason); a user report has the character report's shape.
    route("POST", "v1/reports/comments") { report("comment", json.str("uuid", "comment_uuid"), json.str("reason", "report_reason"), json.str("additional_info")) }
    route("POST", "v1/reports/users") { report("user", json.str("user_uuid"), json.str("report_reason"), json.str("additional_info")) }

    route("POST", "v1/impressions") {
        val uuids = json.strList("post_uuids") ?: emptyList()
        val seen = state.impressions.getOrPut(user.uuid) { linkedSetOf() }
        uuids.mapNotNull { state.posts[it] }.forEach { if (seen.add(it.uuid)) it.views++ }
        ok()
    }

    route("POST", "v1/photos/{uuid}") { uploadPhoto(p(0)) }
    route("POST", "v1/character_photos/{uuid}") { uploadPhoto(p(0)) }
    route("DELETE", "v1/character_photos/{uuid}") {
        val photo = state.photos[p(0)] ?: return@route ok()
        if (photo.ownerUuid != user.uuid) return@route server.fail(403, "FORBIDDEN")
        state.photos.remove(photo.uuid); ok()
    }

    route("POST", "v1/search/posts") { ok(jo("posts" to bodyPage(feed().filter { matches(it, json.str("query")) }).map { postJson(it, user) })) }
    route("POST", "v1/search/posts/top") {
        val since = intervalStart(json.str("interval") ?: "all_time")
        val list = feed().filter { it.createdAt >= since && matches(it, json.str("query")) }.sortedByDescending { it.likedBy.size }
        ok(jo("posts" to bodyPage(list).map { postJson(it, user) }))
    }
    route("POST", "v1/search/posts/trending") {
        // Hot: likes, comments and views, weighed down by age in days.
        fun heat(post: Post) = (post.likedBy.size * 3 + state.comments.values.count { it.subjectUuid == post.uuid } * 2 + post.views) / (1.0 + (now() - post.createdAt) / DAY.toDouble())
        ok(jo("posts" to bodyPage(feed().filter { matches(it, json.str("query")) }.sortedByDescending { heat(it) }).map { postJson(it, user) }))
    }
    route("POST", "v1/search/hashtags") { hashtags(false) }
    route("POST", "v1/search/hashtags/top") { hashtags(true) }
}

/** Posts for feeds and searches: NSFW only when include_nsfw=true. */
private fun StandInCall.feed(): List<Post> = server.visiblePosts(user).filter { !it.nsfw || qBool("include_nsfw") == true }

internal fun StandInServer.intervalStart(interval: String): Long = now() - when (interval) {
    "daily", "day" -> DAY
    "weekly", "week" -> 7 * DAY
    "monthly", "month" -> 30 * DAY
    "yearly", "year" -> 365 * DAY
    else -> now()
}

private fun matches(post: Post, query: String?): Boolean {
    val q = query?.trim()?.removePrefix("#")?.lowercase()
    if (q.isNullOrEmpty()) return true
    return listOfNotNull(post.title, post.description).any { it.lowercase().contains(q) } || post.hashtags.any { it.lowercase().contains(q) }
}

private fun cleanTags(tags: List<String>) = tags.map { it.trim().removePrefix("#") }.filter { it.isNotEmpty() }.distinct().toMutableList()

private fun StandInCall.ownPost(): Post? = server.state.posts[p(0)]?.takeIf { !it.deleted && it.userUuid == user.uuid }

private fun StandInCall.withPost(action: StandInServer.(Post) -> Unit): MockResponse {
    val post = server.state.posts[p(0)]?.takeIf { !it.deleted } ?: return server.fail(404, "POST_NOT_FOUND")
    server.action(post)
    return server.ok()
}

private fun StandInCall.withComment(action: StandInServer.(Comment) -> Unit): MockResponse {
    val comment = server.state.comments[p(0)]?.takeIf { !it.deleted } ?: return server.fail(404, "COMMENT_NOT_FOUND")
    server.action(comment)
    return server.ok()
}

internal fun StandInServer.sourceOf(uuid: String?): String? = when {
    uuid in state.posts -> "post"
    uuid in state.characters -> "character"
    else -> null
}

/** A comment on a post or a character, or a reply (parent_uuid) to another comment. */
internal fun StandInCall.createComment(uuid: String, subject: String?): MockResponse = with(server) {
    val text = json.str("text")?.trim()
    if (text.isNullOrEmpty()) return fail(400, "TEXT_REQUIRED")
    val parent = json.str("parent_uuid", "parent_comment_uuid")?.let { state.comments[it] }
    val subjectUuid = subject ?: parent?.subjectUuid ?: return fail(400, "SUBJECT_REQUIRED")
    if (sourceOf(subjectUuid) == null) return fail(404, "NOT_FOUND")
    val comment = Comment(if (uuid in state.comments) newUuid() else uuid, subjectUuid, parent?.let { it.parentUuid ?: it.uuid }, user.uuid, text, now())
    state.comments[comment.uuid] = comment
    val owner = state.posts[subjectUuid]?.userUuid ?: state.characters[subjectUuid]?.creatorUuid
    owner?.let { notify(it, user.uuid, "comment", subjectUuid, sourceOf(subjectUuid), "commented: $text") }
    parent?.let { notify(it.userUuid, user.uuid, "reply", subjectUuid, sourceOf(subjectUuid), "replied: $text") }
    ok(commentJson(comment, user))
}

/** The comment's author or the owner of what it is on may delete it; its replies go with it. */
internal fun StandInCall.deleteComment(uuid: String): MockResponse = with(server) {
    val comment = state.comments[uuid]?.takeIf { !it.deleted } ?: return fail(404, "COMMENT_NOT_FOUND")
    val owner = state.posts[comment.subjectUuid]?.userUuid ?: state.characters[comment.subjectUuid]?.creatorUuid
    if (comment.userUuid != user.uuid && owner != user.uuid) return fail(403, "FORBIDDEN")
    comment.deleted = true
    state.comments.values.filter { it.parentUuid == uuid }.forEach { it.deleted = true }
    ok()
}

private fun StandInCall.reportReasons(subject: String): MockResponse = with(server) {
    val reasons = state.reportReasons[subject] ?: state.reportReasons.getValue("other")
    ok(jo("title" to "Why are you reporting this?", "reasons" to reasons.map {
        jo("uuid" to it.uuid, "title" to it.title, "additional_info_required" to it.additionalInfoRequired)
    }))
}

/** A report on a post or character: the reason must be one of the listed ones; the extra text is optional. */
internal fun StandInCall.report(kind: String, targetUuid: String?, reasonUuid: String?, info: String?): MockResponse = with(server) {
    val exists = when (kind) {
        "post" -> state.posts[targetUuid]?.deleted == false
        "character" -> state.characters[targetUuid]?.deleted == false
        "comment" -> state.comments[targetUuid]?.deleted == false
        else -> targetUuid in state.accounts
    }
    if (!exists) return fail(404, "NOT_FOUND")
    val reason = state.reportReasons.values.flatten().firstOrNull { it.uuid == reasonUuid } ?: return fail(400, "INVALID_REASON")
    state.reports += Report(newUuid(), user.uuid, kind, targetUuid, reason.uuid, info, now())
    ok()
}

/** Multipart upload (img, photo_type, optional text_to_image_uuid / character_uuid, width, height); the bytes are served back at the photo's url. */
private fun StandInCall.uploadPhoto(uuid: String): MockResponse = with(server) {
    val boundary = request.getHeader("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
    if (boundary.isNullOrEmpty()) return fail(400, "MULTIPART_REQUIRED")
    val fields = mutableMapOf<String, String>()
    var image: ByteArray? = null
    var imageType = "image/png"
    MultipartReader(Buffer().write(body), boundary).use { reader ->
        while (true) {
            val part = reader.nextPart() ?: break
            val name = partName(part.headers)
            val bytes = part.body.readByteArray()
            if (name == "img") { image = bytes; part.headers["Content-Type"]?.let { imageType = it } } else if (name != null) fields[name] = String(bytes)
        }
    }
    val bytes = image ?: return fail(400, "IMAGE_REQUIRED")
    val (width, height) = pngSize(bytes) ?: ((fields["width"]?.toIntOrNull() ?: 0) to (fields["height"]?.toIntOrNull() ?: 0))
    val url = storeImage(bytes, imageType, imageType.substringAfter("/").substringBefore(";").ifEmpty { "img" })
    val photo = Photo(if (uuid in state.photos) newUuid() else uuid, url, width, height, fields["photo_type"] ?: "post", user.uuid,
        fields["text_to_image_uuid"]?.takeIf { it in state.generations }, characterUuid = fields["character_uuid"]?.takeIf { it.isNotEmpty() })
    state.photos[photo.uuid] = photo
    ok(jo("uuid" to photo.uuid, "url" to abs(photo.url), "width" to width, "height" to height, "photo_type" to photo.type))
}

private fun partName(headers: Headers): String? = headers["Content-Disposition"]?.let { Regex("name=\"([^\"]*)\"").find(it)?.groupValues?.get(1) }

/** Width and height from a PNG header; null for other formats. */
internal fun pngSize(bytes: ByteArray): Pair<Int, Int>? {
    // Only bytes 1 and 2 of the eight-byte PNG signature are checked here, not the full signature
    // that the PNG format defines. Width and height are read as big-endian ints at offsets 16 and
    // 20, which is where the PNG format puts them inside the IHDR chunk that follows the
    // signature.
    if (bytes.size < 24 || bytes[1] != 'P'.code.toByte() || bytes[2] != 'N'.code.toByte()) return null
    fun int(at: Int) = (bytes[at].toInt() and 0xFF shl 24) or (bytes[at + 1].toInt() and 0xFF shl 16) or (bytes[at + 2].toInt() and 0xFF shl 8) or (bytes[at + 3].toInt() and 0xFF)
    return int(16) to int(20)
}

private fun StandInCall.createPost(): MockResponse = with(server) {
    if (state.posts.containsKey(p(0))) return fail(409, "POST_EXISTS")
    val photoUuids = json.field("photo_media")?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { it.takeIf { e -> e.isJsonObject }?.asJsonObject } ?: emptyList()
    val photos = photoUuids.mapIndexedNotNull { i, media ->
        state.photos[media.str("uuid")]?.takeIf { it.ownerUuid == user.uuid }?.also { it.sortOrder = media.int("sort_order") ?: i }
    }.toMutableList()
    if (photos.isEmpty()) return fail(400, "MEDIA_REQUIRED")
    val post = Post(p(0), user.uuid, json.str("title")?.trim(), json.str("description")?.trim(), json.bool("nsfw") ?: false,
        photos, cleanTags(json.strList("hashtags") ?: emptyList()), now())
    state.posts[post.uuid] = post
    state.accounts.values.filter { user.uuid in it.following }.forEach { notify(it.uuid, user.uuid, "post", post.uuid, "post", "published a new post") }
    ok()
}

private fun StandInCall.hashtags(top: Boolean): MockResponse = with(server) {
    val q = json.str("query")?.trim()?.removePrefix("#")?.lowercase().orEmpty()
    val counts = visiblePosts(user).flatMap { it.hashtags }.groupingBy { it }.eachCount()
    val list = counts.filterKeys { q.isEmpty() || it.lowercase().contains(q) }.entries
        .sortedWith(if (top) compareByDescending<Map.Entry<String, Int>> { it.value }.thenBy { it.key } else compareBy { it.key })
    ok(jo("hashtags" to bodyPage(list).map { jo("name" to it.key, "count" to it.value, "posts_count" to it.value) }))
}

// In-memory state of the API stand-in server (accounts, posts, characters, chats, models, generations, …) and its seed data.
package com.zallelix.yodayo.stubs.server

import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

internal fun iso(millis: Long): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))

internal fun newUuid(): String = UUID.randomUUID().toString()
internal fun seedUuid(name: String): String = UUID.nameUUIDFromBytes(("stand-in:$name").toByteArray()).toString()

class Photo(
    val uuid: String, var url: String, var width: Int, var height: Int, var type: String,
    var ownerUuid: String?, var textToImageUuid: String? = null, var sortOrder: Int = 0, var characterUuid: String? = null
)

class Account(val uuid: String, var email: String?, var password: String?, var name: String, val createdAt: Long) {
    var emailVerified = false
    var googleSubject: String? = null
    var confirmationCode: String? = null
    var resetCode: String? = null
    var state = "active"
    var bio: String? = null
    val socials = linkedMapOf<String, String?>("instagram" to null, "twitter" to null, "discord" to null, "twitch" to null, "pixiv" to null)
    var profilePhoto: Photo? = null
    var backgroundPhoto: Photo? = null
    var persona: String? = null
    var personaEnabled = false
    var showNsfw = false
    var credits = 50
    var lastClaimDay: String? = null
    val following = linkedSetOf<String>()
    val blocked = linkedSetOf<String>()
}

class Session(val uuid: String, val userUuid: String, var accessToken: String, var refreshToken: String, var accessExpiresAt: Long)

class Post(
    val uuid: String, val userUuid: String, var title: String?, var description: String?, var nsfw: Boolean,
    val photos: MutableList<Photo>, var hashtags: MutableList<String>, val createdAt: Long
) {
    var updatedAt = createdAt
    var views = 0
    var deleted = false
    val likedBy = linkedSetOf<String>()
    val collectedBy = linkedSetOf<String>()
}

class Comment(val uuid: String, val subjectUuid: String, val parentUuid: String?, val userUuid: String, var text: String, val createdAt: Long) {
    var deleted = false
    val likedBy = linkedSetOf<String>()
}

class TavernCharacter(val uuid: String, val creatorUuid: String, val createdAt: Long) {
    var name: String? = null
    var description: String? = ""
    var persona: String? = ""
    var greeting: String? = "Hi!"
    var scenario: String? = ""
    var exampleDialogue: String? = ""
    var nsfw = false
    var visibility: String? = "public"
    var state: String? = "published"
    var categories = mutableListOf<String>()
    var updatedAt = createdAt
    var deleted = false
    val likedBy = linkedSetOf<String>()
}

class ChatConfig {
    var systemPrompt: String? = null
    var temperature: Float? = 0.7f
    var topK: Float? = 40f
    var topP: Float? = 0.9f
    var repetitionPenalty: Float? = 1.1f
    var responseTokenLength: Float? = 150f
    var paramsPresetUuid: String? = null
    var systemPresetUuid: String? = null
}

class Chat(val uuid: String, val userUuid: String, val characterUuids: List<String>, val createdAt: Long) {
    var updatedAt = createdAt
    var personaEnabled = false
    var llmVersionUuid: String? = null
    val config = ChatConfig()
    var deleted = false
}

class Message(
    val uuid: String, val chatUuid: String, val source: String, var text: String, val characterUuid: String?,
    val userUuid: String, val previousUuid: String?, val createdAt: Long
) {
    var updatedAt = createdAt
    var deleted = false
    var regenerations = 0
}

class ModelVersion(val uuid: String, val name: String, val displayName: String, val baseModel: String, val negativePrompt: String?, val triggerWords: List<String>, val photos: List<Photo>)

class Model(
    val uuid: String, val name: String, val displayName: String, val type: String, val description: String,
    val categories: List<String>, val hashtags: List<String>, val creatorUuid: String, val versions: List<ModelVersion>,
    val featured: Boolean, val createdAt: Long
) {
    val nsfw = false
    val likedBy = linkedSetOf<String>()
    var imageCount = 0
}

class Generation(val uuid: String, val userUuid: String, val request: JsonObject, val price: Int, val createdAt: Long) {
    var polls = 0
    var canceled = false
    var deleted = false
    var image: Photo? = null
}

class ControlNetProcess(val uuid: String, val userUuid: String, val module: String?, val inputPhotoUuid: String?) {
    var polls = 0
    var output: Photo? = null
}

class Notification(val uuid: String, val userUuid: String, val actorUuid: String, val action: String, val resourceUuid: String?, val resourceSource: String?, val text: String, val createdAt: Long) {
    var seenAt: Long? = null
}

class Report(val uuid: String, val reporterUuid: String, val subject: String, val targetUuid: String?, val reasonUuid: String?, val additionalInfo: String?, val createdAt: Long)

class Blob(val bytes: ByteArray, val contentType: String)

class LlmModel(val uuid: String, val name: String, val displayName: String, val description: String, val versionUuid: String, val size: String, val benchmark: List<Float>)
class LlmSystemPreset(val uuid: String, val name: String, val systemPrompt: String)
class LlmParamPreset(val uuid: String, val name: String, val temperature: Float, val topK: Float, val topP: Float, val repetitionPenalty: Float, val responseTokenLength: Float)

class ReportReason(val uuid: String, val title: String, val additionalInfoRequired: Boolean)

class State {
    val accounts = linkedMapOf<String, Account>()
    val sessions = linkedMapOf<String, Session>()
    val posts = linkedMapOf<String, Post>()
    val comments = linkedMapOf<String, Comment>()
    val characters = linkedMapOf<String, TavernCharacter>()
    val characterCategories = linkedMapOf<String, Boolean>()
    val chats = linkedMapOf<String, Chat>()
    val messages = linkedMapOf<String, Message>()
    val models = linkedMapOf<String, Model>()
    val modelCategories = linkedMapOf<String, String>()
    val generations = linkedMapOf<String, Generation>()
    val controlNetProcesses = linkedMapOf<String, ControlNetProcess>()
    val notifications = mutableListOf<Notification>()
    val reports = mutableListOf<Report>()
    val impressions = linkedMapOf<String, MutableSet<String>>()
    val photos = linkedMapOf<String, Photo>()
    val blobs = linkedMapOf<String, Blob>()
    val signedUploads = linkedMapOf<String, String>()
    val llmModels = mutableListOf<LlmModel>()
    val systemPresets = mutableListOf<LlmSystemPreset>()
    val paramPresets = mutableListOf<LlmParamPreset>()
    val reportReasons = linkedMapOf<String, List<ReportReason>>()
    var latestAndroidVersion = 87
    val samplingMethods = listOf("Euler a" to "Euler a", "Euler" to "Euler", "DPM++ 2M Karras" to "DPM++ 2M Karras", "DDIM" to "DDIM")
    val upscalers = listOf(
        Triple("Latent", "Latent", "hires_fix"), Triple("R-ESRGAN 4x+", "R-ESRGAN 4x+", "hires_fix"),
        Triple("R-ESRGAN 4x+ Anime6B", "R-ESRGAN 4x+ Anime6B", "upscaler"), Triple("4x-UltraSharp", "4x-UltraSharp", "upscaler")
    )
    val controlNetTypes = listOf(
        Triple("canny", "Canny", listOf("canny")), Triple("depth", "Depth", listOf("depth_midas", "depth_zoe")),
        Triple("openpose", "OpenPose", listOf("openpose", "openpose_full")), Triple("scribble", "Scribble", listOf("scribble_pidinet"))
    )
}

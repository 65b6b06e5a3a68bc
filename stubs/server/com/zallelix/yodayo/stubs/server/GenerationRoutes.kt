// API stand-in server: image generation (text_to_images through ImageGenerator), price, history, models and spells, ControlNet, upscalers, sampling methods, img2img input upload.
package com.zallelix.yodayo.stubs.server

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.util.zip.CRC32
import kotlin.math.ceil

internal fun StandInServer.generationRoutes() {
    route("POST", "v1/text_to_image_price") { ok(jo("credits" to price(json))) }
    route("POST", "v1/text_to_images/input_photos/{uuid}") {
        state.signedUploads[p(0)] = user.uuid
        ok(jo("uuid" to p(0), "signed_url" to server.base + "uploads/" + p(0)))
    }
    // The signed URL takes the bytes without a token, as a storage bucket would.
    route("PUT", "uploads/{uuid}", auth = false) { directUpload() }
    route("POST", "uploads/{uuid}", auth = false) { directUpload() }
    route("POST", "v1/text_to_images/{uuid}") { beginGeneration() }
    route("GET", "v1/text_to_images/{uuid}") {
        val generation = ownGeneration() ?: return@route server.fail(404, "TEXT_TO_IMAGE_NOT_FOUND")
        poll(generation)
        ok(textToImageJson(generation))
    }
    route("POST", "v1/text_to_images/{uuid}/cancel") {
        val generation = ownGeneration() ?: return@route server.fail(404, "TEXT_TO_IMAGE_NOT_FOUND")
        if (generation.image != null) return@route server.fail(400, "ALREADY_COMPLETED")
        if (!generation.canceled) { generation.canceled = true; user.credits += generation.price }
        ok()
    }
    route("GET", "v1/text_to_images") { ok(jo("text_to_images" to page(history()) { it.uuid }.map { textToImageJson(it) })) }
    route("DELETE", "v1/text_to_images") {
        val uuids = json.strList("uuids") ?: emptyList()
        uuids.mapNotNull { state.generations[it] }.filter { it.userUuid == user.uuid }.forEach { it.deleted = true }
        ok()
    }
    route("POST", "v1/search/text_to_images") {
        val query = json.str("query")?.trim()?.lowercase().orEmpty()
        ok(jo("text_to_images" to bodyPage(history().filter { query.isEmpty() || (it.request.str("prompt") ?: "").lowercase().contains(query) }).map { textToImageJson(it) }))
    }

    route("GET", "v1/text_to_image_sampling_methods") { ok(jo("sampling_methods" to state.samplingMethods.map { jo("name" to it.first, "display_name" to it.second) })) }
    route("GET", "v1/text_to_image_upscalers") {
        val type = q("upscale_type")
        ok(jo("upscalers" to state.upscalers.filter { type == null || it.third == type }.map { it.first }))
    }

    route("GET", "v1/models") { ok(jo("models" to page(filterModels(state.models.values.toList())) { it.uuid }.map { modelJson(it, user) })) }
    route("GET", "v1/models/{uuid}") { state.models[p(0)]?.let { ok(modelJson(it, user)) } ?: server.fail(404, "MODEL_NOT_FOUND") }
    route("PUT", "v1/models/{uuid}/like") { state.models[p(0)]?.let { it.likedBy.add(user.uuid); ok() } ?: server.fail(404, "MODEL_NOT_FOUND") }
    route("PUT", "v1/models/{uuid}/unlike") { state.models[p(0)]?.let { it.likedBy.remove(user.uuid); ok() } ?: server.fail(404, "MODEL_NOT_FOUND") }
    route("GET", "v1/model_categories") { ok(jo("categories" to state.modelCategories.map { jo("name" to it.key, "display_name" to it.value) })) }
    route("POST", "v1/search/models") {
        val query = json.str("query")?.trim()?.lowercase().orEmpty()
        val list = filterModels(state.models.values.toList(), json).filter { m ->
            query.isEmpty() || m.displayName.lowercase().contains(query) || m.name.lowercase().contains(query) || m.hashtags.any { it.contains(query) }
        }
        ok(jo("models" to bodyPage(list).map { modelJson(it, user) }))
    }
    route("POST", "v1/search/models/top") {
        val since = intervalStart(json.str("interval") ?: "all_time")
        val list = filterModels(state.models.values.toList(), json).filter { it.createdAt >= since }.sortedByDescending { it.likedBy.size * 10 + it.imageCount }
        ok(jo("models" to bodyPage(list).map { modelJson(it, user) }))
    }
    route("POST", "v1/search/models/trending") {
        // Hot: images made with the model, weighed down by the model's age in weeks.
        fun heat(m: Model) = (m.imageCount + m.likedBy.size * 5) / (1.0 + (now() - m.createdAt) / (7 * 24 * 3600 * 1000.0))
        ok(jo("models" to bodyPage(filterModels(state.models.values.toList(), json).sortedByDescending { heat(it) }).map { modelJson(it, user) }))
    }

    route("GET", "v1/controlnets/control_types") {
        val sdxl = q("model_version_uuid")?.let { modelByVersionOrUuid(it) }?.versions?.firstOrNull { v -> v.uuid == q("model_version_uuid") }?.baseModel == "SDXL"
        ok(jo("control_types" to state.controlNetTypes.map { (name, display, modules) ->
            jo("name" to name, "display_name" to display, "description" to "Guides the image by the $display map of the input.",
                "modules" to modules, "models" to listOf(if (sdxl) "controlnet-sdxl-$name" else "control_v11p_sd15_$name"),
                "photos" to state.photos.values.filter { it.ownerUuid == "controlnet:$name" }.map { photoJson(it) },
                "has_processor_output" to true)
        }))
    }
    route("POST", "v1/controlnet_processors/{uuid}") {
        val input = json.str("input_photo_uuid")
        val module = json.str("module")
        val process = ControlNetProcess(p(0), user.uuid, module, input)
        // The preprocessor's map: a solid image whose colour comes from the module and the input.
        val png = ImageGenerator.png(64, 64, ImageGenerator.colourOf("${module.orEmpty()} ${input.orEmpty()}"))
        process.output = Photo(newUuid(), storeImage(png, "image/png", "png"), 64, 64, "controlnet", user.uuid)
        state.controlNetProcesses[process.uuid] = process
        ok()
    }
    route("GET", "v1/controlnet_processors/{uuid}") {
        val process = state.controlNetProcesses[p(0)]?.takeIf { it.userUuid == user.uuid } ?: return@route server.fail(404, "PROCESS_NOT_FOUND")
        process.polls++
        ok(jo("uuid" to process.uuid, "state" to "succeeded", "module" to process.module, "input_photo_uuid" to process.inputPhotoUuid,
            "output_photo_url" to abs(process.output?.url)))
    }
}

/** model_types, categories, include_nsfw and featured_rank_only from the query (or a search body). */
internal fun StandInCall.filterModels(models: List<Model>, body: JsonObject? = null): List<Model> {
    val types = qList("model_types").ifEmpty { body?.strList("model_types") ?: emptyList() }
    val categories = qList("categories").ifEmpty { body?.strList("categories") ?: emptyList() }
    val nsfw = qBool("include_nsfw") ?: body?.bool("include_nsfw") ?: false
    val featuredOnly = qBool("featured_rank_only") ?: false
    return models.filter { m ->
        (types.isEmpty() || m.type in types) && (categories.isEmpty() || m.categories.any { it in categories }) &&
            (nsfw || !m.nsfw) && (!featuredOnly || m.featured)
    }
}

private fun StandInCall.ownGeneration(): Generation? = server.state.generations[p(0)]?.takeIf { it.userUuid == user.uuid && !it.deleted }

private fun StandInCall.history(): List<Generation> = server.state.generations.values.filter { it.userUuid == user.uuid && !it.deleted }.asReversed()

/**
 * Beans for a request: the canvas in 512x512 tiles times the steps over 25, plus the hires pass, one per spell and two
 * for ControlNet; low priority costs half. An upscale costs twice its factor.
 */
internal fun price(r: JsonObject): Int {
    if (r.str("request_type") == "upscaler") {
        val factor = r.obj("upscaler_settings")?.float("scale_factor") ?: 2f
        return ceil(factor * 2).toInt()
    }
    val tiles = canvasWidth(r) * canvasHeight(r) / (512.0 * 512.0)
    var cost = ceil(tiles * (r.int("steps") ?: 25) / 25.0 * 2)
    if (r.bool("enable_hr") == true) cost += ceil((r.float("upscale_by") ?: 1.5f) * (r.int("hires_steps") ?: 10) / 5.0)
    cost += loraRefs(r).size
    if (r.field("control_net")?.takeIf { it.isJsonArray }?.asJsonArray?.size() ?: 0 > 0) cost += 2
    if (r.str("priority_type") == "low") cost = ceil(cost / 2)
    return cost.toInt().coerceAtLeast(1)
}

private fun StandInCall.beginGeneration(): MockResponse = with(server) {
    if (p(0) in state.generations) return fail(409, "TEXT_TO_IMAGE_EXISTS")
    val request = json.deepCopy()
    if (request.str("prompt").isNullOrBlank() && request.str("request_type") != "upscaler") return fail(400, "PROMPT_REQUIRED")
    val checkpoint = request.str("checkpoint_uuid")
    if ((listOfNotNull(checkpoint) + loraRefs(request)).any { modelByVersionOrUuid(it) == null }) return fail(400, "MODEL_NOT_FOUND")
    val cost = price(request)
    if (user.credits < cost) return fail(402, "NOT_ENOUGH_CREDITS")
    user.credits -= cost
    // A missing or negative seed is drawn from the prompt and the user's count of generations.
    val seed = request.long("seed")?.takeIf { it >= 0 }
        ?: (CRC32().apply { update((request.str("prompt") ?: "").toByteArray()) }.value + state.generations.values.count { it.userUuid == user.uuid })
    request.addProperty("seed", seed)
    val generation = Generation(p(0), user.uuid, request, cost, now())
    state.generations[generation.uuid] = generation
    ok(jo("uuid" to generation.uuid, "state" to stateOf(generation), "credits" to cost, "remaining_credits" to user.credits))
}

/** One poll moves the generation on; when it completes, the renderer draws the image. */
private fun StandInServer.poll(generation: Generation) {
    if (generation.canceled || generation.image != null) return
    generation.polls++
    if (ImageGenerator.stateAfterPolls(generation.polls) != "succeeded") return
    val r = generation.request
    val (w, h) = ImageGenerator.renderSize(canvasWidth(r), canvasHeight(r))
    val png = ImageGenerator.png(w, h, ImageGenerator.colourOf(r.str("prompt")))
    generation.image = Photo(newUuid(), storeImage(png, "image/png", "png"), w, h, "text_to_image", generation.userUuid, generation.uuid)
    (listOf(r.str("checkpoint_uuid")) + loraRefs(r)).mapNotNull { modelByVersionOrUuid(it) }.distinct().forEach { it.imageCount++ }
}

private fun StandInCall.directUpload(): MockResponse = with(server) {
    val owner = state.signedUploads.remove(p(0)) ?: return fail(403, "INVALID_SIGNED_URL")
    val contentType = request.getHeader("Content-Type") ?: "image/png"
    val (w, h) = pngSize(body) ?: (0 to 0)
    val photo = Photo(p(0), storeImage(body, contentType, contentType.substringAfter("/").substringBefore(";")), w, h, "input", owner)
    state.photos[photo.uuid] = photo
    ok()
}

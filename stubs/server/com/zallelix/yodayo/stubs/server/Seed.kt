// Seed data of the API stand-in server, built in code: a few users, posts with photos, characters, chats, models and spells.
package com.zallelix.yodayo.stubs.server

private const val HOUR = 60 * 60 * 1000L

internal fun StandInServer.seed() {
    val start = now()
    fun photo(key: String, colourText: String, w: Int, h: Int, type: String, owner: String?, character: String? = null): Photo {
        val png = ImageGenerator.png(w, h, ImageGenerator.colourOf(colourText))
        return Photo(seedUuid("photo:$key"), storeImage(png, "image/png", "png"), w, h, type, owner, characterUuid = character)
            .also { state.photos[it.uuid] = it }
    }
    fun account(name: String, email: String, password: String, bio: String, hoursAgo: Int) =
        Account(seedUuid("user:$name"), email, password, name, start - hoursAgo * HOUR).apply {
            emailVerified = true
            this.bio = bio
            profilePhoto = photo("avatar:$name", "$name avatar", 32, 32, "profile", uuid)
            backgroundPhoto = photo("background:$name", "$name background", 64, 24, "background", uuid)
            this@seed.state.accounts[uuid] = this
        }

    val mira = account(StandInServer.SEED_NAME, StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD, "Paints skies in every colour.", 900)
    val kai = account("Kai", "kai@stand-in.test", "kai-password-1", "Robots, neon and rain.", 800)
    val ren = account("Ren", "ren@stand-in.test", "ren-password-1", "Quiet forests and old castles.", 700)
    val sol = account("Sol", "sol@stand-in.test", "sol-password-1", "Sunny days only.", 600)
    mira.socials["twitter"] = "mira_paints"
    kai.socials["instagram"] = "kai.neon"
    mira.following += kai.uuid
    ren.following += mira.uuid
    sol.following += listOf(mira.uuid, kai.uuid)

    val posts = listOf(
        Triple(kai, "Neon city at night", listOf("blue neon street", "purple rain")) to listOf("cyberpunk", "city"),
        Triple(ren, "Castle in the green forest", listOf("green forest", "gray castle")) to listOf("fantasy", "forest"),
        Triple(sol, "Yellow sunflower field", listOf("yellow sunflowers")) to listOf("nature", "summer"),
        Triple(mira, "Orange sunset over the sea", listOf("orange sunset", "red sky", "blue sea")) to listOf("landscape", "sunset"),
        Triple(kai, "Silver robot portrait", listOf("silver robot")) to listOf("cyberpunk", "portrait"),
        Triple(ren, "Pink blossom path", listOf("pink blossoms", "brown path")) to listOf("nature", "spring")
    )
    posts.forEachIndexed { i, (content, tags) ->
        val (author, title, images) = content
        val uuid = seedUuid("post:$i")
        val photos = images.mapIndexed { j, text -> photo("post:$i:$j", text, 48, 64, "post", author.uuid).apply { sortOrder = j } }.toMutableList()
        state.posts[uuid] = Post(uuid, author.uuid, title, "$title, made with the stand-in renderer.", false, photos, tags.toMutableList(), start - (i + 1) * 2 * HOUR)
    }
    val postList = state.posts.values.toList()
    postList[0].likedBy += listOf(mira.uuid, ren.uuid, sol.uuid)
    postList[1].likedBy += listOf(kai.uuid, sol.uuid)
    postList[3].likedBy += listOf(kai.uuid, ren.uuid)
    postList[2].collectedBy += mira.uuid
    listOf(Triple(postList[0], ren, "The rain looks so real!"), Triple(postList[0], mira, "Love the colours."), Triple(postList[3], sol, "Beautiful sunset."))
        .forEachIndexed { i, (post, author, text) ->
            val c = Comment(seedUuid("comment:$i"), post.uuid, null, author.uuid, text, post.createdAt + (i + 1) * 10 * 60 * 1000L)
            state.comments[c.uuid] = c
        }
    val reply = Comment(seedUuid("comment:reply"), postList[0].uuid, seedUuid("comment:0"), kai.uuid, "Thanks! It took a while.", postList[0].createdAt + HOUR)
    state.comments[reply.uuid] = reply

    listOf("Fantasy" to false, "Sci-Fi" to false, "Adventure" to false, "Comedy" to false, "Mystery" to false, "Romance" to false, "Mature" to true)
        .forEach { (name, nsfw) -> state.characterCategories[name] = nsfw }
    data class SeedCharacter(val name: String, val author: Account, val description: String, val greeting: String, val categories: List<String>, val colour: String)
    listOf(
        SeedCharacter("Aria the Knight", ren, "A knight who guards the forest castle.", "Halt! Who goes there?", listOf("Fantasy", "Adventure"), "silver"),
        SeedCharacter("Unit K-7", kai, "A maintenance robot who dreams of the sea.", "Beep. Hello, human.", listOf("Sci-Fi", "Comedy"), "cyan"),
        SeedCharacter("Detective Sol", sol, "Solves mysteries on sunny days only.", "Another case? Tell me everything.", listOf("Mystery"), "yellow"),
        SeedCharacter("Captain Mira", mira, "Sails the orange seas at sunset.", "Welcome aboard, sailor!", listOf("Adventure"), "orange")
    ).forEachIndexed { i, s ->
        val c = TavernCharacter(seedUuid("character:$i"), s.author.uuid, start - (i + 1) * 3 * HOUR).apply {
            name = s.name; description = s.description; greeting = s.greeting; persona = "${s.name}: ${s.description}"
            scenario = "You meet ${s.name}."; exampleDialogue = "{{user}}: Hi!\n{{char}}: ${s.greeting}"; categories = s.categories.toMutableList()
        }
        state.characters[c.uuid] = c
        photo("character:$i:thumbnail", "${s.colour} ${s.name}", 40, 40, "thumbnail", s.author.uuid, c.uuid)
        photo("character:$i:background", "${s.colour} background", 36, 64, "background", s.author.uuid, c.uuid)
    }
    val characters = state.characters.values.toList()
    characters[0].likedBy += listOf(mira.uuid, kai.uuid)
    characters[1].likedBy += sol.uuid
    val cc = Comment(seedUuid("character-comment:0"), characters[0].uuid, null, kai.uuid, "Aria is the best guard.", characters[0].createdAt + HOUR)
    state.comments[cc.uuid] = cc

    state.llmModels += LlmModel(seedUuid("llm:0"), "stand-in-echo", "Echo 8B", "Answers by echoing and turning your words around.", seedUuid("llm:0:v"), "8B",
        listOf(6.5f, 7.2f, 4.1f, 2.0f, 3.3f, 5.0f, 4.4f, 6.0f))
    state.llmModels += LlmModel(seedUuid("llm:1"), "stand-in-mirror", "Mirror 70B", "Larger stand-in with the same habits.", seedUuid("llm:1:v"), "70B",
        listOf(8.1f, 8.4f, 7.0f, 5.5f, 6.2f, 7.7f, 7.1f, 7.9f))
    state.systemPresets += LlmSystemPreset(seedUuid("sys:0"), "Roleplay", "Stay in character and answer as {{char}}.")
    state.systemPresets += LlmSystemPreset(seedUuid("sys:1"), "Storyteller", "Narrate the scene around {{char}} and {{user}}.")
    state.paramPresets += LlmParamPreset(seedUuid("params:0"), "Balanced", 0.7f, 40f, 0.9f, 1.1f, 150f)
    state.paramPresets += LlmParamPreset(seedUuid("params:1"), "Creative", 1.2f, 80f, 0.95f, 1.05f, 200f)

    val chat = Chat(seedUuid("chat:0"), mira.uuid, listOf(characters[0].uuid), start - HOUR).apply {
        llmVersionUuid = state.llmModels[0].versionUuid
        config.paramsPresetUuid = state.paramPresets[0].uuid
        config.systemPresetUuid = state.systemPresets[0].uuid
        config.systemPrompt = state.systemPresets[0].systemPrompt
    }
    state.chats[chat.uuid] = chat
    val question = Message(seedUuid("message:0"), chat.uuid, "user", "Hello knight, may I pass?", characters[0].uuid, mira.uuid, null, start - HOUR)
    val answer = Message(seedUuid("message:1"), chat.uuid, "bot", ChatBot.reply(characters[0].name!!, question.text, 0, 150), characters[0].uuid, mira.uuid, question.uuid, start - HOUR + 1000)
    listOf(question, answer).forEach { state.messages[it.uuid] = it }
    chat.updatedAt = answer.createdAt

    mapOf("style" to "Style", "character" to "Character", "concept" to "Concept", "clothing" to "Clothing", "background" to "Background")
        .forEach { (k, v) -> state.modelCategories[k] = v }
    data class SeedModel(val name: String, val display: String, val type: String, val base: String, val categories: List<String>, val trigger: List<String>, val author: Account, val negative: String? = null)
    listOf(
        SeedModel("standin_anime_v2", "Stand-in Anime v2", "checkpoint", "SD 1.5", listOf("style"), emptyList(), kai, "lowres, bad anatomy"),
        SeedModel("standin_xl", "Stand-in XL", "checkpoint", "SDXL", listOf("style"), emptyList(), ren, "blurry"),
        SeedModel("standin_real", "Stand-in Real", "checkpoint", "SD 1.5", listOf("concept"), emptyList(), sol),
        SeedModel("watercolor_style", "Watercolor Style", "lora", "SD 1.5", listOf("style"), listOf("watercolor", "wet paper"), mira),
        SeedModel("neon_glow", "Neon Glow", "lora", "SD 1.5", listOf("style", "background"), listOf("neon glow"), kai),
        SeedModel("knight_armor", "Knight Armor", "lora", "SDXL", listOf("clothing", "character"), listOf("knight armor", "silver plate"), ren),
        SeedModel("bad_hands_fix", "Bad Hands Fix", "textual_inversion", "SD 1.5", listOf("concept"), listOf("bad-hands"), sol),
        SeedModel("oil_paint", "Oil Paint", "lycoris", "SD 1.5", listOf("style"), listOf("oil painting"), mira)
    ).forEachIndexed { i, s ->
        val version = ModelVersion(seedUuid("model:$i:v1"), "v1", "${s.display} v1", s.base, s.negative, s.trigger,
            listOf(photo("model:$i", "${s.display} ${s.trigger.joinToString(" ")}", 48, 64, "thumbnail", s.author.uuid)))
        val model = Model(seedUuid("model:$i"), s.name, s.display, s.type, "${s.display}: a stand-in ${s.type.replace('_', ' ')}.", s.categories,
            s.trigger.map { it.replace(" ", "") }, s.author.uuid, listOf(version), featured = i != 2, createdAt = start - (i + 1) * 24 * HOUR)
        state.models[model.uuid] = model
    }
    state.models.values.first().likedBy += mira.uuid
    // Each sample image was made by the model's author, with a prompt that names the model and its trigger words.
    state.models.values.forEach { m ->
        m.versions.flatMap { it.photos }.forEach { p ->
            val request = jo("prompt" to (listOf(m.displayName.lowercase()) + m.versions.first().triggerWords + "soft light").joinToString(", "),
                "checkpoint_uuid" to (if (m.type == "checkpoint") m.versions.first().uuid else null), "request_type" to "texttoimage")
            val generation = Generation(seedUuid("generation:" + p.uuid), m.creatorUuid, request, 0, m.createdAt).apply { polls = 3; image = p }
            state.generations[generation.uuid] = generation
            p.textToImageUuid = generation.uuid
        }
    }

    state.controlNetTypes.forEach { (name, display, _) ->
        photo("controlnet:$name:thumbnail", "$display gray", 32, 32, "thumbnail", "controlnet:$name")
        photo("controlnet:$name:information", "$display white", 64, 32, "information", "controlnet:$name")
    }

    state.reportReasons["other"] = listOf(
        ReportReason("c224c6b0-9814-491e-9ec2-bcf166c9be72", "Spam", false),
        ReportReason("33d7a02c-e4dd-41a8-b472-20a4e867a5d1", "I just don't like it", false),
        ReportReason("d9540c75-5423-41d5-b427-b4798b364b7a", "Nudity or sexual content", false),
        ReportReason(seedUuid("reason:other:violence"), "Violence", false),
        ReportReason(seedUuid("reason:other:else"), "Something else", true)
    )
    listOf("character", "comment", "user").forEach { subject ->
        state.reportReasons[subject] = listOf(
            ReportReason(seedUuid("reason:$subject:spam"), "Spam", false),
            ReportReason(seedUuid("reason:$subject:harassment"), "Harassment", false),
            ReportReason(seedUuid("reason:$subject:else"), "Something else", true)
        )
    }

    state.notifications += Notification(seedUuid("notification:0"), mira.uuid, ren.uuid, "follow", ren.uuid, "user", "started following you", start - 5 * HOUR)
    state.notifications += Notification(seedUuid("notification:1"), mira.uuid, kai.uuid, "like", postList[3].uuid, "post", "liked your post", start - 3 * HOUR)
    state.notifications += Notification(seedUuid("notification:2"), mira.uuid, kai.uuid, "character_like", characters[3].uuid, "character", "liked Captain Mira", start - 2 * HOUR)
}

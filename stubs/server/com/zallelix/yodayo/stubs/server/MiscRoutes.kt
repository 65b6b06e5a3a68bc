// API stand-in server: beans (credits, never unlimited, no subscription) with the once-a-day free claim, and the app's latest version.
package com.zallelix.yodayo.stubs.server

/** Beans the daily free claim adds. */
internal const val DAILY_FREE_CREDITS = 20

internal fun StandInServer.miscRoutes() {
    route("GET", "v1/credits") { ok(creditsJson(user)) }
    route("GET", "v1/credits/claim") { ok(claimJson(user)) }
    route("POST", "v1/credits/claim") { claim() }
    route("GET", "v1/android/latest_version", auth = false) {
        val latest = state.latestAndroidVersion
        ok(jo("version_code" to latest, "update_available" to ((qInt("current_version") ?: latest) < latest),
            "change_log" to null, "file_url" to null))
    }
}

internal fun StandInServer.today(): String = iso(now()).substring(0, 10)

internal fun StandInServer.creditsJson(account: Account) = jo(
    "remaining_credits" to account.credits, "free_credits" to account.credits, "paid_credits" to 0,
    "has_unlimited_image_gen" to false, "has_unlimited_chatting" to false, "subscription" to null,
    "can_claim" to (account.lastClaimDay != today()), "daily_free_credits" to DAILY_FREE_CREDITS
)

internal fun StandInServer.claimJson(account: Account) = jo("can_claim" to (account.lastClaimDay != today()), "daily_free_credits" to DAILY_FREE_CREDITS)

private fun StandInCall.claim() = with(server) {
    if (user.lastClaimDay == today()) fail(400, "ALREADY_CLAIMED")
    else {
        user.lastClaimDay = today()
        user.credits += DAILY_FREE_CREDITS
        ok(creditsJson(user))
    }
}

/*
 * Carries a claim-status reply: a can_claim flag and a daily_free_credits count, both nullable.
 */
package com.zallelix.yodayo.rest.api.payments.model

data class YoClaimBeansInfoResponse(
    val can_claim: Boolean?,
    val daily_free_credits: Int?
)

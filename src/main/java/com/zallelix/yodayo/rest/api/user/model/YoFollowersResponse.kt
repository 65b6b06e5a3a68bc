/*
 * A page of users; users is null when the field is absent.
 */
package com.zallelix.yodayo.rest.api.user.model

data class YoFollowersResponse(
    val users: List<YoUserProfileSummary>?
)

/*
 * Body listing the uuids of seen posts, sent in one impressions call.
 */
package com.zallelix.yodayo.rest.api.impressions.model

data class YoImpressionsRequest(
    val post_uuids: List<String>
)

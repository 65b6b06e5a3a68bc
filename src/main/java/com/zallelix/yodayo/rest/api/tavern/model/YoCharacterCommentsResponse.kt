/*
 * Comments of a character; comments is null when the field is absent.
 */
package com.zallelix.yodayo.rest.api.tavern.model

import com.zallelix.yodayo.rest.api.posts.model.YoComment

data class YoCharacterCommentsResponse(
    val comments: List<YoComment>?
)

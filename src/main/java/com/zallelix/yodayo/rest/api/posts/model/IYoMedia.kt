/*
 * Common view of a post media item: URL, position and optional size.
 */
package com.zallelix.yodayo.rest.api.posts.model

interface IYoMedia {
    val mediaUrl: String?
    val order: Int
    val mediaHeight: Int?
    val mediaWidth: Int?
}

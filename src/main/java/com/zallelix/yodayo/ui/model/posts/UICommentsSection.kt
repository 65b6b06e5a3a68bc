package com.zallelix.yodayo.ui.model.posts

/**
 * The heading row above a post's comments (with the new comment button).
 */
class UICommentsSection

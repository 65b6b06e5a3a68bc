package com.zallelix.yodayo.ui.model

/**
 * A separator row in mixed lists.
 */
class UIDivider

/*
 * Lists the kinds of media action, each with a drawable icon and a flag for whether it toggles
 * state; only LIKE and COLLECT do.
 */
package com.zallelix.yodayo.ui.model.posts

import com.zallelix.yodayo.R

enum class UIMediaActionType(val icon: Int, val canChangeState: Boolean) {
	LIKE(
		R.drawable.ic_like_24dp,
		true
	),
	COMMENT(
		R.drawable.ic_new_comment_24dp,
		false
	),
	SHARE(
		R.drawable.ic_new_share_24dp,
		false
	),
	COLLECT(
		R.drawable.ic_bookmark_24dp,
		true
	),
	STATS(
		R.drawable.ic_stats_up,
		false
	),
	MENU(
		R.drawable.ic_horizontal_dots_24dp,
		false
	),
	GENERATION(
		R.drawable.ic_menu_generation_active_24dp,
		false
	)
}

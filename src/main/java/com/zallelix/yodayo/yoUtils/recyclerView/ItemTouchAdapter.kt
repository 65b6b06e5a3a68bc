package com.zallelix.yodayo.yoUtils.recyclerView

/**
 * An adapter whose rows can be reordered by dragging.
 */
interface ItemTouchAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int)
    fun isItemMovable(position: Int): Boolean
}

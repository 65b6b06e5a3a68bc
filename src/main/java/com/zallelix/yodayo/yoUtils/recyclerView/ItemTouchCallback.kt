/*
 * Lets an ItemTouchAdapter be reordered through ItemTouchHelper: the helper asks getMovementFlags
 * as a drag starts, canDropOver for each row it passes, and onMove to commit each step, which the
 * adapter performs by position.
 */
package com.zallelix.yodayo.yoUtils.recyclerView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag to reorder (no swipe). Only rows the adapter calls movable can be picked up or dropped on.
 */
class ItemTouchCallback(private val adapter: ItemTouchAdapter) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val position = viewHolder.bindingAdapterPosition
        // A holder with no adapter position or a fixed row returns 0, so no drag starts.
        if (position == RecyclerView.NO_POSITION || !adapter.isItemMovable(position)) return 0
        // In a grid rows may also move sideways; a list moves only up and down.
        val dragFlags = if (recyclerView.layoutManager is GridLayoutManager) {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        // Returning false when either holder has lost its position tells the helper no move
        // happened, and the adapter is not called.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
        adapter.onItemMove(from, to)
        return true
    }

    override fun canDropOver(
        recyclerView: RecyclerView,
        current: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val to = target.bindingAdapterPosition
        return to != RecyclerView.NO_POSITION && adapter.isItemMovable(to)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false
}

/*
 * Shows a mixed list in one RecyclerView, choosing each row's view type from its item's class: a
 * UIUserProfile header, UIMenu rows, UIDivider and a UILogout footer. getItemViewType,
 * onCreateViewHolder and onBindViewHolder must keep that mapping in step, and any other class
 * throws IllegalStateException. The adapter keeps the list it was given, and refresh replaces that
 * list's contents. Click and switch listeners are set once per holder and look up the item by
 * adapter position when the event fires, so a recycled holder reports the row it shows at that
 * moment.
 */
package com.zallelix.yodayo.ui.screens.userProfile.profileMenu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.GlideApp
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.ItemDividerBinding
import com.zallelix.yodayo.databinding.ItemMenuBinding
import com.zallelix.yodayo.databinding.ItemProfileMenuFooterBinding
import com.zallelix.yodayo.databinding.ItemProfileMenuHeaderBinding
import com.zallelix.yodayo.ui.model.UIDivider
import com.zallelix.yodayo.ui.model.menu.UIMenu
import com.zallelix.yodayo.ui.model.user.UILogout
import com.zallelix.yodayo.ui.model.user.UIUserProfile
import com.zallelix.yodayo.yoUtils.recyclerView.BaseViewHolder
import com.zallelix.yodayo.yoUtils.setOnClickListenerWithValidPosition

/**
 * Menu rows (UIMenu) with the profile header, dividers and the log-out footer that the profile
 * menu adds around them. A row with a switch reports the new value; any other row its click.
 */
class UserProfileMenuAdapter(
    val items: ArrayList<Any>,
    val listener: IUserProfileMenuClickListener
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * View type ids used only to pick the holder; they just need to differ.
     */
    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_MENU = 1
        const val TYPE_DIVIDER = 2
        const val TYPE_FOOTER = 3
    }

    /**
     * Clears and refills the same list object the adapter was built with, so anyone holding that
     * list sees the new contents. notifyDataSetChanged rebinds every row.
     */
    fun refresh(items: ArrayList<Any>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is UIUserProfile -> TYPE_HEADER
            is UIMenu -> TYPE_MENU
            is UIDivider -> TYPE_DIVIDER
            is UILogout -> TYPE_FOOTER
            else -> throw IllegalStateException("Incorrect View Type")
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
        with(LayoutInflater.from(parent.context)) {
            when (viewType) {
                // Inflated with attachToRoot false because RecyclerView attaches item views
                // itself.
                TYPE_HEADER -> HeaderViewHolder(
                    DataBindingUtil.inflate(this, R.layout.item_profile_menu_header, parent, false)!!
                )
                TYPE_MENU -> MenuViewHolder(
                    DataBindingUtil.inflate(this, R.layout.item_menu, parent, false)!!
                )
                TYPE_DIVIDER -> DividerViewHolder(
                    DataBindingUtil.inflate(this, R.layout.item_divider, parent, false)!!
                )
                TYPE_FOOTER -> FooterViewHolder(
                    DataBindingUtil.inflate(this, R.layout.item_profile_menu_footer, parent, false)!!
                )
                else -> throw IllegalStateException("Incorrect View Type")
            }
        }

    override fun getItemCount(): Int = items.size

    /**
     * The casts rely on the holder having been created for the view type that getItemViewType
     * chose from this same item.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val data = items[position]
        when (holder) {
            is HeaderViewHolder -> holder.bind(data as UIUserProfile)
            is MenuViewHolder -> holder.bind(data as UIMenu)
            is DividerViewHolder -> holder.bind(data as UIDivider)
            is FooterViewHolder -> holder.bind(data as UILogout)
            else -> throw IllegalStateException("Incorrect View Type")
        }
    }

    inner class HeaderViewHolder(val binding: ItemProfileMenuHeaderBinding) :
        BaseViewHolder<UIUserProfile>(binding.root) {
        override fun bind(item: UIUserProfile) {
            // A null profile leaves the title empty.
            binding.title.text = item.profile?.name
            // The placeholder shows while the photo loads and again when the load fails.
            GlideApp.with(binding.profilePhoto).load(item.avatarPhotoUrl)
                .placeholder(R.drawable.im_user_profile_placeholder)
                .error(R.drawable.im_user_profile_placeholder)
                .into(binding.profilePhoto)
        }
    }

    inner class MenuViewHolder(val binding: ItemMenuBinding) :
        BaseViewHolder<UIMenu>(binding.root) {

        init {
            // For a switch row, toggle fires the checked-change listener below, which does the
            // reporting, so a tap reports the change once and onMenuClick is not called.
            binding.root.setOnClickListenerWithValidPosition(this) { position ->
                val menu = items[position] as UIMenu
                // A row with a switch is toggled by a tap anywhere on it.
                if (menu.type.hasSwitch) binding.mSwitch.toggle()
                else listener.onMenuClick(menu)
            }

            binding.mSwitch.setOnCheckedChangeListener { _, isChecked ->
                val position = bindingAdapterPosition
                // bindingAdapterPosition is NO_POSITION while the holder is not tied to a row, for
                // example just after the data is reset; the change is then dropped.
                if (position == RecyclerView.NO_POSITION) return@setOnCheckedChangeListener
                val menu = items[position] as UIMenu
                // Binding the row sets the switch to the stored value; only a change by the user
                // is reported.
                if (menu.checked.get() == isChecked) return@setOnCheckedChangeListener
                // Stored before the listener runs, so the listener sees the new value and can
                // overwrite it, as the fragment does for the NSFW rows.
                menu.checked.set(isChecked)
                listener.onMenuSwitchChange(isChecked, menu)
            }
        }

        override fun bind(item: UIMenu) {
            // state drives the row's layout bindings. executePendingBindings applies them now
            // rather than on the next frame, so a rebound switch shows its item's value before the
            // row is drawn.
            binding.state = item
            binding.executePendingBindings()
        }
    }

    inner class DividerViewHolder(val binding: ItemDividerBinding) :
        BaseViewHolder<UIDivider>(binding.root) {
        override fun bind(item: UIDivider) {
            // The divider carries no data; only pending bindings are applied.
            binding.executePendingBindings()
        }
    }

    inner class FooterViewHolder(val binding: ItemProfileMenuFooterBinding) :
        BaseViewHolder<UILogout>(binding.root) {

        init {
            // The listener gets no item; the footer's data is used only for display.
            binding.logout.setOnClickListener {
                listener.logout()
            }
        }

        override fun bind(item: UILogout) {
            binding.state = item
            binding.executePendingBindings()
        }
    }
}

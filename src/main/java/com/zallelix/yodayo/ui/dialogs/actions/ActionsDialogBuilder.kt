/*
 * Builds and shows bottom-sheet action menus for character creation, characters and chats, image
 * history, authors, posts and comments. Each method takes the same path. It inflates the shared
 * dialog_actions_post_details layout, puts its root in a new BottomSheetDialog and builds a list
 * of UIMenu entries from the caller's flags. It wraps that list in a UserProfileMenuAdapter whose
 * click handler turns the entry's type into one callback on the caller's listener and then
 * dismisses the sheet. Finally it attaches the adapter and a vertical LinearLayoutManager to
 * menuRV and shows the sheet. No state outlives a call: each sheet owns its own binding, list and
 * adapter.
 */
package com.zallelix.yodayo.ui.dialogs.actions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.DialogActionsPostDetailsBinding
import com.zallelix.yodayo.rest.api.user.model.YoUserProfileSummary
import com.zallelix.yodayo.rest.api.user.model.link
import com.zallelix.yodayo.rest.api.user.model.uuid
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.model.menu.UIMenu
import com.zallelix.yodayo.ui.model.menu.UIMenuType.*
import com.zallelix.yodayo.ui.model.posts.UIComment
import com.zallelix.yodayo.ui.model.posts.UIPostPreview
import com.zallelix.yodayo.ui.screens.userProfile.profileMenu.IUserProfileMenuClickListener
import com.zallelix.yodayo.ui.screens.userProfile.profileMenu.UserProfileMenuAdapter
import com.zallelix.yodayo.yoUtils.setBackgroundsForMenu

object ActionsDialogBuilder {
    fun showCharacterCreationActionDialog(context: Context, listener: ICharacterCreationActionDialogListener) {
        // The generic inflate result is cast to the layout's generated binding class so that
        // menuRV can be reached. Inflating with a null parent and without attaching leaves the
        // view free to become the sheet's content.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_actions_post_details,
            null,
            false
        ) as DialogActionsPostDetailsBinding

        val sheetDialog = BottomSheetDialog(context)
        sheetDialog.setContentView(binding.root)

        // Two entries, in this order: save and leave, then discard and leave.
        val menuList = arrayListOf(
            UIMenu(type = CHARACTER_SAVE_AND_OUT),
            UIMenu(type = CHARACTER_DISCARD_AND_OUT)
        )

        // Runs on the original list before it is copied for the adapter; the copy holds the same
        // UIMenu objects, so whatever this sets on them is kept.
        setBackgroundsForMenu(menuList)

        val menuAdapter = UserProfileMenuAdapter(
            ArrayList(menuList),
            object : IUserProfileMenuClickListener {
                override fun onMenuClick(menu: UIMenu) {
                    // Types this sheet does not offer fall to else, so the sheet still closes,
                    // with no callback.
                    when (menu.type) {
                        CHARACTER_SAVE_AND_OUT -> listener.saveAndOut()
                        CHARACTER_DISCARD_AND_OUT -> listener.discardAndOut()
                        else -> {}
                    }
                    // Runs after the callback on every tap, so the sheet closes once any entry is
                    // chosen.
                    sheetDialog.dismiss()
                }

                // Left empty, so logout and switch events from the adapter are ignored by this
                // sheet; the same holds for every sheet below.
                override fun logout() {

                }

                override fun onMenuSwitchChange(value: Boolean, menu: UIMenu) {

                }
            }
        )
        binding.menuRV.adapter = menuAdapter
        // The adapter and layout manager are both set before show is called.
        binding.menuRV.layoutManager = LinearLayoutManager(context)
        sheetDialog.show()
    }

    fun showCharacterActionDialog(context: Context, chat: Boolean, listener: IActiveChatActionDialogListener, myCharacter: Boolean = false) {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_actions_post_details,
            null,
            false
        ) as DialogActionsPostDetailsBinding

        val sheetDialog = BottomSheetDialog(context)
        sheetDialog.setContentView(binding.root)

        val menuList: ArrayList<UIMenu> = arrayListOf()

        // A chat sheet offers restart and new chat and ignores myCharacter. Otherwise the order is
        // edit, delete, share, report for the user's own character, and share, hide, report for
        // anyone else's. The else-if test is always true when it is reached.
        if (chat) {
            menuList.add(UIMenu(type = CHAT_RESTART))
            menuList.add(UIMenu(type = CHAT_NEW))
        } else if (!chat) {
            if (myCharacter) {
                menuList.add(UIMenu(type = CHARACTER_EDIT))
                menuList.add(UIMenu(type = CHARACTER_DELETE))
            }

            menuList.add(UIMenu(type = CHARACTER_SHARE))

            if (!myCharacter)
                menuList.add(UIMenu(type = CHARACTER_HIDE))

            menuList.add(UIMenu(type = CHARACTER_REPORT))
        }


        setBackgroundsForMenu(menuList)

        val menuAdapter = UserProfileMenuAdapter(
            ArrayList(menuList),
            object : IUserProfileMenuClickListener {
                override fun onMenuClick(menu: UIMenu) {
                    // Chat and character types go to one listener interface, so the same listener
                    // serves both variants of this sheet.
                    when (menu.type) {
                        CHAT_RESTART -> listener.restart()
                        CHAT_NEW -> listener.newChat()
                        CHARACTER_EDIT -> listener.edit()
                        CHARACTER_DELETE -> listener.delete()
                        CHARACTER_SHARE -> listener.share()
                        CHARACTER_HIDE -> listener.hide()
                        CHARACTER_REPORT -> listener.report()
                        else -> {}
                    }
                    sheetDialog.dismiss()
                }

                override fun logout() {

                }

                override fun onMenuSwitchChange(value: Boolean, menu: UIMenu) {

                }
            },
        )
        binding.menuRV.adapter = menuAdapter
        binding.menuRV.layoutManager = LinearLayoutManager(context)
        sheetDialog.show()
    }

    fun showActiveChatActionDialog(context: Context, isBackgroundVisible: Boolean, listener: IActiveChatActionDialogListener) {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_actions_post_details,
            null,
            false
        ) as DialogActionsPostDetailsBinding

        val sheetDialog = BottomSheetDialog(context)
        sheetDialog.setContentView(binding.root)

        // The sheet always has seven entries: settings, persona, one background toggle, restart,
        // delete, share and report.
        val menuList = arrayListOf(
            UIMenu(type = CHAT_SETTINGS),
            UIMenu(type = CHAT_USER_PERSONA)
        )

        // Only the action that changes the current state is offered: a visible background offers
        // hiding, and a hidden one offers showing.
        when (isBackgroundVisible) {
            true -> { menuList.add(UIMenu(type = CHAT_HIDE_BACKGROUND)) }
            false -> { menuList.add(UIMenu(type = CHAT_SHOW_BACKGROUND)) }
        }

        menuList.add(UIMenu(type = CHAT_RESTART))
        menuList.add(UIMenu(type = CHAT_DELETE))
        menuList.add(UIMenu(type = CHAT_SHARE))
        menuList.add(UIMenu(type = CHAT_REPORT))

        setBackgroundsForMenu(menuList)

        val menuAdapter = UserProfileMenuAdapter(
            ArrayList(menuList),
            object : IUserProfileMenuClickListener {
                // Each entry type maps to its own listener method, except the two background
                // types, which share changeBackgroundMode.
                override fun onMenuClick(menu: UIMenu) {
                    when (menu.type) {
                        CHAT_RESTART -> listener.restart()
                        CHAT_DELETE -> listener.delete()
                        CHAT_SHARE -> listener.share()
                        CHAT_REPORT -> listener.report()
                        // Passes the View visibility constant the background should take: GONE to
                        // hide it, VISIBLE to show it.
                        CHAT_HIDE_BACKGROUND -> listener.changeBackgroundMode(View.GONE)
                        CHAT_SHOW_BACKGROUND -> listener.changeBackgroundMode(View.VISIBLE)
                        CHAT_SETTINGS -> listener.openChatSettings()
                        CHAT_USER_PERSONA -> listener.changeUserPersona()
                        else -> {}
                    }
                    sheetDialog.dismiss()
                }

                override fun logout() {

                }

                override fun onMenuSwitchChange(value: Boolean, menu: UIMenu) {

                }
            }
        )
        binding.menuRV.adapter = menuAdapter
        binding.menuRV.layoutManager = LinearLayoutManager(context)
        sheetDialog.show()
    }

    fun showImageHistoryActionsDialog(context: Context, listener: IImageHistoryActionDialogListener) {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_actions_post_details,
            null,
            false
        ) as DialogActionsPostDetailsBinding
        val sheetDialog = BottomSheetDialog(context)
        sheetDialog.setContentView(binding.root)

        // Two entries: save, then delete.
        val menuList = arrayListOf(
            UIMenu(type = POST_SAVE),
            UIMenu(type = POST_DELETE)
        )

        setBackgroundsForMenu(menuList)

        val menuAdapter = UserProfileMenuAdapter(
            ArrayList(menuList),
            object : IUserProfileMenuClickListener {
                override fun onMenuClick(menu: UIMenu) {
                    when (menu.type) {
                        POST_SAVE -> listener.save()
                        POST_DELETE -> listener.delete()
                        else -> {}
                    }
                    sheetDialog.dismiss()
                }

                override fun logout() {

                }

                override fun onMenuSwitchChange(value: Boolean, menu: UIMenu) {

                }
            }
        )
        binding.menuRV.adapter = menuAdapter
        binding.menuRV.layoutManager = LinearLayoutManager(context)

        sheetDialog.show()
    }

    /**
     * The user supplies the blocked flag, link and uuid that the menu and its callbacks use below.
     */
    fun showAuthorActionsDialog(context: Context, user: YoUserProfileSummary, listener: IAuthorActionsDialogListener) {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_actions_post_details,
            null,
            false
        ) as DialogActionsPostDetailsBinding
        val sheetDialog = BottomSheetDialog(context)
        sheetDialog.setContentView(binding.root)

        val menuList = arrayListOf(
            UIMenu(type = AUTHOR_SHARE),
            UIMenu(type = AUTHOR_COPY_LINK),
            UIMenu(type = AUTHOR_REPORT)
        )

        // A null blocked flag counts as not blocked, so Block is offered.
        if (user.blocked == true)
            menuList.add(UIMenu(type = AUTHOR_UNBLOCK))
        else
            menuList.add(UIMenu(type = AUTHOR_BLOCK))

        setBackgroundsForMenu(menuList)

        val menuAdapter = UserProfileMenuAdapter(
            ArrayList(menuList),
            object : IUserProfileMenuClickListener {
                override fun onMenuClick(menu: UIMenu) {
                    when (menu.type) {
                        // When the user has no link or uuid, the callback is skipped, but the
                        // sheet still closes below.
                        AUTHOR_SHARE -> user.link?.let { listener.share(it) }
                        AUTHOR_COPY_LINK -> user.link?.let { listener.copyLink(it) }
                        AUTHOR_REPORT -> listener.report()
                        AUTHOR_BLOCK -> user.uuid?.let { listener.block(it) }
                        AUTHOR_UNBLOCK -> user.uuid?.let { listener.unblock(it) }
                        else -> {}
                    }
                    sheetDialog.dismiss()
                }

                override fun logout() {

                }

                override fun onMenuSwitchChange(value: Boolean, menu: UIMenu) {

                }
            }
        )
        binding.menuRV.adapter = menuAdapter
        binding.menuRV.layoutManager = LinearLayoutManager(context)

        sheetDialog.show()
    }

    fun showPostDetailsActionsDialog(context: Context, post: UIPostPreview, listener: IPostDetailsActionsDialogListener) {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_actions_post_details,
            null,
            false
        ) as DialogActionsPostDetailsBinding
        val sheetDialog = BottomSheetDialog(context)
        sheetDialog.setContentView(binding.root)

        // Entries come ready-made from the post and reach the adapter unchanged, in a list typed
        // Any, without a setBackgroundsForMenu pass.
        val menuList = arrayListOf<Any>()
        menuList.addAll(post.uiMenu)

        val menuAdapter = UserProfileMenuAdapter(
            menuList,
            object : IUserProfileMenuClickListener {
                override fun onMenuClick(menu: UIMenu) {
                    // Every tapped entry goes to the caller's listener with no filtering by type,
                    // so the listener must handle each type the post supplies.
                    listener.onMenuClick(menu)
                    sheetDialog.dismiss()
                }

                override fun logout() {

                }

                override fun onMenuSwitchChange(value: Boolean, menu: UIMenu) {

                }
            }
        )
        binding.menuRV.adapter = menuAdapter
        binding.menuRV.layoutManager = LinearLayoutManager(context)

        sheetDialog.show()
    }

    fun showCommentsActionsDialog(context: Context, listener: ICommentActionsDialogListener, comment: UIComment, canRemove: Boolean = true) {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_actions_post_details,
            null,
            false
        ) as DialogActionsPostDetailsBinding
        val sheetDialog = BottomSheetDialog(context)
        sheetDialog.setContentView(binding.root)

        // Report and block are always offered; as in the post sheet, setBackgroundsForMenu is not
        // applied here.
        val menuList = arrayListOf<Any>()
        menuList.add(UIMenu(type = COMMENT_REPORT))
        menuList.add(UIMenu(type = AUTHOR_BLOCK_V2))
        // Delete appears only when the caller allows removal and the comment's author UUID equals
        // the uuid held by UserLocalManager. Passing canRemove as false hides it even for the
        // user's own comment.
        if (canRemove && comment.authorUUID == UserLocalManager.uuid) {
            menuList.add(UIMenu(type = COMMENT_DELETE))
        }

        val menuAdapter = UserProfileMenuAdapter(
            menuList,
            object : IUserProfileMenuClickListener {
                override fun onMenuClick(menu: UIMenu) {
                    // Only these three types lead to a callback; any other entry just closes the
                    // sheet.
                    when (menu.type) {
                        COMMENT_REPORT -> listener.report()
                        AUTHOR_BLOCK_V2 -> listener.blockAuthor()
                        COMMENT_DELETE -> listener.delete()
                        else -> {}
                    }
                    sheetDialog.dismiss()
                }

                override fun logout() {

                }

                override fun onMenuSwitchChange(value: Boolean, menu: UIMenu) {

                }
            }
        )
        binding.menuRV.adapter = menuAdapter
        binding.menuRV.layoutManager = LinearLayoutManager(context)

        sheetDialog.show()
    }
}

/*
 * Renders a profile edit screen as a RecyclerView of mixed rows: the class of each entry in
 * `items` picks a view type, the view type picks a layout and holder, and binding casts the entry
 * back to that class. `items` is shared mutable state. `refresh` replaces its contents in place,
 * input rows write typed text back into their models, and `applyImportedMedia` changes the header
 * model and rebinds it. Header and footer taps are forwarded to `listener` and are not handled
 * here.
 */
package com.zallelix.yodayo.ui.screens.userProfile.profileEdit

import android.net.Uri
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.ItemHeaderTitleBinding
import com.zallelix.yodayo.databinding.ItemPostCreationInputFieldBinding
import com.zallelix.yodayo.databinding.ItemProfileEditFooterBinding
import com.zallelix.yodayo.databinding.ItemProfileEditHeaderBinding
import com.zallelix.yodayo.ui.model.UITitleSubtitle
import com.zallelix.yodayo.ui.model.postCreation.ImportedMediaType
import com.zallelix.yodayo.ui.model.postCreation.UIPostCreationInputField
import com.zallelix.yodayo.ui.model.user.UILogout
import com.zallelix.yodayo.ui.model.user.UIUserProfile
import com.zallelix.yodayo.yoUtils.px
import com.zallelix.yodayo.yoUtils.recyclerView.BaseViewHolder
import com.zallelix.yodayo.yoUtils.setImeAndInputType
import com.zallelix.yodayo.yoUtils.setMaxLinesWithNoEnter
import java.util.Locale

/**
 * `items` is the caller's list object and is mutated by `refresh` and by the input field text
 * watcher, so changes show up in any other holder of that reference.
 */
class UserProfileEditAdapter(
    val items: ArrayList<Any>,
    val listener: IUserProfileEditListener
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * Only the four listed model classes are accepted, and any other entry throws during layout.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is UIUserProfile -> TYPE_HEADER
            is UIPostCreationInputField -> TYPE_INPUT_FILED
            is UITitleSubtitle -> TYPE_TITLE
            is UILogout -> TYPE_DEACTIVATE
            else -> throw IllegalStateException("Incorrect View Type")
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
        with(LayoutInflater.from(parent.context)) {
            // Each view type maps to one layout. The `!!` turns a null binding into an immediate
            // crash instead of a broken holder.
            when (viewType) {
                TYPE_HEADER -> HeaderProfileViewHolder(
                    DataBindingUtil.inflate(this, R.layout.item_profile_edit_header, parent, false)!!
                )
                TYPE_INPUT_FILED -> InputFieldViewHolder(
                    DataBindingUtil.inflate(this, R.layout.item_post_creation_input_field, parent, false)!!
                )
                TYPE_TITLE -> TitleViewHolder(
                    DataBindingUtil.inflate(this, R.layout.item_header_title, parent, false)!!
                )
                TYPE_DEACTIVATE -> DeactivateViewHolder(
                    DataBindingUtil.inflate(this, R.layout.item_profile_edit_footer, parent, false)!!
                )

                else -> throw IllegalStateException("Incorrect View Type")
            }
        }

    override fun getItemCount(): Int = items.size

    /**
     * The casts rely on the holder having been created for this position's view type, so each
     * holder class always receives the model class that `getItemViewType` mapped to it.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val data = items[position]
        when (holder) {
            is HeaderProfileViewHolder -> holder.bind(data as UIUserProfile)
            is InputFieldViewHolder -> holder.bind(data as UIPostCreationInputField)
            is TitleViewHolder -> holder.bind(data as UITitleSubtitle)
            is DeactivateViewHolder -> holder.bind(data as UILogout)

            else -> throw IllegalStateException("Incorrect View Type")
        }
    }

    /**
     * The contents are copied into the existing list rather than the reference being swapped, so
     * inner holders keep reading the same `items` object. The whole list is then rebound.
     */
    fun refresh(items: ArrayList<Any>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    inner class HeaderProfileViewHolder(val binding: ItemProfileEditHeaderBinding) :
        BaseViewHolder<UIUserProfile>(binding.root) {

        /**
         * Static labels and click listeners are set once per holder here rather than on each bind,
         * because none of them depend on the bound item.
         */
        init {
            binding.header.following.description.setText(R.string.Following)
            binding.header.followers.description.setText(R.string.Followers)
            binding.header.likes.description.setText(R.string.Like_and_Col)

            with(binding) {

                header.profilePhoto.setOnClickListener {
                    listener.onAvatarEditClick()
                }

                header.editAvatarButton.setOnClickListener {
                    listener.onAvatarEditClick()
                }

                header.editBgButton.setOnClickListener {
                    listener.onBackgroundEditClick()
                }
            }
        }

        /**
         * The edit buttons are shown on every bind. With no summary the method returns before
         * anything else updates, so stats are skipped too.
         */
        override fun bind(item: UIUserProfile) {
            binding.header.editBgButton.visibility = View.VISIBLE
            binding.header.editAvatarButton.visibility = View.VISIBLE
            val summary = item.summary ?: return
            val profile = summary.profile

            // A missing profile skips the images, name and bio, but the stats below are still
            // applied.
            if (profile != null) {
                // A null avatar URL loads the placeholder directly. A URL that fails to load falls
                // back to the same placeholder.
                if (item.avatarPhotoUrl != null){
                    Glide.with(binding.header.profilePhoto).load(item.avatarPhotoUrl)
                        .placeholder(R.drawable.im_user_profile_placeholder)
                        .error(R.drawable.im_user_profile_placeholder)
                        .into(binding.header.profilePhoto)
                } else {
                    Glide.with(binding.header.profilePhoto).load(R.drawable.im_user_profile_placeholder).into(binding.header.profilePhoto)
                }

                // Without a background URL the image view is hidden, not cleared. A failed load
                // shows the foreground drawable instead.
                if (item.backgroundPhotoUrl != null) {
                    Glide.with(binding.header.backgroundImage).load(item.backgroundPhotoUrl)
                        .error(R.drawable.foreground_user_profile)
                        .into(binding.header.backgroundImage)
                    binding.header.backgroundImage.visibility = View.VISIBLE
                } else {
                    binding.header.backgroundImage.visibility = View.GONE
                }

                profile.name?.let {
                    // Uppercasing with Locale.ROOT keeps the result the same on every device
                    // locale. For example, a Turkish locale would otherwise turn "i" into a dotted
                    // capital I.
                    binding.header.title.text = it.uppercase(Locale.ROOT)
                }

                // Both a null bio and an empty bio hide the row.
                if (profile.bio.isNullOrEmpty()) {
                    binding.header.userBio.visibility = View.GONE
                } else {
                    binding.header.userBio.visibility = View.VISIBLE
                    binding.header.userBio.text = profile.bio
                }
            }

            // A null stats object or a null count leaves the previous text in place, which a
            // recycled holder may have set for another item.
            item.stats?.let { stats ->
                stats.followers?.toInt()?.let {
                    binding.header.followers.title.text = it.toString()
                }
            }

            item.stats?.let { stats ->
                stats.following?.toInt()?.let {
                    binding.header.following.title.text = it.toString()
                }
            }

            item.stats?.let { stats ->
                stats.likes?.toInt()?.let {
                    binding.header.likes.title.text = it.toString()
                }
            }
        }
    }

    inner class InputFieldViewHolder(val binding: ItemPostCreationInputFieldBinding) :
        BaseViewHolder<UIPostCreationInputField>(binding.root) {

        init {
            // Keeps the bound input field model in sync with the typed text
            binding.promptInputField.doAfterTextChanged { text ->
                val position = adapterPosition
                // The position is NO_POSITION while the holder is detached or awaiting a layout
                // update, and writing is skipped then. Otherwise the text is stored in the model
                // so it survives recycling and rebinding.
                if (position != RecyclerView.NO_POSITION) {
                    (items[position] as? UIPostCreationInputField)?.inputValue = text?.toString().orEmpty()
                }
            }
        }

        /**
         * The data binding is applied immediately so that the manual settings below override
         * whatever the layout's binding expressions set.
         */
        override fun bind(item: UIPostCreationInputField) {
            binding.state = item
            binding.executePendingBindings()
            // Any length filter left by a previously bound item is removed before the text is set.
            // Otherwise the old limit could truncate the new value, for example a 20-character
            // limit cutting a 50-character bio.
            binding.promptInputField.filters =
                binding.promptInputField.filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray()
            // `setText` also fires the text watcher, which writes the same value back into the
            // model. An empty value clears the field instead.
            if (item.inputValue.isNotEmpty()) {
                binding.promptInputField.setText(item.inputValue)
            } else {
                binding.promptInputField.text?.clear()
            }


            binding.promptInputField.minLines = item.type.minLines
            binding.promptInputField.setMaxLinesWithNoEnter(item.type.maxLines)

            // Single-line fields get a Done action. Multi-line fields keep Enter-driven multi-line
            // input.
            if (item.type.maxLines == 1) {
                binding.promptInputField.setImeAndInputType(
                    EditorInfo.IME_ACTION_DONE, InputType.TYPE_CLASS_TEXT
                )
            } else {
                binding.promptInputField.setImeAndInputType(
                    EditorInfo.IME_ACTION_UNSPECIFIED,
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                )
            }

            // With a max length, a new length filter and the character counter are added, and the
            // bottom padding drops to 0, presumably to leave room for the counter row. Without
            // one, the counter is off and the padding is 8dp.
            if (item.type.maxLength != null) {
                binding.promptInputField.filters += InputFilter.LengthFilter(item.type.maxLength.toInt())
                binding.textInputLayout.counterMaxLength = item.type.maxLength
                binding.textInputLayout.isCounterEnabled = true
                binding.container.setPadding(16.px, 4.px, 16.px, 0)
            } else {
                binding.textInputLayout.isCounterEnabled = false
                binding.container.setPadding(16.px, 4.px, 16.px, 8.px)
            }
        }
    }

    inner class TitleViewHolder(val binding: ItemHeaderTitleBinding) :
        BaseViewHolder<UITitleSubtitle>(binding.root) {
        override fun bind(item: UITitleSubtitle) {
            // `title` is used as a string resource ID. If it is null the previous title text
            // stays.
            item.title?.toInt()?.let {
                binding.title.text = binding.root.context.getText(item.title.toInt())
            }
        }
    }

    inner class DeactivateViewHolder(val binding: ItemProfileEditFooterBinding) :
        BaseViewHolder<UILogout>(binding.root) {

        init {
            // The whole footer row is the deactivate trigger.
            binding.root.setOnClickListener {
                listener.deactivateAccount()
            }
        }

        override fun bind(item: UILogout) {
            binding.state = item
            binding.executePendingBindings()
        }
    }

    /**
     * The first UIUserProfile in `items` receives the media. If there is none, nothing happens.
     */
    fun applyImportedMedia(uri: Uri, fileArray: ByteArray?, mimeType: String?, mediaTypeFor: ImportedMediaType) {
        val profile = items.find { it is UIUserProfile } as? UIUserProfile
        if (profile == null) return

        // Media types other than avatar and background leave the profile unchanged, but position 0
        // is still rebound.
        when (mediaTypeFor) {
            ImportedMediaType.USER_AVATAR  -> profile.setupAvatar(uri, fileArray, mimeType)
            ImportedMediaType.USER_BACKGROUND -> profile.setupBackground(uri, fileArray, mimeType)
            else-> {}
        }

        // Only position 0 is rebound, so the header must be the first item for the new image to
        // appear.
        notifyItemChanged(0)
    }

    /**
     * These values must stay distinct and match the cases in both `getItemViewType` and
     * `onCreateViewHolder`.
     */
    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_INPUT_FILED = 1
        const val TYPE_TITLE = 2
        const val TYPE_DEACTIVATE = 3
    }
}

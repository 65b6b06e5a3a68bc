/*
 * Renders a post-creation form in a RecyclerView from one mixed list of models: a media container,
 * text input fields, checkboxes and a hashtag block, with the row type picked by each model's
 * class. The shared `items` list holds the form state: holders write typed text and checkbox
 * changes straight into the model objects, and the helper methods find the media or hashtag model
 * by class, change it, then notify only that row. Media thumbnails are shown by one
 * ImportedMediaAdapter owned here and attached by the media holder. getCurrentItems copies that
 * adapter's items back into the media model before returning a snapshot.
 */
package com.zallelix.yodayo.ui.screens.postCreation

import android.net.Uri
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.updatePadding
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.ItemCheckboxBinding
import com.zallelix.yodayo.databinding.ItemPostCreationHashtagsBinding
import com.zallelix.yodayo.databinding.ItemPostCreationInputFieldBinding
import com.zallelix.yodayo.databinding.ItemPostCreationMediaBinding
import com.zallelix.yodayo.ui.customViews.TagActionButtonType
import com.zallelix.yodayo.ui.model.CheckboxType
import com.zallelix.yodayo.ui.model.InputFieldType
import com.zallelix.yodayo.ui.model.UICheckbox
import com.zallelix.yodayo.ui.model.postCreation.UIHashTagsInfo
import com.zallelix.yodayo.ui.model.postCreation.UIPostCreationInputField
import com.zallelix.yodayo.ui.model.postCreation.UIPostCreationMedia
import com.zallelix.yodayo.yoUtils.px
import com.zallelix.yodayo.yoUtils.recyclerView.BaseViewHolder
import com.zallelix.yodayo.yoUtils.recyclerView.ItemTouchCallback
import com.zallelix.yodayo.yoUtils.setImeAndInputType
import com.zallelix.yodayo.yoUtils.setMaxLinesWithNoEnter
import com.zallelix.yodayo.yoUtils.setOnClickListenerWithValidPosition

class PostCreationAdapter(
    val edit: Boolean,
    val items: ArrayList<Any>,
    val listener: IPostCreationListener,
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * Created once per form and shared by every MediaContainerViewHolder, so its items outlive any
     * single holder. It starts empty and is filled only when a media row is bound.
     */
    val mediaAdapter = ImportedMediaAdapter(edit, ArrayList(), listener)

    /**
     * Clears and refills the same list object the constructor received, so a caller holding that
     * list sees the change too. If `_items` is that same list, clear empties it first and the form
     * ends up with no rows.
     */
    fun refresh(_items: ArrayList<Any>) {
        items.clear()
        items.addAll(_items)
        notifyDataSetChanged()
    }

    fun getCurrentItems(): ArrayList<Any> {
        // With no media model in the list this returns an empty list, not the other form rows.
        val media = items.find { it is UIPostCreationMedia } as? UIPostCreationMedia ?: return ArrayList()
        // Copies the media adapter's current items into the model so the snapshot includes changes
        // made through that adapter.
        media.updateItems(mediaAdapter.items)
        // Only the outer list is copied; the model objects in it are the same instances the
        // holders keep changing.
        return ArrayList(items)
    }

    fun lockFileUpload(locked: Boolean) {
        // When the list has no media model this does nothing.
        val media = items.find { it is UIPostCreationMedia } as? UIPostCreationMedia ?: return
        media.locked = locked
    }

    fun imageCount(): Int {
        // Counts the media model's own items, not the media adapter's; gives 0 when there is no
        // media model.
        val media = items.find { it is UIPostCreationMedia } as? UIPostCreationMedia ?: return 0
        return media.items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every element of `items` must be one of these four model classes. Any other class throws
        // here before a holder is created.
        return when (items[position]) {
            is UIPostCreationMedia -> TYPE_MEDIA_CONTAINER
            is UIPostCreationInputField -> TYPE_INPUT_FIELD
            is UICheckbox -> TYPE_CHECKBOX
            is UIHashTagsInfo -> TYPE_HASHTAGS
            else -> {
                throw IllegalStateException("Incorrect type of view")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        // This `when` has no else branch. A view type other than the four constants falls through
        // to the throw below.
        when (viewType) {
            TYPE_MEDIA_CONTAINER -> {
                val binding = DataBindingUtil.inflate<ItemPostCreationMediaBinding>(
                    inflater,
                    R.layout.item_post_creation_media,
                    parent,
                    false
                )
                return MediaContainerViewHolder(binding)
            }
            TYPE_INPUT_FIELD -> {
                val binding = DataBindingUtil.inflate<ItemPostCreationInputFieldBinding>(
                    inflater,
                    R.layout.item_post_creation_input_field,
                    parent,
                    false
                )
                return InputFieldViewHolder(binding)
            }
            TYPE_CHECKBOX -> {
                val binding = DataBindingUtil.inflate<ItemCheckboxBinding>(
                    inflater,
                    R.layout.item_checkbox,
                    parent,
                    false
                )
                return CheckBoxViewHolder(binding)
            }
            TYPE_HASHTAGS -> {
                val binding = DataBindingUtil.inflate<ItemPostCreationHashtagsBinding>(
                    inflater,
                    R.layout.item_post_creation_hashtags,
                    parent,
                    false
                )
                return HashTagsViewHolder(binding)
            }
        }
        throw IllegalStateException("Incorrect type of view holder")
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // getItemViewType and onCreateViewHolder pair each model class with its holder class, so
        // each cast below matches the holder it is passed to.
        val item = items[position]
        when (holder) {
            is MediaContainerViewHolder -> holder.bind(item as UIPostCreationMedia)
            is InputFieldViewHolder -> holder.bind(item as UIPostCreationInputField)
            is CheckBoxViewHolder -> holder.bind(item as UICheckbox)
            is HashTagsViewHolder -> holder.bind(item as UIHashTagsInfo)
            else -> {
                throw IllegalStateException("Incorrect type of view holder")
            }
        }
    }

    fun applyImportedMedia(uri: Uri, byteArray: ByteArray?, mimeType: String?) {
        val media = items.find { it is UIPostCreationMedia } as? UIPostCreationMedia ?: return
        // find and indexOfFirst both stop at the first media model, so `i` is the position of
        // `media`.
        val i = items.indexOfFirst { it is UIPostCreationMedia }
        media.addMedia(uri, byteArray, mimeType)
        // Rebinding the container calls mediaAdapter.refresh with the updated model, so the new
        // media shows in the grid.
        notifyItemChanged(i)
    }

    fun applyHashTags(hashTags: ArrayList<String>) {
        val tags = items.find { it is UIHashTagsInfo } as? UIHashTagsInfo ?: return
        val i = items.indexOfFirst { it is UIHashTagsInfo }
        // Changes the model first. The rebind then passes the enlarged tag list to the tags view.
        tags.addTags(hashTags)
        notifyItemChanged(i)
    }

    inner class MediaContainerViewHolder(
        val binding: ItemPostCreationMediaBinding,
    ) : BaseViewHolder<UIPostCreationMedia>(binding.root) {

        /**
         * The three-column grid and the touch helper are set up once per holder, not on every
         * bind, and both work on the shared mediaAdapter.
         */
        init {
            binding.mediaRV.apply {
                adapter = mediaAdapter
                layoutManager =
                    GridLayoutManager(binding.root.context, 3, GridLayoutManager.VERTICAL, false)
            }
            ItemTouchHelper(ItemTouchCallback(mediaAdapter)).attachToRecyclerView(binding.mediaRV)
        }

        override fun bind(item: UIPostCreationMedia) {
            binding.state = item
            binding.executePendingBindings()
            // Runs after the data binding so the thumbnail grid is filled from the same model the
            // container now shows.
            mediaAdapter.refresh(item)
        }
    }

    inner class InputFieldViewHolder(
        val binding: ItemPostCreationInputFieldBinding,
    ) : BaseViewHolder<UIPostCreationInputField>(binding.root) {

        init {
            // keep the bound field's value in sync with what the user types
            binding.promptInputField.doAfterTextChanged { text ->
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@doAfterTextChanged
                val field = items[position] as? UIPostCreationInputField
                    ?: return@doAfterTextChanged
                field.inputValue = text?.toString().orEmpty()
            }
        }

        override fun bind(item: UIPostCreationInputField) {
            binding.state = item
            binding.executePendingBindings()
            // Another field's length limit would cut this field's text, so it goes first.
            binding.promptInputField.filters = binding.promptInputField.filters
                .filterNot { it is InputFilter.LengthFilter }.toTypedArray()

            // Calling setText or clear here triggers the watcher set up in init, which writes the
            // same text back into `item.inputValue`.
            if (item.inputValue.isNotEmpty()) {
                binding.promptInputField.setText(item.inputValue)
            } else {
                binding.promptInputField.text?.clear()
            }

            binding.promptInputField.minLines = item.type.minLines
            binding.promptInputField.setMaxLinesWithNoEnter(item.type.maxLines)

            // One-line fields get a Done action and plain text input. Taller fields add the
            // multi-line flag so Enter can break lines.
            if (item.type.maxLines == 1) {
                binding.promptInputField.setImeAndInputType(
                    EditorInfo.IME_ACTION_DONE,
                    InputType.TYPE_CLASS_TEXT
                )
            } else {
                binding.promptInputField.setImeAndInputType(
                    EditorInfo.IME_ACTION_UNSPECIFIED,
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                )
            }

            // With a limit of, say, 200, a LengthFilter(200) rejects input past 200 characters and
            // the counter shows the count against 200. The bottom padding is then 0 instead of the
            // 8.px used when there is no limit.
            item.type.maxLength?.let { maxLength ->
                binding.promptInputField.filters += InputFilter.LengthFilter(maxLength.toInt())
                binding.textInputLayout.counterMaxLength = maxLength
                binding.textInputLayout.isCounterEnabled = true
                binding.container.updatePadding(
                    left = 16.px,
                    top = 4.px,
                    right = 16.px,
                    bottom = 0
                )
            } ?: run {
                binding.textInputLayout.isCounterEnabled = false
                binding.container.updatePadding(
                    left = 16.px,
                    top = 4.px,
                    right = 16.px,
                    bottom = 8.px
                )
            }
        }
    }

    inner class CheckBoxViewHolder(
        val binding: ItemCheckboxBinding,
    ) : BaseViewHolder<UICheckbox>(binding.root) {

        init {
            // A click anywhere on the row flips the model's current state and sets both the
            // CheckBox view and the model. The checkbox row is never notified, so it is not
            // rebound.
            binding.root.setOnClickListenerWithValidPosition(this) { position ->
                val item = items[position] as UICheckbox
                val changedState = !item.checked.get()
                binding.checkBox.isChecked = changedState
                item.checked.set(changedState)
                // Only this checkbox type links to another row, the first POST_DESCRIPTION input
                // field. When no such field exists, the toggle still takes effect and nothing else
                // changes.
                if (item.type == CheckboxType.INCLUDE_IMAGE_SETTINGS) {
                    val i = items.indexOfFirst {
                        it is UIPostCreationInputField &&
                                it.type == InputFieldType.POST_DESCRIPTION
                    }
                    if (i < 0) return@setOnClickListenerWithValidPosition
                    val field = items[i] as? UIPostCreationInputField
                        ?: return@setOnClickListenerWithValidPosition
                    if (changedState) {
                        // Checking restores `savedValue` and unchecking empties `inputValue`.
                        // `savedValue` is not changed here, so it survives repeated toggles.
                        field.inputValue =
                            field.savedValue // restore previous value after setting chk state as true
                    } else if (!changedState) {
                        field.inputValue = ""
                    }
                    // The rebind runs InputFieldViewHolder.bind, which puts the restored or
                    // cleared value into the text box.
                    notifyItemChanged(i)
                }
            }
        }

        override fun bind(item: UICheckbox) {
            binding.state = item
            binding.executePendingBindings()
        }
    }

    inner class HashTagsViewHolder(
        val binding: ItemPostCreationHashtagsBinding,
    ) : BaseViewHolder<UIHashTagsInfo>(binding.root) {

        init {
            // The add button passes an empty list. The action-button and tag-click handlers below
            // pass a copy of the current identifiers instead, or an empty list if no state is
            // bound.
            binding.addBtn.setOnClickListener {
                listener.addHashTags(ArrayList())
            }
            binding.tagsView.setOnActionButtonClickListener {
                listener.addHashTags(ArrayList(binding.state?.getIdentifiers().orEmpty()))
            }
            binding.tagsView.setOnTagClickListener { _ ->
                listener.addHashTags(ArrayList(binding.state?.getIdentifiers().orEmpty()))
            }
        }

        override fun bind(item: UIHashTagsInfo) {
            binding.state = item
            binding.executePendingBindings()
            // Passes the model's tags to the custom tags view, with ADD as the action-button type.
            binding.tagsView.addTags(item.tags, TagActionButtonType.ADD)
        }
    }

    /**
     * These are the view type ids. Each value must be unique, and getItemViewType and
     * onCreateViewHolder must use the same constant for the same model class.
     */
    companion object {
        const val TYPE_MEDIA_CONTAINER = 1
        const val TYPE_INPUT_FIELD = 2
        const val TYPE_CHECKBOX = 3
        const val TYPE_HASHTAGS = 4
    }
}

/*
 * Shows chat settings as a RecyclerView list mixing sliders, selectors, one kind of text input and
 * titles. Each item's class picks a view type, and that type picks the layout and holder, which
 * binds the item by setting its state. Holders attach their listeners once when created and pass
 * them the holder and this adapter. `refresh` replaces the whole list, while `applyPreset` and
 * `applyPresetParams` change item models in place without notifying the adapter, so rows show new
 * values only when they are next bound.
 */
package com.zallelix.yodayo.ui.screens.tavern.chatSettings

import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.ItemGenerationSettingsSelectorBinding
import com.zallelix.yodayo.databinding.ItemGenerationSettingsSliderV2Binding
import com.zallelix.yodayo.databinding.ItemPostCreationInputFieldBinding
import com.zallelix.yodayo.databinding.ItemTitleBinding
import com.zallelix.yodayo.rest.api.llm.model.LLMParamPreset
import com.zallelix.yodayo.rest.api.llm.model.LLMPreset
import com.zallelix.yodayo.ui.model.UITitleSubtitle
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UIImageGenerationSettingsType
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSelector
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSliderV2
import com.zallelix.yodayo.ui.model.postCreation.UIPostCreationInputField
import com.zallelix.yodayo.ui.screens.generation.settings.ISettingEventListener
import com.zallelix.yodayo.yoUtils.getPx
import com.zallelix.yodayo.yoUtils.recyclerView.BaseViewHolder
import com.zallelix.yodayo.yoUtils.setImeAndInputType
import com.zallelix.yodayo.yoUtils.setMaxLinesWithNoEnter
import com.zallelix.yodayo.yoUtils.setOnClickListenerWithValidPosition

class ChatSettingsAdapter(
    val items: ArrayList<Any>,
    val listener: ISettingEventListener
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * View type ids returned by `getItemViewType` and matched in `onCreateViewHolder`; the two
     * `when` blocks must stay in step.
     */
    companion object {
        const val TYPE_SLIDER_V2 = 1
        const val TYPE_SELECTOR = 2
        const val TYPE_INPUT = 3
        const val TYPE_TITLE = 4
    }

    /**
     * Clears and refills the existing `items` list rather than replacing the reference, so the
     * caller that supplied the list sees the change; then every row is redrawn.
     */
    fun refresh(item: ArrayList<Any>) {
        items.clear()
        items.addAll(item)
        notifyDataSetChanged()
    }

    /**
     * An id with no branch here throws, so each type added in `getItemViewType` needs a layout and
     * holder here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_SLIDER_V2 -> {
                val binding: ItemGenerationSettingsSliderV2Binding =
                    DataBindingUtil.inflate(
                        layoutInflater, R.layout.item_generation_settings_slider_v2, parent, false
                    )
                SliderV2ViewHolder(binding)
            }
            TYPE_SELECTOR -> {
                val binding: ItemGenerationSettingsSelectorBinding =
                    DataBindingUtil.inflate(
                        layoutInflater, R.layout.item_generation_settings_selector, parent, false
                    )
                SelectorViewHolder(binding)
            }
            TYPE_INPUT -> {
                val binding: ItemPostCreationInputFieldBinding =
                    DataBindingUtil.inflate(
                        layoutInflater, R.layout.item_post_creation_input_field, parent, false
                    )
                InputFieldViewHolder(binding)
            }
            TYPE_TITLE -> {
                val binding: ItemTitleBinding =
                    DataBindingUtil.inflate(
                        layoutInflater, R.layout.item_title, parent, false
                    )
                TitleViewHolder(binding)
            }
            else -> throw IllegalStateException("Incorrect type of item")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Any item class other than these four throws, so callers may only put these models in
     * `items`.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is UIPostCreationInputField -> TYPE_INPUT
            is UISettingsSliderV2 -> TYPE_SLIDER_V2
            is UISettingsSelector -> TYPE_SELECTOR
            is UITitleSubtitle -> TYPE_TITLE
            else -> throw IllegalStateException("Incorrect View Type")
        }
    }

    /**
     * The casts are safe only because the holder was created from this position's view type; a
     * holder class with no branch throws.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val item = items[position]
        when (holder) {
            is SelectorViewHolder -> holder.bind(item as UISettingsSelector)
            is SliderV2ViewHolder -> holder.bind(item as UISettingsSliderV2)
            is InputFieldViewHolder -> holder.bind(item as UIPostCreationInputField)
            is TitleViewHolder -> holder.bind(item as UITitleSubtitle)
            else -> throw IllegalStateException("Incorrect View Type")
        }
    }

    /**
     * Sets the system prompt on the first input field found; later input fields are untouched. If
     * `system_prompt` is null, `return` leaves the whole method and the field keeps its value.
     */
    fun applyPreset(preset: LLMPreset) {
        items
            .firstOrNull { it is UIPostCreationInputField }
            ?.let {
                (it as? UIPostCreationInputField)?.inputValue = preset.system_prompt ?: return
            }
    }

    /**
     * Copies each non-null preset value, as a Float, into the slider with the matching type;
     * `return@forEach` skips only that slider. For example, a null `temperature` leaves the
     * temperature slider as it was while `top_p` is still applied. Sliders of other types are
     * ignored.
     */
    fun applyPresetParams(params: LLMParamPreset) {
        items.forEach { item ->
            if(item is UISettingsSliderV2) {
                when(item.type) {
                    UIImageGenerationSettingsType.LLM_MAX_NEW_TOKENS -> {
                        item.setValue(params.response_token_length?.toFloat() ?: return@forEach)
                    }
                    UIImageGenerationSettingsType.LLM_TEMPERATURE -> {
                        item.setValue(params.temperature?.toFloat() ?: return@forEach)
                    }
                    UIImageGenerationSettingsType.LLM_TOP_P -> {
                        item.setValue(params.top_p?.toFloat() ?: return@forEach)
                    }
                    UIImageGenerationSettingsType.LLM_TOP_K -> {
                        item.setValue(params.top_k?.toFloat() ?: return@forEach)
                    }
                    UIImageGenerationSettingsType.LLM_REPETITION -> {
                        item.setValue(params.repetition_penalty?.toFloat() ?: return@forEach)
                    }
                    else -> {}
                }
            }
        }
    }

    inner class SelectorViewHolder(val binding: ItemGenerationSettingsSelectorBinding) :
        BaseViewHolder<UISettingsSelector>(binding.root) {
        init {
            // The click listener is set once per holder, not per bind, and receives the holder so
            // it can act on whichever item the holder currently shows.
            binding.root.setOnClickListenerWithValidPosition(
                this,
                SelectorClickListener(this@ChatSettingsAdapter)
            )
        }

        /**
         * A String display name is shown as is and an Int is read as a string resource id; any
         * other type leaves the previous text, which may belong to a recycled row.
         */
        override fun bind(item: UISettingsSelector) {
            when (val displayName = item.displayName) {
                is String -> binding.value.text = displayName
                is Int -> binding.value.text =
                    binding.root.context.resources.getString(displayName)
            }
            // `executePendingBindings` applies the new state at once, so a reused row doesn't
            // briefly show the old item's values.
            binding.state = item
            binding.executePendingBindings()
        }
    }

    inner class SliderV2ViewHolder(val binding: ItemGenerationSettingsSliderV2Binding) :
        BaseViewHolder<UISettingsSliderV2>(binding.root) {
        init {
            // Like the selector's click listener, this seek bar listener is attached once for the
            // holder's lifetime.
            binding.slider.setOnSeekBarChangeListener(
                SliderV2SeekBarListener(this, this@ChatSettingsAdapter)
            )
        }

        override fun bind(item: UISettingsSliderV2) {
            binding.state = item
            binding.executePendingBindings()
        }
    }

    inner class InputFieldViewHolder(val binding: ItemPostCreationInputFieldBinding) :
        BaseViewHolder<UIPostCreationInputField>(binding.root) {
        init {
            // The watcher is added once; `setText` in `bind` also passes through it, as Android
            // text watchers run on programmatic changes.
            binding.promptInputField.addTextChangedListener(
                PromptInputTextWatcher(this, this@ChatSettingsAdapter)
            )
        }

        override fun bind(item: UIPostCreationInputField) {
            binding.state = item
            binding.executePendingBindings()

            with(binding) {
                // Another field's length limit would cut this field's text, so it goes first.
                promptInputField.filters = promptInputField.filters
                    .filterNot { it is InputFilter.LengthFilter }.toTypedArray()
                // An empty value clears the field instead, so a recycled row does not keep the
                // previous item's text.
                if (item.inputValue.isNotEmpty()) {
                    promptInputField.setText(item.inputValue)
                } else {
                    promptInputField.text?.clear()
                }

                // Line limits come from the item's type, so every field of one type looks the
                // same.
                promptInputField.minLines = item.type.minLines

                promptInputField.setMaxLinesWithNoEnter(item.type.maxLines)
                // A single-line field gets a Done action and plain text input; otherwise the
                // multi-line flag is set and no IME action is chosen.
                if (item.type.maxLines == 1) {
                    promptInputField.setImeAndInputType(
                        nextImeActionType = EditorInfo.IME_ACTION_DONE,
                        inputType = InputType.TYPE_CLASS_TEXT
                    )
                } else {
                    promptInputField.setImeAndInputType(
                        nextImeActionType = EditorInfo.IME_ACTION_UNSPECIFIED,
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    )
                }

                // The length filter is added after the text is set, so a longer stored value is
                // still shown in full: with a limit of 100 and a stored 120 characters, all 120
                // remain, and new insertions are rejected until it is shortened.
                item.type.maxLength?.let { maxTextLength ->
                    promptInputField.filters += InputFilter.LengthFilter(maxTextLength)

                    textInputLayout.counterMaxLength = maxTextLength
                    textInputLayout.isCounterEnabled = true

                    // With the counter shown, bottom padding is 0; without it, the `run` branch
                    // below adds `getPx(8)` bottom padding.
                    container.setPadding(0, getPx(4), 0, 0)
                } ?: run {
                    textInputLayout.isCounterEnabled = false
                    container.setPadding(0, getPx(4), 0, getPx(8))
                }
            }
        }
    }

    inner class TitleViewHolder(val binding: ItemTitleBinding) :
        BaseViewHolder<UITitleSubtitle>(binding.root) {
        override fun bind(item: UITitleSubtitle) {
            // Only a non-null title resource id updates the text; otherwise the recycled row keeps
            // its previous title.
            item.title?.let {
                binding.title.text = binding.root.context.getText(it)
            }
        }
    }
}

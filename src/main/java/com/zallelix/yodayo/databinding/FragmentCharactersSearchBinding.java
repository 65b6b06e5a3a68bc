/*
 * Gives the character search screen's back button, text input, results list, not-found text and
 * progress bar as final view fields. A subclass passes the views in through the protected
 * constructor, and inflate creates a detached instance with the default binding component. No
 * variables are declared.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentCharactersSearchBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backBtn;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView charactersRV;
    @NonNull
    public final android.widget.EditText inputField;
    @NonNull
    public final android.widget.TextView notFoundText;
    @NonNull
    public final android.widget.ProgressBar progress;

    /**
     * Parameters are in field-name order, which is independent of the slot numbers a subclass
     * uses.
     */
    protected FragmentCharactersSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backBtn
        , androidx.recyclerview.widget.RecyclerView charactersRV
        , android.widget.EditText inputField
        , android.widget.TextView notFoundText
        , android.widget.ProgressBar progress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.charactersRV = charactersRV;
        this.inputField = inputField;
        this.notFoundText = notFoundText;
        this.progress = progress;
    }

    @NonNull
    public static FragmentCharactersSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // The returned root is not attached, so the caller must add it.
        return ViewDataBinding.<FragmentCharactersSearchBinding>inflateInternal(inflater, R.layout.fragment_characters_search, null, false, DataBindingUtil.getDefaultComponent());
    }
}

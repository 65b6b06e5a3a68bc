/*
 * Exposes the six id-bearing views of the hashtag editor layout as final fields: a close image, a
 * text input, add and apply buttons, the custom TagsView and a hint list. A subclass supplies the
 * already-located views through the protected constructor. The static inflate method creates an
 * instance from R.layout.fragment_hash_tags through the data binding library.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentHashTagsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView addBtn;
    @NonNull
    public final android.widget.TextView applyBtn;
    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView hintRV;
    @NonNull
    public final android.widget.EditText tagsInputField;
    /**
     * Typed as the app's own TagsView, so the cast in the subclass fails if the layout places any
     * other view type under this id.
     */
    @NonNull
    public final com.zallelix.yodayo.ui.customViews.TagsView tagsView;

    /**
     * Only assigns the given views to fields; _localFieldCount goes on to ViewDataBinding to size
     * its observer slots.
     */
    protected FragmentHashTagsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView addBtn
        , android.widget.TextView applyBtn
        , android.widget.ImageView close
        , androidx.recyclerview.widget.RecyclerView hintRV
        , android.widget.EditText tagsInputField
        , com.zallelix.yodayo.ui.customViews.TagsView tagsView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addBtn = addBtn;
        this.applyBtn = applyBtn;
        this.close = close;
        this.hintRV = hintRV;
        this.tagsInputField = tagsInputField;
        this.tagsView = tagsView;
    }

    @NonNull
    public static FragmentHashTagsBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentHashTagsBinding>inflateInternal(inflater, R.layout.fragment_hash_tags, null, false, DataBindingUtil.getDefaultComponent());
    }
}

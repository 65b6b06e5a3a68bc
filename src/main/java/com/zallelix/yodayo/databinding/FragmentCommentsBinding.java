/*
 * Declares the binding for the comments layout. Its public final fields give the close button,
 * title, toolbar, comment list, empty-state text, progress bar and a message-input frame, plus a
 * binding for the message-input layout. The protected constructor stores what a generated subclass
 * passes. The static inflate and bind methods return instances for R.layout.fragment_comments,
 * using the default DataBindingUtil component unless a deprecated overload supplies one.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentCommentsBinding extends ViewDataBinding {

    public final android.widget.ImageView close;

    public final androidx.recyclerview.widget.RecyclerView commentsRV;

    /**
     * A binding for the nested message-input layout, not a view. It is null when that view is
     * missing from the inflated tree.
     */
    public final com.zallelix.yodayo.databinding.LayoutChatMessageInputBinding messageInput;

    public final android.widget.FrameLayout messageInputLayout;

    public final android.widget.TextView noComments;

    public final android.widget.ProgressBar progress;

    public final android.widget.TextView title;

    public final android.widget.LinearLayout toolbar;

    /**
     * The arguments are stored as given; the subclass decides which views fill them.
     */
    protected FragmentCommentsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView close
        , androidx.recyclerview.widget.RecyclerView commentsRV
        , com.zallelix.yodayo.databinding.LayoutChatMessageInputBinding messageInput
        , android.widget.FrameLayout messageInputLayout
        , android.widget.TextView noComments
        , android.widget.ProgressBar progress
        , android.widget.TextView title
        , android.widget.LinearLayout toolbar
    ) {
        // _localFieldCount sizes the observer slots that ViewDataBinding keeps for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.commentsRV = commentsRV;
        this.messageInput = messageInput;
        this.messageInputLayout = messageInputLayout;
        this.noComments = noComments;
        this.progress = progress;
        this.title = title;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return ((FragmentCommentsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_comments, root, attachToRoot, component));
    }
    @NonNull
    public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the returned root itself.
        return ((FragmentCommentsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_comments, null, false, component));
    }
    @NonNull
    public static FragmentCommentsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCommentsBinding bind(@NonNull View view, @Nullable Object component) {
        // Assumes the view was inflated from R.layout.fragment_comments.
        return (FragmentCommentsBinding)bind(component, view, R.layout.fragment_comments);
    }
}

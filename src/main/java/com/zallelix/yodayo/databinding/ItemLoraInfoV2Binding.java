/*
 * Declares what callers see of the Lora info item binding: typed references to the item's views
 * and nested included bindings, plus a single bindable state model. A concrete subclass passes
 * every reference in through the protected constructor and implements setState. getState only
 * returns whatever the last setState stored, or null before that.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLoraInfoV2Binding extends ViewDataBinding {
    @NonNull
    public final com.zallelix.yodayo.databinding.ItemModelHubAuthorBinding author;
    @NonNull
    public final com.zallelix.yodayo.databinding.ItemIntoTitleSubtitleBinding description;
    @NonNull
    public final com.zallelix.yodayo.databinding.ItemIntoTitleSubtitleBinding descriptionVersion;
    @NonNull
    public final android.widget.FrameLayout descriptionVersionContainer;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.FrameLayout likeContainer;
    @NonNull
    public final android.widget.FrameLayout likeStatsContainer;
    @NonNull
    public final android.widget.TextView sdxl;
    @NonNull
    public final com.zallelix.yodayo.ui.customViews.TagsView tags;
    @NonNull
    public final com.zallelix.yodayo.ui.customViews.TagsView versions;
    /**
     * The backing store for setState and getState. It is marked bindable so that a change
     * notification for the state property can trigger rebinding.
     */
    @Bindable
    protected com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel mState;
    /**
     * _localFieldCount tells the base class how many observable sub-fields the subclass will
     * track. Each view argument is stored as given into a final field, so these references cannot
     * be replaced later.
     */
    protected ItemLoraInfoV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zallelix.yodayo.databinding.ItemModelHubAuthorBinding author
        , com.zallelix.yodayo.databinding.ItemIntoTitleSubtitleBinding description
        , com.zallelix.yodayo.databinding.ItemIntoTitleSubtitleBinding descriptionVersion
        , android.widget.FrameLayout descriptionVersionContainer
        , android.widget.ImageView image
        , android.widget.FrameLayout likeContainer
        , android.widget.FrameLayout likeStatsContainer
        , android.widget.TextView sdxl
        , com.zallelix.yodayo.ui.customViews.TagsView tags
        , com.zallelix.yodayo.ui.customViews.TagsView versions
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.author = author;
        this.description = description;
        this.descriptionVersion = descriptionVersion;
        this.descriptionVersionContainer = descriptionVersionContainer;
        this.image = image;
        this.likeContainer = likeContainer;
        this.likeStatsContainer = likeStatsContainer;
        this.sdxl = sdxl;
        this.tags = tags;
        this.versions = versions;
    }

    /**
     * The implementation must store the model in mState and schedule a rebind. Otherwise getState
     * and the bound views fall out of step.
     */
    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel state);

    @Nullable
    public com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel getState() {
        return mState;
    }
}

/*
 * Declares the binding type for an image-to-image item and holds ten child views in final public
 * fields that the constructor sets once. Among them are a SeekBar with title and value TextViews,
 * several ImageViews and a pick-image TextView. The UIImageGeneratorImg2Img state is kept in
 * mState and returned by getState, which may return null. Subclasses store it through the abstract
 * setState.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGenerationImgToImgBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.ImageView deleteImageBtn;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.ImageView imagePreview;
    @NonNull
    public final android.widget.TextView pickImage;
    @NonNull
    public final android.widget.SeekBar slider;
    @NonNull
    public final android.widget.TextView sliderTitle;
    @NonNull
    public final android.widget.LinearLayout title;
    @NonNull
    public final android.widget.TextView value;
    @Bindable
    protected com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorImg2Img mState;
    /**
     * Each view argument is stored unchanged in its field. _localFieldCount goes to
     * ViewDataBinding as the number of observable slots.
     */
    protected ItemGenerationImgToImgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.ImageView deleteImageBtn
        , android.widget.ImageView icon
        , android.widget.ImageView image
        , android.widget.ImageView imagePreview
        , android.widget.TextView pickImage
        , android.widget.SeekBar slider
        , android.widget.TextView sliderTitle
        , android.widget.LinearLayout title
        , android.widget.TextView value
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.deleteImageBtn = deleteImageBtn;
        this.icon = icon;
        this.image = image;
        this.imagePreview = imagePreview;
        this.pickImage = pickImage;
        this.slider = slider;
        this.sliderTitle = sliderTitle;
        this.title = title;
        this.value = value;
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorImg2Img state);

    @Nullable
    public com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorImg2Img getState() {
        return mState;
    }
}

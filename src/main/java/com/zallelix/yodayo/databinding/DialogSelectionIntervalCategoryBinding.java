/*
 * Exposes five final TextView references from a dialog layout, named for day, week, month, year
 * and all-time intervals. The constructor stores them once in alphabetical parameter order, which
 * differs from the index order the Impl subclass uses.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSelectionIntervalCategoryBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView allTimeBtn;
    @NonNull
    public final android.widget.TextView dayBtn;
    @NonNull
    public final android.widget.TextView monthBtn;
    @NonNull
    public final android.widget.TextView weekBtn;
    @NonNull
    public final android.widget.TextView yearBtn;

    /**
     * Arguments are matched by position, and all five share the TextView type, so swapping two
     * parameters would compile and silently swap the fields.
     */
    protected DialogSelectionIntervalCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView allTimeBtn
        , android.widget.TextView dayBtn
        , android.widget.TextView monthBtn
        , android.widget.TextView weekBtn
        , android.widget.TextView yearBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allTimeBtn = allTimeBtn;
        this.dayBtn = dayBtn;
        this.monthBtn = monthBtn;
        this.weekBtn = weekBtn;
        this.yearBtn = yearBtn;
    }
}

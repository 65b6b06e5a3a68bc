/*
 * Typed binding for the feed post popup menu, made of three included twin-button rows and a
 * FrameLayout that wraps one of them. Each row is exposed as its own child binding, so callers
 * reach the row's views through those fields; the concrete subclass supplies all four.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFeedPostPopupMenuBinding extends ViewDataBinding {
    @NonNull
    public final com.zallelix.yodayo.databinding.LayoutTwinMenuButtonsBinding firstLine;
    /**
     * Container view around the row bound to firstLine, as the concrete subclass maps it.
     */
    @NonNull
    public final android.widget.FrameLayout firstReportLine;
    @NonNull
    public final com.zallelix.yodayo.databinding.LayoutTwinMenuButtonsBinding likeActions;
    @NonNull
    public final com.zallelix.yodayo.databinding.LayoutTwinMenuButtonsBinding secondLine;

    /**
     * Parameters are in alphabetical order. The three row bindings share one type, so passing them
     * in the wrong position would still compile.
     */
    protected DialogFeedPostPopupMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zallelix.yodayo.databinding.LayoutTwinMenuButtonsBinding firstLine
        , android.widget.FrameLayout firstReportLine
        , com.zallelix.yodayo.databinding.LayoutTwinMenuButtonsBinding likeActions
        , com.zallelix.yodayo.databinding.LayoutTwinMenuButtonsBinding secondLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLine = firstLine;
        this.firstReportLine = firstReportLine;
        this.likeActions = likeActions;
        this.secondLine = secondLine;
    }
}

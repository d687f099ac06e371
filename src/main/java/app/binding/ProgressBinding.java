package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final com.google.android.material.progressindicator.CircularProgressIndicator progressIndicator;
    @NonNull
    public final android.widget.TextView subtitleView;
    /**
     * Each row is a separate binding with its own fields and pending state, not a plain view.
     */
    @NonNull
    public final ItemStateBinding firstItem;
    @NonNull
    public final ItemStateBinding secondItem;
    @NonNull
    public final ItemStateBinding thirdItem;
    @NonNull
    public final ItemStateBinding fourthItem;
    @NonNull
    public final ItemStateBinding fifthItem;
    @NonNull
    public final ItemStateBinding sixthItem;
    @NonNull
    public final android.widget.TextView footerView;
    @NonNull
    public final ItemStateBinding seventhItem;
    @NonNull
    public final ItemStateBinding eighthItem;
    @NonNull
    public final ItemStateBinding ninthItem;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton actionButton;
    @NonNull
    public final android.widget.ImageButton closeButton;
    @NonNull
    public final ItemStateBinding tenthItem;
    @NonNull
    public final android.widget.TextView captionView;
    @NonNull
    public final ItemStateBinding eleventhItem;
    /**
     * Protected so the concrete subclass can store the model that getModel hands out.
     */
    protected profile.ProfileMenuViewModel mModel;

    /**
     * The arguments are positional, and the eleven ItemStateBinding ones share one type, so the
     * subclass must pass the rows first to eleventh in this order; a swap would compile but would
     * put the rows into the wrong fields.
     */
    protected ProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView
        , com.google.android.material.progressindicator.CircularProgressIndicator progressIndicator
        , android.widget.TextView subtitleView
        , ItemStateBinding firstItem
        , ItemStateBinding secondItem
        , ItemStateBinding thirdItem
        , ItemStateBinding fourthItem
        , ItemStateBinding fifthItem
        , ItemStateBinding sixthItem
        , android.widget.TextView footerView
        , ItemStateBinding seventhItem
        , ItemStateBinding eighthItem
        , ItemStateBinding ninthItem
        , androidx.appcompat.widget.AppCompatButton actionButton
        , android.widget.ImageButton closeButton
        , ItemStateBinding tenthItem
        , android.widget.TextView captionView
        , ItemStateBinding eleventhItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.progressIndicator = progressIndicator;
        this.subtitleView = subtitleView;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
        this.sixthItem = sixthItem;
        this.footerView = footerView;
        this.seventhItem = seventhItem;
        this.eighthItem = eighthItem;
        this.ninthItem = ninthItem;
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.tenthItem = tenthItem;
        this.captionView = captionView;
        this.eleventhItem = eleventhItem;
    }
    /**
     * The concrete subclass decides how the model is stored and which views it updates.
     */
    public abstract void setModel(@Nullable profile.ProfileMenuViewModel Model);
    @Nullable
    public profile.ProfileMenuViewModel getModel() {
        return mModel;
    }
}

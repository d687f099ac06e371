package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FaqBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView answerView;
    @NonNull
    public final android.widget.TextView questionView;
    /**
     * Protected so a subclass can store and read it; nothing in this class reads it.
     */
    protected dk.ixlaren.trygoverskud.models.model.FaqModel mModel;

    protected FaqBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView answerView
        , android.widget.TextView questionView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.answerView = answerView;
        this.questionView = questionView;
    }
}

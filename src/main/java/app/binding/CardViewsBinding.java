/*
 * Abstract holder for a three-card layout with an int index variable. A concrete binding passes
 * the three CardView references to the constructor and implements setIndex, and getIndex reads
 * back the stored field.
 */
package app.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardViewsBinding extends ViewDataBinding  {

    public final CardView firstCard;
    public final CardView secondCard;
    public final CardView thirdCard;

    protected int index;
    protected CardViewsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView firstCard, CardView secondCard, CardView thirdCard
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
    }
    public abstract void setIndex(int index);

    public int getIndex() {
        return index;
    }
}

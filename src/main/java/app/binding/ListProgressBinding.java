/*
 * Holds a progress bar, a RecyclerView and a slot for a CampaignsViewModel. The concrete subclass
 * implements setListState and decides how the model drives the two views.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import campaigns.CampaignsViewModel;

public abstract class ListProgressBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView listView;

  /**
   * Null until a subclass assigns it.
   */
  protected CampaignsViewModel mListState;

  protected ListProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.listView = listView;
  }

  public abstract void setListState(@Nullable CampaignsViewModel listState);
}

/*
 * Binds the search screen to a SearchViewModel through LiveData: the search query, the selected
 * type index, a loading flag and a Shop search result. Each LiveData and each included binding
 * sets its own dirty bit. executeBindings takes a snapshot of the bits, re-reads only the affected
 * LiveData, re-registers their observers and updates only the matching views. Two inverse
 * listeners carry edits made in the included search bar and type selector back into the view
 * model's LiveData. A view model has to be set through setViewModel or setVariable before any
 * value is read; with a null view model every read falls back to null, false or 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.discount.sheet.Shop;
import app.search.SearchViewModel;

import dk.ixlaren.trygoverskud.R;
import dk.ixlaren.trygoverskud.models.model.SearchFilter;

public class SearchFragmentBinding extends ListBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Ten slots. Slot 1 includes view_search_type_selector, whose binding goes in slot 7. Slot 2
    // includes view_search_bar, whose binding goes in slot 6. header_layout and body_layout take
    // slots 8 and 9 only so they can be found.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(1, 
        new String[] {"view_search_type_selector"},
        new int[] {7},
        new int[] {R.layout.view_search_type_selector});
    sIncludes.setIncludes(2, 
        new String[] {"view_search_bar"},
        new int[] {6},
        new int[] {R.layout.view_search_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header_layout, 8);
    sViewsWithIds.put(R.id.body_layout, 9);
  }

  @NonNull
  private final LinearLayout mboundView1;

  @NonNull
  private final LinearLayout mboundView2;

  @NonNull
  private final CoordinatorLayout mboundView0;

  @NonNull
  private final ProgressBar mboundView4;

  /**
   * Bits: 0x1 search bar, 0x2 query, 0x4 type index, 0x8 type selector, 0x10 loading, 0x20 result,
   * 0x40 view model replaced, 0x80 full refresh. Higher bits are only ever set on executeBindings'
   * local copy.
   */
  private long mDirtyFlags = -1L;

  public SearchFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private SearchFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 6 matches onFieldChange slots 0 to 5. Slot 7 is cast to
    // CardViewsBinding and slot 6 to EmailFieldBinding, matching the two includes declared above.
    super(bindingComponent, root, 6
        , (FrameLayout) bindings[9]
        , (FrameLayout) bindings[5]
        , (AppCompatImageButton) bindings[8]
        , (RecyclerView) bindings[3]
        , (CardViewsBinding) bindings[7]
        , (EmailFieldBinding) bindings[6]
        );
    this.secondFrame.setTag(null);
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (ProgressBar) bindings[4];
    this.mboundView4.setTag(null);
    this.recyclerView.setTag(null);
    // Makes the included bindings part of this binding, so their changes and rebinds run through
    // it.
    setContainedBinding(this.emptyState);
    setContainedBinding(this.loadingState);
    setRootTag(root);
    // Sets bit 0x80, so the first pass evaluates every expression and installs both inverse
    // listeners.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // This binding's own bits are read under the lock. The included bindings are asked afterwards,
    // outside it.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (loadingState.hasPendingBindings()) {
      return true;
    }
    if (emptyState.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns instead of ORing, because 0x80 is part of every mask in executeBindings and
      // already forces every block to run.
      mDirtyFlags = 0x80L;
    }
    loadingState.invalidateAll();
    emptyState.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots 1, 2, 4 and 5 match the updateLiveDataRegistration calls in executeBindings. Slots 0
    // and 3 are the included bindings.
    switch (localFieldId) {
      case 0 :
        return onChangeSearchBar((EmailFieldBinding) object, fieldId);
      case 1 :
        return onChangeViewModelSearchFilterSearchQuery((MutableLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelSearchTypeIndex((MutableLiveData<java.lang.Integer>) object, fieldId);
      case 3 :
        return onChangeSearchTypeSelector((CardViewsBinding) object, fieldId);
      case 4 :
        return onChangeViewModelLoading((MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 5 :
        return onChangeViewModelSearchResult((MutableLiveData<Shop>) object, fieldId);
    }
    return false;
  }
  // fieldId 0 means "all properties changed"
  private boolean onChangeSearchBar(EmailFieldBinding SearchBar, int fieldId) {
    // Only fieldId 0 marks a bit and asks for a rebind. Any other id returns false and is ignored.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelSearchFilterSearchQuery(MutableLiveData<java.lang.String> ViewModelSearchFilterSearchQuery, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelSearchTypeIndex(MutableLiveData<java.lang.Integer> ViewModelSearchTypeIndex, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeSearchTypeSelector(CardViewsBinding SearchTypeSelector, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelLoading(MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelSearchResult(MutableLiveData<Shop> ViewModelSearchResult, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner on so LiveData inside the included bindings is observed on the same
    // lifecycle.
    loadingState.setLifecycleOwner(lifecycleOwner);
    emptyState.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setViewModel(@Nullable SearchViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x40 is part of masks 0xc2, 0xc4, 0xd0 and 0xe0. Swapping the view model therefore
      // re-reads every LiveData and moves each observer to the new instance.
      mDirtyFlags |= 0x40L;
    }
    // 18 is the same id that setVariable accepts.
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are copied and cleared in one locked step. A change that arrives while the pass
      // runs sets fresh bits and schedules another pass, so it is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SearchViewModel viewModel = this.viewModel;
    java.lang.String viewModelSearchFilterS1 = null;
    MutableLiveData<java.lang.String> viewModelSearchFilterSearchQuery = null;
    boolean viewModelLoadingGetValue = false;
    MutableLiveData<java.lang.Integer> viewModelSearchTypeIndex = null;
    java.lang.Integer viewModelSearchTypeIndexGetValue = null;
    int viewModelSearchTypeIndexGetValueInt0 = 0;
    int viewModelLoadingViewVISIBLEViewINVISIBLE = 0;
    LiveData<java.lang.Boolean> viewModelLoading = null;
    int viewModelLoadingViewINVISIBLEViewVISIBLE = 0;
    boolean viewModelSearchResultNotNull = false;
    LiveData<Shop> viewModelSearchResult = null;
    Shop viewModelSearchResultGetValue = null;
    int viewModelSearchResultViewVISIBLEViewGONE = 0;

    // 0xf6 is the union of the four masks below. It leaves out 0x1 and 0x8, so a change in an
    // included binding alone only reaches executeBindingsOn at the end.
    if ((dirtyFlags & 0xf6L) != 0) {


        // Runs when the query LiveData changed (0x2), the view model was replaced (0x40) or a full
        // refresh is due (0x80).
        if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.searchFilter
                        SearchFilter viewModelSearchFilter = viewModel.getSearchFilter();


                        if (viewModelSearchFilter != null) {
                            // read viewModel.searchFilter.searchQuery
                            viewModelSearchFilterSearchQuery = viewModelSearchFilter.getSearchQuery();
                        }
                    }
                    // Observes the query at slot 1. If the view model or its searchFilter is null,
                    // null is registered and the slot is left without a source.
                    updateLiveDataRegistration(1, viewModelSearchFilterSearchQuery);


                    if (viewModelSearchFilterSearchQuery != null) {
                        // read viewModel.searchFilter.searchQuery.getValue()
                        viewModelSearchFilterS1 = viewModelSearchFilterSearchQuery.getValue();
                    }
            }
        // 0xc4 means the type index changed, the view model was replaced, or a full refresh is
        // due.
        if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.searchTypeIndex
                        viewModelSearchTypeIndex = viewModel.getSearchTypeIndex();
                    }
                    // Observes the index at slot 2, which matches onFieldChange case 2.
                    updateLiveDataRegistration(2, viewModelSearchTypeIndex);


                    if (viewModelSearchTypeIndex != null) {
                        // read viewModel.searchTypeIndex.getValue()
                        viewModelSearchTypeIndexGetValue = viewModelSearchTypeIndex.getValue();
                    }


                    // read viewModel.searchTypeIndex.getValue()
                    viewModelSearchTypeIndexGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSearchTypeIndexGetValue);
            }
        // 0xd0 means the loading flag changed, the view model was replaced, or a full refresh is
        // due.
        if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(4, viewModelLoading);


                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            if((dirtyFlags & 0xd0L) != 0) {
                if(viewModelLoadingGetValue) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                } else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }


                // read viewModel.loading.getValue() ? View.VISIBLE : View.INVISIBLE
                viewModelLoadingViewVISIBLEViewINVISIBLE = ((viewModelLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read viewModel.loading.getValue() ? View.INVISIBLE : View.VISIBLE
                viewModelLoadingViewINVISIBLEViewVISIBLE = ((viewModelLoadingGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // 0xe0 means the result changed, the view model was replaced, or a full refresh is due.
        if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.searchResult
                        viewModelSearchResult = viewModel.getSearchResult();
                    }
                    updateLiveDataRegistration(5, viewModelSearchResult);


                    if (viewModelSearchResult != null) {
                        // read viewModel.searchResult.getValue()
                        viewModelSearchResultGetValue = viewModelSearchResult.getValue();
                    }


                    // read viewModel.searchResult.getValue() != null
                    viewModelSearchResultNotNull = (viewModelSearchResultGetValue) != (null);
            if((dirtyFlags & 0xe0L) != 0) {
                if(viewModelSearchResultNotNull) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read viewModel.searchResult.getValue() != null ? View.VISIBLE : View.GONE
                viewModelSearchResultViewVISIBLEViewGONE = ((viewModelSearchResultNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
    }
    // A view is written only when its mask matches. A change in loading alone (0x10) passes only
    // the 0xd0 test, so just the progress bar and the list are touched.
    if ((dirtyFlags & 0xe0L) != 0) {
        this.secondFrame.setVisibility(viewModelSearchResultViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xd0L) != 0) {
        this.mboundView4.setVisibility(viewModelLoadingViewVISIBLEViewINVISIBLE);
        this.recyclerView.setVisibility(viewModelLoadingViewINVISIBLEViewVISIBLE);
    }
    if ((dirtyFlags & 0xc4L) != 0) {
        this.emptyState.setIndex(viewModelSearchTypeIndexGetValueInt0);
    }
    // Inverse listeners are installed only on a full refresh. The previous listener is passed
    // along so setBindingInverseListener can swap it for the new one.
    if ((dirtyFlags & 0x80L) != 0) {
        setBindingInverseListener(this.emptyState, oldResultCountListener, resultCountandroidxDatabindingViewDataBindingInverseBindingListener);
        setBindingInverseListener(this.loadingState, oldSearchQueryListener, searchQueryandroidxDatabindingViewDataBindingInverseBindingListener);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
        // Hands over the LiveData object itself, not its current value.
        this.loadingState.setTextData(viewModelSearchFilterSearchQuery);
    }
    // Remembers the listeners just installed, so the next full refresh passes them as the old
    // ones.
    if ((dirtyFlags & 0x80L) != 0) {
        oldResultCountListener = resultCountandroidxDatabindingViewDataBindingInverseBindingListener;
        oldSearchQueryListener = searchQueryandroidxDatabindingViewDataBindingInverseBindingListener;
    }
    // The included bindings run after setIndex and setTextData above, so those values are applied
    // in this same pass.
    executeBindingsOn(loadingState);
    executeBindingsOn(emptyState);
  }
  /**
   * Both stay null until the first full refresh has run.
   */
  private InverseBindingListener oldResultCountListener;
  private InverseBindingListener oldSearchQueryListener;
  // Listener Stub Implementations
  // Writes the index chosen in the type selector back to viewModel.searchTypeIndex
  private  ViewDataBinding.PropertyChangedInverseListener resultCountandroidxDatabindingViewDataBindingInverseBindingListener = new ViewDataBinding.PropertyChangedInverseListener(12) {
      @Override
      public void onChange() {
          int resultIndex = emptyState.getIndex();
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel
          SearchViewModel viewModel = SearchFragmentBinding.this.viewModel;
          // viewModel.searchTypeIndex
          MutableLiveData<java.lang.Integer> viewModelSearchTypeIndex = null;



          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {



              viewModelSearchTypeIndex = viewModel.getSearchTypeIndex();

              if (viewModelSearchTypeIndex != null) {
                  // resultIndex is boxed for the comparison. If the LiveData holds 2 and the
                  // selector reports 2, nothing is written, so there is no echo back through
                  // onChangeViewModelSearchTypeIndex. A null value against index 0 is not equal,
                  // so 0 is written.
                  if (!java.util.Objects.equals(viewModelSearchTypeIndex.getValue(), resultIndex)) viewModelSearchTypeIndex.setValue((resultIndex));
              }
          }
      }
  };
  // Writes the search bar text back to viewModel.searchFilter.searchQuery
  private  ViewDataBinding.PropertyChangedInverseListener searchQueryandroidxDatabindingViewDataBindingInverseBindingListener = new ViewDataBinding.PropertyChangedInverseListener(11) {
      @Override
      public void onChange() {
          // The search bar's LiveData is read without a type argument.
          LiveData text = loadingState.getTextData();
          // viewModel.searchFilter != null
          boolean viewModelSearchFilterJavaLangObjectNull = false;
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel.searchFilter
          SearchFilter viewModelSearchFilter = null;
          // viewModel
          SearchViewModel viewModel = SearchFragmentBinding.this.viewModel;
          // viewModel.searchFilter.searchQuery
          MutableLiveData<java.lang.String> viewModelSearchFilterSearchQuery = null;



          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {


              viewModelSearchFilter = viewModel.getSearchFilter();

              viewModelSearchFilterJavaLangObjectNull = (viewModelSearchFilter) != (null);
              if (viewModelSearchFilterJavaLangObjectNull) {




                  viewModelSearchFilterSearchQuery = viewModelSearchFilter.getSearchQuery();

                  if (viewModelSearchFilterSearchQuery != null) {
                      // The same equality guard prevents a write-and-rebind loop. The value is
                      // cast to String, so the search bar's LiveData has to hold a String.
                      if (!java.util.Objects.equals(viewModelSearchFilterSearchQuery.getValue(), text.getValue())) viewModelSearchFilterSearchQuery.setValue((java.lang.String) text.getValue());
                  }
              }
          }
      }
  };

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Any other id returns false, which tells the caller that this layout has no such
        // variable.
        if (18 == variableId) {
            setViewModel((SearchViewModel) variable);
            return true;
        }
        return false;
    }
}

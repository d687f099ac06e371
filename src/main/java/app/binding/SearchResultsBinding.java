/*
 * Binds a search results screen, made of a toolbar include, a search bar include, a RecyclerView
 * and a ProgressBar, to a ListState view model. Changes arrive through four observed local fields:
 * toolbar, search query LiveData, search bar and loading LiveData. onFieldChange turns each into a
 * dirty bit, and setViewModel and invalidateAll set their own bits. executeBindings takes the bits
 * once under the lock and re-reads only the LiveData those bits touch. It then sets view
 * visibility and the search bar text and runs both nested bindings. Text typed into the search bar
 * flows back through queryCallback into the filter's search query.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.discounts.ListState;
import dk.ixlaren.trygoverskud.R;
import dk.ixlaren.trygoverskud.models.model.SearchFilter;

public class SearchResultsBinding extends ListBinding {

    /**
     * There are six slots: 0 is the root ConstraintLayout, 1 the content LinearLayout, 2 the
     * RecyclerView, 3 the ProgressBar, 4 the toolbar include and 5 the search bar include.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final ConstraintLayout rootLayout;
    private final LinearLayout contentLayout;
    private final ProgressBar progressBar;
    /**
     * This holds the inverse listener now attached to the search bar. It is null until the first
     * full bind stores queryCallback here, so that a later attach can swap it out.
     */
    private InverseBindingListener queryObserver;
    // Writes the search bar text back into the view model's search query.
    private ViewDataBinding.PropertyChangedInverseListener queryCallback = new ViewDataBinding.PropertyChangedInverseListener(11){
        @Override
        public void onChange() {
            LiveData data = headerView.getTextData();
            ListState currentViewModel = viewModel;
            boolean hasSearchQuery = false;
            boolean isPresent;
            if (currentViewModel != null) {
                isPresent = true;
            }
            else {
                isPresent = false;
            }

            if (isPresent) {
                SearchFilter filter = currentViewModel.getSearchFilter();
                if (filter != null) {
                    isPresent = true;
                }
                else {
                    isPresent = false;
                }

                if (isPresent) {
                    MutableLiveData<String> searchQuery = filter.getSearchQuery();
                    if (searchQuery != null) {
                        hasSearchQuery = true;
                    }

                    if (hasSearchQuery) {
                        // Writes only when the text differs. MutableLiveData.setValue notifies
                        // observers even for an equal value, so without the check each write would
                        // dirty bit 2 again and push the same text back into the search bar.
                        if (!java.util.Objects.equals(searchQuery.getValue(), data.getValue())) searchQuery.setValue((String) data.getValue());
                    }
                }
            }
        }
    };
    private long dirtyFlags;

    static {
        // Slot 0 includes view_toolbar, bound into slot 4, and slot 1 includes view_search_bar,
        // bound into slot 5. The casts in the private constructor depend on these slot numbers.
        INCLUDES.setIncludes(0, new String[] {"view_toolbar"}, new int[] {4}, new int[] {R.layout.view_toolbar});
        INCLUDES.setIncludes(1, new String[] {"view_search_bar"}, new int[] {5}, new int[] {R.layout.view_search_bar});
        VIEWS_WITH_IDS = null;
    }

    public SearchResultsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private SearchResultsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 matches the ids onFieldChange accepts: 0 toolbar, 1 search
        // query, 2 search bar, 3 loading.
        super(bindingComponent, root, 4, (RecyclerView) bindings[2], (EmailFieldBinding) bindings[5], (AbstractToolbarBinding) bindings[4]);
        dirtyFlags = -1L;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        contentLayout = (LinearLayout) bindings[1];
        contentLayout.setTag(null);
        progressBar = (ProgressBar) bindings[3];
        progressBar.setTag(null);
        recyclerView.setTag(null);
        // Links each include to this binding as its container before invalidateAll invalidates
        // them.
        setContainedBinding(headerView);
        setContainedBinding(toolbarBinding);
        setRootTag(root);
        // Replaces the -1 set above with bit 32 alone; every mask in executeBindings contains 32,
        // so the first bind takes every branch.
        invalidateAll();
    }

    /**
     * A fieldId of 0 is the whole-object change id; any other id returns false and leaves the
     * flags alone.
     */
    private boolean onChangeSearchBar(EmailFieldBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeToolbar(AbstractToolbarBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeLoading(MutableLiveData<Boolean> loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeQuery(MutableLiveData<String> query, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        // The includes are asked only when this binding's own flags are clear.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        } else if (headerView.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending bits are dropped; bit 32 alone still
            // reaches every view update below.
            dirtyFlags = 32L;
        }

        toolbarBinding.invalidateAll();
        headerView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    } else {
                        return onChangeLoading((MutableLiveData) object, fieldId);
                    }
                } else {
                    return onChangeSearchBar((EmailFieldBinding) object, fieldId);
                }
            } else {
                return onChangeQuery((MutableLiveData) object, fieldId);
            }
        } else {
            return onChangeToolbar((AbstractToolbarBinding) object, fieldId);
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so LiveData bound inside both includes is observed with the same
        // lifecycle as this screen.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(ListState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 is in both the 0x32 and 0x38 masks, so a new view model re-reads both the
            // search query and the loading flag.
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    // Dirty bits: 1 toolbar, 2 search query, 4 search bar, 8 loading, 16 view model, 32 initial bind.
    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        ListState currentViewModel = viewModel;
        MutableLiveData<String> searchQuery = null;
        int progressVisibility = 0;
        int listVisibility;
        // 0x3a covers bits 2, 8, 16 and 32. A change of only the toolbar (1) or the search bar (4)
        // skips every view update and only runs the nested bindings at the end.
        if ((0x3aL & flags) != 0L) {
            if ((flags & 0x32L) != 0L) {
                SearchFilter filter;
                if (currentViewModel != null) {
                    filter = currentViewModel.getSearchFilter();
                } else {
                    filter = null;
                }
                if (filter != null) {
                    searchQuery = filter.getSearchQuery();
                } else {
                    searchQuery = null;
                }
                // Registers the current query LiveData as local field 1, so its later changes come
                // back through onChangeQuery.
                updateLiveDataRegistration(1, searchQuery);
                if (searchQuery != null) {
                    String query = searchQuery.getValue();
                }
            } else {
                searchQuery = null;
            }
            long loadingFlags = flags & 0x38L;
            if (loadingFlags != 0L) {
                LiveData loading;
                if (currentViewModel != null) {
                    loading = currentViewModel.getLoading();
                } else {
                    loading = null;
                }
                // Registers loading as local field 3, so its changes come back through
                // onChangeLoading.
                updateLiveDataRegistration(3, loading);
                // safeUnbox turns a missing LiveData or a null value into false. For example, true
                // gives progressVisibility VISIBLE and listVisibility INVISIBLE, while false or
                // null gives the reverse.
                boolean isLoading = ViewDataBinding.safeUnbox(loading != null ? (Boolean) loading.getValue() : null);
                if (loadingFlags != 0L) {
                    if (isLoading) {
                        flags = flags | 0x80L | 512L;
                    } else {
                        flags = flags | 0x40L | 256L;
                    }
                }
                progressVisibility = isLoading ? View.VISIBLE : View.INVISIBLE;
                listVisibility = isLoading ? View.INVISIBLE : View.VISIBLE;
            } else {
                listVisibility = 0;
            }
        } else {
            listVisibility = 0;
        }
        if ((flags & 0x38L) != 0L) {
            progressBar.setVisibility(progressVisibility);
            recyclerView.setVisibility(listVisibility);
        }
        if ((flags & 0x32L) != 0L) {
            // A null query, from a missing view model or filter, is passed through as is.
            headerView.setTextData(searchQuery);
        }
        long initialFlags = flags & 0x20L;
        if (initialFlags != 0L) {
            // Runs only on bit 32. The search bar's old inverse listener, null the first time, is
            // swapped for queryCallback, and queryObserver then remembers it for the next swap.
            ViewDataBinding.setBindingInverseListener(headerView, queryObserver, queryCallback);
        }
        if (initialFlags != 0L) {
            queryObserver = queryCallback;
        }
        // The nested bindings run last on every call, whatever bits were set.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
        ViewDataBinding.executeBindingsOn(headerView);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (18 == variableId) {
            setViewModel((ListState) variable);
            return true;
        }
        return false;
    }
}

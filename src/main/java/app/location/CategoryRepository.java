/*
 * Keeps location categories in a LiveData list, filled by mapping backend DTOs through the
 * LocationMapper, and answers lookups by value or id against that list. Both lookups fall back to
 * the first element of LocationCategory.Companion.getUnknownCategory() when nothing matches or no
 * list has been posted yet. A fetch timestamp, set only by updateFetchTime, marks the cache stale
 * sixty minutes later.
 */
package app.location;

import androidx.lifecycle.MutableLiveData;

import dk.ixlaren.trygoverskud.models.model.LocationCategory;
import dk.ixlaren.trygoverskud.services.backend.models.LocationCategoryDto;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import location.mapper.LocationMapper;

import viewmodel.BaseService;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class CategoryRepository extends BaseService {
    /**
     * Epoch milliseconds of the last updateFetchTime call; it starts at 0, so isCacheExpired
     * reports true until the first stamp.
     */
    private long lastFetchTime;
    private final LocationMapper factoryService;
    private final MutableLiveData<List<LocationCategory>> categoriesLiveData;

    public CategoryRepository(LocationMapper viewModelFactoryService) {
        this.factoryService = viewModelFactoryService;
        this.categoriesLiveData = new MutableLiveData<>();
    }

    private long getCacheExpiryMillis() {
        // Sixty minutes is 3,600,000 ms, so a fetch stamped at 1,000 expires at 3,601,000.
        return lastFetchTime + TimeUnit.MILLISECONDS.convert(60, TimeUnit.MINUTES);
    }

    public MutableLiveData<List<LocationCategory>> getCategories() {
        return categoriesLiveData;
    }

    public boolean isCacheExpired() {
        long now = Instant.now().toEpochMilli();
        // The comparison is strict, so at exactly the expiry millisecond the cache still counts as
        // fresh.
        return getCacheExpiryMillis() < now;
    }

    public LocationCategory findCategoryByValue(String input) {
        // A null value means no list was posted yet, which leads straight to the unknown-category
        // fallback.
        Iterable iterable = (List) categoriesLiveData.getValue();
        LocationCategory category;
        if (iterable != null) {
            Iterator iterator = iterable.iterator();
            Object item;
            // Linear scan that stops at the first element whose value equals input;
            // Intrinsics.areEqual lets a null value match a null input, and item becomes null once
            // the list runs out.
            do {
                if (!iterator.hasNext()) {
                    item = null;
                    break;
                }
                item = iterator.next();
            } while (!Intrinsics.areEqual(((LocationCategory)item).getValue(), input));
            category = (LocationCategory)item;
        } else {
            category = null;
        }

        return category != null
            ? category
            : (LocationCategory) LocationCategory.Companion.getUnknownCategory().getFirst();
    }

    public LocationCategory findCategoryById(int id) {
        Iterable iterable = (List) categoriesLiveData.getValue();
        LocationCategory category;
        if (iterable != null) {
            Iterator iterator = iterable.iterator();
            Object item;
            do {
                if (!iterator.hasNext()) {
                    item = null;
                    break;
                }
                item = iterator.next();
            } while (((LocationCategory) item).getId() != id);
            category = (LocationCategory)item;
        } else {
            category = null;
        }

        return category != null
            ? category
            : (LocationCategory) LocationCategory.Companion.getUnknownCategory().getFirst();
    }

    public void updateFetchTime() {
        lastFetchTime = Instant.now().toEpochMilli();
    }

    /**
     * Maps every DTO in input order into a new list sized to the input, replacing the earlier
     * list at once (so on the main thread). lastFetchTime is left unchanged, so callers must call
     * updateFetchTime themselves.
     */
    public void postCategories(List<LocationCategoryDto> categories) {
        LocationMapper mapper = factoryService;
        // collectionSizeOrDefault yields the list size here, so the ArrayList never grows; 10 is
        // used only for non-collection inputs.
        Collection<LocationCategory> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categories, 10));
        Iterator<LocationCategoryDto> iterator = categories.iterator();
        while (iterator.hasNext()) {
            LocationCategoryDto categoryDto = iterator.next();
            // If the mapper throws partway, setValue is never reached and the previously posted
            // list stays in place.
            collection.add(mapper.toLocationCategory(categoryDto));
        }

        ((MutableLiveData) categoriesLiveData).setValue(collection);
    }
}

/*
 * Keeps the state behind a shop list: the repository's shops filtered by minimum standard cashback
 * and category, the user's location, a selected shop, and a copy of the shops with distances to
 * the user filled in. The constructor pulls five services from ServiceLocator and wires
 * filteredShops to the repository's shop LiveData through FilteredShopsObserver, so each
 * repository update is refiltered with the current filter. setFilter changes the filter fields and
 * refilters the repository's current value at once. updateDistances is a separate path that
 * publishes to shopsWithDistance, not to filteredShops.
 */
package app.discount.sheet;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.maps.model.LatLng;

import app.datafetch.DataFetchService;
import app.location.LocationService;
import dk.ixlaren.trygoverskud.models.model.LocationCategory;
import dk.ixlaren.trygoverskud.services.applifecycle.AppLifeCycleService;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import app.location.LocationRepositoryService;
import profile.ProfileService;
import viewmodel.ServiceLocator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ShopListViewModel extends AndroidViewModel {
    private final Application app;
    private final DecimalFormat distanceFormat;
    private final DataFetchService locationRepository;
    private final LocationRepositoryService shopRepository;
    private final AppLifeCycleService lifeCycleService;
    private final LocationService locationProvider;
    private final ProfileService searchStore;
    private final MutableLiveData<Boolean> loading;
    private final MutableLiveData<LatLng> userLocation;
    private final MediatorLiveData<List<Shop>> filteredShops;
    private final MutableLiveData<Boolean> enabled;
    private final MutableLiveData<Integer> count;
    private final MutableLiveData<Shop> selectedShop;
    private final MutableLiveData<List<Shop>> shopsWithDistance;
    private final MutableLiveData<String> searchText;
    /**
     * A value of 0 or less turns the cashback test in filterShops off.
     */
    private int minCashback;
    /**
     * An empty set turns the category test off, so every category passes.
     */
    private Set<LocationCategory> includedCategories;
    private boolean active;

    public ShopListViewModel(Application app) {
        super(app);
        this.app = app;
        // Each service is looked up by class; an absent entry or an object of another type becomes
        // null and then throws IllegalArgumentException, so the view model can only be built once
        // all five services are registered.
        Object service = ServiceLocator.Companion.getInstance().getServices().get(DataFetchService.class);
        if (!(service instanceof DataFetchService)) {
            service = null;
        }

        DataFetchService dataFetchService = (DataFetchService) service;
        if (dataFetchService == null) {
            throw new IllegalArgumentException("Service " + DataFetchService.class.getName() + " not registered");
        } else {
            this.locationRepository = dataFetchService;
            service = ServiceLocator.Companion.getInstance().getServices().get(LocationRepositoryService.class);
            if (!(service instanceof LocationRepositoryService)) {
                service = null;
            }

            LocationRepositoryService repositoryService = (LocationRepositoryService) service;
            if (repositoryService == null) {
                throw new IllegalArgumentException("Service " + LocationRepositoryService.class.getName() + " not registered");
            } else {
                this.shopRepository = repositoryService;
                service = ServiceLocator.Companion.getInstance().getServices().get(AppLifeCycleService.class);
                if (!(service instanceof AppLifeCycleService)) {
                    service = null;
                }

                AppLifeCycleService appLifeCycleService = (AppLifeCycleService) service;
                if (appLifeCycleService == null) {
                    throw new IllegalArgumentException("Service " + AppLifeCycleService.class.getName() + " not registered");
                } else {
                    this.lifeCycleService = appLifeCycleService;
                    service = ServiceLocator.Companion.getInstance().getServices().get(LocationService.class);
                    if (!(service instanceof LocationService)) {
                        service = null;
                    }

                    LocationService locationService = (LocationService) service;
                    if (locationService == null) {
                        throw new IllegalArgumentException("Service " + LocationService.class.getName() + " not registered");
                    } else {
                        this.locationProvider = locationService;
                        service = ServiceLocator.Companion.getInstance().getServices().get(ProfileService.class);
                        if (!(service instanceof ProfileService)) {
                            service = null;
                        }

                        ProfileService profileService = (ProfileService) service;
                        if (profileService == null) {
                            throw new IllegalArgumentException("Service " + ProfileService.class.getName() + " not registered");
                        } else {
                            this.searchStore = profileService;
                            // At most two decimals and no trailing zeros: 2500 m shows as 2.5 km
                            // and 1000 m as 1 km.
                            this.distanceFormat = new DecimalFormat("0.##");
                            this.loading = new MutableLiveData<>(Boolean.FALSE);
                            this.userLocation = this.locationProvider.getLocationLiveData();
                            this.active = true;
                            this.includedCategories = SetsKt.emptySet();
                            this.searchText = new MutableLiveData<>();
                            MediatorLiveData<List<Shop>> mediator = new MediatorLiveData<>();
                            // The mediator observes the repository's shop list; each new list runs
                            // through FilteredShopsObserver, which filters it with the current
                            // minCashback and includedCategories and posts the result. A
                            // MediatorLiveData only listens to its sources while it has an active
                            // observer.
                            MutableLiveData sourceToFilter = this.shopRepository.getLocations();
                            FilteredShopsObserver onShopsChanged = new FilteredShopsObserver(mediator, this);
                            mediator.addSource(sourceToFilter, new LambdaObserver(onShopsChanged));
                            this.filteredShops = mediator;
                            this.enabled = new MutableLiveData<>(Boolean.TRUE);
                            this.count = new MutableLiveData<>((Integer) null);
                            this.selectedShop = new MutableLiveData<>();
                            this.shopsWithDistance = new MutableLiveData<>();
                        }
                    }
                }
            }
        }
    }

    private static final double computeDistance(Location location, LatLng latLng) {
        // distanceBetween writes the distance into results[0] and needs an array of at least one
        // element; only that slot is read, and the float widens to double on return.
        float[] buffer = new float[]{0.0F};
        double lat1 = location.getLatitude();
        double lon1 = location.getLongitude();
        double lat2 = latLng.latitude;
        double lon2 = latLng.longitude;

        // distance in meters
        Location.distanceBetween(lat1, lon1, lat2, lon2, buffer);

        return buffer[0];
    }

    /**
     * Static bridge that lets FilteredShopsObserver reach the private filterShops.
     */
    public static final List access$filterShops(ShopListViewModel viewModel, List shops) {
        return viewModel.filterShops(shops);
    }

    /**
     * Builds a new list and keeps the input order. With minCashback 5, a shop whose standard
     * cashback is 4.5 or null (read as 0) is dropped and one at 5 stays. Then, if
     * includedCategories is not empty, only shops whose category is in the set stay.
     */
    private final List<Shop> filterShops(List<Shop> shops) {
        List<Shop> destination = new ArrayList<>();
        Iterator<Shop> iterator = shops.iterator();

        while (iterator.hasNext()) {
            Shop shop = iterator.next();
            boolean include = true;
            if (this.minCashback > 0) {
                Double cashback = shop.getCashbackStandardValue();
                double value = cashback != null ? cashback.doubleValue() : 0.0;
                if (value < (double) this.minCashback) {
                    continue;
                }
            }

            if (!this.includedCategories.isEmpty()) {
                include = this.includedCategories.contains(shop.getCategory());
            }

            if (include) {
                destination.add(shop);
            }
        }

        return destination;
    }

    /**
     * Below 100 m the value is rounded to whole meters, otherwise shown in km with distanceFormat:
     * 57.4 gives "57 m" and 150 gives "0.15 km". A value of 99.6 gives "100 m", because the test
     * uses the unrounded value.
     */
    private final String formatDistance(double meters) {
        return meters < 100.0 ? kotlin.math.MathKt.roundToInt(meters) + " m" : this.distanceFormat.format(meters / 1000) + " km";
    }

    public final Application getApp() {
        return this.app;
    }

    public final MutableLiveData<String> getSearchText() {
        return this.searchText;
    }

    public final MutableLiveData<Shop> getSelectedShop() {
        return this.selectedShop;
    }

    public final MutableLiveData<List<Shop>> getShopsWithDistance() {
        return this.shopsWithDistance;
    }

    public final MutableLiveData<Integer> getCount() {
        return this.count;
    }

    public final Set<LocationCategory> getIncludedCategories() {
        return this.includedCategories;
    }

    public final MutableLiveData<LatLng> getUserLocation() {
        return this.userLocation;
    }

    public final LocationService getLocationProvider() {
        return this.locationProvider;
    }

    public final MediatorLiveData<List<Shop>> getFilteredShops() {
        return this.filteredShops;
    }

    public final int getMinCashback() {
        return this.minCashback;
    }

    public final String getUserId() {
        String userId = (String) this.searchStore.getUserIdLiveData().getValue();
        if (userId == null) {
            userId = "";
        }

        return userId;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final MutableLiveData<Boolean> getEnabled() {
        return this.enabled;
    }

    public final boolean hasLocationPermission() {
        // Only fine location is checked.
        return ContextCompat.checkSelfPermission(this.app, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public final void setActive(boolean value) {
        this.active = value;
    }

    public final void selectShop(Shop shop) {
        this.selectedShop.setValue(shop);
    }

    /**
     * Publishes to shopsWithDistance only; the input list and filteredShops stay as they are. With
     * a null location the list is published as given, without new distances.
     */
    public final void updateDistances(List<Shop> locations, Location location) {
        if (location != null) {
            // Capacity is the input's size when it is a Collection, else 10.
            Collection<Shop> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(locations, 10));
            Iterator<Shop> iterator = locations.iterator();

            while (iterator.hasNext()) {
                Shop shop = iterator.next();
                LatLng coordinates = shop.getCoordinates();
                // Shops without coordinates are added unchanged and keep whatever distance they
                // already had.
                if (coordinates != null) {
                    // Example: a shop a computed 1234 m away gets distance 1234.0 and
                    // distanceFormatted "1.23 km".
                    double distance = computeDistance(location, coordinates);
                    // copy that replaces only distance and distanceFormatted
                    shop = Shop.copyWithDefaults(shop, null, null, null, null, null, null, null, null, null, null, distance, this.formatDistance(distance), null, null, null, null, null, null, null, null, null, null, null, null, null, 33551359, null);
                }

                destination.add(shop);
            }

            ((MutableLiveData) this.shopsWithDistance).setValue(destination);
        } else {
            // Like every setValue here, this must run on the main thread, or LiveData throws.
            this.shopsWithDistance.setValue(locations);
        }
    }

    /**
     * Both filter values are stored first so that the refilter below and any later repository
     * update in FilteredShopsObserver use them. The result is set synchronously with setValue,
     * unlike the observer's postValue; a repository with no value yet yields an empty list.
     */
    public final void setFilter(int minCashback, Set<LocationCategory> includedCategories) {
        this.minCashback = minCashback;
        this.includedCategories = includedCategories;
        MutableLiveData filtered = this.filteredShops;
        List<Shop> shops = (List<Shop>) this.shopRepository.getLocations().getValue();
        filtered.setValue(this.filterShops(shops == null ? CollectionsKt.emptyList() : shops));
    }

    public final void clearSelectedShop() {
        this.selectedShop.setValue(null);
    }

    public final void clearShopsWithDistance() {
        this.shopsWithDistance.setValue(null);
    }
}

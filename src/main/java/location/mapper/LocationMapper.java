/*
 * Converts backend location responses into the app's Shop and LocationCategory models, and a page
 * of responses into a search results view model. toLocationList unwraps the successful entries of
 * a page and passes each through toLocation, which drops any whose type cannot be parsed.
 * toLocation looks up the CategoryRepository through the service locator on every call, so that
 * service must be registered before any mapping. The private helpers derive the card list, a
 * one-line address, coordinates and a distance label from the same response, and the two
 * formatters are reused for every call on an instance.
 */
package location.mapper;

import app.backend.ApiResult2;

import app.location.CategoryRepository;

import com.google.android.gms.maps.model.LatLng;

import kotlin.Unit;

import app.discount.sheet.PaymentCardType;
import app.discount.sheet.SalesChannel;
import app.discount.sheet.Shop;

import dk.ixlaren.trygoverskud.models.model.LocationCategory;
import dk.ixlaren.trygoverskud.services.backend.models.LocationCategoryDto;
import dk.ixlaren.trygoverskud.services.backend.models.LocationResponseDto;
import dk.ixlaren.trygoverskud.services.backend.models.LocationsResponseDto;

import kotlin.collections.CollectionsKt;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

import logging.Logger;

import app.search.LocationSearchResultsViewModel;

import viewmodel.BaseService;
import viewmodel.ServiceLocator;

public final class LocationMapper extends BaseService {
    /**
     * Pattern "0.##" keeps at most two decimals and drops trailing zeros, so a percentage of 3.0
     * prints as "3" and 2.5 as "2.5".
     */
    private final DecimalFormat percentFormat;
    /**
     * Used only for kilometre values; 1234 metres becomes 1.234 and prints as "1.23".
     */
    private final DecimalFormat distanceFormat;

    public LocationMapper() {
        this.percentFormat = new DecimalFormat("0.##");
        this.distanceFormat = new DecimalFormat("0.##");
    }

    /**
     * Keeps each card type whose flag is true, in the order of this array; listOfNotNull drops the
     * nulls, so a response with no flags set yields an empty list.
     */
    private final List<PaymentCardType> getCardTypes(LocationResponseDto dto) {
        return CollectionsKt.listOfNotNull(new PaymentCardType[]{dto.getAcceptedPaymentTypes().isDankort() ? PaymentCardType.DANKORT : null, dto.getAcceptedPaymentTypes().isDinersClub() ? PaymentCardType.DINERS_CLUB : null, dto.getAcceptedPaymentTypes().isMaestro() ? PaymentCardType.MAESTRO : null, dto.getAcceptedPaymentTypes().isMastercardCredit() ? PaymentCardType.MASTERCARD_CREDIT : null, dto.getAcceptedPaymentTypes().isMastercardDebit() ? PaymentCardType.MASTERCARD_DEBIT : null, dto.getAcceptedPaymentTypes().isRupay() ? PaymentCardType.RUPAY : null, dto.getAcceptedPaymentTypes().isVisaDebit() ? PaymentCardType.VISA_DEBIT : null, dto.getAcceptedPaymentTypes().isVow() ? PaymentCardType.VOW : null, dto.getAcceptedPaymentTypes().isVsc() ? PaymentCardType.VSC : null});
    }

    /**
     * Joins line1, line2 and a "postcode city" line with ", ", skipping parts that are null or
     * blank; line1 "Main St 1", a blank line2, postcode "8000" and city "Aarhus" give "Main St 1,
     * 8000 Aarhus", and all parts missing give "".
     */
    private final String formatAddress(LocationResponseDto dto) {
        String combined;
        LocationResponseDto.Addresses.Physical physical = dto.getAddresses().getPhysical();
        String lastLine = null;
        String postcode = physical.getPostcode();
        Unit unit = null;
        // Last line is "postcode city", or whichever of the two is set
        if (postcode != null) {
            String city = physical.getCity();
            if (city != null) {
                unit = Unit.INSTANCE;
                combined = postcode + " " + city;
            } else {
                combined = null;
            }
            // Unit is set only when both parts exist, so a postcode without a city stays as the
            // postcode alone.
            if (unit == null) {
                combined = postcode;
            }
            unit = Unit.INSTANCE;
            postcode = combined;
        }
        // Reached only when postcode was null, so the last line becomes the city, which may itself
        // be null.
        if (unit == null) {
            String city2 = physical.getCity();
            if (city2 == null) {
                city2 = postcode;
            }
            postcode = city2;
        }
        String[] parts = new String[3];
        parts[0] = physical.getLine1();
        // Blank lines count as missing so the result never has an empty segment between commas.
        if (parts[0] != null && StringsKt.isBlank(parts[0])) {
            parts[0] = null;
        }
        parts[1] = physical.getLine2();
        if (parts[1] != null && StringsKt.isBlank(parts[1])) {
            parts[1] = null;
        }
        if (postcode != null && !StringsKt.isBlank(postcode)) {
            lastLine = postcode;
        }
        parts[2] = lastLine;
        // A limit of -1 means the joined text is never truncated.
        return CollectionsKt.joinToString(CollectionsKt.listOfNotNull(parts), ", ", "", "", -1, "...", null);
    }

    /**
     * Reads longitude from index 0 and latitude from index 1; a missing point, fewer than two
     * coordinates, or exactly (0, 0) yields null.
     */
    private final LatLng toLatLng(LocationResponseDto dto) {
        List<Double> coordinates;
        LocationResponseDto.GeoPoint geoPoint = dto.getGeoPoint();
        if (geoPoint != null && (coordinates = geoPoint.getCoordinates()) != null) {
            if (coordinates.size() >= 2) {
                double latitude = ((Number) coordinates.get(1)).doubleValue();
                double longitude = ((Number) coordinates.get(0)).doubleValue();
                // (0, 0) gives no position
                if (latitude != 0.0 || longitude != 0.0) {
                    return new LatLng(latitude, longitude);
                }
            }
        }
        return null;
    }

    /**
     * Treats the distance as metres: 42.6 gives "43 m", 150 gives "0.15 km" and 1500 gives "1.5
     * km"; a null distance gives null.
     */
    private final String formatDistance(LocationResponseDto dto) {
        StringBuilder builder;
        String suffix;
        Double distance = dto.getDistance();
        if (distance == null) {
            return null;
        }
        double value = distance.doubleValue();
        if (value < 100.0d) {
            builder = new StringBuilder().append(kotlin.math.MathKt.roundToInt(value));
            suffix = " m";
        } else {
            builder = new StringBuilder().append(this.distanceFormat.format(value / 1000));
            suffix = " km";
        }
        return builder.append(suffix).toString();
    }

    /**
     * Copies the fields straight across, in the order slug, id, name.
     */
    public final LocationCategory toLocationCategory(LocationCategoryDto dto) {
        return new LocationCategory(dto.getSlug(), dto.getId(), dto.getName());
    }

    /**
     * Works in two passes: the first keeps only the values of ApiResult2.Success entries and skips
     * failures, and the second maps each through toLocation and drops the nulls. Page numbers come
     * straight from the response meta.
     */
    public final LocationSearchResultsViewModel toLocationList(LocationsResponseDto dto) {
        int currentPage = dto.getMeta().getCurrentPage();
        int lastPage = dto.getMeta().getLastPage();
        Iterable locations = dto.getData();
        Collection locationDtoList = new ArrayList();
        Iterator it = locations.iterator();
        while (it.hasNext()) {
            LocationResponseDto locationResponseDto = null;
            ApiResult2 result = (ApiResult2) it.next();
            if (result instanceof ApiResult2.Success) {
                locationResponseDto = (LocationResponseDto) ((ApiResult2.Success) result).getValue();
            }
            if (locationResponseDto != null) {
                locationDtoList.add(locationResponseDto);
            }
        }
        Iterable locationList = (List) locationDtoList;
        Shop location;
        Collection destination = new ArrayList();
        Iterator it2 = locationList.iterator();
        while (it2.hasNext()) {
            location = toLocation((LocationResponseDto) it2.next());
            if (location != null) {
                destination.add(location);
            }
        }
        return new LocationSearchResultsViewModel(currentPage, lastPage, (List) destination, null);
    }

    /**
     * Returns null only when the type cannot be parsed into a SalesChannel, and throws
     * IllegalArgumentException when no CategoryRepository is registered.
     */
    public final Shop toLocation(LocationResponseDto dto) {
        // The instanceof check turns a missing or wrongly typed entry into null, which leads to
        // the throw at the end.
        Object service = ServiceLocator.Companion.getInstance().getServices().get(CategoryRepository.class);
        if (!(service instanceof CategoryRepository)) {
            service = null;
        }
        CategoryRepository categoryRepository = (CategoryRepository) service;
        if (categoryRepository != null) {
            LocationCategory category = categoryRepository.findCategoryByValue(dto.getCategory().getSlug());
            // An unknown type is logged and mapped to null so that toLocationList can skip it.
            SalesChannel salesChannel = SalesChannel.Companion.fromValue(dto.getType());
            if (salesChannel == null) {
                Logger.warn("Unable to parse location type: " + dto.getType() + ", dto: " + dto);
                return null;
            }
            List<PaymentCardType> cardTypes = getCardTypes(dto);
            String address = formatAddress(dto);
            // Reward text and percentage are set only when that reward is enabled; an enabled 2.5
            // gives "2.5 %" and 2.5, a disabled one gives null for both. Maximum reward and
            // minimum spend below are copied whether or not the reward is enabled.
            String firstVisitReward = dto.getRewards().getFirstVisit().isEnabled() ? this.percentFormat.format(dto.getRewards().getFirstVisit().getPercentage()) + " %" : null;
            Double firstVisitPercentage = dto.getRewards().getFirstVisit().isEnabled() ? Double.valueOf(dto.getRewards().getFirstVisit().getPercentage()) : null;
            String standardReward = dto.getRewards().getStandard().isEnabled() ? this.percentFormat.format(dto.getRewards().getStandard().getPercentage()) + " %" : null;
            Double standardPercentage = dto.getRewards().getStandard().isEnabled() ? Double.valueOf(dto.getRewards().getStandard().getPercentage()) : null;
            String title = category.getTitle();
            LatLng latLng = toLatLng(dto);
            String description = dto.getDescription();
            // Only MERCHANT locations get a distance label, while the raw distance is passed on
            // for every channel.
            String formattedDistance = salesChannel == SalesChannel.MERCHANT ? formatDistance(dto) : null;
            Double distance = dto.getDistance();
            String heroImageUrl = dto.getImages().getHeroImageUrl();
            String externalId = dto.getExternalId();
            String logoImageUrl = dto.getImages().getLogoImageUrl();
            Double firstVisitMaximumReward = dto.getRewards().getFirstVisit().getMaximumReward();
            Double standardMaximumReward = dto.getRewards().getStandard().getMaximumReward();
            Double firstVisitMinimumSpend = dto.getRewards().getFirstVisit().getMinimumSpend();
            Double standardMinimumSpend = dto.getRewards().getStandard().getMinimumSpend();
            String name = dto.getName();
            String phone = dto.getPhone();
            String shortDescription = dto.getShortDescription();
            String uuid = dto.getUuid();
            // Only the first virtual address supplies the URL; an empty list gives null.
            LocationResponseDto.Addresses.Virtual virtual = (LocationResponseDto.Addresses.Virtual) CollectionsKt.firstOrNull(dto.getAddresses().getVirtual());
            String url = virtual != null ? virtual.getUrl() : null;
            return new Shop(cardTypes, address, firstVisitReward, firstVisitPercentage, standardReward, standardPercentage, category, title, latLng, description, distance, formattedDistance, heroImageUrl, externalId, logoImageUrl, firstVisitMaximumReward, standardMaximumReward, firstVisitMinimumSpend, standardMinimumSpend, name, phone, shortDescription, salesChannel, uuid, url);
        }
        throw new IllegalArgumentException("Service " + CategoryRepository.class.getName() + " not registered");
    }
}

/*
 * Holds one shop's listing, reward figures, category and position in final fields, and can travel
 * through an Android Parcel. New instances come from the constructor, from copyWith, or from
 * copyWithDefaults, which picks each field from either a given value or the existing shop using a
 * bit mask. writeToParcel and the nested ShopCreator share one fixed field order, so a field added
 * or moved must change both together. equals and hashCode both cover all 25 fields in the same
 * order.
 */
package app.discount.sheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import dk.ixlaren.trygoverskud.models.model.LocationCategory;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Shop implements Parcelable {
    /**
     * Android finds this public static field by the name CREATOR when it unparcels a Shop, so it
     * must keep that name and modifiers.
     */
    public static final Creator<Shop> CREATOR = new ShopCreator();;
    /**
     * Fields that hashCode hashes without a null check (acceptedPaymentTypes, address, category,
     * categoryName, description, id, name, shortDescription, type, uuid) must be non-null, or
     * hashCode throws NullPointerException; writeToParcel also dereferences acceptedPaymentTypes,
     * category and type. The other fields may be null.
     */
    private final List<PaymentCardType> acceptedPaymentTypes;
    private final String address;
    private final String cashbackFirstVisit;
    /**
     * Each Double field may be null; the parcel marks it with a 0 or 1 presence flag before the
     * value.
     */
    private final Double cashbackFirstVisitValue;
    private final String cashbackStandard;
    private final Double cashbackStandardValue;
    private final LocationCategory category;
    private final String categoryName;
    /**
     * May be null: updateDistances skips shops without coordinates, and writeParcelable accepts
     * null.
     */
    private final LatLng coordinates;
    private final String description;
    /**
     * Distance in meters from the user's location, filled in through copyWithDefaults by
     * ShopListViewModel.updateDistances; distanceFormatted holds its display text.
     */
    private final Double distance;
    private final String distanceFormatted;
    private final String heroImageUrl;
    private final String id;
    private final String logoImageUrl;
    private final Double maximumRewardFirstVisit;
    private final Double maximumRewardStandard;
    private final Double minimumSpendFirstVisit;
    private final Double minimumSpendStandard;
    private final String name;
    private final String phone;
    private final String shortDescription;
    /**
     * Compared by reference in equals and parcelled by its name, so it must be non-null.
     */
    private final SalesChannel type;
    private final String uuid;
    private final String websiteUrl;

    public Shop(List<? extends PaymentCardType> acceptedPaymentTypes, String address, String cashbackFirstVisit, Double cashbackFirstVisitValue, String cashbackStandard, Double cashbackStandardValue, LocationCategory category, String categoryName, LatLng coordinates, String description, Double distance, String distanceFormatted, String heroImageUrl, String id, String logoImageUrl, Double maximumRewardFirstVisit, Double maximumRewardStandard, Double minimumSpendFirstVisit, Double minimumSpendStandard, String name, String phone, String shortDescription, SalesChannel type, String uuid, String websiteUrl) {
        // The list is stored as given, not copied, so later changes the caller makes to it show in
        // this shop and in its hashCode.
        this.acceptedPaymentTypes = (List<PaymentCardType>) acceptedPaymentTypes;
        this.address = address;
        this.cashbackFirstVisit = cashbackFirstVisit;
        this.cashbackFirstVisitValue = cashbackFirstVisitValue;
        this.cashbackStandard = cashbackStandard;
        this.cashbackStandardValue = cashbackStandardValue;
        this.category = category;
        this.categoryName = categoryName;
        this.coordinates = coordinates;
        this.description = description;
        this.distance = distance;
        this.distanceFormatted = distanceFormatted;
        this.heroImageUrl = heroImageUrl;
        this.id = id;
        this.logoImageUrl = logoImageUrl;
        this.maximumRewardFirstVisit = maximumRewardFirstVisit;
        this.maximumRewardStandard = maximumRewardStandard;
        this.minimumSpendFirstVisit = minimumSpendFirstVisit;
        this.minimumSpendStandard = minimumSpendStandard;
        this.name = name;
        this.phone = phone;
        this.shortDescription = shortDescription;
        this.type = type;
        this.uuid = uuid;
        this.websiteUrl = websiteUrl;
    }

    // Each set bit in mask keeps the field from the given shop instead of the argument.
    public static Shop copyWithDefaults(Shop shop, List acceptedPaymentTypes, String address, String cashbackFirstVisit, Double cashbackFirstVisitValue, String cashbackStandard, Double cashbackStandardValue, LocationCategory category, String categoryName, LatLng coordinates, String description, Double distance, String distanceFormatted, String heroImageUrl, String id, String logoImageUrl, Double maximumRewardFirstVisit, Double maximumRewardStandard, Double minimumSpendFirstVisit, Double minimumSpendStandard, String name, String phone, String shortDescription, SalesChannel type, String uuid, String websiteUrl, int mask, Object marker) {
        // Bits follow the constructor's parameter order: bit 0 (1) is acceptedPaymentTypes, bit 10
        // (1024) distance, bit 11 (2048) distanceFormatted, up to bit 24 (16777216) websiteUrl. A
        // clear bit keeps the passed argument even when it is null. Example: ShopListViewModel
        // passes 33551359, which is all 25 bits (33554431) minus 1024 and 2048, so only distance
        // and distanceFormatted come from the arguments.
        if ((mask & 1) != 0) {
            acceptedPaymentTypes = shop.acceptedPaymentTypes;
        }

        if ((mask & 2) != 0) {
            address = shop.address;
        }

        if ((mask & 4) != 0) {
            cashbackFirstVisit = shop.cashbackFirstVisit;
        }

        if ((mask & 8) != 0) {
            cashbackFirstVisitValue = shop.cashbackFirstVisitValue;
        }

        if ((mask & 16) != 0) {
            cashbackStandard = shop.cashbackStandard;
        }

        if ((mask & 32) != 0) {
            cashbackStandardValue = shop.cashbackStandardValue;
        }

        if ((mask & 64) != 0) {
            category = shop.category;
        }

        if ((mask & 128) != 0) {
            categoryName = shop.categoryName;
        }

        if ((mask & 256) != 0) {
            coordinates = shop.coordinates;
        }

        if ((mask & 512) != 0) {
            description = shop.description;
        }

        if ((mask & 1024) != 0) {
            distance = shop.distance;
        }

        if ((mask & 2048) != 0) {
            distanceFormatted = shop.distanceFormatted;
        }

        if ((mask & 4096) != 0) {
            heroImageUrl = shop.heroImageUrl;
        }

        if ((mask & 8192) != 0) {
            id = shop.id;
        }

        if ((mask & 16384) != 0) {
            logoImageUrl = shop.logoImageUrl;
        }

        if ((mask & '耀') != 0) {
            maximumRewardFirstVisit = shop.maximumRewardFirstVisit;
        }

        if ((65536 & mask) != 0) {
            maximumRewardStandard = shop.maximumRewardStandard;
        }

        if ((131072 & mask) != 0) {
            minimumSpendFirstVisit = shop.minimumSpendFirstVisit;
        }

        if ((262144 & mask) != 0) {
            minimumSpendStandard = shop.minimumSpendStandard;
        }

        if ((524288 & mask) != 0) {
            name = shop.name;
        }

        if ((1048576 & mask) != 0) {
            phone = shop.phone;
        }

        if ((2097152 & mask) != 0) {
            shortDescription = shop.shortDescription;
        }

        if ((4194304 & mask) != 0) {
            type = shop.type;
        }

        if ((8388608 & mask) != 0) {
            uuid = shop.uuid;
        }

        if ((16777216 & mask) != 0) {
            websiteUrl = shop.websiteUrl;
        }

        // Both the picked and the untouched values go through copyWith, so the result is always a
        // new Shop and the given shop keeps its values.
        return shop.copyWith(acceptedPaymentTypes, address, cashbackFirstVisit, cashbackFirstVisitValue, cashbackStandard, cashbackStandardValue, category, categoryName, coordinates, description, distance, distanceFormatted, heroImageUrl, id, logoImageUrl, maximumRewardFirstVisit, maximumRewardStandard, minimumSpendFirstVisit, minimumSpendStandard, name, phone, shortDescription, type, uuid, websiteUrl);
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final String getWebsiteUrl() {
        return this.websiteUrl;
    }

    public final Shop copyWith(List<? extends PaymentCardType> acceptedPaymentTypes, String address, String cashbackFirstVisit, Double cashbackFirstVisitValue, String cashbackStandard, Double cashbackStandardValue, LocationCategory category, String categoryName, LatLng coordinates, String description, Double distance, String distanceFormatted, String heroImageUrl, String id, String logoImageUrl, Double maximumRewardFirstVisit, Double maximumRewardStandard, Double minimumSpendFirstVisit, Double minimumSpendStandard, String name, String phone, String shortDescription, SalesChannel type, String uuid, String websiteUrl) {
        // Every field must be passed here; for a partial change use copyWithDefaults with a mask.
        return new Shop(acceptedPaymentTypes, address, cashbackFirstVisit, cashbackFirstVisitValue, cashbackStandard, cashbackStandardValue, category, categoryName, coordinates, description, distance, distanceFormatted, heroImageUrl, id, logoImageUrl, maximumRewardFirstVisit, maximumRewardStandard, minimumSpendFirstVisit, minimumSpendStandard, name, phone, shortDescription, type, uuid, websiteUrl);
    }

    public final List<PaymentCardType> getAcceptedPaymentTypes() {
        return this.acceptedPaymentTypes;
    }

    public final String getAddress() {
        return this.address;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public final String getCashbackFirstVisit() {
        return this.cashbackFirstVisit;
    }

    @Override
    public boolean equals(Object other) {
        // A shared reference returns true before any field is compared.
        if (this == other) {
            return true;
        } else if (!(other instanceof Shop)) {
            return false;
        } else {
            Shop shop = (Shop) other;
            // Fields are compared in declaration order with Intrinsics.areEqual, which treats two
            // nulls as equal and calls equals otherwise; the first difference returns false. Card
            // lists match only with the same types in the same order.
            if (!Intrinsics.areEqual(this.acceptedPaymentTypes, shop.acceptedPaymentTypes)) {
                return false;
            } else if (!Intrinsics.areEqual(this.address, shop.address)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cashbackFirstVisit, shop.cashbackFirstVisit)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cashbackFirstVisitValue, shop.cashbackFirstVisitValue)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cashbackStandard, shop.cashbackStandard)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cashbackStandardValue, shop.cashbackStandardValue)) {
                return false;
            } else if (!Intrinsics.areEqual(this.category, shop.category)) {
                return false;
            } else if (!Intrinsics.areEqual(this.categoryName, shop.categoryName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.coordinates, shop.coordinates)) {
                return false;
            } else if (!Intrinsics.areEqual(this.description, shop.description)) {
                return false;
            } else if (!Intrinsics.areEqual(this.distance, shop.distance)) {
                return false;
            } else if (!Intrinsics.areEqual(this.distanceFormatted, shop.distanceFormatted)) {
                return false;
            } else if (!Intrinsics.areEqual(this.heroImageUrl, shop.heroImageUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.id, shop.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.logoImageUrl, shop.logoImageUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.maximumRewardFirstVisit, shop.maximumRewardFirstVisit)) {
                return false;
            } else if (!Intrinsics.areEqual(this.maximumRewardStandard, shop.maximumRewardStandard)) {
                return false;
            } else if (!Intrinsics.areEqual(this.minimumSpendFirstVisit, shop.minimumSpendFirstVisit)) {
                return false;
            } else if (!Intrinsics.areEqual(this.minimumSpendStandard, shop.minimumSpendStandard)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, shop.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.phone, shop.phone)) {
                return false;
            } else if (!Intrinsics.areEqual(this.shortDescription, shop.shortDescription)) {
                return false;
            } else if (this.type != shop.type) {
                return false;
            } else if (!Intrinsics.areEqual(this.uuid, shop.uuid)) {
                return false;
            } else {
                // Reached only when all 24 earlier fields matched, so this last field decides the
                // result.
                return Intrinsics.areEqual(this.websiteUrl, shop.websiteUrl);
            }
        }
    }

    public final String getCashbackStandard() {
        return this.cashbackStandard;
    }

    public final Double getCashbackStandardValue() {
        return this.cashbackStandardValue;
    }

    public final LocationCategory getCategory() {
        return this.category;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public final LatLng getCoordinates() {
        return this.coordinates;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getDistanceFormatted() {
        return this.distanceFormatted;
    }

    @Override
    public int hashCode() {
        // Uses the common 31-multiplier scheme over all 25 fields in the same order as equals, so
        // equal shops hash equally; int overflow simply wraps. Example: an empty card list hashes
        // to 1, and an address of "a" (hash 97) then gives 1 * 31 + 97 = 128.
        int result = this.acceptedPaymentTypes.hashCode();
        result = result * 31 + this.address.hashCode();
        // Nullable fields add 0 when null.
        result = result * 31 + (this.cashbackFirstVisit == null ? 0 : this.cashbackFirstVisit.hashCode());
        result = result * 31 + (this.cashbackFirstVisitValue == null ? 0 : this.cashbackFirstVisitValue.hashCode());
        result = result * 31 + (this.cashbackStandard == null ? 0 : this.cashbackStandard.hashCode());
        result = result * 31 + (this.cashbackStandardValue == null ? 0 : this.cashbackStandardValue.hashCode());
        result = result * 31 + this.category.hashCode();
        result = result * 31 + this.categoryName.hashCode();
        result = result * 31 + (this.coordinates == null ? 0 : this.coordinates.hashCode());
        result = result * 31 + this.description.hashCode();
        result = result * 31 + (this.distance == null ? 0 : this.distance.hashCode());
        result = result * 31 + (this.distanceFormatted == null ? 0 : this.distanceFormatted.hashCode());
        result = result * 31 + (this.heroImageUrl == null ? 0 : this.heroImageUrl.hashCode());
        result = result * 31 + this.id.hashCode();
        result = result * 31 + (this.logoImageUrl == null ? 0 : this.logoImageUrl.hashCode());
        result = result * 31 + (this.maximumRewardFirstVisit == null ? 0 : this.maximumRewardFirstVisit.hashCode());
        result = result * 31 + (this.maximumRewardStandard == null ? 0 : this.maximumRewardStandard.hashCode());
        result = result * 31 + (this.minimumSpendFirstVisit == null ? 0 : this.minimumSpendFirstVisit.hashCode());
        result = result * 31 + (this.minimumSpendStandard == null ? 0 : this.minimumSpendStandard.hashCode());
        result = result * 31 + this.name.hashCode();
        result = result * 31 + (this.phone == null ? 0 : this.phone.hashCode());
        result = result * 31 + this.shortDescription.hashCode();
        result = result * 31 + this.type.hashCode();
        result = result * 31 + this.uuid.hashCode();
        result = result * 31 + (this.websiteUrl == null ? 0 : this.websiteUrl.hashCode());
        return result;
    }

    public final String getHeroImageUrl() {
        return this.heroImageUrl;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLogoImageUrl() {
        return this.logoImageUrl;
    }

    public final Double getMaximumRewardFirstVisit() {
        return this.maximumRewardFirstVisit;
    }

    public final Double getMaximumRewardStandard() {
        return this.maximumRewardStandard;
    }

    public final Double getMinimumSpendFirstVisit() {
        return this.minimumSpendFirstVisit;
    }

    public final Double getMinimumSpendStandard() {
        return this.minimumSpendStandard;
    }

    @Override
    public String toString() {
        // Output starts with the label LocationViewModel and lists every field in constructor
        // order.
        return "LocationViewModel(acceptedPaymentTypes=" + this.acceptedPaymentTypes + ", address=" + this.address + ", cashbackFirstVisit=" + this.cashbackFirstVisit + ", cashbackFirstVisitValue=" + this.cashbackFirstVisitValue + ", cashbackStandard=" + this.cashbackStandard + ", cashbackStandardValue=" + this.cashbackStandardValue + ", category=" + this.category + ", categoryName=" + this.categoryName + ", coordinates=" + this.coordinates + ", description=" + this.description + ", distance=" + this.distance + ", distanceFormatted=" + this.distanceFormatted + ", heroImageUrl=" + this.heroImageUrl + ", id=" + this.id + ", logoImageUrl=" + this.logoImageUrl + ", maximumRewardFirstVisit=" + this.maximumRewardFirstVisit + ", maximumRewardStandard=" + this.maximumRewardStandard + ", minimumSpendFirstVisit=" + this.minimumSpendFirstVisit + ", minimumSpendStandard=" + this.minimumSpendStandard + ", name=" + this.name + ", phone=" + this.phone + ", shortDescription=" + this.shortDescription + ", type=" + this.type + ", uuid=" + this.uuid + ", websiteUrl=" + this.websiteUrl + ")";
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getShortDescription() {
        return this.shortDescription;
    }

    public final SalesChannel getType() {
        return this.type;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order here is the parcel format: ShopCreator.createFromParcel reads the same
        // values in the same order, so adding, removing or moving a field must change both, or
        // every later read is shifted.
        List<PaymentCardType> paymentTypes = this.acceptedPaymentTypes;
        // Card types go as a count followed by one constant name per entry; names, not ordinals,
        // are written.
        out.writeInt(paymentTypes.size());

        for (PaymentCardType paymentType : paymentTypes) {
            out.writeString(paymentType.name());
        }

        out.writeString(this.address);
        out.writeString(this.cashbackFirstVisit);
        // Each nullable Double is written as an int flag, 0 for null, or 1 followed by the value,
        // because writeDouble has no null form.
        Double value = this.cashbackFirstVisitValue;
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeDouble(value.doubleValue());
        }

        out.writeString(this.cashbackStandard);
        value = this.cashbackStandardValue;
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeDouble(value.doubleValue());
        }

        // category writes its own fields inline, without a class name, so the reader must call
        // LocationCategory.CREATOR directly rather than readParcelable.
        this.category.writeToParcel(out, flags);
        out.writeString(this.categoryName);
        // writeParcelable records the class name and accepts null; readParcelable needs a class
        // loader to undo it.
        out.writeParcelable(this.coordinates, flags);
        out.writeString(this.description);
        value = this.distance;
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeDouble(value.doubleValue());
        }

        out.writeString(this.distanceFormatted);
        out.writeString(this.heroImageUrl);
        out.writeString(this.id);
        out.writeString(this.logoImageUrl);
        value = this.maximumRewardFirstVisit;
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeDouble(value.doubleValue());
        }

        value = this.maximumRewardStandard;
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeDouble(value.doubleValue());
        }

        value = this.minimumSpendFirstVisit;
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeDouble(value.doubleValue());
        }

        value = this.minimumSpendStandard;
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeDouble(value.doubleValue());
        }

        out.writeString(this.name);
        out.writeString(this.phone);
        out.writeString(this.shortDescription);
        // Written as the constant's name; createFromParcel turns it back with valueOf.
        out.writeString(this.type.name());
        out.writeString(this.uuid);
        out.writeString(this.websiteUrl);
    }

    /**
     * Rebuilds a Shop from the stream that writeToParcel produces.
     */
    public static final class ShopCreator implements Creator<Shop> {
        @Override
        public final Shop createFromParcel(Parcel parcel) {
            // A negative count makes the ArrayList constructor throw IllegalArgumentException.
            int size = parcel.readInt();
            ArrayList<PaymentCardType> paymentTypes = new ArrayList<>(size);

            for (int index = 0; index != size; ++index) {
                // valueOf throws IllegalArgumentException for a name that matches no
                // PaymentCardType constant, so renaming a constant breaks reading any parcel
                // written with the old name.
                paymentTypes.add(PaymentCardType.valueOf(parcel.readString()));
            }

            String address = parcel.readString();
            String cashbackFirstVisit = parcel.readString();
            // The flag is read first; a zero flag means null and no double follows, as in the
            // writer.
            Double cashbackFirstVisitValue = parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble());
            String cashbackStandard = parcel.readString();
            Double cashbackStandardValue = parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble());
            // Reads category inline, matching the writer's direct writeToParcel call.
            LocationCategory category = LocationCategory.CREATOR.createFromParcel(parcel);
            String categoryName = parcel.readString();
            // Shop's class loader resolves the class name that writeParcelable stored.
            LatLng coordinates = (LatLng) parcel.readParcelable(Shop.class.getClassLoader());
            String description = parcel.readString();
            Double distance = parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble());
            String distanceFormatted = parcel.readString();
            String heroImageUrl = parcel.readString();
            String id = parcel.readString();
            String logoImageUrl = parcel.readString();
            Double maximumRewardFirstVisit = parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble());
            Double maximumRewardStandard = parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble());
            Double minimumSpendFirstVisit = parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble());
            Double minimumSpendStandard = parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble());
            String name = parcel.readString();
            String phone = parcel.readString();
            String shortDescription = parcel.readString();
            // valueOf turns the stored name back into a constant and throws for an unknown name.
            SalesChannel type = SalesChannel.valueOf(parcel.readString());
            String uuid = parcel.readString();
            String websiteUrl = parcel.readString();
            // Arguments go in constructor order, which here is also the read order above.
            return new Shop(paymentTypes, address, cashbackFirstVisit, cashbackFirstVisitValue, cashbackStandard, cashbackStandardValue, category, categoryName, coordinates, description, distance, distanceFormatted, heroImageUrl, id, logoImageUrl, maximumRewardFirstVisit, maximumRewardStandard, minimumSpendFirstVisit, minimumSpendStandard, name, phone, shortDescription, type, uuid, websiteUrl);
        }

        @Override
        public final Shop[] newArray(int size) {
            // Android uses this to build a typed Shop array, for example when reading a Shop[]
            // from a parcel; the slots start null.
            return new Shop[size];
        }
    }
}

/*
 * Holds a city, street and zip as non-null strings and lets Android pass them through a Parcel.
 * writeToParcel writes the three strings as city, street, zip, and the nested Creator reads them
 * back in that same order into the constructor. The two orders must stay aligned, or the fields
 * would come back swapped.
 */
package dk.ixlaren.trygoverskud.models.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class AddressModel implements Parcelable {
    public static final Parcelable.Creator<AddressModel> CREATOR = new Creator();

    private final String city;

    private final String street;

    private final String zip;

    public AddressModel(String city, String street, String zip) {
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(street, "street");
        Intrinsics.checkNotNullParameter(zip, "zip");
        this.city = city;
        this.street = street;
        this.zip = zip;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    public final String getCity() {
        return city;
    }

    public final String getStreet() {
        return street;
    }

    public final String getZip() {
        return zip;
    }


    public static final class Creator implements Parcelable.Creator<AddressModel> {
        @Override
        public AddressModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null string read back from the parcel fails the constructor's non-null check for
            // that field.
            return new AddressModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            );
        }

        @Override
        public AddressModel[] newArray(int size) {
            return new AddressModel[size];
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(city);
        out.writeString(street);
        out.writeString(zip);
    }
}

/*
 * Converts between JSON objects and LocationResponseDto values using Moshi. The constructor looks
 * up one delegate adapter for each property type from the given Moshi instance. fromJson reads an
 * object's snake_case keys into locals and then builds the DTO, and toJson writes every property
 * back under the same keys. Reading matches keys against a prebuilt options table whose index
 * order drives the switch in fromJson, so the key list and the case numbers must change together.
 * Eleven properties are required and rejected when null or absent, while distance, geo_point and
 * phone may be null or missing.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.util.Objects;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no per-call state: every field is final and set once in the constructor, and both
 * directions share the same delegate adapters.
 */
public final class LocationResponseDtoJsonAdapter extends JsonAdapter<LocationResponseDto> {
    /**
     * Name table for JsonReader.selectName. The position of each key in it is the case number
     * handled in fromJson, for example "distance" is at index 4.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<LocationResponseDto.AcceptedPaymentTypes> acceptedPaymentTypesAdapter;
    private final JsonAdapter<LocationResponseDto.Addresses> addressesAdapter;
    private final JsonAdapter<LocationResponseDto.Category> categoryAdapter;
    /**
     * Shared by the six plain-string properties: description, uuid, external_id, name,
     * short_description and type.
     */
    private final JsonAdapter<String> stringAdapter;
    /**
     * Adapter for the boxed Double type. Its result is stored without a null check, so distance
     * can end up null in the DTO.
     */
    private final JsonAdapter<Double> doubleAdapter;
    private final JsonAdapter<LocationResponseDto.GeoPoint> geoPointAdapter;
    private final JsonAdapter<LocationResponseDto.Images> imagesAdapter;
    /**
     * A separate String adapter used only for phone, which, unlike the other string properties,
     * fromJson does not require to be non-null.
     */
    private final JsonAdapter<String> phoneAdapter;
    private final JsonAdapter<LocationResponseDto.Rewards> rewardsAdapter;

    /**
     * Requests each delegate from moshi with no qualifier annotations; the third argument names
     * the property the lookup is made for. Each result is checked for null before it is stored, so
     * a failed lookup surfaces here rather than during a later read or write.
     */
    public LocationResponseDtoJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order here defines the indices that selectName returns: accepted_payment_types is 0
        // and type is 13. Reordering these keys without renumbering the cases in fromJson would
        // send values to the wrong properties.
        JsonReader.Options options = JsonReader.Options.of("accepted_payment_types", "addresses", "category", "description", "distance", "uuid", "external_id", "geo_point", "images", "name", "phone", "rewards", "short_description", "type");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"accepted_payment_typ…ort_description\", \"type\")");
        this.options = options;
        JsonAdapter<LocationResponseDto.AcceptedPaymentTypes> acceptedPaymentTypes =
                moshi.adapter(LocationResponseDto.AcceptedPaymentTypes.class, SetsKt.emptySet(), "acceptedPaymentTypes");
        Intrinsics.checkNotNullExpressionValue(acceptedPaymentTypes, "moshi.adapter(LocationRe…  \"acceptedPaymentTypes\")");
        this.acceptedPaymentTypesAdapter = acceptedPaymentTypes;
        JsonAdapter<LocationResponseDto.Addresses> addresses =
                moshi.adapter(LocationResponseDto.Addresses.class, SetsKt.emptySet(), "addresses");
        Intrinsics.checkNotNullExpressionValue(addresses, "moshi.adapter(LocationRe… emptySet(), \"addresses\")");
        this.addressesAdapter = addresses;
        JsonAdapter<LocationResponseDto.Category> category =
                moshi.adapter(LocationResponseDto.Category.class, SetsKt.emptySet(), "category");
        Intrinsics.checkNotNullExpressionValue(category, "moshi.adapter(LocationRe…, emptySet(), \"category\")");
        this.categoryAdapter = category;
        // Requested once under "description" but reused for every other plain-string property,
        // because the lookup depends only on the type and the empty annotation set.
        JsonAdapter<String> string = moshi.adapter(String.class, SetsKt.emptySet(), "description");
        Intrinsics.checkNotNullExpressionValue(string, "moshi.adapter(String::cl…t(),\n      \"description\")");
        this.stringAdapter = string;
        JsonAdapter<Double> doubleValue = moshi.adapter(Double.class, SetsKt.emptySet(), "distance");
        Intrinsics.checkNotNullExpressionValue(doubleValue, "moshi.adapter(Double::cl…, emptySet(), \"distance\")");
        this.doubleAdapter = doubleValue;
        JsonAdapter<LocationResponseDto.GeoPoint> geoPoint = moshi.adapter(LocationResponseDto.GeoPoint.class, SetsKt.emptySet(), "geoPoint");
        Intrinsics.checkNotNullExpressionValue(geoPoint, "moshi.adapter(LocationRe…, emptySet(), \"geoPoint\")");
        this.geoPointAdapter = geoPoint;
        JsonAdapter<LocationResponseDto.Images> images = moshi.adapter(LocationResponseDto.Images.class, SetsKt.emptySet(), "images");
        Intrinsics.checkNotNullExpressionValue(images, "moshi.adapter(LocationRe…va, emptySet(), \"images\")");
        this.imagesAdapter = images;
        JsonAdapter<String> phone = moshi.adapter(String.class, SetsKt.emptySet(), "phone");
        Intrinsics.checkNotNullExpressionValue(phone, "moshi.adapter(String::cl…     emptySet(), \"phone\")");
        this.phoneAdapter = phone;
        JsonAdapter<LocationResponseDto.Rewards> rewards =
                moshi.adapter(LocationResponseDto.Rewards.class, SetsKt.emptySet(), "rewards");
        Intrinsics.checkNotNullExpressionValue(rewards, "moshi.adapter(LocationRe…a, emptySet(), \"rewards\")");
        this.rewardsAdapter = rewards;
    }

    @Override
    public LocationResponseDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Every local starts as null. After the loop, null means the key never appeared or, for
        // the three optional properties only, that it appeared with a null value.
        LocationResponseDto.AcceptedPaymentTypes acceptedPaymentTypes = null;
        LocationResponseDto.Addresses addresses = null;
        LocationResponseDto.Category category = null;
        String description = null;
        Double distance = null;
        String uuid = null;
        String externalId = null;
        LocationResponseDto.GeoPoint geoPoint = null;
        LocationResponseDto.Images images = null;
        String name = null;
        String phone = null;
        LocationResponseDto.Rewards rewards = null;
        String shortDescription = null;
        String type = null;
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key that is not in the
            // table.
            switch (reader.selectName(this.options)) {
                
                // Unknown keys are consumed together with their whole value, including nested
                // objects or arrays, so the loop stays aligned on the next key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                    
                case 0:
                    acceptedPaymentTypes = this.acceptedPaymentTypesAdapter.fromJson(reader);
                    // A present key carrying JSON null for a required property fails at once with
                    // unexpectedNull, which reports both the Java-side name and the JSON key at
                    // the reader's current path.
                    if (acceptedPaymentTypes == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("acceptedPaymentTypes", "accepted_payment_types", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"accepted…d_payment_types\", reader)");
                        throw unexpectedNull;
                    }
                    // continue has the same effect as break here, because no statements follow the
                    // switch inside the loop.
                    continue;
                    
                case 1:
                    addresses = this.addressesAdapter.fromJson(reader);
                    if (addresses == null) {
                        JsonDataException unexpectedNull2 = Util.unexpectedNull("addresses", "addresses", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(\"addresse…     \"addresses\", reader)");
                        throw unexpectedNull2;
                    }
                    break;
                    
                case 2:
                    category = this.categoryAdapter.fromJson(reader);
                    if (category == null) {
                        JsonDataException unexpectedNull3 = Util.unexpectedNull("category", "category", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull3, "unexpectedNull(\"category…      \"category\", reader)");
                        throw unexpectedNull3;
                    }
                    break;
                    
                case 3:
                    description = this.stringAdapter.fromJson(reader);
                    if (description == null) {
                        JsonDataException unexpectedNull4 = Util.unexpectedNull("description", "description", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull4, "unexpectedNull(\"descript…\", \"description\", reader)");
                        throw unexpectedNull4;
                    }
                    break;
                    
                case 4:
                    // No null check: distance is optional, so either a JSON null or a missing key
                    // leaves it null in the resulting DTO.
                    distance = this.doubleAdapter.fromJson(reader);
                    break;
                    
                case 5:
                    uuid = this.stringAdapter.fromJson(reader);
                    if (uuid == null) {
                        JsonDataException unexpectedNull5 = Util.unexpectedNull("uuid", "uuid", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull5, "unexpectedNull(\"uuid\", \"uuid\",\n            reader)");
                        throw unexpectedNull5;
                    }
                    break;
                    
                case 6:
                    externalId = this.stringAdapter.fromJson(reader);
                    if (externalId == null) {
                        JsonDataException unexpectedNull6 = Util.unexpectedNull("externalId", "external_id", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull6, "unexpectedNull(\"external…   \"external_id\", reader)");
                        throw unexpectedNull6;
                    }
                    break;
                    
                case 7:
                    // geo_point is optional like distance, and a null value is accepted as is.
                    geoPoint = this.geoPointAdapter.fromJson(reader);
                    break;
                    
                case 8:
                    images = this.imagesAdapter.fromJson(reader);
                    if (images == null) {
                        JsonDataException unexpectedNull7 = Util.unexpectedNull("images", "images", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull7, "unexpectedNull(\"images\",…        \"images\", reader)");
                        throw unexpectedNull7;
                    }
                    break;
                    
                case 9:
                    name = this.stringAdapter.fromJson(reader);
                    if (name == null) {
                        JsonDataException unexpectedNull8 = Util.unexpectedNull("name", "name", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull8, "unexpectedNull(\"name\", \"name\",\n            reader)");
                        throw unexpectedNull8;
                    }
                    break;
                    
                case 10:
                    // phone is optional, and a null result is kept rather than rejected.
                    phone = this.phoneAdapter.fromJson(reader);
                    break;
                    
                case 11:
                    rewards = this.rewardsAdapter.fromJson(reader);
                    if (rewards == null) {
                        JsonDataException unexpectedNull9 = Util.unexpectedNull("rewards", "rewards", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull9, "unexpectedNull(\"rewards\"…       \"rewards\", reader)");
                        throw unexpectedNull9;
                    }
                    break;
                    
                case 12:
                    shortDescription = this.stringAdapter.fromJson(reader);
                    if (shortDescription == null) {
                        JsonDataException unexpectedNull10 = Util.unexpectedNull("shortDescription", "short_description", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull10, "unexpectedNull(\"shortDes…ort_description\", reader)");
                        throw unexpectedNull10;
                    }
                    break;
                    
                case 13:
                    type = this.stringAdapter.fromJson(reader);
                    if (type == null) {
                        JsonDataException unexpectedNull11 = Util.unexpectedNull("type", "type", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull11, "unexpectedNull(\"type\", \"type\",\n            reader)");
                        throw unexpectedNull11;
                    }
                    break;
                    
            }
        }
        // Consumes the closing brace before validation, so the reader has moved past this object
        // even when a check below throws.
        reader.endObject();
        // Required properties are checked in a fixed order, and only the first absent one is
        // reported. For example, with both addresses and type missing, the error names addresses.
        // An explicit JSON null never reaches these checks, because the loop has already thrown
        // for it.
        if (acceptedPaymentTypes == null) {
            JsonDataException missingProperty = Util.missingProperty("acceptedPaymentTypes", "accepted_payment_types", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"accepte…d_payment_types\", reader)");
            throw missingProperty;
        } else if (addresses == null) {
            JsonDataException missingProperty2 = Util.missingProperty("addresses", "addresses", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(\"addresses\", \"addresses\", reader)");
            throw missingProperty2;
        } else if (category == null) {
            JsonDataException missingProperty3 = Util.missingProperty("category", "category", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty3, "missingProperty(\"category\", \"category\", reader)");
            throw missingProperty3;
        } else if (description == null) {
            JsonDataException missingProperty4 = Util.missingProperty("description", "description", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty4, "missingProperty(\"descrip…ion\",\n            reader)");
            throw missingProperty4;
        } else if (uuid == null) {
            JsonDataException missingProperty5 = Util.missingProperty("uuid", "uuid", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty5, "missingProperty(\"uuid\", \"uuid\", reader)");
            throw missingProperty5;
        } else if (externalId == null) {
            JsonDataException missingProperty6 = Util.missingProperty("externalId", "external_id", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty6, "missingProperty(\"externa…\", \"external_id\", reader)");
            throw missingProperty6;
        } else if (images == null) {
            JsonDataException missingProperty7 = Util.missingProperty("images", "images", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty7, "missingProperty(\"images\", \"images\", reader)");
            throw missingProperty7;
        } else if (name == null) {
            JsonDataException missingProperty8 = Util.missingProperty("name", "name", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty8, "missingProperty(\"name\", \"name\", reader)");
            throw missingProperty8;
        } else if (rewards == null) {
            JsonDataException missingProperty9 = Util.missingProperty("rewards", "rewards", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty9, "missingProperty(\"rewards\", \"rewards\", reader)");
            throw missingProperty9;
        } else if (shortDescription == null) {
            JsonDataException missingProperty10 = Util.missingProperty("shortDescription", "short_description", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty10, "missingProperty(\"shortDe…ort_description\", reader)");
            throw missingProperty10;
        } else if (type == null) {
            JsonDataException missingProperty11 = Util.missingProperty("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty11, "missingProperty(\"type\", \"type\", reader)");
            throw missingProperty11;
        } else {
            LocationResponseDto dto;
            // The arguments follow the DTO constructor's parameter order, which matches the
            // options order. Only distance, geoPoint and phone can be null at this point.
            dto = new LocationResponseDto(acceptedPaymentTypes, addresses, category, description, distance, uuid, externalId, geoPoint, images, name, phone, rewards, shortDescription, type);
            return dto;
        }
    }

    @Override
    public void toJson(JsonWriter writer, LocationResponseDto dto) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null DTO is rejected with a NullPointerException carrying this message. Callers that
        // need to write null must wrap the adapter with nullSafe().
        Objects.requireNonNull(dto, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("accepted_payment_types");
        this.acceptedPaymentTypesAdapter.toJson(writer, dto.getAcceptedPaymentTypes());
        writer.name("addresses");
        this.addressesAdapter.toJson(writer, dto.getAddresses());
        writer.name("category");
        this.categoryAdapter.toJson(writer, dto.getCategory());
        writer.name("description");
        this.stringAdapter.toJson(writer, dto.getDescription());
        writer.name("distance");
        // distance, geo_point and phone are written even when their values are null; how a null is
        // emitted is left to the delegate adapter and the writer.
        this.doubleAdapter.toJson(writer, dto.getDistance());
        writer.name("uuid");
        this.stringAdapter.toJson(writer, dto.getUuid());
        writer.name("external_id");
        this.stringAdapter.toJson(writer, dto.getExternalId());
        writer.name("geo_point");
        this.geoPointAdapter.toJson(writer, dto.getGeoPoint());
        writer.name("images");
        this.imagesAdapter.toJson(writer, dto.getImages());
        writer.name("name");
        this.stringAdapter.toJson(writer, dto.getName());
        writer.name("phone");
        this.phoneAdapter.toJson(writer, dto.getPhone());
        writer.name("rewards");
        this.rewardsAdapter.toJson(writer, dto.getRewards());
        writer.name("short_description");
        this.stringAdapter.toJson(writer, dto.getShortDescription());
        writer.name("type");
        this.stringAdapter.toJson(writer, dto.getType());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Returns a fixed label naming the adapted type; 41 is only the builder's initial
        // capacity.
        String str = new StringBuilder(41).append("GeneratedJsonAdapter(").append("LocationResponseDto").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
        return str;
    }
}

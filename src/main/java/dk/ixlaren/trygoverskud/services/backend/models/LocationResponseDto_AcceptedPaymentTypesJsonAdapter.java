/*
 * Converts between JSON objects and LocationResponseDto.AcceptedPaymentTypes, a group of ten
 * boolean flags keyed by payment-method names. fromJson reads each known key through one shared
 * primitive-boolean adapter, skips unknown keys, and then requires all ten flags to be present
 * before unboxing them into the constructor. toJson boxes each getter's value and writes all ten
 * keys in the same fixed order. The key order in the options table decides the case numbers in
 * fromJson, so the two must be kept in step.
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
 * Apart from its two final fields, which are set once in the constructor, the adapter keeps no
 * state between calls.
 */
public final class LocationResponseDto_AcceptedPaymentTypesJsonAdapter extends JsonAdapter<LocationResponseDto.AcceptedPaymentTypes> {
    /**
     * Index table for selectName: dankort is 0 and vsc is 9, in the same order as the switch cases
     * and the constructor arguments.
     */
    private final JsonReader.Options options;
    /**
     * One adapter serves all ten flags, since each flag is a primitive boolean.
     */
    private final JsonAdapter<Boolean> booleanAdapter;

    public LocationResponseDto_AcceptedPaymentTypesJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("dankort", "diners_club", "maestro", "mastercard_credit", "mastercard_debit", "rupay", "visa_credit", "visa_debit", "vow", "vsc");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"dankort\", \"diners_cl…bit\",\n      \"vow\", \"vsc\")");
        this.options = options;
        // Boolean.TYPE requests the adapter for primitive boolean. "dankort" only names the
        // property the lookup is made for, although the adapter is reused for every flag.
        JsonAdapter<Boolean> booleanValue = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "dankort");
        Intrinsics.checkNotNullExpressionValue(booleanValue, "moshi.adapter(Boolean::c…tySet(),\n      \"dankort\")");
        this.booleanAdapter = booleanValue;
    }

    @Override
    public LocationResponseDto.AcceptedPaymentTypes fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Boxed locals in which null means "not seen yet". Each is unboxed only after its own null
        // check below.
        Boolean dankort = null;
        Boolean dinersClub = null;
        Boolean maestro = null;
        Boolean mastercardCredit = null;
        Boolean mastercardDebit = null;
        Boolean rupay = null;
        Boolean visaCredit = null;
        Boolean visaDebit = null;
        Boolean vow = null;
        Boolean vsc = null;
        while (reader.hasNext()) {
            // -1 means the key is not one of the ten names in options.
            switch (reader.selectName(this.options)) {
                
                // Unknown keys are skipped together with their value, so extra keys on the JSON
                // side do not break reading.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                    
                case 0:
                    dankort = this.booleanAdapter.fromJson(reader);
                    // A JSON null for a flag fails at once rather than being treated as false.
                    if (dankort == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("dankort", "dankort", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"dankort\"…       \"dankort\", reader)");
                        throw unexpectedNull;
                    }
                    // continue and break both just start the next loop iteration here, since
                    // nothing follows the switch in the loop body.
                    continue;
                    
                case 1:
                    dinersClub = this.booleanAdapter.fromJson(reader);
                    if (dinersClub == null) {
                        JsonDataException unexpectedNull2 = Util.unexpectedNull("dinersClub", "diners_club", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(\"dinersCl…   \"diners_club\", reader)");
                        throw unexpectedNull2;
                    }
                    break;
                    
                case 2:
                    maestro = this.booleanAdapter.fromJson(reader);
                    if (maestro == null) {
                        JsonDataException unexpectedNull3 = Util.unexpectedNull("maestro", "maestro", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull3, "unexpectedNull(\"maestro\"…       \"maestro\", reader)");
                        throw unexpectedNull3;
                    }
                    break;
                    
                case 3:
                    mastercardCredit = this.booleanAdapter.fromJson(reader);
                    if (mastercardCredit == null) {
                        JsonDataException unexpectedNull4 = Util.unexpectedNull("mastercardCredit", "mastercard_credit", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull4, "unexpectedNull(\"masterca…stercard_credit\", reader)");
                        throw unexpectedNull4;
                    }
                    break;
                    
                case 4:
                    mastercardDebit = this.booleanAdapter.fromJson(reader);
                    if (mastercardDebit == null) {
                        JsonDataException unexpectedNull5 = Util.unexpectedNull("mastercardDebit", "mastercard_debit", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull5, "unexpectedNull(\"masterca…astercard_debit\", reader)");
                        throw unexpectedNull5;
                    }
                    break;
                    
                case 5:
                    rupay = this.booleanAdapter.fromJson(reader);
                    if (rupay == null) {
                        JsonDataException unexpectedNull6 = Util.unexpectedNull("rupay", "rupay", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull6, "unexpectedNull(\"rupay\", …pay\",\n            reader)");
                        throw unexpectedNull6;
                    }
                    break;
                    
                case 6:
                    visaCredit = this.booleanAdapter.fromJson(reader);
                    if (visaCredit == null) {
                        JsonDataException unexpectedNull7 = Util.unexpectedNull("visaCredit", "visa_credit", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull7, "unexpectedNull(\"visaCred…   \"visa_credit\", reader)");
                        throw unexpectedNull7;
                    }
                    break;
                    
                case 7:
                    visaDebit = this.booleanAdapter.fromJson(reader);
                    if (visaDebit == null) {
                        JsonDataException unexpectedNull8 = Util.unexpectedNull("visaDebit", "visa_debit", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull8, "unexpectedNull(\"visaDebi…    \"visa_debit\", reader)");
                        throw unexpectedNull8;
                    }
                    break;
                    
                case 8:
                    vow = this.booleanAdapter.fromJson(reader);
                    if (vow == null) {
                        JsonDataException unexpectedNull9 = Util.unexpectedNull("vow", "vow", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull9, "unexpectedNull(\"vow\", \"vow\",\n            reader)");
                        throw unexpectedNull9;
                    }
                    break;
                    
                case 9:
                    vsc = this.booleanAdapter.fromJson(reader);
                    if (vsc == null) {
                        JsonDataException unexpectedNull10 = Util.unexpectedNull("vsc", "vsc", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull10, "unexpectedNull(\"vsc\", \"vsc\",\n            reader)");
                        throw unexpectedNull10;
                    }
                    break;
                    
            }
        }
        // Closes the object before validation, so the reader has moved past it even when a check
        // below throws.
        reader.endObject();
        // Checks run in key order and stop at the first missing flag. For example, an object
        // lacking both maestro and vow reports only maestro.
        if (dankort == null) {
            JsonDataException missingProperty = Util.missingProperty("dankort", "dankort", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"dankort\", \"dankort\", reader)");
            throw missingProperty;
        }
        // This unboxing cannot throw, because the null check just above has passed; each later
        // flag follows the same check-then-unbox pattern.
        boolean booleanValue = dankort;
        Boolean bool = dinersClub;
        if (bool == null) {
            JsonDataException missingProperty2 = Util.missingProperty("dinersClub", "diners_club", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(\"dinersC…\", \"diners_club\", reader)");
            throw missingProperty2;
        }
        boolean booleanValue2 = bool;
        Boolean bool2 = maestro;
        if (bool2 == null) {
            JsonDataException missingProperty3 = Util.missingProperty("maestro", "maestro", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty3, "missingProperty(\"maestro\", \"maestro\", reader)");
            throw missingProperty3;
        }
        boolean booleanValue3 = bool2;
        Boolean bool3 = mastercardCredit;
        if (bool3 == null) {
            JsonDataException missingProperty4 = Util.missingProperty("mastercardCredit", "mastercard_credit", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty4, "missingProperty(\"masterc…stercard_credit\", reader)");
            throw missingProperty4;
        }
        boolean booleanValue4 = bool3;
        Boolean bool4 = mastercardDebit;
        if (bool4 == null) {
            JsonDataException missingProperty5 = Util.missingProperty("mastercardDebit", "mastercard_debit", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty5, "missingProperty(\"masterc…astercard_debit\", reader)");
            throw missingProperty5;
        }
        boolean booleanValue5 = bool4;
        Boolean bool5 = rupay;
        if (bool5 == null) {
            JsonDataException missingProperty6 = Util.missingProperty("rupay", "rupay", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty6, "missingProperty(\"rupay\", \"rupay\", reader)");
            throw missingProperty6;
        }
        boolean booleanValue6 = bool5;
        Boolean bool6 = visaCredit;
        if (bool6 == null) {
            JsonDataException missingProperty7 = Util.missingProperty("visaCredit", "visa_credit", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty7, "missingProperty(\"visaCre…\", \"visa_credit\", reader)");
            throw missingProperty7;
        }
        boolean booleanValue7 = bool6;
        Boolean bool7 = visaDebit;
        if (bool7 == null) {
            JsonDataException missingProperty8 = Util.missingProperty("visaDebit", "visa_debit", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty8, "missingProperty(\"visaDebit\", \"visa_debit\", reader)");
            throw missingProperty8;
        }
        boolean booleanValue8 = bool7;
        Boolean bool8 = vow;
        if (bool8 == null) {
            JsonDataException missingProperty9 = Util.missingProperty("vow", "vow", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty9, "missingProperty(\"vow\", \"vow\", reader)");
            throw missingProperty9;
        }
        boolean booleanValue9 = bool8;
        Boolean bool9 = vsc;
        if (bool9 == null) {
            JsonDataException missingProperty10 = Util.missingProperty("vsc", "vsc", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty10, "missingProperty(\"vsc\", \"vsc\", reader)");
            throw missingProperty10;
        }
        // The constructor arguments follow options order, and the last flag is unboxed inline by
        // the cast. Example: an object with "dankort": true and the other nine keys set to false
        // passes true as the first argument and false for the remaining nine.
        return new LocationResponseDto.AcceptedPaymentTypes(booleanValue, booleanValue2, booleanValue3, booleanValue4, booleanValue5, booleanValue6, booleanValue7, booleanValue8, booleanValue9, (boolean)bool9);
    }

    @Override
    public void toJson(JsonWriter writer, LocationResponseDto.AcceptedPaymentTypes types) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Rejects a null value with this message; wrap the adapter with nullSafe() to allow null.
        Objects.requireNonNull(types, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("dankort");
        // Each primitive getter result is boxed with Boolean.valueOf because the delegate is typed
        // JsonAdapter<Boolean>.
        this.booleanAdapter.toJson(writer, Boolean.valueOf(types.getDankort()));
        writer.name("diners_club");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(types.getDinersClub()));
        writer.name("maestro");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(types.getMaestro()));
        writer.name("mastercard_credit");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(types.getMastercardCredit()));
        writer.name("mastercard_debit");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(types.getMastercardDebit()));
        writer.name("rupay");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(types.getRupay()));
        writer.name("visa_credit");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(types.getVisaCredit()));
        writer.name("visa_debit");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(types.getVisaDebit()));
        writer.name("vow");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(types.getVow()));
        writer.name("vsc");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(types.getVsc()));
        writer.endObject();
    }

    @Override
    public String toString() {
        // Returns a fixed label naming the nested type; 62 is only the builder's initial capacity.
        String str = new StringBuilder(62).append("GeneratedJsonAdapter(").append("LocationResponseDto.AcceptedPaymentTypes").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
        return str;
    }
}

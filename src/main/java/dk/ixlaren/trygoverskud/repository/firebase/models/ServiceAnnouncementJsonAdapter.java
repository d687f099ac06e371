/*
 * Converts ServiceAnnouncement objects to and from a JSON object with nine known keys through
 * Moshi; the JSON keys "linkAndroid" and "minimumBuildNumberAndroid" feed the link and
 * minimumBuildNumber properties. The constructor builds the key lookup table and gets one delegate
 * adapter per value type, and properties of the same type share that adapter. fromJson reads keys
 * in any order, skips unknown ones and records in a bitmask which known keys appeared. If every
 * key appeared it calls the nine-argument constructor. Otherwise it uses a reflectively found
 * constructor that also takes the mask, and caches that constructor. toJson writes all nine keys
 * in a fixed order.
 */
package dk.ixlaren.trygoverskud.repository.firebase.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.time.ZonedDateTime;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.internal.Util;

public final class ServiceAnnouncementJsonAdapter extends JsonAdapter<ServiceAnnouncement> {
    /**
     * The order of names given to Options.of fixes the index that selectName returns, so the case
     * numbers 0 to 8 in fromJson must follow the same order.
     */
    private final JsonReader.Options options;

    /**
     * Reads and writes all four string properties; fromJson does no null check of its own, so
     * whatever this adapter returns goes straight to the constructor.
     */
    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<ZonedDateTime> zonedDateTimeAdapter;

    private final JsonAdapter<Boolean> booleanAdapter;

    private final JsonAdapter<Integer> integerAdapter;

    /**
     * Filled lazily on the first read that lacks a key; two threads racing here each look up and
     * store the same constructor, so the volatile write only makes the stored value visible to
     * other threads.
     */
    private volatile Constructor<ServiceAnnouncement> constructorRef;

    public ServiceAnnouncementJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 is "linkAndroid" and index 8 is "minimumBuildNumberAndroid", matching the
        // constructor's argument order.
        JsonReader.Options opts = JsonReader.Options.of("linkAndroid", "linkButtonText", "title", "message", "startDate", "endDate", "blocker", "showOnce", "minimumBuildNumberAndroid");
        Intrinsics.checkNotNullExpressionValue(opts, "of(\"linkAndroid\", \"linkB\u2026nimumBuildNumberAndroid\")");
        this.options = opts;
        // The last argument is the property name Moshi uses in error messages, and this one
        // adapter is reused for linkButtonText, title and message.
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "link");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026      emptySet(), \"link\")");
        this.stringAdapter = adapter;
        JsonAdapter<ZonedDateTime> adapter2 = moshi.adapter(ZonedDateTime.class, SetsKt.emptySet(), "startDate");
        Intrinsics.checkNotNullExpressionValue(adapter2, "moshi.adapter(ZonedDateT\u2026 emptySet(), \"startDate\")");
        this.zonedDateTimeAdapter = adapter2;
        JsonAdapter<Boolean> adapter3 = moshi.adapter(Boolean.class, SetsKt.emptySet(), "blocker");
        Intrinsics.checkNotNullExpressionValue(adapter3, "moshi.adapter(Boolean::c\u2026e, emptySet(), \"blocker\")");
        this.booleanAdapter = adapter3;
        JsonAdapter<Integer> adapter4 = moshi.adapter(Integer.class, SetsKt.emptySet(), "minimumBuildNumber");
        Intrinsics.checkNotNullExpressionValue(adapter4, "moshi.adapter(Int::class\u2026(), \"minimumBuildNumber\")");
        this.integerAdapter = adapter4;
    }

    @Override public String toString() {
        // A capacity of 41 fits the result exactly: 20 characters for "GeneratedJsonAdapter", 19
        // for "ServiceAnnouncement" and 2 parentheses.
        final StringBuilder sb = new StringBuilder(41);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        sb.append("ServiceAnnouncement");
        sb.append(')');
        String s = sb.toString();
        Intrinsics.checkNotNullExpressionValue(s, "StringBuilder(capacity).\u2026builderAction).toString()");
        return s;
    }

    @Override
    public ServiceAnnouncement fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Bits still set after reading mark properties absent from the JSON, left to the constructor defaults
            int mask = -1;
            String link = null;
            String linkButtonText = null;
            String title = null;
            String message = null;
            ZonedDateTime startDate = null;
            ZonedDateTime endDate = null;
            Boolean blocker = null;
            Boolean showOnce = null;
            Integer minimumBuildNumber = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // An unknown key has to be consumed as a name and then as a value, or the next
                    // hasNext and selectName calls would read from the wrong position.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        link = this.stringAdapter.fromJson(reader);
                        // Each case clears the bit of its own index: -2 is ~1 and clears bit 0,
                        // and in general index n uses -(2^n)-1, so index 8 uses -257, which is
                        // ~256.
                        mask = mask & -2;
                        break;
                    case 1:
                        linkButtonText = this.stringAdapter.fromJson(reader);
                        mask = mask & -3;
                        break;
                    case 2:
                        title = this.stringAdapter.fromJson(reader);
                        mask = mask & -5;
                        break;
                    case 3:
                        message = this.stringAdapter.fromJson(reader);
                        mask = mask & -9;
                        break;
                    case 4:
                        startDate = this.zonedDateTimeAdapter.fromJson(reader);
                        mask = mask & -17;
                        break;
                    case 5:
                        endDate = this.zonedDateTimeAdapter.fromJson(reader);
                        mask = mask & -33;
                        break;
                    case 6:
                        blocker = this.booleanAdapter.fromJson(reader);
                        mask = mask & -65;
                        break;
                    case 7:
                        showOnce = this.booleanAdapter.fromJson(reader);
                        mask = mask & -129;
                        break;
                    case 8:
                        minimumBuildNumber = this.integerAdapter.fromJson(reader);
                        mask = mask & -257;
                        break;
                    default:
                        /*no-op*/
                        break;
                }
            }
            reader.endObject();
            // -512 is ~511, meaning the low nine bits are all cleared and every key was read; if
            // only "endDate" was missing, bit 5 stays set, the mask is -480 and the reflective
            // path runs.
            if (mask == -512) {
                return new ServiceAnnouncement(link, linkButtonText, title, message, startDate, endDate, blocker, showOnce, minimumBuildNumber);
            } else {
                Constructor<ServiceAnnouncement> localConstructor = this.constructorRef;
                if (localConstructor == null) {
                    // The parameters are the nine property types followed by an int mask and
                    // Moshi's marker class, which is the signature of the Kotlin constructor that
                    // fills in defaults for properties whose mask bit is set.
                    localConstructor = ServiceAnnouncement.class.getDeclaredConstructor(String.class, String.class, String.class, String.class, ZonedDateTime.class, ZonedDateTime.class, Boolean.class, Boolean.class, Integer.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = localConstructor;
                    Intrinsics.checkNotNullExpressionValue(localConstructor, "ServiceAnnouncement::cla\u2026his.constructorRef = it }");
                }
                // The mask's set bits select which arguments are replaced by defaults, so the
                // nulls held for absent keys are ignored; the marker argument is passed as null.
                Object instance = localConstructor.newInstance(link, linkButtonText, title, message, startDate, endDate, blocker, showOnce, minimumBuildNumber, mask, null);
                Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
                return (ServiceAnnouncement) instance;
            }
        } catch (Throwable thrown) {
            // Reflection failures and IOException from the reader leave here unwrapped even though
            // fromJson declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, ServiceAnnouncement value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value can only be written through the nullSafe wrapper, which handles null itself
        // before this method is reached.
        if (value_ == null) throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        // The keys are written in the same order as the options table, and each value goes through
        // its type's delegate adapter whether or not it is null.
        writer.name("linkAndroid");
        this.stringAdapter.toJson(writer, value_.getLink());
        writer.name("linkButtonText");
        this.stringAdapter.toJson(writer, value_.getLinkButtonText());
        writer.name("title");
        this.stringAdapter.toJson(writer, value_.getTitle());
        writer.name("message");
        this.stringAdapter.toJson(writer, value_.getMessage());
        writer.name("startDate");
        this.zonedDateTimeAdapter.toJson(writer, value_.getStartDate());
        writer.name("endDate");
        this.zonedDateTimeAdapter.toJson(writer, value_.getEndDate());
        writer.name("blocker");
        this.booleanAdapter.toJson(writer, value_.getBlocker());
        writer.name("showOnce");
        this.booleanAdapter.toJson(writer, value_.getShowOnce());
        writer.name("minimumBuildNumberAndroid");
        this.integerAdapter.toJson(writer, value_.getMinimumBuildNumber());
        writer.endObject();
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so the original throwable is rethrown as it
        // is; the RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}

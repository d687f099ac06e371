/*
 * Converts RegisterProfileRequestDto.Personal to and from a JSON object with the keys dob,
 * first_name, gender, last_name and title. The constructor gets a LocalDate adapter for dob and
 * two String adapters made by identical Moshi requests. The split between the two String adapters
 * only decides where fromJson checks for null. first_name and last_name must be present and
 * non-null. dob, gender and title may be absent or null and reach the constructor as null. Unknown
 * keys are skipped, and writing emits all five keys in table order.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Objects;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterProfileRequestDto_PersonalJsonAdapter extends JsonAdapter<RegisterProfileRequestDto.Personal> {
    private final JsonReader.Options options;

    /**
     * Reads and writes dob through the LocalDate adapter that the given Moshi supplies, so the
     * date text format is decided there.
     */
    private final JsonAdapter<LocalDate> birthDateAdapter;

    /**
     * Used for first_name and last_name, whose results fromJson checks for null.
     */
    private final JsonAdapter<String> stringAdapter;

    /**
     * Requested with the same String type as stringAdapter. fromJson never null-checks its
     * results, which lets gender and title stay null.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    public RegisterProfileRequestDto_PersonalJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Case numbers in fromJson follow this order: 0 dob, 1 first_name, 2 gender, 3 last_name,
        // 4 title.
        JsonReader.Options readerOptions = JsonReader.Options.of(new String[] { "dob", "first_name", "gender", "last_name", "title" });
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"dob\", \"first_name\", …    \"last_name\", \"title\")");
        this.options = readerOptions;
        JsonAdapter localDateJsonAdapter = moshi.adapter(LocalDate.class, SetsKt.emptySet(), "birthDate");
        Intrinsics.checkNotNullExpressionValue(localDateJsonAdapter, "moshi.adapter(LocalDate:… emptySet(), \"birthDate\")");
        this.birthDateAdapter = (JsonAdapter<LocalDate>)localDateJsonAdapter;
        JsonAdapter stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "firstName");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter(String::cl…Set(),\n      \"firstName\")");
        this.stringAdapter = (JsonAdapter<String>)stringJsonAdapter;
        JsonAdapter nullableStringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "gender");
        Intrinsics.checkNotNullExpressionValue(nullableStringJsonAdapter, "moshi.adapter(String::cl…    emptySet(), \"gender\")");
        this.nullableStringAdapter = (JsonAdapter<String>)nullableStringJsonAdapter;
    }

    /**
     * Collects the five values and checks only the two names, once the object is closed. Example:
     * {"first_name":"A","last_name":"B","dob":null} produces a Personal with a null birth date,
     * gender and title. Leaving out last_name instead raises a missing-property error for
     * last_name.
     */
    @Override
    public RegisterProfileRequestDto.Personal fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        LocalDate localDate = null;
        String firstName = null, gender = null, lastName = null, title = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1 :
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0 :
                    // A null or absent dob is accepted; no check follows for it.
                    localDate = this.birthDateAdapter.fromJson(reader);
                    continue;
                case 1 :
                    firstName = this.stringAdapter.fromJson(reader);
                    if (firstName == null) {
                        JsonDataException jsonDataException = Util.unexpectedNull("firstName", "first_name", reader);
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"firstNam…    \"first_name\", reader)");
                        throw jsonDataException;
                    }
                    continue;
                case 2 :
                    // Gender and title take whatever the adapter returns, null included, with no
                    // error.
                    gender = this.nullableStringAdapter.fromJson(reader);
                    continue;
                case 3 :
                    lastName = this.stringAdapter.fromJson(reader);
                    if (lastName == null) {
                        JsonDataException jsonDataException = Util.unexpectedNull("lastName", "last_name", reader);
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"lastName…     \"last_name\", reader)");
                        throw jsonDataException;
                    }
                    continue;
                case 4 :
                    title = this.nullableStringAdapter.fromJson(reader);
                    continue;
            }
        }
        reader.endObject();
        // first_name is checked before last_name, so an object lacking both reports first_name.
        if (firstName == null) {
            JsonDataException jsonDataException = Util.missingProperty("firstName", "first_name", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"firstName\", \"first_name\", reader)");
            throw jsonDataException;
        }
        if (lastName == null) {
            JsonDataException jsonDataException = Util.missingProperty("lastName", "last_name", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"lastName\", \"last_name\", reader)");
            throw jsonDataException;
        }
        RegisterProfileRequestDto.Personal personal = new RegisterProfileRequestDto.Personal(localDate, firstName, gender, lastName, title);
        return personal;
    }

    /**
     * Optional values are passed to the adapters as they are, so a null dob, gender or title still
     * gets its key written rather than being left out.
     */
    @Override
    public void toJson(JsonWriter writer, RegisterProfileRequestDto.Personal personal) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(personal, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("dob");
        this.birthDateAdapter.toJson(writer, personal.getBirthDate());
        writer.name("first_name");
        this.stringAdapter.toJson(writer, personal.getFirstName());
        writer.name("gender");
        this.nullableStringAdapter.toJson(writer, personal.getGender());
        writer.name("last_name");
        this.stringAdapter.toJson(writer, personal.getLastName());
        writer.name("title");
        this.nullableStringAdapter.toJson(writer, personal.getTitle());
        writer.endObject();
    }

    /**
     * The capacity 56 counts 21 prefix characters, 34 for RegisterProfileRequestDto.Personal and 1
     * for the closing parenthesis.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder(56);
        stringBuilder.append("GeneratedJsonAdapter(").append("RegisterProfileRequestDto.Personal").append(')');
        String str = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
        return str;
    }
}

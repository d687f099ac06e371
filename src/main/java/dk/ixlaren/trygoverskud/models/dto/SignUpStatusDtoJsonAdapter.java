/*
 * Converts SignUpStatusDto to and from a JSON object with a boolean "status" and an optional
 * string "memberId", using Moshi. Both adapters come from the Moshi passed to the constructor.
 * fromJson collects the two values while scanning the object and requires only status. toJson
 * writes status and then memberId every time.
 */
package dk.ixlaren.trygoverskud.models.dto;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.util.Objects;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class SignUpStatusDtoJsonAdapter extends JsonAdapter<SignUpStatusDto> {
	private final JsonReader.Options options;

	private final JsonAdapter<Boolean> booleanAdapter;

	/**
	 * Unlike status, values read through this adapter are never checked for null, so memberId may
	 * end up null whether the key is absent or holds JSON null.
	 */
	private final JsonAdapter<String> nullableStringAdapter;

	public SignUpStatusDtoJsonAdapter(Moshi moshi) {
		Intrinsics.checkNotNullParameter(moshi, "moshi");
		JsonReader.Options of = JsonReader.Options.of("status", "memberId");
		Intrinsics.checkNotNullExpressionValue(of, "of(\"status\", \"memberId\")");
		this.options = of;
		JsonAdapter<Boolean> statusAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "status");
		Intrinsics.checkNotNullExpressionValue(statusAdapter, "moshi.adapter(Boolean::c…ptySet(),\n      \"status\")");
		this.booleanAdapter = statusAdapter;
		JsonAdapter<String> memberIdAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "memberId");
		Intrinsics.checkNotNullExpressionValue(memberIdAdapter, "moshi.adapter(String::cl…  emptySet(), \"memberId\")");
		this.nullableStringAdapter = memberIdAdapter;
	}

	@Override
	public SignUpStatusDto fromJson(JsonReader reader) throws IOException {
		Intrinsics.checkNotNullParameter(reader, "reader");
		reader.beginObject();
		Boolean status = null;
		String memberId = null;
		while (reader.hasNext()) {
			// Index 0 is "status" and 1 is "memberId"; -1 marks a name not in the table, which is
			// skipped together with its value.
			int target = reader.selectName(this.options);
			if (target != -1) {
				if (target != 0) {
					if (target != 1) continue;
					memberId = this.nullableStringAdapter.fromJson(reader);
				} else {
					status = this.booleanAdapter.fromJson(reader);
					if (status == null) {
						JsonDataException nullError = Util.unexpectedNull("status", "status", reader);
						Intrinsics.checkNotNullExpressionValue(nullError, "unexpectedNull(\"status\",…        \"status\", reader)");
						throw nullError;
					}
				}
			} else {
				reader.skipName();
				reader.skipValue();
			}
		}
		reader.endObject();
		// status is the only required key: for example, {"memberId":"a"} throws a missing-property
		// error, while {"status":true} yields a SignUpStatusDto with a null memberId.
		if (status != null) {
			return new SignUpStatusDto(status, memberId);
		}
		JsonDataException missingError = Util.missingProperty("status", "status", reader);
		Intrinsics.checkNotNullExpressionValue(missingError, "missingProperty(\"status\", \"status\", reader)");
		throw missingError;
	}

	@Override
	public void toJson(JsonWriter writer, SignUpStatusDto signUpStatusDto) throws IOException {
		Intrinsics.checkNotNullParameter(writer, "writer");
		Objects.requireNonNull(signUpStatusDto, "value_ was null! Wrap in .nullSafe() to write nullable values.");
		writer.beginObject();
		writer.name("status");
		// The primitive boolean from the getter is boxed only so it can pass through the Boolean
		// adapter.
		this.booleanAdapter.toJson(writer, Boolean.valueOf(signUpStatusDto.getStatus()));
		writer.name("memberId");
		// memberId is passed as it is, so a null memberId is handed to the String adapter rather
		// than left out of the object.
		this.nullableStringAdapter.toJson(writer, signUpStatusDto.getMemberId());
		writer.endObject();
	}

	@Override
	public String toString() {
		// Capacity 37 matches the result length: 21 for "GeneratedJsonAdapter(", 15 for
		// "SignUpStatusDto" and 1 for ")".
		String result = new StringBuilder(37).append("GeneratedJsonAdapter(").append("SignUpStatusDto").append(')')
				.toString();
		Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
		return result;
	}
}

/*
 * Converts TokenDto to and from a JSON object with five keys: the strings token_type, access_token
 * and scope, and the longs expires_in and consented_on. The constructor builds the name table and
 * requests one String and one Long adapter from Moshi. fromJson accepts the keys in any order and
 * keeps each value in a nullable holder. It then requires every key to be present and non-null
 * before calling the TokenDto constructor. toJson writes all five keys in table order.
 */
package dk.ixlaren.trygoverskud.models.dto;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import collections.SetsKt;

import java.io.IOException;
import java.util.Objects;

import jsonutil.JsonErrors;

import intrinsics.Intrinsics;

public final class TokenDtoJsonAdapter extends JsonAdapter<TokenDto> {
	/**
	 * Indexes 0 to 4 follow the order listed here, from token_type through scope; the nested
	 * branches in fromJson test exactly these numbers, so the two must change together.
	 */
	private final JsonReader.Options options;

	/**
	 * One String adapter handles all three string fields and one Long adapter handles both number
	 * fields, so each type is looked up only once.
	 */
	private final JsonAdapter<String> stringAdapter;

	private final JsonAdapter<Long> longAdapter;

	public TokenDtoJsonAdapter(Moshi moshi) {
		Intrinsics.checkNotNullParameter(moshi, "moshi");
		JsonReader.Options of = JsonReader.Options.of("token_type", "access_token", "expires_in", "consented_on", "scope");
		Intrinsics.checkNotNullExpressionValue(of, "of(\"token_type\", \"access… \"consented_on\", \"scope\")");
		this.options = of;
		JsonAdapter<String> textAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "token_type");
		Intrinsics.checkNotNullExpressionValue(textAdapter, "moshi.adapter(String::cl…et(),\n      \"token_type\")");
		this.stringAdapter = textAdapter;
		JsonAdapter<Long> numberAdapter = moshi.adapter(Long.TYPE, SetsKt.emptySet(), "expires_in");
		Intrinsics.checkNotNullExpressionValue(numberAdapter, "moshi.adapter(Long::clas…et(),\n      \"expires_in\")");
		this.longAdapter = numberAdapter;
	}

	@Override
	public TokenDto fromJson(JsonReader reader) throws IOException {
		Intrinsics.checkNotNullParameter(reader, "reader");
		reader.beginObject();
		String tokenType = null;
		String accessToken = null;
		String scope = null;
		Long expiresIn = null;
		Long consentedOn = null;
		while (reader.hasNext()) {
			// Each known name maps to one nested branch by its index. A name not in the table
			// returns -1 and is skipped together with its value, so extra keys in the object are
			// ignored.
			int target = reader.selectName(this.options);
			if (target != -1) {
				if (target != 0) {
					if (target != 1) {
						if (target != 2) {
							if (target != 3) {
								if (target != 4) continue;
								scope = this.stringAdapter.fromJson(reader);
								if (scope == null) {
									JsonDataException nullError = JsonErrors.unexpectedNull("scope", "scope", reader);
									Intrinsics.checkNotNullExpressionValue(nullError, "unexpectedNull(\"scope\", …ope\",\n            reader)");
									throw nullError;
								}
							} else {
								// A JSON null for expires_in or consented_on throws at once, here,
								// rather than waiting for the missing-key checks after the loop.
								consentedOn = this.longAdapter.fromJson(reader);
								if (consentedOn == null) {
									JsonDataException nullError = JsonErrors.unexpectedNull("consented_on", "consented_on", reader);
									Intrinsics.checkNotNullExpressionValue(nullError, "unexpectedNull(\"consente…, \"consented_on\", reader)");
									throw nullError;
								}
							}
						} else {
							expiresIn = this.longAdapter.fromJson(reader);
							if (expiresIn == null) {
								JsonDataException nullError = JsonErrors.unexpectedNull("expires_in", "expires_in", reader);
								Intrinsics.checkNotNullExpressionValue(nullError, "unexpectedNull(\"expires_…    \"expires_in\", reader)");
								throw nullError;
							}
						}
					} else {
						accessToken = this.stringAdapter.fromJson(reader);
						if (accessToken == null) {
							JsonDataException nullError = JsonErrors.unexpectedNull("access_token", "access_token", reader);
							Intrinsics.checkNotNullExpressionValue(nullError, "unexpectedNull(\"access_t…, \"access_token\", reader)");
							throw nullError;
						}
					}
				} else {
					tokenType = this.stringAdapter.fromJson(reader);
					if (tokenType == null) {
						JsonDataException nullError = JsonErrors.unexpectedNull("token_type", "token_type", reader);
						Intrinsics.checkNotNullExpressionValue(nullError, "unexpectedNull(\"token_ty…    \"token_type\", reader)");
						throw nullError;
					}
				}
			} else {
				reader.skipName();
				reader.skipValue();
			}
		}
		reader.endObject();
		// Missing keys are reported in a fixed order: token_type, access_token, expires_in,
		// consented_on, scope. Only the first absent key is named; for example, an object holding
		// only scope reports token_type.
		if (tokenType == null) {
			JsonDataException missingError = JsonErrors.missingProperty("token_type", "token_type", reader);
			Intrinsics.checkNotNullExpressionValue(missingError, "missingProperty(\"token_t…e\", \"token_type\", reader)");
			throw missingError;
		}
		if (accessToken == null) {
			JsonDataException missingError = JsonErrors.missingProperty("access_token", "access_token", reader);
			Intrinsics.checkNotNullExpressionValue(missingError, "missingProperty(\"access_…ken\",\n            reader)");
			throw missingError;
		}
		if (expiresIn == null) {
			JsonDataException missingError = JsonErrors.missingProperty("expires_in", "expires_in", reader);
			Intrinsics.checkNotNullExpressionValue(missingError, "missingProperty(\"expires…n\", \"expires_in\", reader)");
			throw missingError;
		}
		// Unboxing happens only after the null check, so a missing expires_in raises a
		// missing-property error rather than a NullPointerException.
		long expiresInValue = expiresIn.longValue();
		if (consentedOn == null) {
			JsonDataException missingError = JsonErrors.missingProperty("consented_on", "consented_on", reader);
			Intrinsics.checkNotNullExpressionValue(missingError, "missingProperty(\"consent…_on\",\n            reader)");
			throw missingError;
		}
		long consentedOnValue = consentedOn.longValue();
		if (scope != null) {
			return new TokenDto(tokenType, accessToken, expiresInValue, consentedOnValue, scope);
		}
		JsonDataException missingError = JsonErrors.missingProperty("scope", "scope", reader);
		Intrinsics.checkNotNullExpressionValue(missingError, "missingProperty(\"scope\", \"scope\", reader)");
		throw missingError;
	}

	@Override
	public void toJson(JsonWriter writer, TokenDto tokenDto) throws IOException {
		Intrinsics.checkNotNullParameter(writer, "writer");
		Objects.requireNonNull(tokenDto, "value_ was null! Wrap in .nullSafe() to write nullable values.");
		writer.beginObject();
		writer.name("token_type");
		this.stringAdapter.toJson(writer, tokenDto.getToken_type());
		writer.name("access_token");
		this.stringAdapter.toJson(writer, tokenDto.getAccess_token());
		writer.name("expires_in");
		// The primitive long getters are boxed so their values fit the Long adapter.
		this.longAdapter.toJson(writer, Long.valueOf(tokenDto.getExpires_in()));
		writer.name("consented_on");
		this.longAdapter.toJson(writer, Long.valueOf(tokenDto.getConsented_on()));
		writer.name("scope");
		this.stringAdapter.toJson(writer, tokenDto.getScope());
		writer.endObject();
	}

	@Override
	public String toString() {
		// Capacity 30 equals the result length: 21 for "GeneratedJsonAdapter(", 8 for "TokenDto"
		// and 1 for ")".
		String result = new StringBuilder(30).append("GeneratedJsonAdapter(").append("TokenDto").append(')').toString();
		Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
		return result;
	}
}

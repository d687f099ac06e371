/*
 * Converts CoinDto to and from a JSON object with an integer "coin" and a string "max", using
 * Moshi. The constructor gets an int adapter and a String adapter from the given Moshi and keeps
 * them with the name table. fromJson reads the object field by field into local holders and builds
 * a CoinDto only after both keys were seen with non-null values. toJson always writes both keys,
 * in the order coin, max.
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

public final class CoinDtoJsonAdapter extends JsonAdapter<CoinDto> {
	/**
	 * Name table matched by selectName, where index 0 is "coin" and index 1 is "max"; the branches
	 * in fromJson depend on these indexes, so reordering the names would swap which field each
	 * value lands in.
	 */
	private final JsonReader.Options options;

	private final JsonAdapter<Integer> intAdapter;

	private final JsonAdapter<String> stringAdapter;

	public CoinDtoJsonAdapter(Moshi moshi) {
		Intrinsics.checkNotNullParameter(moshi, "moshi");
		JsonReader.Options of = JsonReader.Options.of("coin", "max");
		Intrinsics.checkNotNullExpressionValue(of, "of(\"coin\", \"max\")");
		this.options = of;
		JsonAdapter<Integer> coinAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "coin");
		Intrinsics.checkNotNullExpressionValue(coinAdapter, "moshi.adapter(Int::class.java, emptySet(), \"coin\")");
		this.intAdapter = coinAdapter;
		JsonAdapter<String> maxAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "max");
		Intrinsics.checkNotNullExpressionValue(maxAdapter, "moshi.adapter(String::cl… emptySet(),\n      \"max\")");
		this.stringAdapter = maxAdapter;
	}

	@Override
	public CoinDto fromJson(JsonReader reader) throws IOException {
		Intrinsics.checkNotNullParameter(reader, "reader");
		reader.beginObject();
		Integer coin = null;
		String max = null;
		while (reader.hasNext()) {
			// selectName returns the index of a known name, or -1 without consuming an unknown
			// name, so the -1 branch must skip both the name and its value to keep the reader
			// aligned.
			int target = reader.selectName(this.options);
			if (target != -1) {
				if (target != 0) {
					if (target != 1) continue;
					max = this.stringAdapter.fromJson(reader);
					if (max == null) {
						JsonDataException nullError = Util.unexpectedNull("max", "max", reader);
						Intrinsics.checkNotNullExpressionValue(nullError, "unexpectedNull(\"max\", \"max\", reader)");
						throw nullError;
					}
				} else {
					// A repeated "coin" key overwrites the earlier value, so the last one wins.
					coin = this.intAdapter.fromJson(reader);
					if (coin == null) {
						JsonDataException nullError = Util.unexpectedNull("coin", "coin", reader);
						Intrinsics.checkNotNullExpressionValue(nullError, "unexpectedNull(\"coin\", \"coin\", reader)");
						throw nullError;
					}
				}
			} else {
				reader.skipName();
				reader.skipValue();
			}
		}
		reader.endObject();
		// These checks run after endObject, coin first and then max, so an object missing both
		// keys reports coin.
		if (coin == null) {
			JsonDataException missingError = Util.missingProperty("coin", "coin", reader);
			Intrinsics.checkNotNullExpressionValue(missingError, "missingProperty(\"coin\", \"coin\", reader)");
			throw missingError;
		}
		int coinValue = coin;
		if (max != null) {
			return new CoinDto(coinValue, max);
		}
		JsonDataException missingError = Util.missingProperty("max", "max", reader);
		Intrinsics.checkNotNullExpressionValue(missingError, "missingProperty(\"max\", \"max\", reader)");
		throw missingError;
	}

	@Override
	public void toJson(JsonWriter writer, CoinDto coinDto) throws IOException {
		Intrinsics.checkNotNullParameter(writer, "writer");
		Objects.requireNonNull(coinDto, "value_ was null! Wrap in .nullSafe() to write nullable values.");
		writer.beginObject();
		writer.name("coin");
		this.intAdapter.toJson(writer, Integer.valueOf(coinDto.getCoin()));
		writer.name("max");
		this.stringAdapter.toJson(writer, coinDto.getMax());
		writer.endObject();
	}

	@Override
	public String toString() {
		// Capacity 29 is exactly the length of the result: 21 characters for
		// "GeneratedJsonAdapter(", 7 for "CoinDto" and 1 for ")".
		String result = new StringBuilder(29).append("GeneratedJsonAdapter(").append("CoinDto").append(')').toString();
		Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
		return result;
	}
}

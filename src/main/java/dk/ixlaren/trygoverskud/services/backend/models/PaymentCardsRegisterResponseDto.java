/*
 * Model for a reply body that carries no fields at all.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class PaymentCardsRegisterResponseDto {
}

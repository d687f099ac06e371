/*
 * Immutable model of one transaction as Moshi reads it. It holds an id from the "_id" key, a type,
 * a name, an integer amount, a reward amount and reward currency, a timestamp, a currency and a
 * nested set of five state flags. The constructor and copy check every reference field for null,
 * so an instance never holds null. equals, hashCode and toString cover all nine fields. The nested
 * TransactionStateDto does the same for its booleans and feeds its hash into the outer one.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
        generateAdapter = true
)
public final class TransactionDto {
   /**
    * This field maps from the JSON key "_id", not "id". The reward fields map from "reward_amount"
    * and "reward_currency"; every other field uses its own name.
    */
   private final String id;
   private final String type;
   private final String name;
   private final int amount;
   private final double rewardAmount;
   private final String rewardCurrency;
   private final Date timestamp;
   private final String currency;
   /**
    * Nested flags object; its equals and hashCode take part in this class's own.
    */
   private final TransactionDto.TransactionStateDto state;

   public TransactionDto(@Json(name = "_id") String id, @Json(name = "type") String type, @Json(name = "name") String name, @Json(name = "amount") int amount, @Json(name = "reward_amount") double rewardAmount, @Json(name = "reward_currency") String rewardCurrency, @Json(name = "timestamp") Date timestamp, @Json(name = "currency") String currency, @Json(name = "state") TransactionDto.TransactionStateDto state) {
      super();
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(rewardCurrency, "rewardCurrency");
      Intrinsics.checkNotNullParameter(timestamp, "timestamp");
      Intrinsics.checkNotNullParameter(currency, "currency");
      Intrinsics.checkNotNullParameter(state, "state");
      this.id = id;
      this.type = type;
      this.name = name;
      this.amount = amount;
      this.rewardAmount = rewardAmount;
      this.rewardCurrency = rewardCurrency;
      this.timestamp = timestamp;
      this.currency = currency;
      this.state = state;
   }

   public final int getAmount() {
      return this.amount;
   }

   public final String getCurrency() {
      return this.currency;
   }

   public final String getId() {
      return this.id;
   }

   /**
    * copy takes every value explicitly, repeats the same null checks and then delegates to the
    * constructor; it reads nothing from this instance.
    */
   public final TransactionDto copy(@Json(name = "_id") String id, @Json(name = "type") String type, @Json(name = "name") String name, @Json(name = "amount") int amount, @Json(name = "reward_amount") double rewardAmount, @Json(name = "reward_currency") String rewardCurrency, @Json(name = "timestamp") Date timestamp, @Json(name = "currency") String currency, @Json(name = "state") TransactionDto.TransactionStateDto state) {
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(rewardCurrency, "rewardCurrency");
      Intrinsics.checkNotNullParameter(timestamp, "timestamp");
      Intrinsics.checkNotNullParameter(currency, "currency");
      Intrinsics.checkNotNullParameter(state, "state");
      return new TransactionDto(id, type, name, amount, rewardAmount, rewardCurrency, timestamp, currency, state);
   }

   public final String getName() {
      return this.name;
   }

   public final double getRewardAmount() {
      return this.rewardAmount;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
            return true;
         } else if (other instanceof TransactionDto) {
            // Fields are compared in declaration order, and the method returns false at the first
            // difference.
            TransactionDto dto = (TransactionDto) other;
            if (!Intrinsics.areEqual(this.id, dto.id)) {
               return false;
            }

            if (!Intrinsics.areEqual(this.type, dto.type)) {
               return false;
            }

            if (!Intrinsics.areEqual(this.name, dto.name)) {
               return false;
            }

            if (this.amount != dto.amount) {
               return false;
            }

            // Double.compare is used rather than ==, so two NaN reward amounts count as equal
            // while 0.0 and -0.0 do not. This matches Double.hashCode in hashCode.
            if (Double.compare(this.rewardAmount, dto.rewardAmount) != 0) {
               return false;
            }

            if (!Intrinsics.areEqual(this.rewardCurrency, dto.rewardCurrency)) {
               return false;
            }

            // Date equality compares the millisecond instant, not object identity.
            if (!Intrinsics.areEqual(this.timestamp, dto.timestamp)) {
               return false;
            }

            if (!Intrinsics.areEqual(this.currency, dto.currency)) {
               return false;
            }

            // This delegates to TransactionStateDto.equals, so two states match only when all five
            // flags match.
            if (!Intrinsics.areEqual(this.state, dto.state)) {
               return false;
            }

            return true;
         } else {
            return false;
         }
   }

   public final String getRewardCurrency() {
      return this.rewardCurrency;
   }

   public final TransactionDto.TransactionStateDto getState() {
      return this.state;
   }

   public final Date getTimestamp() {
      return this.timestamp;
   }

   public final String getType() {
      return this.type;
   }

   @Override
   public int hashCode() {
      // No null guard is needed here because the constructor rejects nulls.
      int result = this.id.hashCode();
      // Each step multiplies the running hash by 31 and adds the next field's hash, in declaration
      // order. Int overflow wraps silently, which does not affect hashing. Fields that are equal
      // under equals give equal parts here, so the equals/hashCode contract holds.
      return (((((((result * 31 + this.type.hashCode()) * 31 + this.name.hashCode()) * 31 + this.amount) * 31 + Double.hashCode(this.rewardAmount)) * 31 + this.rewardCurrency.hashCode()) * 31 + this.timestamp.hashCode()) * 31 + this.currency.hashCode()) * 31 + this.state.hashCode();
   }

   @Override
   public String toString() {
      // Lists all nine fields in declaration order; timestamp and state print through their own
      // toString.
      return "TransactionDto(id=" + this.id + ", type=" + this.type + ", name=" + this.name + ", amount=" + this.amount + ", rewardAmount=" + this.rewardAmount + ", rewardCurrency=" + this.rewardCurrency + ", timestamp=" + this.timestamp + ", currency=" + this.currency + ", state=" + this.state + ')';
   }

   /**
    * Nested value type for the five booleans under the "state" key. It has no null checks because
    * all its fields are primitives.
    */
   @JsonClass(
           generateAdapter = true
   )
   public static final class TransactionStateDto {
      private final boolean withdrawn;
      private final boolean authorised;
      private final boolean declined;
      private final boolean cancelled;
      private final boolean settled;

      /**
       * Every flag is taken as an independent primitive, so any combination can be stored,
       * including several true at once; nothing here makes the flags exclusive.
       */
      public TransactionStateDto(@Json(name = "withdrawn") boolean withdrawn, @Json(name = "authorised") boolean authorised, @Json(name = "declined") boolean declined, @Json(name = "cancelled") boolean cancelled, @Json(name = "settled") boolean settled) {
         super();
         this.withdrawn = withdrawn;
         this.authorised = authorised;
         this.declined = declined;
         this.cancelled = cancelled;
         this.settled = settled;
      }

      public final boolean getAuthorised() {
         return this.authorised;
      }

      public final boolean getCancelled() {
         return this.cancelled;
      }

      public final boolean getDeclined() {
         return this.declined;
      }

      public final TransactionDto.TransactionStateDto copy(@Json(name = "withdrawn") boolean withdrawn, @Json(name = "authorised") boolean authorised, @Json(name = "declined") boolean declined, @Json(name = "cancelled") boolean cancelled, @Json(name = "settled") boolean settled) {
         return new TransactionDto.TransactionStateDto(withdrawn, authorised, declined, cancelled, settled);
      }

      public final boolean getSettled() {
         return this.settled;
      }

      public final boolean getWithdrawn() {
         return this.withdrawn;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
               return true;
            } else if (other instanceof TransactionDto.TransactionStateDto) {
            TransactionDto.TransactionStateDto dto = (TransactionDto.TransactionStateDto) other;
            // The flags are compared in declaration order, and the comparison of the last flag is
            // returned directly.
            if (this.withdrawn != dto.withdrawn) {
               return false;
            } else if (this.authorised != dto.authorised) {
               return false;
            } else if (this.declined != dto.declined) {
               return false;
            } else if (this.cancelled != dto.cancelled) {
               return false;
            } else {
               return this.settled == dto.settled;
            }
         } else {
            return false;
         }
      }

      @Override
      public int hashCode() {
         // Uses the same 31-based scheme over 0/1 values. For example, all five true gives 954305,
         // while only withdrawn true gives 31^4 = 923521, so a flag's position changes the hash.
         int result = this.withdrawn ? 1 : 0;
         result = result * 31 + (this.authorised ? 1 : 0);
         result = result * 31 + (this.declined ? 1 : 0);
         result = result * 31 + (this.cancelled ? 1 : 0);
         result = result * 31 + (this.settled ? 1 : 0);
         return result;
      }

      @Override
      public String toString() {
         return "TransactionStateDto(withdrawn=" + this.withdrawn + ", authorised=" + this.authorised + ", declined=" + this.declined + ", cancelled=" + this.cancelled + ", settled=" + this.settled + ')';
      }
   }
}

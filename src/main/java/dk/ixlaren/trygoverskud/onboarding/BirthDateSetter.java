/*
 * Kotlin one-argument function that copies each observed birth-date string into the edit text of
 * the binding's nameLayout, returning Unit so it can be passed where a Kotlin observer callback is
 * expected.
 */
package dk.ixlaren.trygoverskud.onboarding;

import android.widget.EditText;

import app.binding.ScrollFormBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BirthDateSetter extends Lambda implements Function1 {
   final ScrollFormBinding binding;

   BirthDateSetter(ScrollFormBinding binding) {
      super(1);
      this.binding = binding;
   }

   /**
    * Does nothing when nameLayout has no edit text attached, so the string is dropped rather than
    * causing an error.
    */
   public final void setBirthDateText(String date) {
      EditText editText = this.binding.nameLayout.getEditText();
      if (editText != null) {
         editText.setText(date);
      }
   }

   @Override
   public Object invoke(Object value) {
      this.setBirthDateText((String) value);
      return Unit.INSTANCE;
   }
}

/*
 * Describes text to show either as a literal string or as an Android string resource, resolved
 * against a Context only when resolve is called. Resource text may carry one format argument,
 * given either as a string or as another resource id that is looked up first. Each public
 * constructor fills just one of these shapes through the private constructor.
 */
package dk.ixlaren.trygoverskud.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class TextResource {
   private final String text;
   /**
    * Set to 0 when literal text is used; resolve returns before reading it in that case.
    */
   private final int resId;
   private final ArrayList<String> args;
   private final ArrayList<Integer> argResIds;

   public TextResource(String string) {
      this(string, 0, (ArrayList)null, (ArrayList)null);
      Intrinsics.checkNotNullParameter(string, "string");
   }

   public TextResource(int stringResId, String stringVar) {
      this((String)null, stringResId, CollectionsKt.arrayListOf(new String[]{stringVar}), (ArrayList)null);
      Intrinsics.checkNotNullParameter(stringVar, "stringVar");
   }

   public TextResource(int stringResId, int stringVar) {
      this((String)null, stringResId, (ArrayList)null, CollectionsKt.arrayListOf(new Integer[]{stringVar}));
   }

   public TextResource(int stringResId) {
      this((String)null, stringResId, (ArrayList)null, (ArrayList)null);
   }

   private TextResource(String string, int stringResId, ArrayList<String> args, ArrayList<Integer> argResIds) {
      this.text = string;
      this.resId = stringResId;
      this.args = args;
      this.argResIds = argResIds;
   }

   public final String resolve(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // A literal string takes priority. Otherwise string arguments are tried before resource-id
      // arguments, and with neither the resource is read without formatting.
      String result = this.text;
      if (result != null) {
         return result;
      } else {
         String expression;
         ArrayList formatArgs;
         if ((formatArgs = this.args) != null) {
            int stringResId = this.resId;
            Object[] argArray = formatArgs.toArray();
            // The arguments are copied into an array and passed as format arguments. For example,
            // a resource "Hello %1$s" with the argument world resolves to Hello world.
            result = context.getString(stringResId, Arrays.copyOf(argArray, argArray.length));
            expression = "context.getString(stringResId, *args.toArray())";
         } else {
            ArrayList resIds;
            if ((resIds = this.argResIds) == null) {
               result = context.getString(this.resId);
               Intrinsics.checkNotNullExpressionValue(result, "context.getString(stringResId)");
               return result;
            }

            int stringResId = this.resId;
            Iterable ids = (Iterable)resIds;
            // Each argument id is first resolved to its own string. For example, a resource "Due
            // %1$s" with an argument id whose text is tomorrow gives Due tomorrow.
            Collection strings = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(ids, 10)));
            Iterator iterator = ids.iterator();

            while(iterator.hasNext()) {
               Object item = iterator.next();
               int id = ((Number)item).intValue();
               strings.add(context.getString(id));
            }

            // The strings are collected into a String array so they can be passed as the varargs
            // of getString.
            String[] stringArgs = (String[])((Collection)strings).toArray(new String[0]);
            result = context.getString(stringResId, Arrays.copyOf(stringArgs, stringArgs.length));
            expression = "context.getString(string…ing(it) }.toTypedArray())";
         }

         Intrinsics.checkNotNullExpressionValue(result, expression);
         return result;
      }
   }
}

/*
 * Loads an image URL into an ImageView with Glide, applying an ImageTransformation built from its
 * default configuration before the result is set on the view.
 */
package dk.ixlaren.trygoverskud.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class ImageViewsKt {
   public static final void loadImage(ImageView view, String imageUrl) {
      Intrinsics.checkNotNullParameter(view, "view");
      ((RequestBuilder)Glide.with(view).load(imageUrl).transform(new ImageTransformation(ImageTransformation.Companion.getDefaultConfig()))).into(view);
   }
}

/*
 * Forwards a Material slider's value changes to CategoryFilterSheet.onSliderValueChanged together
 * with the target sheet.
 */
package app.discount.sheet;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.Slider;

public final class SliderChangeListener implements BaseOnChangeListener {
    public final CategoryFilterSheet target;

    public SliderChangeListener(CategoryFilterSheet target) {
        this.target = target;
    }

    public final void handleValueChange(final Slider slider, final float value, final boolean fromUser) {
        CategoryFilterSheet.onSliderValueChanged(this.target, slider, value, fromUser);
    }

    @Override
    public final void onValueChange(Object slider, float value, boolean fromUser) {
        // The raw listener interface hands over an Object; anything other than a Slider throws
        // ClassCastException here.
        this.handleValueChange((Slider) slider, value, fromUser);
    }
}

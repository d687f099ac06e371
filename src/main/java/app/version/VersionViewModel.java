/*
 * Exposes one version string as LiveData, built once in the constructor from the localized version
 * label followed by 152 and "3.2".
 */
package app.version;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import dk.ixlaren.trygoverskud.R;

import kotlin.jvm.internal.Intrinsics;

public final class VersionViewModel extends AndroidViewModel {
    private final Application application;
    private final MutableLiveData<String> version;

    public VersionViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "a");
        this.application = application;
        MutableLiveData<String> mutableLiveData = new MutableLiveData<>();
        // setValue must run on the main thread, so this ViewModel must be constructed there.
        mutableLiveData.setValue(buildVersionText());
        this.version = mutableLiveData;
    }

    private final String buildVersionText() {
        // With a label L, the result is "L 152 (3.2)".
        String text = String.format("%s %s (%s)", application.getString(R.string.version_label), 152, "3.2");
        Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
        return text;
    }

    /**
     * Returns the mutable holder, so callers can replace the text.
     */
    public final MutableLiveData<String> getVersion() {
        return this.version;
    }
}

package app.version;

import android.app.Application;

import androidx.lifecycle.a_2;
import androidx.lifecycle.x_2;

import java.util.Arrays;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

public final class VersionViewModel extends a_2 {
    private final Application application;
    private final x_2<String> version;

    public VersionViewModel(Application application) {
        super(application);
        // Rejects a null application before it is stored.
        Intrinsics.checkNotNullParameter(application, "a");
        this.application = application;
        x_2<String> mutableLiveData = new x_2<>();
        mutableLiveData.o(buildVersionText());
        this.version = mutableLiveData;
    }

    /**
     * Builds "label build (name)", for example "Version 152 (3.2)" when the resource text is
     * "Version".
     */
    private final String buildVersionText() {
        StringCompanionObject stringCompanion = StringCompanionObject.a;
        // Three arguments, one for each %s in the format string.
        Object[] copyOf = new Object[3];
        copyOf[0] = application.getString(2131755041);
        copyOf[1] = Integer.valueOf(152);
        copyOf[2] = "3.2";
        String text = String.format("%s %s (%s)", Arrays.copyOf(copyOf, 3));
        Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
        return text;
    }

    public final x_2<String> getVersion() {
        return this.version;
    }
}

/*
 * Contract for a native component: session crash data and files, availability, and opening a
 * session.
 */
package app.crashlytics.nativecomponent;

import app.crashlytics.nativecomponent.g_2;
import u5.c0_2;

public interface NativeComponent {
    boolean hasCrashData(String sessionId);

    boolean isAvailable();

    g_2 getSessionFiles(String sessionId);

    void openSession(String sessionId, String appVersionName, long timestamp, c0_2 reportsController);
}

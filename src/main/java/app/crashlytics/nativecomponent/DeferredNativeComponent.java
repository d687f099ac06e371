/*
 * Stands in for a NativeComponent that arrives later. The constructor gives deferredProvider a
 * callback, and that callback stores the delegate it receives in an AtomicReference. Until it is
 * stored, both queries return false and getSessionFiles returns a stub whose six accessors all
 * return null. openSession never reads the reference; it hands deferredProvider a further
 * callback, which opens the session on the component that callback receives.
 */
package app.crashlytics.nativecomponent;

import a7.a_2;
import a7.b_2;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import app.crashlytics.nativecomponent.f_2;
import app.crashlytics.nativecomponent.g_2;
import u5.c0_2;

public final class DeferredNativeComponent implements NativeComponent {
    // Handed out while the native component is not available yet.
    private static final g_2 NO_OP_FILES = new NoOpFiles();
    /**
     * Null until onNativeComponentAvailable runs. The atomic set makes the delegate visible to
     * readers on other threads.
     */
    private final AtomicReference<NativeComponent> nativeRef = new AtomicReference<>(null);
    private final a_2<NativeComponent> deferredProvider;

    public DeferredNativeComponent(a_2<NativeComponent> deferredProvider) {
        this.deferredProvider = deferredProvider;
        deferredProvider.a(provider -> DeferredNativeComponent.this.onNativeComponentAvailable(provider));
    }

    private void onNativeComponentAvailable(b_2 provider) {
        f_2.f().b("Crashlytics native component now available.");
        nativeRef.set((NativeComponent) provider.get());
    }

    private static void openSessionWhenAvailable(String sessionId, String appVersionName, long timestamp, c0_2 reportsController, b_2 provider) {
        ((NativeComponent) provider.get()).openSession(sessionId, appVersionName, timestamp, reportsController);
    }

    @Override
    public boolean hasCrashData(String sessionId) {
        // The reference is read once into a local, so the null check and the call use the same
        // delegate even if it is set in between.
        NativeComponent delegate = nativeRef.get();
        return delegate != null && delegate.hasCrashData(sessionId);
    }

    @Override
    public boolean isAvailable() {
        NativeComponent delegate = nativeRef.get();
        return delegate != null && delegate.isAvailable();
    }

    @Override
    public g_2 getSessionFiles(String sessionId) {
        NativeComponent delegate = nativeRef.get();
        return delegate == null ? NO_OP_FILES : delegate.getSessionFiles(sessionId);
    }

    @Override
    public void openSession(String sessionId, String appVersionName, long timestamp, c0_2 reportsController) {
        f_2.f().i("Deferring native open session: " + sessionId);
        // Every argument is captured in the lambda, so the session opens with the values from this
        // call, whenever the callback runs.
        deferredProvider.a(provider -> openSessionWhenAvailable(sessionId, appVersionName, timestamp, reportsController, provider));
    }

    private static final class NoOpFiles implements g_2 {
        private NoOpFiles() {
        }

        @Override
        public File a() {
            return null;
        }

        @Override
        public File b() {
            return null;
        }

        @Override
        public File c() {
            return null;
        }

        @Override
        public File d() {
            return null;
        }

        @Override
        public File e() {
            return null;
        }

        @Override
        public File f() {
            return null;
        }
    }
}

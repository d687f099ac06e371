package app.check.token;

import l5.b_2;

import w3.l_2;
import w3.o_2;

import x6.m_2;
import x6.q_2;

/**
 * Supplies App Check tokens once the App Check provider becomes available.
 */
public final class AppCheckTokenProvider extends TokenProvider<String> {

    private b_2 appCheck;

    private q_2<String> listener;

    private final l5.a_2 tokenListener = new ProviderListener(this);

    private boolean forceRefresh;

    public AppCheckTokenProvider(a7.a_2<b_2> appCheck) {
        // The provider may become ready later; until then appCheck stays null and getToken fails.
        appCheck.a(AppCheckTokenProvider.this::onProviderReady);
    }

    /**
     * Maps a finished token task to a task holding only the token string, or one failing with the
     * same exception.
     */
    private static l_2 extractToken(l_2 task) {
        if (task.s()) {
            return o_2.e(((k5.a_2) task.o()).b());
        } else {
            return o_2.d(task.n());
        }
    }

    /**
     * Runs under the instance lock so getToken never sees a half-registered provider; a null
     * provider leaves tokens unavailable.
     */
    private void onProviderReady(a7.b_2 appCheckProvider) {
        synchronized (this) {
            appCheck = (b_2) appCheckProvider.get();
            if (appCheck != null) {
                appCheck.b(tokenListener);
            }
        }
    }

    @Override
    public synchronized l_2<String> getToken() {
        if (appCheck == null) {
            // Fails the task instead of throwing, so callers handle absence the same way as any
            // token error.
            return o_2.d(new f5.b_2("AppCheck is not available"));
        }

        l_2 task = appCheck.a(forceRefresh);
        // A forced refresh applies to this request only
        forceRefresh = false;
        // The conversion is given m_2.b as its executor.
        return task.m(m_2.b, AppCheckTokenProvider::extractToken);
    }

    @Override
    public synchronized void forceRefresh() {
        forceRefresh = true;
    }

    @Override
    public synchronized void setListener(q_2<String> listener) {
        this.listener = listener;
    }

    /**
     * Called by tokenListener with each new token; the listener set through setListener gets its
     * string.
     */
    synchronized void onTokenChanged(k5.a_2 tokenResult) {
        if (listener != null) {
            listener.a(tokenResult.b());
        }
    }
}

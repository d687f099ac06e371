/*
 * Forwards every token result it receives to its AppCheckTokenProvider through onTokenChanged.
 */
package app.check.token;

public final class ProviderListener implements l5.a_2 {
    public ProviderListener(AppCheckTokenProvider provider) {
        this.provider = provider;
    }

    public final AppCheckTokenProvider provider;

    @Override
    public void a(k5.a_2 tokenResult) {
        provider.onTokenChanged(tokenResult);
    }
}

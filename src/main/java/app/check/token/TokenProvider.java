package app.check.token;

import w3.l_2;

import x6.q_2;

/**
 * Contract for a source of string tokens; the type parameter is what the listener set through
 * setListener receives.
 */
public abstract class TokenProvider<T> {
    public abstract l_2<String> getToken();

    /**
     * Sets the token listener on this provider.
     */
    public abstract void setListener(q_2<T> listener);

    /**
     * Makes the next token request force a refresh.
     */
    public abstract void forceRefresh();
}

package app.errors

/** Whether a session (a pair of tokens) is held. */
enum class AuthState { LOGGED_OUT, AUTHENTICATED }

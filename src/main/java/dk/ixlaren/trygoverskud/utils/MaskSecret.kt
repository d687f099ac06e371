package dk.ixlaren.trygoverskud.utils

/** For logs: keeps the first and last 4 characters of a token, stars the rest. */
fun String.maskSecret(): String = if (length <= 8) "*".repeat(length) else take(4) + "*".repeat(length - 8) + takeLast(4)

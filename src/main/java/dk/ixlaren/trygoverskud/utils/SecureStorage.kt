/*
 * Encrypts values before they reach the given preferences and decrypts them on read. One AES key
 * is loaded lazily and cached in memory, and putEncryptedString and getDecryptedString both get it
 * through key(). After reset, the old values no longer decrypt and read as the caller's default.
 * The next write then creates a new key.
 */
package dk.ixlaren.trygoverskud.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Secrets kept AES-GCM encrypted, Base64, in the given preferences. The key is a software key kept
 * in the app's private "secure_storage_key" file, so it outlives a clear of the preferences.
 */
class SecureStorage(context: Context, private val preferences: SharedPreferences) {
    private val keyPreferences = context.getSharedPreferences("secure_storage_key", Context.MODE_PRIVATE)
    private var secretKey: SecretKey? = null

    /**
     * On first use, the Base64 key is read from its own file. If none is there, a 256-bit key is
     * generated and saved. Either way the key is cached in secretKey for later calls.
     */
    private fun key(): SecretKey = secretKey ?: run {
        val stored = keyPreferences.getString(KEY_NAME, null)
        if (stored != null) {
            SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES")
        } else {
            KeyGenerator.getInstance("AES").apply { init(256) }.generateKey().also {
                keyPreferences.edit().putString(KEY_NAME, Base64.encodeToString(it.encoded, Base64.NO_WRAP)).apply()
            }
        }
    }.also { secretKey = it }

    fun getDecryptedString(key: String, defaultValue: String?): String? {
        // A missing entry returns defaultValue without loading or creating the key.
        val stored = preferences.getString(key, null) ?: return defaultValue
        return try {
            val bytes = Base64.decode(stored, Base64.NO_WRAP)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // The stored bytes are a 12-byte IV followed by the ciphertext and a 128-bit tag. For
            // example, a 5-byte UTF-8 value is stored as 12 + 5 + 16 = 33 bytes before Base64.
            cipher.init(Cipher.DECRYPT_MODE, key(), GCMParameterSpec(128, bytes, 0, IV_SIZE))
            String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE), Charsets.UTF_8)
        } catch (e: Exception) {
            defaultValue
        }
    }

    fun putEncryptedString(key: String, value: String?) {
        // Null removes the entry, so a later read returns the caller's default.
        if (value == null) {
            preferences.edit().remove(key).apply()
            return
        }
        // A fresh random IV is drawn on every write. GCM must not reuse an IV with the same key.
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key(), GCMParameterSpec(128, iv))
        val encrypted = iv + cipher.doFinal(value.toByteArray(Charsets.UTF_8))
        preferences.edit().putString(key, Base64.encodeToString(encrypted, Base64.NO_WRAP)).apply()
    }

    /** Drops the key, so that what was stored with it can no longer be read. */
    fun reset() {
        // commit writes the removal synchronously, before the cached key is dropped.
        keyPreferences.edit().clear().commit()
        secretKey = null
    }

    private companion object {
        const val KEY_NAME = "key"
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val IV_SIZE = 12
    }
}

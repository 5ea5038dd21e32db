/*
 * Keeps the user's email, token and subscription details in the private ixsavex_preferences file.
 * init opens the file once, and the getters return an empty string for a missing key. Each setter
 * writes one key with apply, which changes the in-memory values at once and writes to disk in the
 * background.
 */
package app.ixsavex.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings and account state in one SharedPreferences file. App.onCreate calls init
 * before any activity, service or receiver reads it.
 */
object AppPreferences {
    /**
     * Any getter or setter called before init throws UninitializedPropertyAccessException.
     */
    lateinit var preferences: SharedPreferences

    @JvmStatic
    fun init(context: Context) {
        preferences = context.getSharedPreferences("ixsavex_preferences", Context.MODE_PRIVATE)
    }

    // The account name is the e-mail address the user signed in with.
    @JvmStatic
    fun getUsername(): String = preferences.getString("email", "") ?: ""

    @JvmStatic
    fun getPassword(): String = preferences.getString("password", "") ?: ""

    @JvmStatic
    fun getToken(): String = preferences.getString("token", "") ?: ""

    /**
     * Passing null removes the key, so getUsername then returns an empty string.
     */
    @JvmStatic
    fun setEmail(email: String?) = preferences.edit().putString("email", email).apply()

    @JvmStatic
    fun saveEmail(email: String?) = setEmail(email)

    @JvmStatic
    fun setToken(token: String?) = preferences.edit().putString("token", token).apply()

    @JvmStatic
    fun saveToken(token: String?) = setToken(token)

    @JvmStatic
    fun setUserId(userId: String?) = preferences.edit().putString("user_id", userId).apply()

    @JvmStatic
    fun setSubscribed(subscribed: Boolean) = preferences.edit().putBoolean("is_subscribe", subscribed).apply()

    @JvmStatic
    fun saveExpiryDate(expiryDate: String?) = preferences.edit().putString("expiry_date", expiryDate).apply()
}

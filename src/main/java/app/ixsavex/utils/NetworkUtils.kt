/*
 * Holds stateless helpers that each take a Context or View and ask the matching system service:
 * connectivity for network state, Toast for short messages, the input method manager and window
 * insets for the keyboard. formatDuration is pure arithmetic on milliseconds. The duplicate names
 * only forward, so a change belongs in the first spelling.
 */
package app.ixsavex.utils

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Network, message and keyboard helpers. Callers spell some of them two ways (isConnected and
 * isOnline for isNetworkAvailable, showError for showMessage, hideSoftKeyboard for hideKeyboard).
 */
object NetworkUtils {

    // True when the device has a connected network.
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no network activeNetworkInfo is null, and the comparison with true turns that into
        // false.
        return manager.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isConnected(context: Context) = isNetworkAvailable(context)

    @JvmStatic
    fun isOnline(context: Context) = isNetworkAvailable(context)

    @JvmStatic
    fun showMessage(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showError(context: Context, message: String?) = showMessage(context, message)

    @JvmStatic
    fun hideKeyboard(view: View) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideSoftKeyboard(view: View) = hideKeyboard(view)

    // True while the soft keyboard shows in the window that holds view.
    @JvmStatic
    fun isKeyboardVisible(view: View): Boolean {
        // getRootWindowInsets is null while the view is detached, which reads as hidden.
        return ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
    }

    /**
     * A playback time in milliseconds as minutes and seconds, with hours in front from one hour
     * on. For example, 65000 gives 01:05 and 3725000 gives 1:02:05.
     */
    @JvmStatic
    fun formatDuration(millis: Long): String {
        // Integer division drops the milliseconds, so 1999 gives 1 second and shows 00:01.
        val seconds = millis / 1000
        // Only the hour form takes minutes modulo 60; below 3600 seconds the minutes cannot pass
        // 59.
        return if (seconds >= 3600) String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        else String.format("%02d:%02d", seconds / 60, seconds % 60)
    }
}

/*
 * Converts sizes with the system density and forwards keyboard and double-tap handling to the View
 * extensions below and to NetworkUtils. The JvmStatic wrappers let Java call them through
 * DensityUtils.
 */
package app.ixsavex.utils

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.inputmethod.InputMethodManager
import kotlin.math.roundToInt

/**
 * Size and click helpers. Java callers reach the extensions below as DensityUtils.showKeyboard
 * and DensityUtils.preventDoubleClick.
 */
object DensityUtils {

    // Density-independent pixels to screen pixels. For example, 16 gives 32 at density 2.
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic
    fun dpPx(dp: Int) = dpToPx(dp)

    @JvmStatic
    fun hideKeyboard(view: View) = NetworkUtils.hideKeyboard(view)

    @JvmStatic
    fun preventDoubleClick(view: View) = view.avoidDoubleClicks()

    @JvmStatic
    fun showKeyboard(view: View) = view.showKeyboard()
}

/**
 * Ignores taps on this view for half a second, so a double tap runs its action once.
 */
fun View.avoidDoubleClicks() {
    isClickable = false
    // After 500 ms the view is clickable again, whatever it was before; taps in between are not
    // turned into clicks.
    postDelayed({ isClickable = true }, 500)
}

fun View.preventDoubleClick() = avoidDoubleClicks()

// Focuses this view and asks for the soft keyboard.
fun View.showKeyboard() {
    // Focus comes first because the input method manager shows the keyboard only for the focused
    // view.
    requestFocus()
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

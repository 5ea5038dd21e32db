package app.ixsavex.utils

import android.content.res.Resources

/**
 * Values shared by the sound and story list adapters.
 */
object Constants {
    /**
     * Corner radius of the sound and story cards in pixels: 10 dp at the system density.
     */
    @JvmField
    val cornerRadius = Resources.getSystem().displayMetrics.density * 10f
}

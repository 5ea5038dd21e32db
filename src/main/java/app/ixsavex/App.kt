/*
 * AppPreferences.init runs right after super.onCreate, with this Application as context, before
 * any activity, service or receiver is created.
 */
package app.ixsavex

import android.app.Application
import app.ixsavex.utils.AppPreferences

/**
 * Sets up what every screen, service and receiver reads before any of them starts.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppPreferences.init(this)
    }
}

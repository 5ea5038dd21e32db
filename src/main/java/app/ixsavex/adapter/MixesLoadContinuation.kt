package app.ixsavex.adapter

import android.annotation.SuppressLint
import app.ixsavex.model.Mixes
import app.ixsavex.roomDB.IxsaVexDatabase
import app.ixsavex.utils.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Reloads all mixes from the database, marks the autoplay mix as selected when autoplay is on,
 * and refreshes the list for [folder] on the main thread.
 */
@SuppressLint("NotifyDataSetChanged")
internal suspend fun MixesAdapter.loadMixesContinuation(folder: String) {
    mixes.clear()
    val dao = IxsaVexDatabase.getInstance(
        context
    ).soundDao
    mixes = dao.allMixes as ArrayList<Mixes>
    if (mixesFragment.pickMode) {
        // A stored autoplay_id of 0 means none is set. If no loaded mix has the stored id, nothing
        // is selected.
        if (AppPreferences.preferences.getInt("autoplay_id", 0) > 0) {
            mixes.find {
                it.id ==
                        AppPreferences.preferences.getInt("autoplay_id", 0)
            }?.isSelected = true
        }
    }
    joinAll()
    withContext(Dispatchers.Main) {
        // The shown list is refilled here on the main thread, where the list reads it, so no
        // layout falls between clear and notify.
        mixesFiltered.clear()
        mixesFiltered.addAll(mixes)
        // mixes keeps every mix; only the displayed list is narrowed to folder, and only on
        // the main thread. "" (and "All") mean every folder, as in GetMixesContinuation.
        if (folder.isNotEmpty() && folder != "All") mixesFiltered.retainAll { it.folder == folder }
        notifyDataSetChanged()
        // GetMixesContinuation shows or hides the empty view; "All" keeps the folder narrowing
        // above.
        suspendCoroutineUninterceptedOrReturn<Unit> { GetMixesContinuation(this@loadMixesContinuation, "All", null).invoke(this, it) }
    }
}

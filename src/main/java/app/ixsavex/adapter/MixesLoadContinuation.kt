package app.ixsavex.adapter

import android.annotation.SuppressLint
import app.ixsavex.model.Mixes
import app.ixsavex.roomDB.IxsaVexDatabase
import app.ixsavex.utils.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withContext

/**
 * Reloads all mixes from the database, marks the autoplay mix as selected when autoplay is on,
 * and refreshes the list for [folder] on the main thread.
 */
@SuppressLint("NotifyDataSetChanged")
internal suspend fun MixesAdapter.loadMixesContinuation(folder: String) {
    mixesFilter.clear()
    mixesFiltered.clear()
    val dao = IxsaVexDatabase.getInstance(
        context
    ).soundDao
    mixesFilter = dao.allMixes as ArrayList<Mixes>
    if (fragment.isAutoPlay) {
        // A stored autoplay_id of 0 means none is set. If no loaded mix has the stored id, nothing
        // is selected.
        if (AppPreferences.preferences.getInt("autoplay_id", 0) > 0) {
            mixesFilter.find {
                it.id ==
                        AppPreferences.preferences.getInt("autoplay_id", 0)
            }?.isSelected = true
        }
    }
    mixesFiltered.addAll(mixesFilter)
    joinAll()
    withContext(Dispatchers.Main) {
        // mixesFilter keeps every mix; only the displayed list is narrowed to folder, and only on
        // the main thread.
        mixesFiltered.retainAll { it.folder == folder }
        notifyDataSetChanged()
    }
}

/*
 * Clears the downloading flag on the variation whose file name matches a finished download, then
 * redraws that one preview row. The adapter's isSoundMode decides whether its current item is read
 * as a Sound or a Story. A missing or empty name, or a name no variation has, changes nothing.
 */
package app.ixsavex.adapter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.ixsavex.model.Sound
import app.ixsavex.model.Story
import app.ixsavex.model.Variation

class DownloadReceiver(private val adapter: PreviewAdapter) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val fileName = intent.getStringExtra("downloaded_file_name")
        if (fileName.isNullOrEmpty()) return
        if (adapter.isSoundMode) {
            (adapter.currentItem as Sound).variations.withIndex().firstOrNull { fileName == it.value.filenameFromUrl }.also {
                // Because also is inline, this return leaves onReceive itself.
                if (it == null) return
                it.value.isDownloading = false
                adapter.notifyItemChanged(it.index)
            }
        } else {
            (adapter.currentItem as Story).variations.withIndex().firstOrNull { fileName == it.value.filenameFromUrl }.also {
                if (it == null) return
                it.value.isDownloading = false
                adapter.notifyItemChanged(it.index)
            }
        }
    }
}

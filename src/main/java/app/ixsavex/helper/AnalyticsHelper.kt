/*
 * Removes only the direct entries of the folder: File.delete deletes a file or an empty subfolder,
 * and its false result is ignored. A folder that does not exist gives a null listFiles, so nothing
 * happens.
 */
package app.ixsavex.helper

import android.content.Context
import java.io.File

object AnalyticsHelper {

    /**
     * Deletes every downloaded file of one section: [folder] is "Stories" or "SoundScape", the
     * folders under the external files dir that downloads are saved to.
     */
    fun clearStorage(context: Context, folder: String) {
        File(context.getExternalFilesDir(null)?.absolutePath + File.separator + folder).listFiles()?.forEach {
            it.delete()
        }
    }
}

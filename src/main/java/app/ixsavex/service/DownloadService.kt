/*
 * A background job that downloads one URL per enqueued intent into the app's external files
 * folder, streaming the data in 8 KB chunks. It can optionally announce completion through a local
 * broadcast. The two companion flags are shared by every queued job: each enqueueDownload resets
 * canceled and overwrites broadcastOnComplete. PlayerService sets canceled when it is destroyed. A
 * job checks canceled before it starts and between chunks, and deletes its partial file when the
 * flag is set.
 */
package app.ixsavex.service

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import app.ixsavex.callbacks.DownloadErrorToast
import androidx.core.app.JobIntentService
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ixsavex.utils.NetworkUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

class DownloadService : JobIntentService() {

    companion object {

        /**
         * Holds the value from the most recent enqueue, so it also applies to jobs already waiting
         * in the queue.
         */
        private var broadcastOnComplete = false
        var canceled = false

        fun enqueueDownload(
            context: Context,
            fileUrlToDownload: String,
            destinationPath: String,
            broadcastOnComplete: Boolean = false
        ) {
            // The flag is cleared so a new request is not stopped by an earlier cancel. This also
            // lets jobs still in the queue run.
            canceled = false
            this.broadcastOnComplete = broadcastOnComplete
            val intent = Intent()
            // These keys must match the ones onHandleWork reads.
            intent.putExtra("destination_path", destinationPath)
            intent.putExtra("file_to_download", fileUrlToDownload)
            // Hand the work to the enqueuer for job id 1
            JobIntentService.enqueueWork(context, DownloadService::class.java, 1, intent)
        }
    }

    // The work handler JobIntentService calls for each enqueued intent.
    override fun onHandleWork(intent: Intent) {
        // The non-null assertions throw if an intent lacks either extra. enqueueDownload always
        // puts both.
        downloadFile(intent.getStringExtra("file_to_download")!!, intent.getStringExtra("destination_path")!!)
    }

    fun downloadFile(fileUrl: String, destinationPath: String) {
        // A job queued before a cancel stops here without touching the network.
        if (canceled) {
            stopSelf()
            return
        }

        // The target folder lies on external storage, so nothing is attempted unless that storage
        // is mounted.
        val state = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED != state) {
            this.stopSelf()
            return
        }

        if (!NetworkUtils.isNetworkAvailable(this)) {
            // onHandleWork runs off the main thread, so the toast is posted to the main looper.
            Handler(Looper.getMainLooper()).post(DownloadErrorToast(this))
            this.stopSelf()
            return
        }

        // The saved name is the text after the last slash. For example, a URL ending in
        // "a/b/rain.mp3" gives "rain.mp3".
        val fileName = fileUrl.substringAfterLast("/")
        // For example, destinationPath "sounds" saves the file as <external files
        // dir>/sounds/rain.mp3.
        val localFileLocation =
            getExternalFilesDir(null)?.absolutePath + File.separator + destinationPath + File.separator + fileName
        val file = File(localFileLocation)
        // The folder is made before the first download into it.
        file.parentFile?.mkdirs()
        try {
            val url = URL(fileUrl)
            val connection = url.openConnection() as HttpURLConnection
            // Both streams are closed by use, even when reading or writing throws.
            connection.inputStream.use { input ->
                FileOutputStream(file).use { output ->
                    val dataBuffer = ByteArray(8192)
                    // The first read happens before the loop. A return of -1 ends the stream and
                    // the loop.
                    var readBytes = input.read(dataBuffer)
                    val contentLength = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        connection.contentLengthLong
                    } else {
                        connection.contentLength.toLong()
                    }
                    while (readBytes >= 0) {
                        // A cancel between chunks deletes the partly written file and stops
                        // reading.
                        if (canceled) {
                            file.delete()
                            break
                        } else {
                            output.write(dataBuffer, 0, readBytes)
                            readBytes = input.read(dataBuffer)
                        }
                    }
                    // The broadcast carries the bare file name and the absolute path of the saved
                    // file. A cancelled download, its file deleted, is not announced.
                    if (broadcastOnComplete && !canceled) {
                        val intent = Intent("android.intent.action.DOWNLOAD_COMPLETE")
                        intent.putExtra("downloaded_file_name", fileName)
                        intent.putExtra("downloaded_file_path", file.absolutePath)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    }
                }
            }
        } catch (e: Exception) {
            // On any failure the partial file is removed and the error is reported with the name,
            // URL, path and network state.
            file.delete()
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().apply {
                log("fileName: $fileName \n" +
                        "fileUrlToDownload: $fileUrl \n" +
                        "localFileLocation${file.absolutePath} \n" +
                        "hasInternet: ${NetworkUtils.isNetworkAvailable(this@DownloadService)}")
                recordException(e)
            }
        }
    }

}

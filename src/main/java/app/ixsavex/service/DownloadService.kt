package app.ixsavex.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import app.ixsavex.callbacks.DownloadErrorToast
import app.ixsavex.utils.NetworkUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import m.h.b.u_2
import m.p.a.d

class DownloadService : u_2() {

    companion object {

        /**
         * These flags are shared by every queued download, so the last enqueue call's
         * broadcastOnComplete applies to all pending jobs.
         */
        private var broadcastOnComplete = false
        var canceled = false

        fun enqueueDownload(
            context: Context,
            fileUrlToDownload: String,
            destinationPath: String,
            broadcastOnComplete: Boolean = false
        ) {
            // Each new enqueue clears canceled, which lets downloads run again after
            // PlayerService.onDestroy has set it.
            DownloadService.Companion.canceled = false
            this.broadcastOnComplete = broadcastOnComplete
            val intent = Intent()
            intent.putExtra("destination_path", destinationPath)
            intent.putExtra("file_to_download", fileUrlToDownload)
            val componentName = ComponentName(context, DownloadService::class.java)
            // Hand the work to the enqueuer for job id 1 under the shared lock
            synchronized(u_2.n_3) {
                val workEnqueuer = u_2.b(context, componentName, true, 1)
                workEnqueuer.b(1)
                workEnqueuer.a(intent)
            }
        }
    }

    /**
     * The service stops without downloading if it is canceled, external storage is not mounted, or
     * there is no network.
     */
    fun downloadFile(fileUrl: String, destinationPath: String) {
        if (canceled) {
            stopSelf()
            return
        }

        val state = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED != state) {
            this.stopSelf()
            return
        }

        if (!NetworkUtils.isNetworkAvailable(this)) {
            // The error toast is posted to the main looper whatever thread this runs on.
            Handler(Looper.getMainLooper()).post(DownloadErrorToast(this))
            this.stopSelf()
            return
        }

        // The file name is the text after the last slash. For example, a URL ending in
        // /audio/rain.mp3 with destinationPath "sounds" is saved as <external files
        // dir>/sounds/rain.mp3.
        val fileName = fileUrl.substringAfterLast("/")
        val localFileLocation =
            getExternalFilesDir(null)?.absolutePath + File.separator + destinationPath + File.separator + fileName
        val file = File(localFileLocation)
        "downloadFile ${file.absolutePath}"
        try {
            val url = URL(fileUrl)
            val connection = url.openConnection() as HttpURLConnection
            connection.inputStream.use { input ->
                FileOutputStream(file).use { output ->
                    val dataBuffer = ByteArray(8192)
                    // The first read happens before the loop. read returns -1 at end of stream,
                    // which ends the loop.
                    var readBytes = input.read(dataBuffer)
                    val contentLength = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        connection.contentLengthLong
                    } else {
                        connection.contentLength.toLong()
                    }
                    while (readBytes >= 0) {
                        // canceled is checked once per chunk, so a cancel takes effect within one
                        // 8192-byte buffer and removes the partial file.
                        if (canceled) {
                            file.delete()
                            "delete file because worker canceled ${file.name}"
                            break
                        } else {
                            output.write(dataBuffer, 0, readBytes)
                            readBytes = input.read(dataBuffer)
                        }
                    }
                    "downloadComplete ${file.absolutePath}"
                    // The broadcast carries the bare file name and the absolute path of the saved
                    // file.
                    if (broadcastOnComplete) {
                        val intent = Intent("android.intent.action.DOWNLOAD_COMPLETE")
                        intent.putExtra("downloaded_file_name", fileName)
                        intent.putExtra("downloaded_file_path", file.absolutePath)
                        d.a(this).b(intent)
                    }
                }
            }
        } catch (e: Exception) {
            file.name
            // On any failure the partial file is removed. The URL, path and network state at that
            // moment are logged with the exception.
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

/*
 * Describes one catalogue sound, carries it between Android components as a Parcelable, and owns
 * the ExoPlayer instance that plays it. Playback goes through prepare, which builds a fresh player
 * and loads either one looping variation or, when cycle is set, every variation in turn. For each
 * variation it plays a file already saved in the SoundScape folder, or else streams the URL and
 * queues a download when a network is available. play, pause, stop, isPlaying and updateVolume act
 * only on the player that prepare created, and do nothing before it. writeToParcel and CREATOR
 * must read and write the fields in the same order.
 */
package app.ixsavex.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.ixsavex.service.DownloadService
import app.ixsavex.utils.NetworkUtils
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import java.io.File

data class Sound (
        var id: String,
        var name: String,
        val colors: MutableList<String>,
        var icon: String,
        val tags: MutableList<String>,
        val variations: MutableList<Variation>,
        var loop: Boolean,
        var cycle: Boolean,
        var ending: Boolean,
        var fade: Int,
        var premium: Boolean,
        var exclusive: Boolean,
        var type: String,
        private val options: List<String>,
        var description: String,
        var haiku: String,
        var dateAdded: String,
        var isSelected: Boolean,
        var volume: Float
        ) : Parcelable {
        /**
         * Set only by prepare and never parcelled, so a Sound rebuilt from a Parcel has no player
         * until prepare runs again.
         */
        @Transient
        private var player: SimpleExoPlayer? = null

        // Position in the catalogue, the order an empty search lists the sounds in.
        var index: Int = 0

        // Clamps the volume to 0..1 and applies it to the running player
        fun updateVolume(value: Float) {
                // For example, 1.4 is stored as 1.0 and -0.2 as 0. The value is kept even when
                // there is no player, and prepare applies it to the next player it builds.
                volume = value.coerceIn(0f, 1f)
                player?.let {
                        it.setVolume(volume)
                }
        }

        /**
         * Resumes the existing player. Without a prior prepare, player is null and nothing
         * happens.
         */
        fun play() {
                player?.setPlayWhenReady(true)
        }

        // The queue starts a sound through the player service: the sound gets its player there.
        fun play(context: Context) = prepare(context)

        /**
         * Keeps the player and its loaded media, so play() can resume from the same point.
         */
        fun pause() {
                player?.setPlayWhenReady(false)
        }

        /**
         * Clears the selection, then resets and releases the player.
         */
        fun stop() {
                isSelected = false
                player?.stop(true)
                player?.release()
        }

        /**
         * False whenever prepare has not yet created a player.
         */
        val isPlaying: Boolean get() {
                return player?.isPlaying ?: false
        }

        // The artwork named in the catalogue.
        val image: String get() = icon

        /**
         * Marks the sound selected, builds a new player, loads its media, applies the stored
         * volume and starts playback once the player is ready.
         */
        fun prepare(context: Context) {
                isSelected = true;
                player = SimpleExoPlayer.Builder(context).build()

                // Without cycle, only one variation plays and it repeats forever.
                if (!cycle) {
                        // Uses the variation flagged as selected, or the first one if none is
                        // flagged. An empty variations list makes first() throw here.
                        val variation = variations.firstOrNull { it.isSelected } ?: variations.first()
                        var url = variation.url
                        val fileName: String = variation.filenameFromUrl
                        // The local copy is looked up by the variation's file name inside the
                        // SoundScape folder of the app's external files directory.
                        val path = "${context.getExternalFilesDir(null)?.absolutePath}" +
                                File.separator + "SoundScape" + File.separator + fileName
                        // A saved file takes the place of the remote URL. Without one, the sound
                        // streams from the URL and a download is queued only when a network is
                        // available, so offline it still tries the URL.
                        if (File(path).exists()) {
                                url = File("${context.getExternalFilesDir(null)?.absolutePath}" +
                                        File.separator + "SoundScape" + File.separator + variation.filenameFromUrl).absolutePath
                        }
                        else if (NetworkUtils.isNetworkAvailable(context)) {
                                DownloadService.enqueueDownload(context, variation.url, "SoundScape", false)
                        }
                        // The same progressive source path serves both local file paths and remote
                        // URLs.
                        val mediaSource = ProgressiveMediaSource.Factory(DefaultDataSourceFactory(context)).createMediaSource(MediaItem.fromUri(url))
                        // true resets the position, so playback starts at the beginning of the
                        // loop.
                        val loopingSource = LoopingMediaSource(mediaSource)
                        player?.setMediaSource(loopingSource, true)
                } else {
                        // With cycle, variations are queued in list order. For example, with A, B
                        // and C, the player plays A, then B, then repeats C forever.
                        for ((i, value) in variations.withIndex()) {
                                var url = value.url
                                val fileName: String = value.filenameFromUrl
                                val path = "${context.getExternalFilesDir(null)?.absolutePath}" +
                                        File.separator + "SoundScape" + File.separator + fileName
                                if (File(path).exists()) {
                                        url = File("${context.getExternalFilesDir(null)?.absolutePath}" +
                                                File.separator + "SoundScape" + File.separator + value.filenameFromUrl).absolutePath
                                }
                                else if (NetworkUtils.isNetworkAvailable(context)) {
                                        DownloadService.enqueueDownload(context, value.url, "SoundScape", false)
                                }
                                val mediaSource = ProgressiveMediaSource.Factory(DefaultDataSourceFactory(context)).createMediaSource(MediaItem.fromUri(url))
                                // Only the last variation is wrapped in a loop, so the earlier
                                // ones play once each.
                                if (i == variations.lastIndex) {
                                        val loopingSource = LoopingMediaSource(mediaSource)
                                        player?.addMediaSource(loopingSource)
                                } else {
                                        player?.addMediaSource(mediaSource)
                                }
                        }
                }
                // Runs after all sources are set, whichever branch filled the player.
                player?.prepare()
                // The clamped volume stored on the sound carries over to the new player.
                player?.setVolume(volume)
                player?.setPlayWhenReady(true)
        }

        /**
         * Two sounds are equal when their ids match. Every other field, including selection and
         * volume, is ignored, by hashCode too.
         */
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                // Exact class match, so a subclass instance never equals a Sound.
                if (javaClass != other?.javaClass) return false
                other as Sound
                if (id != other.id) return false
                return true
        }

        /**
         * Kept consistent with equals, so sets and maps key Sounds by id alone.
         */
        override fun hashCode(): Int = id.hashCode()

        /**
         * 0 because no file descriptors are written.
         */
        override fun describeContents(): Int {
                return 0
        }

        /**
         * Field order here must match createFromParcel exactly. index and player are not written,
         * so index comes back as 0.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(id)
                out.writeString(name)
                out.writeStringList(colors)
                out.writeString(icon)
                out.writeStringList(tags)
                // The count goes first so the reader knows how many Variation entries follow.
                out.writeInt(variations.size)
                for (variation in variations) {
                        variation.writeToParcel(out, flags)
                }
                // Booleans are written as 1 or 0 and read back as any non-zero value meaning true.
                out.writeInt(if (loop) 1 else 0)
                out.writeInt(if (cycle) 1 else 0)
                out.writeInt(if (ending) 1 else 0)
                out.writeInt(fade)
                out.writeInt(if (premium) 1 else 0)
                out.writeInt(if (exclusive) 1 else 0)
                out.writeString(type)
                out.writeStringList(options)
                out.writeString(description)
                out.writeString(haiku)
                out.writeString(dateAdded)
                out.writeInt(if (isSelected) 1 else 0)
                out.writeFloat(volume)
        }

        companion object CREATOR : Parcelable.Creator<Sound> {
                override fun createFromParcel(parcel: Parcel): Sound {
                        // The !! makes unparcelling fail if a string comes back null.
                        // writeToParcel only writes the non-null property values.
                        val id = parcel.readString()!!
                        val name = parcel.readString()!!
                        val colors = parcel.createStringArrayList()!!
                        val icon = parcel.readString()!!
                        val tags = parcel.createStringArrayList()!!
                        // A count read from the parcel sizes the list, then each Variation is read
                        // in the order it was written.
                        val variationsSize = parcel.readInt()
                        val variations = ArrayList<Variation>(variationsSize)
                        for (i in 0 until variationsSize) {
                                variations.add(Variation.CREATOR.createFromParcel(parcel))
                        }
                        val loop = parcel.readInt() != 0
                        val cycle = parcel.readInt() != 0
                        val ending = parcel.readInt() != 0
                        val fade = parcel.readInt()
                        val premium = parcel.readInt() != 0
                        val exclusive = parcel.readInt() != 0
                        val type = parcel.readString()!!
                        val options = parcel.createStringArrayList()!!
                        val description = parcel.readString()!!
                        val haiku = parcel.readString()!!
                        val dateAdded = parcel.readString()!!
                        val isSelected = parcel.readInt() != 0
                        val volume = parcel.readFloat()
                        return Sound(id, name, colors, icon, tags, variations, loop, cycle, ending, fade, premium, exclusive, type, options, description, haiku, dateAdded, isSelected, volume)
                }

                /**
                 * Required by Parcelable.Creator for typed arrays. Every slot starts null.
                 */
                override fun newArray(size: Int): Array<Sound?> {
                        return arrayOfNulls(size)
                }
        }
}

/*
 * Shows the variations of one Sound or Story as preview rows. A single ExoPlayer and a
 * TimeAnimator are shared by every row and by the listeners built around this adapter. currentItem
 * and isSoundMode must agree before any row is asked for, since item count, binding and the
 * download receiver cast currentItem to the type the mode names. Attaching to a RecyclerView
 * registers the download receiver, and detaching releases the player, stops the animator and
 * unregisters the receiver.
 */
package app.ixsavex.adapter

import android.animation.TimeAnimator
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.ixsavex.R
import app.ixsavex.activity.HomeActivity
import app.ixsavex.binding.PreviewFragmentBinding
import app.ixsavex.binding.PreviewItemBinding
import app.ixsavex.model.Sound
import app.ixsavex.model.Story
import app.ixsavex.model.Variation
import app.ixsavex.service.PlayerService
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import java.io.File

class PreviewAdapter(@JvmField val context: Context, val binding: PreviewFragmentBinding) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be a Sound when isSoundMode is true and a Story otherwise, because the casts that read
     * it throw on null or on the other type.
     */
    var currentItem: Any? = null
    @JvmField var previousIndex = RecyclerView.NO_POSITION
    @JvmField var playingIndex = RecyclerView.NO_POSITION
    @JvmField var isSoundMode = true

    @JvmField var player: SimpleExoPlayer = SimpleExoPlayer.Builder(context).build()
    var playerListener: Player.EventListener = PlayerEventListener(this)
    @JvmField val progressDurationMillis = 15_000L

    /**
     * Throws ClassCastException if context is not a HomeActivity, and may return null.
     */
    fun getPlayerService(): PlayerService? = (context as HomeActivity).playerService

    /**
     * Declared lazy, but the init block reads it, so it is created with the adapter anyway.
     */
    val progressAnimator: TimeAnimator by lazy { TimeAnimator() }

    var downloadReceiver: BroadcastReceiver = DownloadReceiver(this)

    init {

        player.addListener(playerListener)
        progressAnimator.setTimeListener(PlaybackTimeListener(this))
        // The Play button starts playback and the Stop button stops it.
        binding.btnPlay.setOnClickListener(PlayClickListener(this))
        binding.btnStop.setOnClickListener(PlayStopClickListener(this))
        // Restart, shown beside Stop while the item plays, stops the item and plays the chosen
        // variation again from the start.
        binding.btnRestart.setOnClickListener { PlayStopClickListener(this).onClick(it); PlayClickListener(this).onClick(it) }
        // SoundClickListener (extensions / know more) has no button in
        // fragment_sound_story_details, so it is not set.
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = PreviewItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return VariationViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A cycling Sound shows a single row whatever its variation count: a Sound with four
        // variations gives 1 row when cycle is true and 4 when false. A Story always gives its
        // variation count.
        return if (isSoundMode) { if ((currentItem as Sound).cycle) { 1 } else { (currentItem as Sound).variations.size } }
        else { (currentItem as Story).variations.size }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Registered with LocalBroadcastManager, so only intents sent through that manager inside
        // this process, with the download-complete action, reach the receiver.
        LocalBroadcastManager
            .getInstance(context)
            .registerReceiver(
                downloadReceiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as VariationViewHolder
        getVariation(position).also { variation ->
            if (variation.isDownloading) {
                holder.binding.pbDownload.visibility = View.VISIBLE
                holder.binding.ivDownload.visibility = View.INVISIBLE
            } else {
                if (holder.isDownloaded(variation)) {
                    holder.binding.ivDownload.setImageResource(R.drawable.ic_delete)
                    holder.binding.pbDownload.visibility = View.INVISIBLE
                    holder.binding.ivDownload.visibility = View.VISIBLE
                } else {
                    holder.binding.ivDownload.setImageResource(R.drawable.ic_download)
                    holder.binding.pbDownload.visibility = View.INVISIBLE
                    holder.binding.ivDownload.visibility = View.VISIBLE
                }
            }

            // With more than one row, each row shows its variation name and a check mark for
            // isSelected. With one row the check mark is gone and a cycling Sound shows the
            // Sound's own name.
            if (itemCount > 1) {
                holder.binding.tvPreviewTitle.text = variation.name
                holder.binding.icCheck.visibility = View.VISIBLE
                if (variation.isSelected) holder.binding.icCheck.setImageResource(
                    R.drawable.ic_preview_checked
                )
                else holder.binding.icCheck.setImageResource(R.drawable.ic_preview_unchecked)
            } else {
                holder.binding.icCheck.visibility = View.GONE
                if (isSoundMode) {
                    if ((currentItem as Sound).cycle) holder.binding.tvPreviewTitle.text = (currentItem as Sound).name
                    else holder.binding.tvPreviewTitle.text = variation.name
                }
            }

            holder.binding.ivPreviewStopStart.setImageResource(if (variation.isPlaying) R.drawable.ic_pause else R.drawable.ic_play)

            // The bar's maximum is the player's current duration in milliseconds, the same for
            // every row, while its progress is each variation's own stored value.
            holder.binding.pbPreview.max = player.duration.toInt()
            holder.binding.pbPreview.progress = variation.progress
        }
    }

    fun getVariation(position: Int) = if (isSoundMode) (currentItem as Sound).variations[position] else (currentItem as Story).variations[position]

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // stop(false) halts playback without a reset before release. The remaining lines give up
        // the animator listeners, the player listener and the receiver registered on attach.
        player.stop(false)
        player.release()
        progressAnimator.cancel()
        progressAnimator.removeAllListeners()
        player.playWhenReady = false
        // Release and drop the player listener from the player's listener set
        player.removeListener(playerListener)
        LocalBroadcastManager.getInstance(context).unregisterReceiver(downloadReceiver)
    }

    /**
     * Click listeners are attached once per holder, at creation, and receive the holder and the
     * adapter rather than a fixed position.
     */
    inner class VariationViewHolder(val binding: PreviewItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener(VariationClickListener(this,this@PreviewAdapter))
            binding.pbPreview.setOnClickListener(PreviewClickListener(this,this@PreviewAdapter))
            binding.ivDownload.setOnClickListener(DownloadClickListener(this, this@PreviewAdapter))
        }

        fun isDownloaded(variation: Variation): Boolean {
            return if (isSoundMode) File(context.getExternalFilesDir(null)?.absolutePath + File.separator + "SoundScape" + File.separator + variation.filenameFromUrl).exists()
            else File(context.getExternalFilesDir(null)?.absolutePath + File.separator + "Stories" + File.separator + variation.filenameFromUrl).exists()
        }
    }
}

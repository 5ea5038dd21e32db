/*
 * Builds a RecyclerView list of downloaded story and sound files with their sizes on disk, and
 * shows it as two kinds of rows. The init coroutine walks DataProvider.storyList and
 * DataProvider.sounds and checks each variation's file under the app's external files directory.
 * It adds a header row for each section, followed by one row per file that exists. getItemViewType
 * tells header rows from file rows, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder fills it from storageList. Each file row's holder carries a delete listener
 * built with the adapter.
 */
package app.ixsavex.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ixsavex.R
import app.ixsavex.binding.ItemManageStoriesBinding
import app.ixsavex.model.DataProvider
import app.ixsavex.model.ManageStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import java.io.File

class ManageStorageAdapter(@JvmField val context: Context) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * The building coroutine and the binding methods both use this list; header rows are entries
     * named "HEADER" that carry the section title in variation.
     */
    @JvmField var storageList = ArrayList<ManageStorage>()
    /**
     * View type for file rows; headers use 0, and onBindViewHolder branches on these same two
     * numbers.
     */
    private val itemViewType = 1

    init {
        // Lists the downloaded story and sound files under a header each, on the main thread,
        // where the list reads storageList, so no layout falls between an add and the notify.
        CoroutineScope(Dispatchers.Main).launch {
            // The header's variation holds the section title that onBindViewHolder shows; its
            // colors stay empty because header rows never parse colors.
            var storage = ManageStorage("HEADER", "Stories", 0L, "", "", false, "")
            storageList.add(storage)
            for (i in 0 until DataProvider.storyList.size) {
                for (j in 0 until DataProvider.storyList[i].variations.size) {
                    var fileName = DataProvider.storyList[i].variations[j].filenameFromUrl
                    // Story files are looked up in the Stories folder by the file name taken from
                    // the variation's URL; only files present on disk get a row, sized with
                    // File.length().
                    val file = File(context.getExternalFilesDir(null)?.absolutePath + File.separator + "Stories" + File.separator + fileName)
                    if (file.exists()) {
                        // Story rows take the story's first two colors for the gradient and pass
                        // true for the flag argument, while sound rows below pass false.
                        storage = ManageStorage(DataProvider.storyList[i].name, DataProvider.storyList[i].variations[j].name, file.length(), DataProvider.storyList[i].colors[0], DataProvider.storyList[i].colors[1], true, DataProvider.storyList[i].variations[j].filenameFromUrl)
                        storageList.add(storage)
                    }
                }
            }

            storage = ManageStorage("HEADER", "Sounds", 0L, "", "", false, "")
            storageList.add(storage)

            for (i in 0 until DataProvider.sounds.size) {
                val variations = DataProvider.sounds[i].variations
                for (j in 0 until variations.size) {
                    var fileName = variations[j].filenameFromUrl
                    // Sound files are looked up in the SoundScape folder instead.
                    val file = File(context.getExternalFilesDir(null)?.absolutePath + File.separator + "SoundScape" + File.separator + fileName)
                    if (file.exists()) {
                        storage = ManageStorage(
                            DataProvider.sounds[i].name,
                            if (DataProvider.sounds[i].type == "complex") variations[j].name else "",
                            file.length(),
                            DataProvider.sounds[i].colors[0],
                            DataProvider.sounds[i].colors[1],
                            false,
                            DataProvider.sounds[i].variations[j].filenameFromUrl
                        )
                        storageList.add(storage)
                    }
                }
            }
            withContext(Dispatchers.Main) {
                // Once both sections are complete, NotifyStoriesCoroutine is invoked with the
                // adapter and this coroutine's continuation, and
                // suspendCoroutineUninterceptedOrReturn lets it either finish at once or suspend
                // until it resumes that continuation.
                suspendCoroutineUninterceptedOrReturn<Unit> { NotifyStoriesCoroutine(this@ManageStorageAdapter, null).invoke(this, it) }
            }
        }

    }

    override fun getItemCount(): Int {
        return storageList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any entry whose name equals "HEADER" becomes a header, so the type depends only on the
        // stored name.
        return if (storageList[position].name == "HEADER") 0 else itemViewType
    }

    @SuppressLint("Range")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                // The cast holds because onCreateViewHolder returns a HeaderViewHolder for type 0.
                val headerViewHolder = holder as HeaderViewHolder
                headerViewHolder.textView.text = storageList[position].variation
            }
            1 -> {
                val item = storageList[position]
                val itemViewHolder = holder as ItemViewHolder
                itemViewHolder.binding.tvSoundOrStoryName.text = item.name
                itemViewHolder.binding.tvVariationName.text = item.variation
                if (item.variation.isEmpty()) {
                    itemViewHolder.binding.tvVariationName.visibility = View.GONE
                } else {
                    itemViewHolder.binding.tvVariationName.visibility = View.VISIBLE
                }
                // The thresholds are powers of 1024: 500 bytes show "500 Bytes", and 3221225472
                // bytes become 3145728 KB, which divided twice by 1024 shows "3.0 GB".
                val l = item.fileSize
                val kb: Long = 1024
                val mb: Long = kb * 1024
                val gb: Long = mb * 1024
                val tb: Long = gb * 1024
                // l / kb truncates to whole kilobytes before scaling, so 1572864 bytes shows
                // "1.5 MB". String.format uses the default locale, so the decimal separator can be
                // a comma. The KB size keeps its decimal: 1536 bytes show "1.5 KB".
                itemViewHolder.binding.tvStorageSize.text = if (l < kb) {
                    "$l Bytes"
                } else if (l >= kb && l < mb) {
                    "${String.format("%.1f", l.toDouble() / kb)} KB"
                } else if (l >= mb && l < gb) {
                    "${String.format("%.1f", (l / kb).toDouble() / 1024)} MB"
                } else if (l >= gb && l < tb) {
                    "${String.format("%.1f", (l / kb).toDouble() / 1024 / 1024)} GB"
                } else if (l >= tb) {
                    "${String.format("%.1f", (l / kb).toDouble() / 1024 / 1024 / 1024)} TB"
                } else {
                    ""
                }
                // Color.parseColor throws IllegalArgumentException if either stored color string
                // is not a valid color; the gradient runs from color1 at the top to color2 at the
                // bottom.
                val colors = intArrayOf(Color.parseColor(item.color1), Color.parseColor(item.color2))
                val gd = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
                itemViewHolder.binding.cardViewBg.background = gd
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View
        if (viewType == 0) {
            // The platform's simple_list_item_1 has a TextView as its root, which the cast below
            // needs.
            v = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            return HeaderViewHolder(v as TextView)
        }
        v = LayoutInflater.from(context).inflate(R.layout.item_manage_stories, parent, false)
        return ItemViewHolder(ItemManageStoriesBinding.bind(v))    }

    inner class HeaderViewHolder(val textView: TextView) : ViewHolder(textView) {
        init {
            // Clears the layout's default padding and sets the color, the font and an 18sp size,
            // once per holder rather than on each bind.
            textView.setPadding(0, 0, 0, 0)
            textView.setTextColor(context.getColor(R.color.whiteAlpha50))
            textView.typeface = ResourcesCompat.getFont(context, R.font.avenir_book)
            textView.textSize = 18f
        }
    }

    inner class ItemViewHolder(binding: ItemManageStoriesBinding) : ViewHolder(binding.root) {
        val binding: ItemManageStoriesBinding

        init {
            this.binding = binding
            // The delete listener is attached once, when the holder is created, and receives both
            // this holder and the adapter.
            binding.imgDelete.setOnClickListener(ManageStorageDeleteClickListener(this, this@ManageStorageAdapter))
        }
    }

}

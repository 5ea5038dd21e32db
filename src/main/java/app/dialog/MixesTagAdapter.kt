package app.dialog

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.ixsavex.R
import app.ixsavex.model.MixesTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class MixesTagAdapter(val dialog: SendToFolderDialog) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // A field for the Java coroutines that fill and read it.
    @JvmField
    var tags: ArrayList<MixesTag> = ArrayList()

    init {
        // Tags load as soon as the adapter is built, so tags stays empty and nothing shows until
        // it is filled. It runs on Main, where LoadTagsCoroutine's notifyDataSetChanged may touch
        // the list (the database allows main-thread queries).
        CoroutineScope(Dispatchers.Main).launch {
            // LoadTagsCoroutine is a Java SuspendLambda, so it is handed this continuation.
            suspendCoroutineUninterceptedOrReturn<Any?> { LoadTagsCoroutine(this@MixesTagAdapter, dialog, null).invoke(this, it) }
        }
    }

    inner class TagViewHolder(itemView: TextView) :
        RecyclerView.ViewHolder(itemView) {

        val label = itemView

        init {
            label.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
            label.typeface = ResourcesCompat.getFont(dialog.context, R.font.avenir_medium)
            label.textSize = 16F
            label.setTextColor(Color.WHITE)
            label.setOnClickListener(TagItemClickListener(this, dialog, this@MixesTagAdapter))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // simple_list_item_1 has a TextView root, which this cast and TagViewHolder rely on.
        val view = LayoutInflater.from(parent.context).inflate(
            android.R.layout.simple_list_item_1,
            parent, false
        ) as TextView
        return TagViewHolder(view)
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever makes a TagViewHolder, so this cast holds.
        val tagHolder: TagViewHolder = holder as TagViewHolder
        tagHolder.label.text = tags[position].tag
    }
}

/*
 * Shows the list of mixes. Each row has a card stack of the mix's sounds and story, plus a tick
 * for the selected mix. mixes holds every loaded mix and mixesFiltered holds the rows on screen;
 * the row count and binding read only mixesFiltered. MixesFilter rebuilds mixesFiltered from
 * mixes, matching by name, or by folder after filterByTag, and then redraws the list. Loading
 * starts in the constructor and runs in the background.
 */
package app.ixsavex.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import androidx.recyclerview.widget.RecyclerView
import app.ixsavex.R
import app.ixsavex.custom.cardstackview.CardStackLayoutManager
import app.ixsavex.binding.ItemMixesBinding
import app.ixsavex.fragment.MixesFragment
import app.ixsavex.model.Mixes
import app.ixsavex.utils.AppPreferences
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MixesAdapter(
  @JvmField val context: Context,
  @JvmField val mixesFragment: MixesFragment
) : RecyclerView.Adapter<MixesAdapter.MixesViewHolder>() {

  /**
   * Every loaded mix; the filter always searches this list, never mixesFiltered.
   */
  @JvmField var mixes = ArrayList<Mixes>()
  /**
   * The rows shown. publishResults clears and refills this same list object rather than assigning
   * a new one.
   */
  @JvmField var mixesFiltered: ArrayList<Mixes>

  private val cardStackAdapter: SpotAdapter

  private var mixesFilter: MixesFilter? = null


  init {

    // Copies mixes while it is still empty, so the list starts with no rows.
    mixesFiltered = ArrayList(mixes)
    cardStackAdapter = SpotAdapter()

    loadMixes("")
  }

  override fun getItemCount(): Int {
    return mixesFiltered.size
  }

  override fun onBindViewHolder(holder: MixesViewHolder, position: Int) {

    if (position != RecyclerView.NO_POSITION) {
      holder.binding.tvName.text = mixesFiltered[position].name

      // Fill the card stack with one card per sound and one for the story
      val mix = mixesFiltered[position]
      // Each row has its own card adapter (set in MixesViewHolder), so it shows its own mix's cards.
      val cardStackAdapter = holder.binding.cardStackView.adapter as SpotAdapter
      // Cleared first because a recycled row's adapter still holds the previous mix's cards. Every
      // sound is added, then the story last, and each one needs at least two colors.
      cardStackAdapter.items.clear()
      mix.sounds?.forEach { sound ->
        cardStackAdapter.items.add(SpotAdapter.Spot(sound.icon, sound.colors[0], sound.colors[1]))
      }
      mix.story?.let { story ->
        cardStackAdapter.items.add(SpotAdapter.Spot(story.icon, story.colors[0], story.colors[1]))
      }
      cardStackAdapter.notifyDataSetChanged()

      // The tick follows isSelected on every bind, so a recycled row never keeps another mix's
      // tick.
      if (mixesFiltered[position].isSelected)
        holder.binding.ivTick.visibility = View.VISIBLE
      else
        holder.binding.ivTick.visibility = View.GONE
    }

  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MixesViewHolder {
    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_mixes, parent, false)
    return MixesViewHolder(ItemMixesBinding.bind(itemView))
  }

  inner class MixesViewHolder(val binding: ItemMixesBinding) : RecyclerView.ViewHolder(binding.root) {

    init {

      //UPDATE UI TO TICK MODE
      if (mixesFragment.pickMode) {
        binding.ivMoreOption.visibility = View.GONE
        binding.ivTick.visibility = View.VISIBLE

        if (AppPreferences.preferences.getInt("autoplay_id", 0) > 0 && adapterPosition != RecyclerView.NO_POSITION && mixes[adapterPosition].id == AppPreferences.preferences.getInt("autoplay_id", 0)) {
          mixes[adapterPosition].isSelected = true
          notifyItemChanged(adapterPosition)
        }
      }

      //SETTING CARD STACK LAYOUT
      val manager = CardStackLayoutManager(context)
      manager.setVisibleCount(7)
      manager.setTranslationInterval(6.0f)
      manager.setCanScrollHorizontal(false)
      manager.setCanScrollVertical(false)
      manager.setStackCount(4)

      binding.cardStackView.run {
        layoutManager = manager
        // Each holder gets its own SpotAdapter; onBindViewHolder reads it back with a cast, so
        // this must stay a SpotAdapter.
        adapter = SpotAdapter()
      }

      // A row tap plays the mix (or picks it as the autoplay mix) and the more icon opens the mix
      // options.
      binding.root.setOnClickListener(AutoplayClickListener(this, this@MixesAdapter))

      binding.ivMoreOption.setOnClickListener(MixClickListener(this, this@MixesAdapter))
    }

  }

  /**
   * Loads on a background thread and replaces mixes when done; the call returns before that.
   * loadMixesContinuation (MixesLoadContinuation.kt) reads the database and refreshes the list.
   */
  fun loadMixes(preselectTag: String) {
    CoroutineScope(Dispatchers.Default).launch {
      loadMixesContinuation(preselectTag)
    }
  }


  /**
   * Creates the filter on first use and returns the same one afterwards, so every caller shares
   * its tagMode flag.
   */
  fun getMixesFilter(): MixesFilter {
    if (mixesFilter == null) {
      mixesFilter = MixesFilter()
      return mixesFilter!!
    }
    return mixesFilter!!
  }

  inner class MixesFilter : Filter() {

    /**
     * Set by filterByTag just before filtering and cleared in publishResults, so it lasts for one
     * run; a plain filter call matches names.
     */
    private var tagMode = false

    fun filterByTag(tag: String) {
      tagMode = true
      filter(tag)
    }

    /**
     * Runs on the filter's worker thread. An empty query returns a copy of every mix. Otherwise a
     * mix matches when its folder (tag mode) or name contains the query, both lowercased with
     * Locale.ENGLISH, so "rain" matches the name "Summer Rain".
     */
    override fun performFiltering(charSequence: CharSequence?): FilterResults {
      val filterResults = FilterResults()
      val arrayList = ArrayList<Mixes>()
      if (charSequence.toString().isEmpty()) {
        arrayList.addAll(mixes)
        filterResults.values = arrayList
        filterResults.count = arrayList.size
      } else {

        if (tagMode) {
          for (mix in mixes) {
            val folderName = mix.folder.lowercase(Locale.ENGLISH)
            val query = charSequence.toString().lowercase(Locale.ENGLISH)
            if (folderName.contains(query)) {
              arrayList.add(mix)
            }
          }
          filterResults.values = arrayList
          filterResults.count = arrayList.size

        } else {
          for (mix in mixes) {
            val name = mix.name.lowercase(Locale.ENGLISH)
            val query = charSequence.toString().lowercase(Locale.ENGLISH)
            if (name.contains(query)) {
              arrayList.add(mix)
            }
          }
          filterResults.values = arrayList
          filterResults.count = arrayList.size
        }

      }
      return filterResults
    }

    /**
     * Runs on the main thread with the results, replacing the shown rows and redrawing the whole
     * list.
     */
    override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
      tagMode = false
      mixesFiltered.clear()
      mixesFiltered.addAll((filterResults.values as ArrayList<Mixes>))
      notifyDataSetChanged()
      cardStackAdapter.notifyDataSetChanged()
    }
  }

}

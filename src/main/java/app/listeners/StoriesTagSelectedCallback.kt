/*
 * Handles a tap on a tag tab: it scrolls the story list to the top, then either opens the search
 * box or filters the stories adapter again.
 */
package app.listeners

import android.view.View
import app.ixsavex.utils.showKeyboard

/**
 * Tab callback of the Stories tag strip (TagAdapter): tab 0 opens the search box, tab 1 lists
 * every story, tab 2 the flagged ones and any other tab the stories of its tag, the same tabs
 * StoriesClearClickListener applies again when the search box is closed.
 */
class StoriesTagSelectedCallback(private val fragment: StoriesFragment) : (Int, String) -> Unit {
    override fun invoke(index: Int, tag: String) {
        // binding is non-null only while the fragment's view exists; a tap after that throws
        // NullPointerException.
        val binding = fragment.binding!!
        binding.rvStoryList.scrollToPosition(0)
        when (index) {
            0 -> {
                binding.grSearch.visibility = View.VISIBLE
                binding.etSearch.showKeyboard()
                // INVISIBLE rather than GONE keeps the tab strip's space, so the list does not
                // move up under the search box.
                binding.rvTabList.visibility = View.INVISIBLE
            }
            1 -> fragment.storiesAdapter.storiesFilter.filter("")
            2 -> fragment.storiesAdapter.storiesFilter.apply { onlyFlagged = true }.filter("")
            else -> fragment.storiesAdapter.storiesFilter.apply { matchTitle = true }.filter(tag)
        }
    }
}

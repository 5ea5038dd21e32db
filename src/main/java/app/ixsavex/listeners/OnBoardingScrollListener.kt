/*
 * Keeps the onboarding button bar in step with the pages. Once a scroll comes to rest, it stores
 * the fully visible page in the activity's currentPosition. It then gives the bar child whose
 * index matches the snapped item the selected colour, and every other child the unselected colour.
 */
package app.ixsavex.listeners

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ixsavex.activity.OnBoardingActivity

class OnBoardingScrollListener(private val activity: OnBoardingActivity) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val position = (activity.binding.itemList.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            // Colours are only redrawn when the page has changed, so settling back on the same
            // page leaves them as they are.
            if (activity.currentPosition != position) {
                // NO_POSITION is skipped and currentPosition stays unchanged.
                if (position != RecyclerView.NO_POSITION) {

                    activity.currentPosition = position
                    // The highlighted index comes from the snap view, not from position; the two
                    // are read separately.
                    val snapView = activity.snapHelper.findSnapView(activity.binding.itemList.layoutManager)
                    // With no snap view, no index matches, so every button gets the unselected
                    // colour.
                    val centeredItem = if (snapView != null) activity.binding.itemList.getChildAdapterPosition(snapView) else RecyclerView.NO_POSITION

                    // Buttons are matched to items by child index, so the bar's n-th child stands
                    // for the n-th item, and each child must be a TextView or the cast throws.
                    val count = activity.binding.buttonBar.childCount
                    var i = 0
                    // With the count > 0 guard, this do-while runs i from 0 to count - 1; for an
                    // empty bar it does nothing.
                    if (count > 0) {
                        do {
                            if (i == centeredItem) {
                                (activity.binding.buttonBar.getChildAt(i) as TextView).setTextColor(activity.selectedColor.value)
                            } else {
                                (activity.binding.buttonBar.getChildAt(i) as TextView).setTextColor(activity.unselectedColor.value)
                            }
                            i++
                        } while (i < count)
                    }
                }
            }
        }

    }
}

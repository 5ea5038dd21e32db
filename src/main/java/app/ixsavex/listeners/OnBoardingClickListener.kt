/*
 * Handles the onboarding "next" tap. When the list is at rest, it either moves one page forward
 * or, on the last page, picks the next screen from the install age and the trial flag. In that
 * last-page case it then marks onboarding as done and closes the activity.
 */
package app.ixsavex.listeners

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ixsavex.activity.OnBoardingActivity
import app.ixsavex.activity.TrialActivity
import app.ixsavex.activity.UnlockActivity
import app.ixsavex.utils.AppPreferences.preferences

class OnBoardingClickListener(private val activity: OnBoardingActivity) : View.OnClickListener{

    override fun onClick(v: View?) {
        // Taps while the list is being dragged or is settling do nothing, so the position read
        // below is never taken mid-scroll.
        if (activity.binding.itemList.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = activity.binding.itemList.layoutManager as LinearLayoutManager
            val position = layoutManager.findFirstCompletelyVisibleItemPosition()
            if(position == activity.items.size - 1){
                // For example, an app installed two days ago gives false here, so the trial branch
                // below is taken.
                val installed = (System.currentTimeMillis() - activity.packageManager.getPackageInfo(activity.packageName, 0).firstInstallTime) >= 604_800_000 //7 days in milliseconds
                if(!installed) {
                    if (preferences.getBoolean("free_trial_started", false)) {
                        activity.openMainScreen()
                    } else {
                        activity.startActivity(Intent(activity,TrialActivity::class.java))
                    }
                }else{
                    activity.startActivity(Intent(activity, UnlockActivity::class.java))
                }
                // This flag is written in every last-page branch, before finish().
                val editor = preferences.edit()
                editor.putBoolean("first_time_lunch", false)
                editor.apply()
                activity.finish()
            }else{
                // If no item is fully visible, position is NO_POSITION (-1), so this scrolls to
                // index 0.
                activity.binding.itemList.smoothScrollToPosition(position + 1)
            }
        }
    }
}

/*
 * Shows a settings screen whose rows open other screens, a store subscriptions page or a
 * pre-filled support email, and whose switch stores whether cell data may be used. onCreateView
 * builds the binding by hand from required child views, and onViewCreated wires the click handler
 * and the switch. The binding is shared with background coroutines and lives only between
 * onCreateView and onDestroyView. On resume, and when the fragment is shown after being hidden,
 * the auto-play and reminder labels are refreshed from preferences and the database on the IO
 * dispatcher. The results are written back on the main thread.
 */
package app.listeners

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import app.ixsavex.Constants
import app.ixsavex.R
import app.ixsavex.activity.AutoPlayActivity
import app.ixsavex.activity.HomeActivity
import app.ixsavex.activity.ManageStorageActivity
import app.ixsavex.activity.RemindersActivity
import app.ixsavex.binding.SettingsLayoutBinding
import app.ixsavex.roomDB.IxsaVexDatabase
import app.ixsavex.utils.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date

class SettingsFragment : Fragment(), View.OnClickListener {

    @JvmField
    var binding: SettingsLayoutBinding? = null

    /**
     * Registered while the fragment is being constructed, because result launchers must be
     * registered before the fragment is created. Only the auto-play row launches through it.
     */
    private var activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            data?.let {
                // A true EVENT_SWITCH_SOUND extra in an OK result switches the host's bottom
                // navigation to the sounds tab. The cast requires that the host is a HomeActivity.
                if (it.getBooleanExtra(Constants.EVENT_SWITCH_SOUND, false)) {
                    (context as HomeActivity).binding.bottomNavigation.selectedItemId = R.id.navigation_sounds
                }
            }

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_setting, container, false)

        // Looks up a required child view, reporting the first missing one by its resource name
        fun <T : View> findRequired(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        // Each lookup throws as soon as its ID is absent, so the order of these lines decides
        // which missing ID is reported.
        val llAutoPlay: LinearLayout = findRequired(R.id.llAutoPlay)
        val llContactUs: LinearLayout = findRequired(R.id.llContactUs)
        val llManageStorage: LinearLayout = findRequired(R.id.llManageStorage)
        val llManageSubscription: LinearLayout = findRequired(R.id.llManageSubscription)
        val llReminders: LinearLayout = findRequired(R.id.llReminders)
        val llRequestSoundNStory: LinearLayout = findRequired(R.id.llRequestSoundNStory)
        val scUseMobileData: SwitchCompat = findRequired(R.id.scUseMobileData)
        val tvAutoPlayName: TextView = findRequired(R.id.tvAutoPlayName)
        val tvReminder: TextView = findRequired(R.id.tvReminder)
        val tvSound: TextView = findRequired(R.id.tvSound)

        // The cast requires that the layout's root is a NestedScrollView; any other root throws
        // ClassCastException.
        val root = view as NestedScrollView
        // Arguments are passed in the binding constructor's parameter order, so their positions
        // must stay matched to it.
        binding = SettingsLayoutBinding(root, llAutoPlay, llContactUs, llManageStorage, llManageSubscription,
                llReminders, llRequestSoundNStory, scUseMobileData, tvAutoPlayName, tvReminder, tvSound)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.llAutoPlay.setOnClickListener(this)
        binding!!.llContactUs.setOnClickListener(this)
        binding!!.llManageStorage.setOnClickListener(this)
        binding!!.llManageSubscription.setOnClickListener(this)
        binding!!.llReminders.setOnClickListener(this)
        binding!!.llRequestSoundNStory.setOnClickListener(this)

        // The stored value is applied before the listener is attached, so setting it here does not
        // fire the listener; the default is off.
        binding!!.scUseMobileData.isChecked = AppPreferences.preferences.getBoolean("should_use_cell_data", false)
        binding!!.scUseMobileData.setOnCheckedChangeListener(CellDataCheckListener.instance)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            setAutoPlayText()
            setReminderText()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.llAutoPlay -> {
                val intent = Intent(requireContext(), AutoPlayActivity::class.java)
                // Started through the launcher so that the auto-play screen's result reaches the
                // callback above; the other screens are started without a result.
                activityLauncher.launch(intent)
            }
            // Contact and the sound or story request open the same email compose.
            R.id.llContactUs -> sendFeedbackEmail()
            R.id.llManageStorage -> {
                val intent = Intent(requireContext(), ManageStorageActivity::class.java)
                startActivity(intent)
            }
            R.id.llManageSubscription -> {
                // If no app can view the link, the ActivityNotFoundException is caught and the tap
                // does nothing.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?app.ixsavex")))
                } catch (e: ActivityNotFoundException) {
                }

            }
            R.id.llReminders -> {
                val intent = Intent(requireContext(), RemindersActivity::class.java)
                startActivity(intent)
            }
            R.id.llRequestSoundNStory -> sendFeedbackEmail()
        }
    }

    private fun sendFeedbackEmail() {
        val appName = "Sound Machine"

        val now = Date()
        // The subject is a bracketed support label followed by the current date in year-month-day
        // form, using the default locale.
        val emailSubject = "[$appName Support] ${SimpleDateFormat("yyyy-MM-dd").format(now)}"

        val device = Build.MODEL
        val os = Build.VERSION.SDK_INT

        val appVersion = "1.0.5"
        val appVersionCode = 7

        // Uses a 12-hour clock with an AM/PM marker, in the default locale.
        val date = SimpleDateFormat("MMMM dd, yyyy 'at' hh:mm a").format(now)


        // The leading blank lines and the dashed separator leave room at the top for the user's
        // message. Below it, OS Version is the numeric SDK level and the build appears as
        // versionCode(versionName).
        var emailBody = "\n\n\n\n---------\n\n" +
        "The following information is included for debugging purposes. Please type your message above the dashed line.\n\n"+
                "\n\n" +
                "Device: $device\n\n" + "OS Version: $os\n\n" + "App Version and Build: $appVersionCode($appVersion)"+
                "\n\nDate: " + date



        emailBody += "\n\nSent from my Android\n\n"

        // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps; the recipient
        // comes from EXTRA_EMAIL.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
        intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)
        intent.putExtra(Intent.EXTRA_TEXT, emailBody)

        // When no app resolves the intent, nothing is started and the user gets no feedback.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        }
    }

    private fun setAutoPlayText() {
        // Only a positive stored ID counts as a chosen mix, so the default NONE and any negative
        // value show "off" at once, without a query.
        if (AppPreferences.preferences.getInt("autoplay_id", NONE) > 0) {
            CoroutineScope(Dispatchers.IO).launch {
                val dao = IxsaVexDatabase.getInstance(requireContext()).soundDao
                val autoPlayId = AppPreferences.preferences.getInt("autoplay_id", NONE)
                // A null result, for a stored ID with no matching mix, falls back to the "off"
                // label.
                val mix = dao.getMixes(autoPlayId)
                if (mix != null) {
                    // The label is written on the main thread because the lookup ran on the IO
                    // dispatcher, and only while the view still exists.
                    withContext(Dispatchers.Main) {
                        binding?.tvAutoPlayName?.text = mix.name
                    }
                } else {
                    // The label is written on the main thread, as views are, while the view
                    // still exists.
                    withContext(Dispatchers.Main) {
                        binding?.tvAutoPlayName?.text = resources.getString(R.string.off)
                    }
                }
            }
        } else {
            // Already on the main thread, so the label is set directly; this branch requires that
            // the view exists.
            binding!!.tvAutoPlayName.text = resources.getString(R.string.off)
        }
    }

    private fun setReminderText() {
        CoroutineScope(Dispatchers.IO).launch {
            val database = IxsaVexDatabase.getInstance(requireContext())
            // Counts the enabled reminders straight from the reminder table
            val query = RoomSQLiteQuery.acquire("SELECT COUNT(isEnabled) FROM reminder_tbl WHERE isEnabled=1", 0)
            // Room's check that this blocking query is not running inside a suspending
            // transaction.
            database.assertNotSuspendingTransaction()
            var reminders: Boolean? = null
            // Queries without copying the cursor and without a cancellation signal.
            val cursor: Cursor = DBUtil.query(database, query, false, null)
            try {
                if (cursor.moveToFirst()) {
                    // Column 0 holds the count.
                    val count: Int? = if (cursor.isNull(0)) null else cursor.getInt(0)
                    if (count != null) {
                        // Any enabled row turns the label on. For example, a count of 3 gives true
                        // and a count of 0 gives false.
                        reminders = count != 0
                    }
                }
            } finally {
                // Runs even when reading throws. The cursor is closed and the pooled query is
                // handed back to Room, so neither may be used afterwards.
                cursor.close()
                query.release()
            }
            // COUNT always returns exactly one non-null row, so reminders has been set by this
            // point.
            // The label is written on the main thread, as views are, while the view still exists.
            withContext(Dispatchers.Main) {
                binding?.tvReminder?.text = if (reminders!!) getString(R.string.on) else getString(R.string.off)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both labels are refreshed on every resume, because the auto-play and reminder screens
        // change the values they show.
        setAutoPlayText()
        setReminderText()
    }

    companion object {
        /**
         * Default for the autoplay_id preference; the check in setAutoPlayText treats it as no
         * auto-play mix.
         */
        const val NONE: Int = 0x0
    }
}

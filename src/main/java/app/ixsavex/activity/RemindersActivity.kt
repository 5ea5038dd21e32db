/*
 * Sets up the reminders screen and is itself a CoroutineScope backed by a main-thread scope, so
 * code holding the activity can launch UI work that ends with it. onCreate connects the list to
 * RemindersAdapter and gives each button a listener holding this activity. It keeps the inner time
 * sheet's BottomSheetBehavior in bottomSheetBehavior for those listeners to expand or collapse.
 */
package app.ixsavex.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ixsavex.adapter.RemindersAdapter
import app.ixsavex.binding.ActivityRemindersBinding
import app.ixsavex.immersive.BaseActivity
import app.ixsavex.listeners.RemindersAddListener
import app.ixsavex.listeners.RemindersCloseListener
import app.ixsavex.listeners.RemindersSheetListener
import app.ixsavex.listeners.RemindersSheetToggleListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Lists the reminders (RemindersAdapter: switch, time, rename, delete). The add button asks for a
 * name and adds a 12:00 PM reminder; a reminder's time opens the time sheet (innerBinding), whose
 * save button stores the picked time.
 */
class RemindersActivity : BaseActivity(), CoroutineScope {
    private val coroutineScope = MainScope()

    /**
     * Delegates to MainScope, so launches run on the main dispatcher under a SupervisorJob.
     */
    override val coroutineContext get() = coroutineScope.coroutineContext

    lateinit var binding: ActivityRemindersBinding
    lateinit var remindersAdapter: RemindersAdapter
    @JvmField
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRemindersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        remindersAdapter = RemindersAdapter(this)
        binding.itemList.layoutManager = LinearLayoutManager(this)
        binding.itemList.adapter = remindersAdapter
        // The time sheet rests collapsed until a reminder's time expands it.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.innerBinding.root)
        binding.ivClose.setOnClickListener(RemindersCloseListener(this))
        binding.btnAddReminder.setOnClickListener(RemindersSheetListener(this))
        binding.innerBinding.btnSave.setOnClickListener(RemindersAddListener(this))
        binding.innerBinding.btnCancel.setOnClickListener(RemindersSheetToggleListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every coroutine launched in this scope once the activity is destroyed.
        cancel()
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}

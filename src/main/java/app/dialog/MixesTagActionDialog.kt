/*
 * Shows the folder menu as soon as it is constructed and wires its rows in init. The title row
 * shows the folder name, and rename opens RenameFolderDialog for that same title. Clear and random
 * play launch ClearFolderMixesTask or RandomMixLoader on an IO coroutine, passing this object so
 * they can reach its context and title.
 */
package app.dialog

import android.content.Context
import android.widget.TextView
import app.ixsavex.R
import app.ixsavex.dialog.StyledDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A folder's menu, opened by a long press on its tab (ItemLongClickListener): rename the folder,
 * delete it with its mixes, or play a random mix from it. Building it shows it; each choice closes it first.
 *
 * @property context App context to show dialog on.
 * @property title Name of the folder the menu acts on.
 */
class MixesTagActionDialog(val context: Context, val title: String?) {
    // build() returns null only without a layout, so this is never null.
    val dialog: StyledDialog =
        StyledDialog.Builder(context).setLayoutRes(R.layout.dialog_mixes_tag_action).build()!!

    init {
        dialog.showInActivity()
        val rootView = dialog.rootView
        // A null title leaves the title row empty.
        rootView.findViewById<TextView>(R.id.tvTitle)!!.text = title
        rootView.findViewById<TextView>(R.id.tvRename)!!.setOnClickListener {
            dialog.dismiss()
            RenameFolderDialog(context, title)
        }
        rootView.findViewById<TextView>(R.id.tvClear)!!.setOnClickListener {
            dialog.dismiss()
            // Each tap makes a new scope that nothing here cancels, so the work outlives the
            // dismissed menu and runs off the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                ClearFolderMixesTask(this@MixesTagActionDialog).run()
            }
        }
        rootView.findViewById<TextView>(R.id.tvPlayRandom)!!.setOnClickListener {
            dialog.dismiss()
            CoroutineScope(Dispatchers.IO).launch {
                RandomMixLoader(this@MixesTagActionDialog).load()
            }
        }
        rootView.findViewById<TextView>(R.id.tvCancel)!!.setOnClickListener {
            dialog.dismiss()
        }
    }
}

/*
 * Builds the storage screen in onCreate. The binding is inflated and set as content. A vertical
 * list then gets ManageStorageAdapter, built on this activity, and a spacing decoration. The close
 * icon and the delete-all button each get a listener holding this activity, which reaches the
 * adapter and binding through these lateinit fields.
 */
package app.ixsavex.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ixsavex.adapter.ManageStorageAdapter
import app.ixsavex.binding.ImageRecyclerBinding
import app.ixsavex.immersive.BaseActivity
import app.ixsavex.listeners.ManageStorageCloseListener
import app.ixsavex.listeners.ManageStorageDialogListener
import app.ixsavex.listeners.StorageItemSpacingDecoration

/**
 * Lists the downloaded story and sound files (ManageStorageAdapter); a row deletes its file, and
 * the delete-all button deletes all stories or all sounds.
 */
class ManageStorageActivity : BaseActivity() {

    /**
     * Both fields are lateinit, so reading either before onCreate assigns it throws.
     */
    lateinit var binding: ImageRecyclerBinding
    lateinit var adapter: ManageStorageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImageRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        adapter = ManageStorageAdapter(this)
        binding.rvStorageList.layoutManager = LinearLayoutManager(this)
        binding.rvStorageList.adapter = adapter
        binding.rvStorageList.addItemDecoration(StorageItemSpacingDecoration(this))
        binding.ivClose.setOnClickListener(ManageStorageCloseListener(this))
        binding.btnDeleteAll.setOnClickListener(ManageStorageDialogListener(this))
    }
}

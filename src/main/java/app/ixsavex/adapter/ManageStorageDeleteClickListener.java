/*
 * Deletes a downloaded file when the delete control of its storage row is tapped, then removes the
 * row from the adapter. The item's isStory flag picks the folder under the app's external files
 * directory: "Stories" for stories and "SoundScape" for every other item. The item's filename is
 * then appended to that folder path.
 */
package app.ixsavex.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

public final class ManageStorageDeleteClickListener implements View.OnClickListener {
    public final ManageStorageAdapter.ItemViewHolder holder;
    public final ManageStorageAdapter adapter;

    public ManageStorageDeleteClickListener(ManageStorageAdapter.ItemViewHolder itemViewHolder, ManageStorageAdapter manageStorageAdapter) {
        this.holder = itemViewHolder;
        this.adapter = manageStorageAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // NO_POSITION (-1) means the row is leaving or not bound; indexing storageList with it
        // would throw, so the tap is dropped.
        if (this.holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            if (this.adapter.storageList.get(this.holder.getAdapterPosition()).isStory()) {
                Context context = this.adapter.context;
                String fileName = this.adapter.storageList.get(this.holder.getAdapterPosition()).getFilename();
                File externalFilesDir = context.getExternalFilesDir(null);
                // Example: filename rain.mp3 gives the external files path followed by
                // /Stories/rain.mp3.
                String path = externalFilesDir.getAbsolutePath() + "/Stories/" + fileName;
                File file = new File(path);
                file.delete();
            } else {
                Context context = this.adapter.context;
                String fileName = this.adapter.storageList.get(this.holder.getAdapterPosition()).getFilename();
                File externalFilesDir = context.getExternalFilesDir(null);
                String path = externalFilesDir.getAbsolutePath() + "/SoundScape/" + fileName;
                File file = new File(path);
                // The boolean result of delete() is not checked, so the row is removed below
                // whether or not a file was there.
                file.delete();
            }
            // The entry is dropped from storageList before notifyItemRemoved, so the adapter's
            // item count already matches when RecyclerView animates the removal.
            this.adapter.storageList.remove(this.holder.getAdapterPosition());
            this.adapter.notifyItemRemoved(this.holder.getAdapterPosition());
        }
    }
}

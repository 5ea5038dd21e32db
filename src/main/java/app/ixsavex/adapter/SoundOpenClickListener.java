/*
 * Opens a details screen when a sound row is tapped. The holder's current position picks an item
 * from the owner adapter's filteredSounds. The item is put in a Bundle as the arguments of a new
 * SoundOrStoryDetailsFragment, and a transaction on the hosting activity's fragment manager adds
 * it. The owner's context must be a HomeActivity, or the cast that reaches the fragment manager
 * throws ClassCastException.
 */
package app.ixsavex.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.activity.HomeActivity;
import app.ixsavex.fragment.SoundOrStoryDetailsFragment;

/**
 * Opens the details screen for an item in the sounds list.
 */
public final class SoundOpenClickListener implements View.OnClickListener {

  public final SoundsAdapter.ComplexSoundViewHolder holder;
  public final SoundsAdapter owner;

  /**
   * The details fragment is added over android.R.id.content and put on the back stack, so Back
   * removes it. The fade plays on enter and on pop.
   */
  @Override
  public final void onClick(View view) {
    // -1 means the holder has no position, so nothing opens.
    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
      FragmentManager fragmentManager = ((HomeActivity) owner.context).getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
          android.R.anim.fade_in, android.R.anim.fade_out);

      // This indexes filteredSounds, not the full list, so the position must match what the
      // adapter currently shows. For example, position 2 opens the third sound that passed the
      // filter.
      final Object item = owner.filteredSounds.get(holder.getAdapterPosition());

      Bundle args = new Bundle();
      // The item must be Parcelable, or the cast throws ClassCastException. It is passed under
      // "extra_data".
      args.putParcelable("extra_data", (Parcelable) item);
      SoundOrStoryDetailsFragment detailsFragment = new SoundOrStoryDetailsFragment();
      detailsFragment.setArguments(args);

      // add, unlike replace, leaves the fragments already in that container in place beneath the
      // details screen.
      transaction.add(android.R.id.content, detailsFragment);
      transaction.addToBackStack(null);
      transaction.commit();
    }
  }

  public SoundOpenClickListener(SoundsAdapter.ComplexSoundViewHolder holder,
      SoundsAdapter owner) {
    this.holder = holder;
    this.owner = owner;
  }
}

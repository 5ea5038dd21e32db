package app.dialog;

import android.view.View;

import app.ixsavex.model.Variation;

import java.util.Iterator;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

public final class VariationSelectClickListener implements View.OnClickListener {
  public final VariationAdapter.VariationViewHolder holder;
  // The dialog whose adapter creates this listener; its members are read below.
  public final NarratorSelectorDialog owner;

  /**
   * Clears every variation first, so exactly one is selected afterwards. getAdapterPosition() is
   * used directly as an index, so holder positions must follow the order of getVariations().
   */
  @Override
  public void onClick(View view) {
    if (this.holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
      return;
    }

    // Deselect all variations of the story.
    Iterator iterator = this.owner.story.getVariations().iterator();

    while (iterator.hasNext()) {
      Variation variation = (Variation) iterator.next();
      variation.setSelected(false);
    }

    // Select the clicked variation
    Variation selectedVariation = (Variation) this.owner.story.getVariations().get(
        this.holder.getAdapterPosition()
    );
    selectedVariation.setSelected(true);
    // Hand the updated story to the callback.
    this.owner.callback.invoke(
        this.owner.story
    );
    // Dialog dismiss after selecting a variation
    DialogFragment narratorDialog = this.owner.dialog;
    if (narratorDialog != null) {
      narratorDialog.dismiss();
    }
  }

  public VariationSelectClickListener(VariationAdapter.VariationViewHolder holder, NarratorSelectorDialog owner) {
    this.holder = holder;
    this.owner = owner;
  }
}

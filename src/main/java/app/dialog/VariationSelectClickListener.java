package app.dialog;

import android.view.View;

import app.ixsavex.model.Variation;

import java.util.Iterator;

import m.k.b.r_2;

public final class VariationSelectClickListener implements View.OnClickListener {
  public final VariationAdapter.VariationViewHolder holder;
  public final RemindersAdapter owner;

  /**
   * Clears every variation first, so exactly one is selected afterwards. e() is used directly as
   * an index, so holder positions must follow the order of getVariations().
   */
  @Override
  public void onClick(View view) {
    if (this.holder.e() == -1) {
      return;
    }

    // Deselect all variations of the mix.
    Iterator iterator = this.owner.mix.getVariations().iterator();

    while (iterator.hasNext()) {
      Variation next = (Variation) iterator.next();
      next.deselect();
    }

    // Select the clicked variation
    Variation selectedVariation = (Variation) this.owner.mix.getVariations().get(
        this.holder.e()
    );
    selectedVariation.setSelected(true);
    // Marks the mix changed before passing it to the callback.
    this.owner.mix.setChanged(true);
    // Hand the updated mix to the callback.
    this.owner.callback.b(
        this.owner.mix
    );
    // Dialog dismiss after selecting a variation
    r_2 playDialog = this.owner.dialog;
    if (playDialog != null) {
      playDialog.y0(false, false);
    }
  }

  public VariationSelectClickListener(VariationAdapter.VariationViewHolder holder, RemindersAdapter owner) {
    this.holder = holder;
    this.owner = owner;
  }
}

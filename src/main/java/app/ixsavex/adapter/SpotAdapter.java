/*
 * Shows a list of Spot cards, each with a top-to-bottom gradient built from the spot's two color
 * strings. onCreateViewHolder inflates item_spot and looks up its llMain container and tvCount
 * text view. It wraps them in a CardViewBinding and throws at once if either view is absent.
 * onBindViewHolder then fills the count text and the background for each position.
 */
package app.ixsavex.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.R;
import app.ixsavex.binding.CardViewBinding;

import java.util.ArrayList;

public final class SpotAdapter extends RecyclerView.Adapter<SpotAdapter.SpotViewHolder> {
    /**
     * items is public and mutable; changes show on screen only after a notify call on this
     * adapter.
     */
    public ArrayList<Spot> items = new ArrayList<>();

    /**
     * startColor and endColor must be strings that Color.parseColor accepts, such as "#FF8800" or
     * "red"; any other value throws IllegalArgumentException when the card is bound.
     */
    public static final class Spot {
        public String name;
        public String startColor;
        public String endColor;

        public Spot(String name, String startColor, String endColor) {
            this.name = name;
            this.startColor = startColor;
            this.endColor = endColor;
        }
    }

    public final class SpotViewHolder extends RecyclerView.ViewHolder {
        public final CardViewBinding binding;

        public SpotViewHolder(CardViewBinding cardViewBinding) {
            super(cardViewBinding.cardView);
            this.binding = cardViewBinding;
            if (getAdapterPosition() > 0) {
                cardViewBinding.textView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(SpotViewHolder holder, int position) {
        // Every card shows the total item count, not its own index: with three spots, each card
        // reads 3.
        holder.binding.textView.setText(String.valueOf(getItemCount()));
        int[] colors = {Color.parseColor(this.items.get(position).startColor), Color.parseColor(this.items.get(position).endColor)};
        // TOP_BOTTOM puts startColor at the top edge and endColor at the bottom.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        holder.binding.container.setBackground(gradientDrawable);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public SpotViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_spot, viewGroup, false);
        // missingId follows the lookup in progress, so the exception names whichever of llMain or
        // tvCount was not found; llMain is checked first.
        int missingId = R.id.llMain;
        LinearLayout container = (LinearLayout) view.findViewById(R.id.llMain);
        if (container != null) {
            missingId = R.id.tvCount;
            AppCompatTextView textView = (AppCompatTextView) view.findViewById(R.id.tvCount);
            if (textView != null) {
                CardViewBinding cardViewBinding = new CardViewBinding((CardView) view, container, textView);
                return new SpotViewHolder(cardViewBinding);
            }
        }
        // This is reached only when item_spot lacks one of the two ids.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}

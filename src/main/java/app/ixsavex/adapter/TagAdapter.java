/*
 * Shows a row of tag tabs behind a fixed search item. Position 0 is the search item (view type 0),
 * and position n shows tags.get(n - 1) (view type 1), so the count is tags.size() plus one. Each
 * tab holder wires TagClickListener, plus ItemLongClickListener when longClickEnabled is set; the
 * search holder wires SearchTagClickListener. selectedIndex holds the highlighted tab's adapter
 * position, and the callback receives a position and a tag name from the listeners.
 */
package app.ixsavex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.R;
import app.ixsavex.binding.ImageViewBinding;
import app.ixsavex.binding.TextPairBinding;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A RecyclerView adapter for the tag tabs, led by a search item.
 */
public final class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public final boolean longClickEnabled;
  /**
   * The list is held by reference and read on every count and bind, so changes to it show only
   * after a notify call.
   */
  public final List<String> tags;
  public final Function2<Integer, String, Unit> callback;
  /**
   * Any positive type counts as a tab, since onBindViewHolder tests for a value greater than 0,
   * not for equality.
   */
  public final int tabViewType = 1;

  public int selectedIndex;

  @Override
  public int getItemViewType(int position) {
    return position == 0 ? 0 : tabViewType;
  }

  @Override
  public int getItemCount() {
    // With an empty tag list the adapter still shows one item, the search tab.
    return 1 + tags.size();
  }

  public TagAdapter(List<String> tags,
      Function2<? super Integer, ? super String, Unit> callback,
      boolean longClickEnabled) {
    super();
    this.tags = tags;
    // The unchecked cast only narrows the static wildcard type; the same function object is
    // stored.
    this.callback = (Function2<Integer, String, Unit>) callback;
    this.longClickEnabled = longClickEnabled;
    // 1 highlights the first tag, not the search item. With no tags, no row matches.
    this.selectedIndex = 1;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
    // Search holders (type 0) have nothing to bind.
    if (holder.getItemViewType() > 0) {
      TagViewHolder tagViewHolder = (TagViewHolder) holder;
      // pos - 1 skips the search item: pos 2 shows tags.get(1).
      tagViewHolder.binding.subtitleView.setText(tags.get(pos - 1));

      // selectedIndex is an adapter position, so it compares directly with pos. Only that row is
      // selected, with colorPrimary text; the rest get whiteAlpha50.
      if (pos == selectedIndex) {
        tagViewHolder.binding.titleView.setSelected(true);
        tagViewHolder.binding.subtitleView.setTextColor(holder.itemView.getContext()
            .getColor(R.color.colorPrimary));
      } else {
        tagViewHolder.binding.titleView.setSelected(false);
        tagViewHolder.binding.subtitleView.setTextColor(holder.itemView.getContext()
            .getColor(R.color.whiteAlpha50));
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    if (viewType == 0) {
      View view = LayoutInflater.from(viewGroup.getContext())
          .inflate(R.layout.item_tab_search, viewGroup, false);
      // requireNonNull throws a NullPointerException with the message rootView if inflation
      // returned null.
      Objects.requireNonNull(view, "rootView");
      // The cast needs the root of item_tab_search to be an AppCompatImageView.
      ImageViewBinding binding = new ImageViewBinding((AppCompatImageView) view);
      return new SearchTagViewHolder(binding);
    }

    View view = LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.item_tab, viewGroup, false);
    Objects.requireNonNull(view, "rootView");
    TextView tabView = (TextView) view;
    // The same TextView serves as both titleView and subtitleView, so the selected state and the
    // text colour land on one view.
    TextPairBinding binding = new TextPairBinding(tabView, tabView);
    return new TagViewHolder(binding);
  }

  /**
   * A tag list item view holder.
   */
  public final class TagViewHolder extends RecyclerView.ViewHolder {

    public final TextPairBinding binding;

    public TagViewHolder(final TextPairBinding
        itemBinding) {
      super(itemBinding.titleView);
      this.binding = itemBinding;

      itemBinding.titleView.setOnClickListener(new TagClickListener(TagAdapter.this, this));

      // The flag is read when each holder is created, so only holders made with it set get long
      // clicks.
      if (TagAdapter.this.longClickEnabled) {
        itemBinding.titleView.setOnLongClickListener(new ItemLongClickListener(this,
            TagAdapter.this));
      }
    }
  }

  /**
   * The search item view holder at the first position.
   */
  public final class SearchTagViewHolder extends RecyclerView.ViewHolder {

    public final ImageViewBinding binding;

    public SearchTagViewHolder(final ImageViewBinding
        itemBinding) {
      super(itemBinding.imageView);
      this.binding = itemBinding;
      itemBinding.imageView.setOnClickListener(new SearchTagClickListener(TagAdapter.this,
          this));
    }
  }

}

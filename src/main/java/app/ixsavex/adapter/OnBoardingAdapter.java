/*
 * Shows onboarding pages in a RecyclerView, with one item_onboarding layout for each entry of the
 * list passed to the constructor. onCreateViewHolder inflates the layout, finds the image view and
 * the two text views, and wraps them in an ItemOnboardingBinding held by the view holder.
 * onBindViewHolder then fills the background, artwork, description and title from the model at
 * that position. The list is kept by reference, so getItemCount reads its current size on each
 * call.
 */
package app.ixsavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.R;
import app.ixsavex.binding.ItemOnboardingBinding;
import app.ixsavex.model.OnBoardingPagerModel;

import java.util.List;

public final class OnBoardingAdapter extends RecyclerView.Adapter<OnBoardingAdapter.OnBoardingViewHolder> {

    public final List<OnBoardingPagerModel> items;

    public OnBoardingAdapter(Context context, List<OnBoardingPagerModel> onBoardingPagerList) {
        items = onBoardingPagerList;
    }

    @Override
    public void onBindViewHolder(OnBoardingViewHolder holder, int position) {
        if (position != RecyclerView.NO_POSITION) {
            // The background is set again on every bind, because a recycled holder still shows the
            // previous page's drawable.
            holder.binding.rootView.setBackground(holder.itemView.getContext()
                    .getDrawable(items.get(position).getBackgroundId()));

            holder.binding.ivArtWork.setImageResource(items.get(position).getResourceId());
            holder.binding.txtDescription.setText(items.get(position).getDescription());
            holder.binding.txtTitle.setText(items.get(position).getTitle());
        }
    }

    @Override
    public OnBoardingViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_onboarding, viewGroup, false);
        // Id of the view that is looked up last, reported if it is missing
        int missingId = R.id.ivArtWork;
        AppCompatImageView ivArtWork = (AppCompatImageView) view.findViewById(R.id.ivArtWork);
        if (ivArtWork != null) {
            // missingId moves on before each lookup, so a layout without txtDescription reports
            // txtDescription and not ivArtWork.
            missingId = R.id.txtDescription;
            TextView txtDescription = (TextView) view.findViewById(R.id.txtDescription);
            if (txtDescription != null) {
                missingId = R.id.txtTitle;
                TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
                if (txtTitle != null) {
                    ItemOnboardingBinding binding = new ItemOnboardingBinding((ConstraintLayout) view, ivArtWork, txtDescription, txtTitle);
                    return new OnBoardingViewHolder(binding);
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final class OnBoardingViewHolder extends RecyclerView.ViewHolder {
        public final ItemOnboardingBinding binding;

        public OnBoardingViewHolder(ItemOnboardingBinding itemBinding) {
            super(itemBinding.rootView);
            this.binding = itemBinding;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

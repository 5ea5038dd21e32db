/*
 * RecyclerView adapter for the mix details screen, listing the currently selected story and
 * sounds. The constructor takes a one-time snapshot from DataProvider into items: one story first,
 * then complex sounds, then simple sounds. Each of the three row types gets its own holder, which
 * wires its listeners once. Those listeners later read the item at the holder's current position.
 * Story rows run a progress runnable on the main-thread handler only while attached. The removal
 * listeners shrink items and call checkEmpty, which closes the fragment when the list is empty.
 */
package app.ixsavex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.R;
import app.ixsavex.binding.ItemSoundsBinding;
import app.ixsavex.binding.ItemStoriesBinding;
import app.ixsavex.binding.FragmentNowPlayingBinding;
import app.ixsavex.listeners.MixDetailsFragment;
import app.ixsavex.model.DataProvider;
import app.ixsavex.model.Sound;
import app.ixsavex.model.Story;
import app.ixsavex.utils.Constants;
import app.ixsavex.utils.DensityUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class SoundListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for complex sounds, set to 2 in the constructor; 0 is used for stories and
     * simpleType is 1.
     */
    public final int complexType;
    public final Context context;
    public final MixDetailsFragment fragment;
    /**
     * Main-looper handler shared by all story rows for posting their progress runnables.
     */
    public Handler handler;
    /**
     * Holds Story and Sound objects; getItemViewType and the binders cast every non-Story element
     * to Sound.
     */
    public final ArrayList<Object> items;
    public final int simpleType;

    /**
     * Complex sounds reuse the story layout; the 17sp name size and the close and volume listeners
     * are set once here rather than on each bind.
     */
    public final class ComplexSoundViewHolder extends RecyclerView.ViewHolder {
        public final ItemStoriesBinding binding;

        public ComplexSoundViewHolder(ItemStoriesBinding itemBinding) {
            super(itemBinding.rootView);
            this.binding = itemBinding;
            itemBinding.storyName.setTextSize(17.0f);
            this.binding.closeButton.setOnClickListener(new RemoveSoundClickListener(this, SoundListAdapter.this));
            this.binding.volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(SoundListAdapter.this, this));
        }
    }

    /**
     * Simple sounds use their own layout; the listeners made here look up the item by the holder's
     * current position when fired, so they follow rebinding.
     */
    public final class SimpleSoundViewHolder extends RecyclerView.ViewHolder {
        public final ItemSoundsBinding binding;

        public SimpleSoundViewHolder(ItemSoundsBinding itemBinding) {
            super(itemBinding.rootView);
            this.binding = itemBinding;
            itemBinding.closeButton.setOnClickListener(new RemoveSoundClickListener2(this, SoundListAdapter.this));
            itemBinding.volumeBar.setOnSeekBarChangeListener(new SoundVolumeListener(SoundListAdapter.this, this));
        }
    }

    /**
     * Story row with a progress runnable, a volume bar, a seek bar for the player position, and
     * buttons that link to the fragment's narration sheet.
     */
    public final class StoryViewHolder extends RecyclerView.ViewHolder {
        public final ItemStoriesBinding binding;
        /**
         * Delay in milliseconds before the posted progress runnable first runs after the row is
         * attached.
         */
        public final long delayMs = 1000;
        public long currentPosition;
        public int duration;
        /**
         * The same runnable instance is posted and removed, so removeCallbacks can find the
         * pending copy.
         */
        public final NowPlayingProgressTask progressRunnable;

        public StoryViewHolder(ItemStoriesBinding itemBinding) {
            super(itemBinding.rootView);
            this.binding = itemBinding;
            this.progressRunnable = new NowPlayingProgressTask(SoundListAdapter.this, this);
            itemBinding.durationText.setVisibility(View.VISIBLE);
            itemBinding.volumeBar.setOnSeekBarChangeListener(new StoryVolumeSeekListener(SoundListAdapter.this, this));
            itemBinding.progressBar.setOnSeekBarChangeListener(new PlayerPositionSeekListener(SoundListAdapter.this));
            itemBinding.closeButton.setOnClickListener(new RemoveStoryClickListener(this, SoundListAdapter.this));
            itemBinding.settingsButton.setOnClickListener(new ExpandSheetClickListener(SoundListAdapter.this));
            BottomSheetBehavior behavior = SoundListAdapter.this.fragment.getNarrationBottomSheet();
            SheetStateCallback callback = new SheetStateCallback(this, SoundListAdapter.this);
            // addBottomSheetCallback adds the callback only when it is not already in the list.
            behavior.addBottomSheetCallback(callback);
            FragmentNowPlayingBinding fragmentBinding = SoundListAdapter.this.fragment.binding;
            // The narrator setting belongs to the fragment, not the row. Each new StoryViewHolder
            // replaces its listener, so the most recently created holder wins.
            fragmentBinding.narrationSetting.llNarrator.setOnClickListener(new NarratorClickListener(this, SoundListAdapter.this));
        }
    }

    /**
     * Reposts the story row's progress runnable each time the row appears; other row types are
     * left alone.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            if (holder instanceof StoryViewHolder) {
                // Removing first stops a second pending copy from piling up if the row is attached
                // again before the first one runs.
                this.handler.removeCallbacks(((StoryViewHolder) holder).progressRunnable);
                this.handler.postDelayed(((StoryViewHolder) holder).progressRunnable, ((StoryViewHolder) holder).delayMs);
                return;
            }
        }
    }

    /**
     * Cancels the pending progress runnable of a story row once it leaves the window; other row
     * types have nothing to cancel.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            if (holder instanceof StoryViewHolder) {
                this.handler.removeCallbacks(((StoryViewHolder) holder).progressRunnable);
                return;
            }
        }
    }

    /**
     * items is filled once here; later changes in DataProvider show up only if this list is edited
     * too.
     */
    public SoundListAdapter(Context context, MixDetailsFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.simpleType = 1;
        this.complexType = 2;
        // The main looper ensures the progress runnables run on the UI thread and may touch views.
        this.handler = new Handler(context.getMainLooper());
        this.items = new ArrayList<>();
        // Items are ordered: selected story first, then selected complex sounds, then selected simple sounds
        Iterator storyIterator = DataProvider.INSTANCE.getStoryList().iterator();
        Object match = null;
        // Only the first selected story is taken; any further selected stories are not listed.
        while (true) {
            if (storyIterator.hasNext()) {
                Object element = storyIterator.next();
                if (((Story) element).isSelected()) {
                    match = element;
                    break;
                }
            } else {
                break;
            }
        }
        Story story = (Story) match;
        if (story != null) {
            this.items.add(story);
        }
        // Two separate passes over the sound list keep DataProvider's order within each type; a
        // sound whose type is neither "complex" nor "simple" is left out.
        Iterable sounds = DataProvider.INSTANCE.getSounds();
        Collection complexSounds = new ArrayList();
        Iterator complexIterator = sounds.iterator();
        while (true) {
            if (complexIterator.hasNext()) {
                Object element = complexIterator.next();
                if (((Sound) element).isSelected() && ((Sound) element).getType().equals("complex")) {
                    complexSounds.add(element);
                }
            } else {
                break;
            }
        }
        this.items.addAll(complexSounds);
        Iterable sounds2 = DataProvider.INSTANCE.getSounds();
        Collection simpleSounds = new ArrayList();
        Iterator simpleIterator = sounds2.iterator();
        while (true) {
            if (simpleIterator.hasNext()) {
                Object element = simpleIterator.next();
                if (((Sound) element).isSelected() && ((Sound) element).getType().equals("simple")) {
                    simpleSounds.add(element);
                }
            } else {
                break;
            }
        }
        this.items.addAll(simpleSounds);
    }

    /**
     * Static so the removal listeners can call it after removing an item; when the list is empty
     * it clicks the fragment's close button programmatically, reusing whatever that button does.
     */
    public static final void checkEmpty(SoundListAdapter adapter) {
        if (adapter.items.isEmpty()) {
            FragmentNowPlayingBinding fragmentBinding = adapter.fragment.binding;
            fragmentBinding.btnClose.callOnClick();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            ItemStoriesBinding binding = ItemStoriesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new StoryViewHolder(binding);
        } else if (viewType == this.complexType) {
            ItemStoriesBinding binding = ItemStoriesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ComplexSoundViewHolder(binding);
        } else {
            ItemSoundsBinding binding = ItemSoundsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SimpleSoundViewHolder(binding);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (this.items.get(position) instanceof Story) {
            return 0;
        }
        if (Objects.equals(((Sound) this.items.get(position)).getType(), "complex")) {
            return this.complexType;
        }
        return this.simpleType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StoryViewHolder) {
            StoryViewHolder storyViewHolder = (StoryViewHolder) holder;
            Story story = (Story) this.items.get(position);
            if (storyViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Volume 0.0–1.0 is scaled to the bar's 0–100, e.g. 0.35f gives 35; the int cast
                // truncates, so 0.999f gives 99.
                storyViewHolder.binding.volumeBar.setProgress((int) (story.getVolume() * 100.0f));
                TextView textView = storyViewHolder.binding.storyTag;
                List tags = story.getTags();
                // The first tag is shown, or "Story" when there are no tags.
                textView.setText((CharSequence) (tags.size() > 0 ? tags.get(0) : "Story"));
                storyViewHolder.binding.storyName.setText(story.getName());
                storyViewHolder.binding.durationText.setText(story.getDuration());
                storyViewHolder.binding.coverImage.setImageResource(R.drawable.ic_stories);
                List colors = story.getColors();
                // Each missing color falls back to black, so a single color fades into black;
                // parseColor throws on a string it cannot parse.
                GradientDrawable shapeDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor((String) (colors.size() > 0 ? colors.get(0) : "#000000")), Color.parseColor((String) (colors.size() > 1 ? colors.get(1) : "#000000"))});
                shapeDrawable.setCornerRadius(Constants.cornerRadius);
                storyViewHolder.binding.rootView.setBackground(shapeDrawable);
                // A selected story shows its controls, and the return skips the reset below.
                if (story.isSelected()) {
                    storyViewHolder.binding.settingsButton.setVisibility(View.VISIBLE);
                    storyViewHolder.binding.playButton.setVisibility(View.INVISIBLE);
                    storyViewHolder.binding.closeButton.setVisibility(View.VISIBLE);
                    storyViewHolder.binding.volumeBar.setVisibility(View.VISIBLE);
                    storyViewHolder.binding.progressBar.setVisibility(View.VISIBLE);
                    storyViewHolder.binding.currentTime.setVisibility(View.VISIBLE);
                    storyViewHolder.binding.remainingTime.setVisibility(View.VISIBLE);
                    return;
                }
                // Unselected: the controls are hidden and the progress and time texts cleared, so
                // a recycled holder shows no stale values.
                storyViewHolder.binding.playButton.setVisibility(View.VISIBLE);
                storyViewHolder.binding.closeButton.setVisibility(View.INVISIBLE);
                storyViewHolder.binding.settingsButton.setVisibility(View.INVISIBLE);
                storyViewHolder.binding.volumeBar.setVisibility(View.GONE);
                storyViewHolder.binding.progressBar.setVisibility(View.GONE);
                storyViewHolder.binding.currentTime.setVisibility(View.GONE);
                storyViewHolder.binding.remainingTime.setVisibility(View.GONE);
                storyViewHolder.binding.progressBar.setProgress(0);
                storyViewHolder.binding.currentTime.setText("");
                storyViewHolder.binding.remainingTime.setText("");
            }
        } else if (holder instanceof ComplexSoundViewHolder) {
            ComplexSoundViewHolder complexSoundViewHolder = (ComplexSoundViewHolder) holder;
            Sound sound = (Sound) this.items.get(position);
            complexSoundViewHolder.binding.storyName.setText(sound.getName());
            TextView textView = complexSoundViewHolder.binding.storyTag;
            List tags = sound.getTags();
            // Complex sounds fall back to an empty tag rather than "Story".
            textView.setText((CharSequence) (tags.size() > 0 ? tags.get(0) : ""));
            complexSoundViewHolder.binding.coverImage.setImageResource(R.drawable.ic_sound);
            List colors = sound.getColors();
            GradientDrawable shapeDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor((String) (colors.size() > 0 ? colors.get(0) : "#000000")), Color.parseColor((String) (colors.size() > 1 ? colors.get(1) : "#000000"))});
            shapeDrawable.setCornerRadius(Constants.cornerRadius);
            complexSoundViewHolder.binding.rootView.setBackground(shapeDrawable);
            // The volume bar's progress is set only for a selected sound; for an unselected one
            // the bar is hidden, so its old value is not seen.
            if (sound.isSelected()) {
                complexSoundViewHolder.binding.volumeBar.setVisibility(View.VISIBLE);
                complexSoundViewHolder.binding.volumeBar.setProgress((int) (sound.getVolume() * 100.0f));
                complexSoundViewHolder.binding.closeButton.setVisibility(View.VISIBLE);
                complexSoundViewHolder.binding.playButton.setVisibility(View.INVISIBLE);
                return;
            }
            complexSoundViewHolder.binding.volumeBar.setVisibility(View.GONE);
            complexSoundViewHolder.binding.closeButton.setVisibility(View.GONE);
            complexSoundViewHolder.binding.playButton.setVisibility(View.VISIBLE);
        } else if (holder instanceof SimpleSoundViewHolder) {
            SimpleSoundViewHolder simpleSoundViewHolder = (SimpleSoundViewHolder) holder;
            Sound sound = (Sound) this.items.get(position);
            simpleSoundViewHolder.binding.titleView.setText(sound.getName());
            List colors = sound.getColors();
            GradientDrawable shapeDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor((String) (colors.size() > 0 ? colors.get(0) : "#000000")), Color.parseColor((String) (colors.size() > 1 ? colors.get(1) : "#000000"))});
            shapeDrawable.setCornerRadius(Constants.cornerRadius);
            simpleSoundViewHolder.binding.rootView.setBackground(shapeDrawable);
            // Simple rows here always show the volume bar and close button, whatever isSelected
            // returns.
            simpleSoundViewHolder.binding.volumeBar.setVisibility(View.VISIBLE);
            simpleSoundViewHolder.binding.closeButton.setVisibility(View.VISIBLE);
            simpleSoundViewHolder.binding.volumeBar.setProgress((int) (sound.getVolume() * 100.0f));
            simpleSoundViewHolder.binding.titleView.setPadding(DensityUtils.dpToPx(10), 0, 0, 0);
            simpleSoundViewHolder.binding.titleView.setGravity(Gravity.START);
            // Detach the title from the top and keep a bottom margin
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(simpleSoundViewHolder.binding.rootView);
            // The set is cloned from the row and reapplied on every bind.
            constraintSet.clear(simpleSoundViewHolder.binding.titleView.getId(), ConstraintSet.TOP);
            constraintSet.setMargin(simpleSoundViewHolder.binding.titleView.getId(), ConstraintSet.BOTTOM, DensityUtils.dpToPx(10));
            // Writing the changed set back leaves the title free at the top and anchored by its
            // bottom margin; the 10dp values are converted to pixels by dpToPx.
            constraintSet.applyTo(simpleSoundViewHolder.binding.rootView);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}

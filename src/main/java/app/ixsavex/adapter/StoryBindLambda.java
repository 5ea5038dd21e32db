/*
 * Kotlin function that takes a Story. It shows the name of the story's first selected variation in
 * the now-playing narrator label, then stops the current story and plays this one through
 * HomeActivity. It returns Unit, so callers get no result.
 */
package app.ixsavex.adapter;

import android.widget.TextView;

import app.ixsavex.activity.HomeActivity;
import app.ixsavex.binding.FragmentNowPlayingBinding;
import app.ixsavex.model.Story;
import app.ixsavex.model.Variation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Updates content when a story is selected.
 */
public final class StoryBindLambda extends Lambda implements Function1 {

  public final SoundListAdapter owner;

  public StoryBindLambda(SoundListAdapter owner) {
    // The 1 is the arity that Kotlin's Lambda base needs for a one-argument function.
    super(1);
    this.owner = owner;
  }

  @Override
  public Object invoke(Object value) {
    final Story story = (Story) value;
    final FragmentNowPlayingBinding binding = owner.fragment.binding;
    final TextView narratorView = binding.narrationSetting.tvNarrator;
    Variation variation = null;

    for (final Variation v : story.getVariations()) {
      if (v.isSelected()) {
        variation = v;
        break;
      }
    }

    // With no selected variation the label is set to null and shows empty; stopStory runs before
    // playStory so the old story ends before the new one starts.
    narratorView.setText(variation == null ? null : variation.getName());
    ((HomeActivity) owner.context).stopStory();
    ((HomeActivity) owner.context).playStory(story);

    return Unit.INSTANCE;
  }
}

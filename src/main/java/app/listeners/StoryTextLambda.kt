package app.listeners

import app.ixsavex.activity.HomeActivity
import app.ixsavex.model.Story

/**
 * The narrator text becomes null when no variation is selected. The cast requires HomeActivity.
 */
class StoryTextLambda(private val fragment: StoriesFragment) : (Story) -> Unit {
    override fun invoke(story: Story) {
        fragment.binding!!.narrationSetting.tvNarrator.text =
            story.variations.firstOrNull { it.isSelected }?.name
        // The story is stopped, then played again with the chosen narrator (as StoryBindLambda
        // does on the now-playing screen).
        (fragment.context as HomeActivity).stopStory()
        (fragment.context as HomeActivity).playStory(story)
    }

}

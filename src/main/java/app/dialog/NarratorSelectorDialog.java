/*
 * Shows the narrator-selection dialog for one story and fills its RecyclerView with a
 * VariationAdapter and a VariationDividerDecoration, both built from this instance. Those helpers
 * get this whole object, so story, context and callback are assigned before the dialog is built.
 * The callback is never called here; it is exposed for the helpers.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.R;
import app.ixsavex.model.Story;
import app.ixsavex.dialog.StyledDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows dialog to select narrator for a story.
 *
 * @property context App context to show dialog.
 * @property story Instance to that contains information of the story.
 * @property callback Function to return when an item is selected.
 */
public final class NarratorSelectorDialog {
    public final StyledDialog dialog;

    public final Context context;
    public final Story story;
    public final Function1<? super Story, Unit> callback;

    /**
     * Stays null if the dialog or its root view is missing.
     */
    public RecyclerView rvNarrator;

    public NarratorSelectorDialog(Context context, Story story, Function1<? super Story, Unit> callback) {
        this.context = context;
        this.story = story;
        this.callback = callback;

        StyledDialog.Builder builder = new StyledDialog.Builder(context);
        builder.setLayoutRes(R.layout.dialog_narration_selector);
        dialog = builder.build();
        if (dialog != null) {
            dialog.showInActivity();
        }

        if (dialog != null) {
            View rootView = dialog.getRootView();
            if (rootView != null) {
                View narratorsView = rootView.findViewById(R.id.rv_narrators);
                rvNarrator = (RecyclerView) narratorsView;
            }

        }

        // The adapter and the divider are attached only after rvNarrator has been found in the
        // dialog's root view.
        VariationAdapter adapter = new VariationAdapter(this);
        RecyclerView rv = rvNarrator;
        rv.setAdapter(adapter);

        RecyclerView rvClick = rvNarrator;
        rvClick.addItemDecoration(new VariationDividerDecoration(this));
    }
}

/*
 * Closes AutoPlayActivity on click and reports success to the activity that started it.
 */
package app.ixsavex.listeners;

import android.app.Activity;
import android.view.View;

import app.ixsavex.activity.AutoPlayActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResultOkClickListener implements View.OnClickListener {
    public final AutoPlayActivity activity;

    public ResultOkClickListener(AutoPlayActivity autoPlayActivity) {
        this.activity = autoPlayActivity;
    }

    @Override
    public final void onClick(View view) {
        // Finishes with RESULT_OK so the launching activity receives it in its result
        // callback.
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // setResult must come before finish(); a result set afterwards is not delivered, and the
        // caller sees RESULT_CANCELED.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}

package app.ixsavex.listeners;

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
        // Finishes with result code -1 so the launching activity receives it in its result
        // callback.
        AutoPlayActivity autoPlayActivity = this.activity;
        Intrinsics.checkNotNullParameter(autoPlayActivity, "this$0");
        autoPlayActivity.setResult(-1);
        autoPlayActivity.finish();
    }
}

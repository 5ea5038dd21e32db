/*
 * A single shared click listener whose clicks have no effect.
 */
package app.dialog;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}

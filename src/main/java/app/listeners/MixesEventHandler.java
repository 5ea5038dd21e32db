/*
 * A Kotlin callback that takes a StyledDialog, ignores it, and reloads the tabs of a
 * MixesFragment.
 */
package app.listeners;

import app.ixsavex.dialog.StyledDialog;
import app.ixsavex.fragment.MixesFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MixesEventHandler extends Lambda<Unit> implements Function1<StyledDialog, Unit> {
    public final MixesFragment fragment;

    public MixesEventHandler(MixesFragment mixesFragment) {
        // 1 is the arity, matching the single dialog argument of invoke.
        super(1);
        this.fragment = mixesFragment;
    }

    @Override
    public Unit invoke(StyledDialog p1) {
        // The dialog argument is not read; only the fragment's tabs are reloaded.
        this.fragment.loadTabs();
        return Unit.INSTANCE;
    }
}

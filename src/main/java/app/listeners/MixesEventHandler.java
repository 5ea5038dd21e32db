package app.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MixesEventHandler extends Lambda implements Function1 {
    public final MixesFragment fragment;

    public MixesEventHandler(MixesFragment mixesFragment) {
        super(1);
        this.fragment = mixesFragment;
    }

    @Override
    public Object invoke(Object p1) {
        MixesFragment mixesFragment = this.fragment;
        MixesFragment.Companion companion = MixesFragment.companion;
        mixesFragment.loadTabs();
        return Unit.INSTANCE;
    }
}

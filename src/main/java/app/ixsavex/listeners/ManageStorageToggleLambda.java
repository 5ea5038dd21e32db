package app.ixsavex.listeners;

import app.ixsavex.activity.ManageStorageActivity;

public final class ManageStorageToggleLambda extends q.r.b.i implements q.r.a.l_2 {
    public final ManageStorageActivity activity;

    public ManageStorageToggleLambda(ManageStorageActivity manageStorageActivity) {
        super(1);
        this.activity = manageStorageActivity;
    }

    @Override
    public Object b(Object obj) {
        boolean booleanValue = (Boolean) obj;
        o.c.a.d.a.i0(o.c.a.d.a.a(r.a.g0.c), null, null, new ManageStorageCoroutine(booleanValue, this.activity, null), 3, null);
        return q.l_2.a;
    }
}

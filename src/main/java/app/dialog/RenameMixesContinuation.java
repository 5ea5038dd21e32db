package app.dialog;

import app.ixsavex.dialog.StyledDialog;

@q.o.o.a.e(c = "app.ixsavex.dialog.RenameMixesDialog$setListeners$1$1$1", f = "RenameMixesDialog.kt", l = {}, m = "invokeSuspend")
public final class RenameMixesContinuation extends q.o.o.a.h implements q.r.a.p_2 {
    public final RenameMixesDialog renameMixesDialog;

    @Override
    public final q.o.e<q.l_2> a(Object obj, q.o.e<?> completion) {
        return (q.o.e<q.l_2>) (q.o.e) new RenameMixesContinuation(this.renameMixesDialog, (q.o.e) completion);
    }

    @Override
    public Object e(Object obj, Object obj2) {
        return ((RenameMixesContinuation) a(obj, (q.o.e) obj2)).h(q.l_2.a);
    }

    @Override
    public final Object h(Object obj) {
        o.c.a.d.a.N0(obj);
        this.renameMixesDialog.callback.b(this.renameMixesDialog.dialog);
        StyledDialog dialog = this.renameMixesDialog.dialog;
        if (dialog != null) {
            dialog.y0(false, false);
        }
        return q.l_2.a;
    }

    public RenameMixesContinuation(RenameMixesDialog renameMixesDialog, q.o.e completion) {
        super(2, completion);
        this.renameMixesDialog = renameMixesDialog;
    }
}

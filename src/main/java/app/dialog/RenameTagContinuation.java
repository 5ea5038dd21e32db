package app.dialog;

import app.ixsavex.dialog.StyledDialog;

@q.o.o.a.e(c = "app.ixsavex.dialog.RenameTagDialog$setListeners$1$1$1", f = "RenameTagDialog.kt", l = {}, m = "invokeSuspend")
public final class RenameTagContinuation extends q.o.o.a.h implements q.r.a.p_2 {
    public final RenameFolderDialog renameTagDialog;

    @Override
    public final q.o.e<q.l_2> a(Object obj, q.o.e<?> completion) {
        return (q.o.e<q.l_2>) (q.o.e) new RenameTagContinuation(this.renameTagDialog, (q.o.e) completion);
    }

    @Override
    public Object e(Object obj, Object obj2) {
        return ((RenameTagContinuation) a(obj, (q.o.e) obj2)).h(q.l_2.a);
    }

    @Override
    public final Object h(Object obj) {
        o.c.a.d.a.N0(obj);
        StyledDialog dialog = this.renameTagDialog.dialog;
        if (dialog != null) {
            dialog.y0(false, false);
        }
        u.a.a.e.b().f("mixes_tag_renamed");
        return q.l_2.a;
    }

    public RenameTagContinuation(RenameFolderDialog renameFolderDialog, q.o.e completion) {
        super(2, completion);
        this.renameTagDialog = renameFolderDialog;
    }
}

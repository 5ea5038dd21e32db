package app.dialog;

@SuppressWarnings("ALL")
@q.o.o.a.e(
   c = "app.ixsavex.dialog.CreateNewFolderDialog$setListeners$1$1$2",
   f = "CreateNewFolderDialog.kt",
   l = {},
   m = "invokeSuspend"
)
public final class CreateNewFolderCoroutine extends q.o.o.a.h implements q.r.a.p_2 {
  public final CreateFolderDialog owner;

  @Override
  public Object e(Object scope, Object completion) {
    q.o.e continuation = (q.o.e) completion;
    CreateFolderDialog folderDialog = this.owner;
    if (continuation != null) {
      continuation.d();
    }
    q.l_2 unit = q.l_2.a;
    o.c.a.d.a.N0(unit);
    folderDialog.callback.b(folderDialog.dialog);
    m.k.b.r_2 dialog = folderDialog.dialog;
    if (dialog != null) {
      dialog.y0(false, false);
    }
    return unit;
  }

  @Override
  public final Object h(Object result) {
    o.c.a.d.a.N0(result);
    CreateFolderDialog folderDialog = this.owner;
    folderDialog.callback.b(folderDialog.dialog);
    m.k.b.r_2 dialog = this.owner.dialog;
    if (dialog != null) {
      dialog.y0(false, false);
    }
    return q.l_2.a;
  }

  public CreateNewFolderCoroutine(CreateFolderDialog owner, q.o.e<? super CreateNewFolderCoroutine> completion) {
    super(2, (q.o.e) completion);
    this.owner = owner;
  }

  @Override
  public final q.o.e<q.l_2> a(Object value, q.o.e<?> completion) {
    return (q.o.e<q.l_2>) (q.o.e) new CreateNewFolderCoroutine(this.owner, (q.o.e) completion);
  }
}

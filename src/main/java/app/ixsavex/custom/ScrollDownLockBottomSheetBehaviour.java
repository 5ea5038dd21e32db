/*
 * A hideable bottom sheet that can't be dragged down by a nested scroll once the nested content
 * has scrolled during the current gesture. onNestedScroll sets a lock flag, onNestedPreScroll
 * drops the vertical delta while the target is at its top and the lock is set, and
 * onStopNestedScroll clears the flag.
 */
package app.ixsavex.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ScrollDownLockBottomSheetBehaviour<V extends View> extends BottomSheetBehavior<V> {

  public boolean scrollDownLocked;

  public ScrollDownLockBottomSheetBehaviour() {
    super();
    setHideable(true);
  }

  public ScrollDownLockBottomSheetBehaviour(@NonNull Context context,
      @Nullable AttributeSet attrs) {
    super(context, attrs);
    setHideable(true);
  }

  @Override
  public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout,
      @NonNull V child,
      @NonNull View target,
      int dx,
      int dy,
      @NonNull int[] consumed,
      int type) {

    // once the nested view has scrolled, block the sheet from following it at the top
    if (!target.canScrollVertically(-1) && scrollDownLocked) {
      // Passing dy as 0 gives the sheet no vertical movement to consume, so it stays in place.
      super.onNestedPreScroll(coordinatorLayout, child, target, dx, 0, consumed, type);
    } else {
      super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }
  }

  @Override
  public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
      @NonNull V child,
      @NonNull View target,
      int dxConsumed,
      int dyConsumed,
      int dxUnconsumed,
      int dyUnconsumed,
      int type,
      @NonNull int[] consumed) {
    // Every nested scroll event sets the lock, and super is not called, so the sheet does nothing
    // with unconsumed scroll.
    scrollDownLocked = true;
  }

  @Override
  public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
      @NonNull V child,
      @NonNull View target,
      int type) {
    // Clearing the lock here lets the next gesture drag the sheet again.
    scrollDownLocked = false;
    super.onStopNestedScroll(coordinatorLayout, child, target, type);
  }
}

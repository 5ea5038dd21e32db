package app.ixsavex.stubs;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ViewBindings stand-in finds a view below the root, never the root itself. */
@RunWith(RobolectricTestRunner.class)
public class ViewBindingsTest {
    @Test
    public void findsTheFirstViewBelowTheRoot() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(context);
        root.setId(View.generateViewId());
        LinearLayout row = new LinearLayout(context);
        TextView text = new TextView(context);
        text.setId(View.generateViewId());
        row.addView(text);
        root.addView(new View(context));
        root.addView(row);

        assertSame(text, ViewBindings.findChildViewById(root, text.getId()));
        assertNull(ViewBindings.findChildViewById(root, root.getId()));
        assertNull(ViewBindings.findChildViewById(text, text.getId()));
    }
}

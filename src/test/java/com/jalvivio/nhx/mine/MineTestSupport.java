package com.jalvivio.nhx.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvivio.nhx.JobTestSupport;
import com.jalvivio.nhx.ui.MainActivity;
import com.jalvivio.nhx.ui.mine.MineHomeFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Taps and typing for the account tests. */
abstract class MineTestSupport extends JobTestSupport {

    /** A tap, then the main looper (ButterKnife re-enables clicks by a post). */
    protected void tap(View v) {
        v.performClick();
        idle();
    }

    protected void tap(Activity activity, int id) {
        View v = activity.findViewById(id);
        if (v == null) fail("no view " + activity.getResources().getResourceEntryName(id));
        tap(v);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The view with this id in the list row (or other group) that shows the text. */
    protected static View inRowOf(View root, String text, int id) {
        View v = find(root, text);
        if (v == null) fail("\"" + text + "\" is not shown");
        while (v.findViewById(id) == null) {
            if (!(v.getParent() instanceof View)) fail("nothing near \"" + text + "\" has that id");
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    /** Taps the nearest view that takes taps around the shown text. */
    protected void tapText(View root, String text) {
        View v = find(root, text);
        if (v == null) fail("\"" + text + "\" is not shown");
        while (!v.hasOnClickListeners()) {
            if (!(v.getParent() instanceof View)) fail("nothing takes a tap on \"" + text + "\"");
            v = (View) v.getParent();
        }
        tap(v);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View f = find(((ViewGroup) view).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** The dialog shown last (its views found by id). */
    protected static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) fail("no dialog showing");
        return d;
    }

    /** Whether a dialog showing now has this text. */
    protected static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return false;
        for (String t : texts(d.getWindow().getDecorView())) if (t.contains(text)) return true;
        return false;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity an intent names, launched. */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A launchNext(Activity from, Class<A> cls) {
        Intent next = nextStarted(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return launch(cls, next);
    }

    /** Hands a finished activity's result back to the one that started it for a result. */
    protected static void returnResult(Activity caller, Activity callee) {
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    protected static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** The Mine tab's view inside MainActivity. */
    protected static View mineTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MineHomeFragment) return f.getView();
        throw new AssertionError("no Mine tab");
    }
}

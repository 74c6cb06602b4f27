package com.WelvaRio.GoToWork;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android's launcher does, with Robolectric as the host: the package manager's
 * launch intent names the activity, so the manifest decides. Prints what the screen shows and which
 * activity it hands on to. Run with {@code mvn -q test -Dtest=Launch}.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /** Starts the activity that the manifest marks MAIN/LAUNCHER. */
    static Activity start() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // With no launcher declared in the manifest this is null and the next line throws.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume, so the first screen is
        // fully built.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void run() throws ClassNotFoundException {
        Activity activity = start();
        System.out.println("Started " + activity.getClass().getName() + ", showing:");
        print(activity.findViewById(android.R.id.content), "  ");
        // This takes only the first started activity; any later ones stay queued.
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("Hands on to: " + (next == null ? "nothing" : next.getComponent().getClassName()));
    }

    /** Prints the visible views under {@code view}, one a line. */
    private static void print(View view, String indent) {
        // Returning here also skips every child of a hidden group.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        // Without this check, views lacking an id would make getResourceEntryName throw.
        if (view.getId() != View.NO_ID) {
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof WebView) {
            line += " " + shadowOf((WebView) view).getLastLoadedUrl();
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}

/*
 * Runs as a plain program: main runs the single test through JUnitCore and exits with 0 or 1.
 * launch walks through up to five screens, each built from the intent the previous screen started,
 * and after each one it waits five simulated seconds while giving a GPS fix every second. The walk
 * ends early when a screen starts no activity. dump and screenshot only read the view tree and do
 * not change what the app does.
 */
package com.dordadex.xiaosenchongdian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.shadows.ShadowAMap;

/**
 * Starts the server stand-in on loopback, points the app at it, gives the device a GPS fix near
 * the stand-in's stations, then starts the app's launcher activity under Robolectric and prints
 * each screen it shows. -Dapp.login=phone:password:type logs in first, as a stored login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMap.class)
public class AppLauncher {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppLauncher.class);
        // Each failure's stack trace goes to stderr, and the exit code reports the result to the
        // calling shell.
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // startServer sets the app.server property that AppConstant.serverUrl reads, so it has to
        // run before any screen makes a call.
        System.out.println("server stand-in: " + TestSupport.startServer().url());
        // Granted up front so the screens' permission checks for location, storage and camera
        // pass.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        LocationManager locationManager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        String login = System.getProperty("app.login");
        if (login != null && !login.isEmpty()) {
            // The value is split on ':'. For example "a:b:2" gives phone "a", password "b" and
            // type 2, which picks the operator radio in TestSupport.login; any other type picks
            // the user radio. Fewer than three parts throw.
            String[] parts = login.split(":");
            TestSupport.login(parts[0], parts[1], Integer.parseInt(parts[2]));
            // Drops the activities the login screen started, so the first getNextStartedActivity
            // below sees only what the launcher screen starts.
            shadowOf(app).clearNextStartedActivities();
        }
        // This is null when the package has no launcher activity, and then no screen is shown.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int seconds = 5;
        for (int screen = 1; intent != null && screen <= 5; screen++) {
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through creation to a visible, resumed state; the idle then
            // runs the work posted to the main looper in the meantime.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("=== screen " + screen + ": " + cls.getName()
                    + " (title: " + activity.getTitle() + ")");
            dump(activity.getWindow().getDecorView(), activity.getResources(), "  ");
            screenshot(activity.getWindow().getDecorView(), "screen-" + screen + "-" + cls.getSimpleName());
            // Five one-second steps of the main looper's clock, each preceded by a new fix, give
            // timers and location callbacks time to run before the next screen is chosen.
            for (int i = 0; i < seconds; i++) {
                giveFix(locationManager);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            // Takes only the first activity started in that time; others stay queued and are taken
            // in later rounds.
            intent = shadowOf(app).getNextStartedActivity();
            System.out.println(intent == null
                    ? "(no activity started within " + seconds + "s)"
                    : "--> startActivity " + intent.getComponent().getClassName());
        }
        // After the walk, only the latest dialog and toast are printed, and the dialog only while
        // it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("=== dialog");
            dump(dialog.getWindow().getDecorView(), dialog.getContext().getResources(), "  ");
        }
        if (ShadowToast.getLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** A GPS fix near the stand-in's stations; the location SDK takes a new one each second. */
    public static void giveFix(LocationManager locationManager) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(34.7466);
        fix.setLongitude(113.6253);
        fix.setAccuracy(10);
        // Current wall-clock and elapsed times stamp each fix as new each time it is given.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(fix);
    }

    /** Real pixels only with -Drobolectric.graphicsMode=NATIVE (x86_64 Linux, macOS, Windows; see README). */
    static void screenshot(View root, String name) throws Exception {
        String dir = System.getProperty("app.screenshots");
        // Returns early unless app.screenshots names a folder and the NATIVE graphics mode is set.
        if (dir == null || !"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) return;
        // Sized from the laid-out decor view; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, name + ".png");
        // mkdirs creates the folder on first use; its result is ignored, so a folder that can't be
        // made shows up as a failure of the stream below.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  (screenshot " + file + ")");
    }

    static void dump(View v, Resources res, String indent) {
        // Views that are invisible or gone are skipped together with all their children.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // An id with no entry in these resources, such as one set at runtime, throws here; the
            // line then shows no id.
            try {
                line.append(" #").append(res.getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException ignored) {
            }
        }
        line.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        // Text and drawable parts are added only when present, so an empty view prints just its
        // class, id and size.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            line.append(" drawable=").append(((ImageView) v).getDrawable().getClass().getSimpleName());
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are printed depth-first, each level indented two more spaces than its
            // parent.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), res, indent + "  ");
        }
    }
}

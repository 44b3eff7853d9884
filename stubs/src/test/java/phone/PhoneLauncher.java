/*
 * Stands in for the phone: starts the API stand-in on a free loopback port, points tophub.api at
 * it, launches the app as a phone does (MyApplication, then the launcher activity) under
 * Robolectric, follows each screen the app opens and saves a PNG of each under target/screens/.
 * -Dtap=id1,id2 taps those views, one after another, on the screen shown at that moment.
 */
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PhoneLauncher {
    private static final ApiServer SERVER = ApiServer.start(0);

    static {
        System.setProperty("tophub.api", SERVER.baseUrl());
    }

    private final File dir = new File("target/screens");
    private int shots;
    private Activity lastSaved;

    @Test
    public void run() throws Exception {
        dir.mkdirs();
        Activity current = Robolectric.buildActivity(Class.forName(launcherName()).asSubclass(Activity.class))
                .setup().get();
        current = settle(current);
        String taps = System.getProperty("tap", "");
        for (String name : taps.split(",")) {
            if (name.isEmpty()) {
                continue;
            }
            int id = current.getResources().getIdentifier(name.trim(), "id", current.getPackageName());
            current.findViewById(id).performClick();
            current = settle(current);
        }
        SERVER.stop();
    }

    private String launcherName() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        return RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0).activityInfo.name;
    }

    /** Lets the app run for a while, saving the screen shown and following each screen it opens. */
    private Activity settle(Activity current) throws Exception {
        while (true) {
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(30);
            }
            if (!(current.isFinishing() && current == lastSaved)) {
                save(current);
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                return current;
            }
            current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
    }

    private void save(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int width = 1080;
        int height = 1920;
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(dir, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        lastSaved = activity;
        System.out.println("screen: " + file);
    }
}

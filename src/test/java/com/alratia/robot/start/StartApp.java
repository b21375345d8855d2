package com.alratia.robot.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alratia.robot.R;
import com.alratia.robot.model.HkLoginArgs;
import com.alratia.robot.ui.activitys.FilesTestSupport;
import com.alratia.robot.ui.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.CgiCamera;
import standin.HkCamera;
import standin.RobotStandin;
import standin.RtspCameraStandin;
import standin.UpdateServer;
import standin.WwaPtzPeer;
import standin.ZkSonarStandin;

/**
 * The start command (README): runs the app as Android would, Application then the launcher activity,
 * with the device stand-ins on loopback; prints each activity it reaches and writes a PNG of each
 * screen to target/screens/. From the main screen it opens settings, the picture list and the video list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Mounted first, so the app's save path resolves from the storage volumes.
        FilesTestSupport.mountStorage();
        // Uses the port the app's update check is pointed at, shared through
        // StartTest.UPDATE_PORT.
        UpdateServer update = new UpdateServer("127.0.0.1", StartTest.UPDATE_PORT);
        RobotStandin robot = new RobotStandin();
        robot.start();
        HkCamera camera = HkCamera.start("127.0.0.65", HkLoginArgs.getInstance().getHk_account(),
                HkLoginArgs.getInstance().getHk_password());
        ZkSonarStandin sonar = new ZkSonarStandin(1000, 500, 150, 10);
        sonar.start();
        CgiCamera.start("127.0.0.65");
        WwaPtzPeer.start("127.0.0.65");
        RtspCameraStandin front = new RtspCameraStandin(66);
        front.start();
        RtspCameraStandin back = new RtspCameraStandin(88);
        back.start();
        try {
            // The same intent the launcher would send, so the app's own start chain is followed.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = reach(launch);
            // Each screen on the way is built and shot. If no activity starts within 12 s, next()
            // throws and the run fails.
            while (!(activity instanceof MainActivity)) {
                activity = reach(StartTest.next(12000));
            }
            StartTest.run(4000);
            shoot(activity);
            // activity stays the main screen, so each button is clicked there and the screen it
            // opens is built and shot in turn.
            for (int id : new int[]{R.id.img_setting, R.id.img_pictureBack, R.id.img_playback}) {
                activity.findViewById(id).performClick();
                reach(StartTest.next(3000));
            }
        } finally {
            back.stop();
            front.stop();
            WwaPtzPeer.stop();
            CgiCamera.stop();
            sonar.stop();
            camera.close();
            robot.stop();
            update.stop();
        }
    }

    /** starts the activity of the intent, as the system would, and shows it */
    private static Activity reach(Intent intent) throws Exception {
        // asSubclass throws ClassCastException if the intent names a class that is not an
        // Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, as the system would before
        // it is shown.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        System.out.println("reached " + cls.getSimpleName());
        StartTest.run(1500);
        shoot(activity);
        return activity;
    }

    private static void shoot(Activity activity) throws Exception {
        View view = activity.getWindow().getDecorView();
        // The 1280 × 800 dp size of @Config, scaled by the display density cast to int.
        int w = 1280 * (int) activity.getResources().getDisplayMetrics().density;
        int h = 800 * (int) activity.getResources().getDisplayMetrics().density;
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The file is named after the activity class, so a later shot of the same screen replaces
        // the earlier one.
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

/*
 * Covers two flows. In the Wi-Fi flow, three scan results are set on the shadow WifiManager,
 * WifiListDialog is shown on a settings activity, and its list must hold two entries led by
 * Gator-S1-0007; connecting starts MyIntentService with that SSID, and running the service by hand
 * leaves one configured network. In the location flow, MainActivity is opened with a camera
 * endpoint at DEVICE_NET plus ".65", and the terminal position button is toggled with GPS off and
 * then on. The test expects the location settings screen, then a simulated fix in the camera's OSD
 * text, then no listeners once it is switched off.
 */
package com.alratia.robot.settings;

import static com.alratia.robot.settings.SettingsTestSupport.app;
import static com.alratia.robot.settings.SettingsTestSupport.click;
import static com.alratia.robot.settings.SettingsTestSupport.dialogView;
import static com.alratia.robot.settings.SettingsTestSupport.idle;
import static com.alratia.robot.settings.SettingsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.common.AppEngin;
import com.alratia.robot.services.MyIntentService;
import com.alratia.robot.ui.activitys.MainActivity;
import com.alratia.robot.ui.activitys.SettingActivity;
import com.alratia.robot.ui.dialogs.WifiListDialog;
import com.alratia.robot.utils.FragmentUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.CgiCamera;

import java.util.Arrays;
import java.util.List;

/** The Wi-Fi list (scan, list, connect) and the location on the main screen into the OSD line. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class WifiAndLocateTest {

    /**
     * In Java -70, -40 and -50 each give a remainder of 0 mod 10, so all three results here get
     * the BSSID 02:00:00:00:00:00. "[ESS]" lists no security scheme.
     */
    private static ScanResult scan(String ssid, int level) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.BSSID = "02:00:00:00:00:0" + level % 10;
        r.capabilities = "[ESS]";
        r.level = level;
        return r;
    }

    // 14.10
    @Test
    public void wifiListScansListsAndConnects() {
        WifiManager wm = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wm).setScanResults(Arrays.asList(scan("Gator-S1-0042", -70), scan("Office", -40), scan("Gator-S1-0007", -50)));
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The dialog is shown directly through FragmentUtil rather than through a button on the
        // settings page.
        FragmentUtil.showDialogFragment(activity.getSupportFragmentManager(), new WifiListDialog(), "WifiListDialog");
        final RecyclerView list = dialogView(activity, "WifiListDialog").findViewById(R.id.recy_wifiList);
        // Polled until an adapter is attached and holds two rows. With levels -50 and -70,
        // Gator-S1-0007 is expected first.
        waitFor("scan list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("Gator-S1-0007", ((TextView) list.getChildAt(0).findViewById(R.id.tv_ssid_wifiLisItem)).getText().toString());

        // Clicking row 0 selects it, and the list is laid out again so rebound rows exist before
        // connect is pressed.
        list.getChildAt(0).performClick();
        idle();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        click(dialogView(activity, "WifiListDialog"), R.id.tv2Btn_connect);
        // The connect button must start MyIntentService with EXTRA_SSID set to the selected
        // network.
        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals(MyIntentService.class.getName(), start.getComponent().getClassName());
        assertEquals("Gator-S1-0007", start.getStringExtra(MyIntentService.EXTRA_SSID));

        // Robolectric does not run a started service by itself, so it is created and given that
        // intent through startCommand with start id 1. WifiConfiguration then holds the SSID in
        // quotes.
        Robolectric.buildService(MyIntentService.class, start).create().startCommand(0, 1);
        waitFor("network enabled", () -> {
            List<WifiConfiguration> configs = wm.getConfiguredNetworks();
            return configs != null && configs.size() == 1 && "\"Gator-S1-0007\"".equals(configs.get(0).SSID);
        });
    }

    // 15.1
    @Test
    public void terminalPositionAsksForGpsThenPutsFixesIntoOsdUntilOff() throws Exception {
        // The camera endpoint is started and cleared, and setbIsCameraHk(1) is called before
        // MainActivity is built.
        CgiCamera cgi = CgiCamera.start(AppEngin.DEVICE_NET + ".65");
        cgi.clear();
        BaseApplication.context().setbIsCameraHk(1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle();
        LocationManager lm = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);

        // With the GPS provider off, the first click must open ACTION_LOCATION_SOURCE_SETTINGS.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        click(main.getWindow().getDecorView(), R.id.cmt_terminalPosition);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        click(main.getWindow().getDecorView(), R.id.cmt_terminalPosition);

        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        click(main.getWindow().getDecorView(), R.id.cmt_terminalPosition);
        // The fix is latitude 31.2304 and longitude 121.4737. The expected OSD text is location_e
        // followed by longitude first, then latitude: "121.4737,31.2304".
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        String located = main.getString(R.string.location_e) + "121.4737,31.2304";
        // Any OSD value on the camera may hold the text, so all of them are scanned on each poll.
        waitFor("fix in the OSD line", () -> {
            for (String v : cgi.osd.values()) if (v.contains(located)) return true;
            return false;
        });

        // A further click must remove every location listener. Then MainActivity is torn down and
        // the camera endpoint stopped.
        click(main.getWindow().getDecorView(), R.id.cmt_terminalPosition);
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        controller.pause().stop().destroy();
        CgiCamera.stop();
    }
}

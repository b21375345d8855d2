package com.alratia.robot.link;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alratia.robot.common.AppEngin;
import com.alratia.robot.model.control.CrawlerInfo;
import com.alratia.robot.presenters.MainAvPresenter;
import com.alratia.robot.ui.impl.MainViewImpl;
import com.alratia.robot.utils.ByteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Issue 6: the ControlPresenter calls the main screen makes, the bytes the robot stand-in receives, and
 * what comes back to the presenters. Crawler buffer blocks start at 7, 17, 27, 37, 47 (57 in password frames);
 * cable car blocks at 7 and 17.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowParcelingContextImpl.class)
public class RobotControlsTest extends LinkTestSupport {
    private static final int C1 = 7, C2 = 17, C3 = 27, C4 = 37, C5 = 47, C6 = 57;
    private final ViewRecorder view = new ViewRecorder();
    private MainAvPresenter av;

    @Override
    public void startLink() throws Exception {
        super.startLink();
        av = new MainAvPresenter(view.as(MainViewImpl.class));
    }

    @Override
    public void stopLink() {
        av.release();
        super.stopLink();
    }

    private CrawlerInfo crawlerInfo() {
        return (CrawlerInfo) view.arg("setRemoteDeviceInfo", 0);
    }

    private float distance() {
        Object d = view.arg("setCurrentMiDistance", 0);
        return d == null ? Float.NaN : (float) d;
    }

    @Test
    public void driveWithStickAndAutoMoveThenStop() {
        control.moveSpeed(5);
        control.moveRocker(128, 255);
        byte[] c = robot.awaitCrawlerCommand(b -> u(b, C1 + 6) != 128, 3000);
        assertNotNull(c);
        assertEquals(0, u(c, C1 + 1));
        assertEquals(5, u(c, C1 + 4));
        assertEquals(128, u(c, C1 + 5));
        assertEquals(191, u(c, C1 + 6)); // half speed: 128 + 64 * 127/128
        waitFor("distance grows", () -> distance() > 0.1f);

        control.moveRocker(128, 128);
        assertNotNull(robot.awaitCrawlerCommand(b -> u(b, C1 + 6) == 128, 3000));
        waitFor("robot stops", () -> robot.getCrawlerSpeed() == 0);

        control.moveButton(1);
        assertNotNull(robot.awaitCrawlerCommand(b -> u(b, C1 + 1) == 1 && u(b, C1 + 2) == 1, 3000));
        waitFor("auto move", () -> robot.getCrawlerSpeed() > 0);
        control.moveButton(0);
        assertNotNull(robot.awaitCrawlerCommand(b -> u(b, C1 + 2) == 0, 3000));
        waitFor("auto move stops", () -> robot.getCrawlerSpeed() == 0);
    }

    @Test
    public void ptzMoveSpeedAndReset() {
        control.ptz_moveSpeed(3);
        control.ptz_move(4);
        byte[] c = robot.awaitCrawlerCommand(b -> u(b, C2 + 1) == 2, 3000);
        assertNotNull(c);
        assertEquals(3, u(c, C2 + 3));
        waitFor("ptz turns", () -> view.called("setPtzColockNumTv") && (float) view.arg("setPtzColockNumTv", 0) >= 20);
        control.ptz_move(0);
        assertNotNull(robot.awaitCrawlerCommand(b -> u(b, C2 + 1) == 0, 3000));
        control.ptz_move(5);
        assertNotNull(robot.awaitCrawlerCommand(b -> u(b, C2 + 1) == 5, 3000));
        waitFor("ptz home", () -> (float) view.arg("setPtzColockNumTv", 0) == 0);
    }

    @Test
    public void lightsFarNearBack() {
        control.light_switch(0, 7);
        control.light_switch(1, 3);
        control.light_switch(2, 5);
        byte[] c = robot.awaitCrawlerCommand(b -> u(b, C4 + 3) == 5, 3000);
        assertNotNull(c);
        assertEquals(7, u(c, C4 + 1));
        assertEquals(3, u(c, C4 + 2));
        waitFor("lights on", () -> crawlerInfo() != null && crawlerInfo().getLightInfo().getOnlineStatus() == 7);
        control.light_switch(1, 0);
        waitFor("back light off", () -> crawlerInfo().getLightInfo().getOnlineStatus() == 5);
    }

    @Test
    public void liftMovesWhileHeld() {
        control.lift_move(1);
        assertNotNull(robot.awaitCrawlerCommand(b -> u(b, C3 + 1) == 1, 3000));
        waitFor("lift up", () -> crawlerInfo() != null && crawlerInfo().getLiftInfo().getHeight() >= 20);
        control.lift_move(0);
        assertNotNull(robot.awaitCrawlerCommand(b -> u(b, C3 + 1) == 0, 3000));
        int h = robot.getLiftHeight();
        control.lift_move(2);
        waitFor("lift down", () -> crawlerInfo().getLiftInfo().getHeight() < h);
        control.lift_move(0);
    }

    @Test
    public void cableWirePayOutTakeUpInching() {
        control.cableRotateSpeed(5);
        control.cableWireMove(2);
        byte[] c = robot.awaitCableCommand(b -> u(b, C1 + 1) == 2, 3000);
        assertNotNull(c);
        assertEquals(2000, u(c, C1 + 2) << 8 | u(c, C1 + 3));
        waitFor("paid out", () -> distance() >= 0.3f);
        control.cableWireMove(1);
        float out = distance();
        waitFor("taken up", () -> distance() < out - 0.1f);
        control.cableWireMove(0);
        control.cableWireMomental(2);
        assertNotNull(robot.awaitCableCommand(b -> u(b, C1 + 1) == 0 && u(b, C1 + 4) == 2, 3000));
        float before = distance();
        waitFor("inching", () -> distance() > before);
        control.cableWireMomental(0);
    }

    @Test
    public void switchesOfTheTestPanel() {
        control.move_cluth(1);
        control.laserOnOff(1);
        control.sonar_power(1);
        control.driver_power(0);
        control.electLevel(3);
        control.poseCalibrate(1);
        control.firmwareUpgradeCrawler(1);
        byte[] c = robot.awaitCrawlerCommand(b -> u(b, C5 + 1) == 1, 3000);
        assertNotNull(c);
        assertEquals(16 | 4 | 64, u(c, C1 + 7));
        assertEquals(3, u(c, C1 + 8));
        assertEquals(1, u(c, C5 + 3));
        control.cableCluthSwitch(1);
        control.cableDriverSwitch(1);
        control.firmwareUpgradeCable(1);
        byte[] k = robot.awaitCableCommand(b -> u(b, C2 + 1) == 1, 3000);
        assertNotNull(k);
        assertEquals(1, u(k, C1 + 6));
        assertEquals(1, u(k, C1 + 7));
        // laser on: the robot reports its range; driver power off: the stick does not move it
        waitFor("laser height", () -> Integer.valueOf(450).equals(view.arg("setTvLaserHeight", 0)));
        control.moveSpeed(10);
        control.moveRocker(128, 255);
        assertNotNull(robot.awaitCrawlerCommand(b -> u(b, C1 + 6) == 255, 3000));
        waitFor("robot ticks", () -> robot.crawlerCommandCount() > 5);
        assertEquals(0, robot.getCrawlerSpeed(), 0);
        control.move_cluth(0);
        assertNotNull(robot.awaitCrawlerCommand(b -> u(b, C1 + 7) == (4 | 64), 3000));
    }

    @Test
    public void registrationUidAndRefusedCode() {
        waitFor("not registered", () -> view.called("showAlarmDate"));
        assertEquals(0L, view.arg("showAlarmDate", 0));
        control.getUid();
        assertNotNull(robot.awaitCrawlerCommand(b -> b.length == 71 && u(b, C6 + 1) == 3, 3000));
        waitFor("uid", () -> view.called("showUid"));
        assertEquals(ByteUtil.bytes2IntString(robot.getUid(), 10), view.arg("showUid", 0));

        assertTrue(control.setRegistCode("0123456789ABCDEF01234567"));
        waitFor("refused", () -> view.called("showRegistResult"));
        assertEquals(0L, view.arg("showRegistResult", 0));
        assertEquals(1, robot.refusedRegisterCodes().size());
        assertArrayEquals(new byte[]{0x01, 0x23, 0x45, 0x67, (byte) 0x89, (byte) 0xAB, (byte) 0xCD, (byte) 0xEF, 0x01, 0x23, 0x45, 0x67},
                robot.refusedRegisterCodes().get(0));
        assertEquals(1, AppEngin.crawlerCommandsIsPassword);
    }
}

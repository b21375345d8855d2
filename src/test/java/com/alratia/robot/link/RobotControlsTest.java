/*
 * Calls ControlPresenter methods directly, without a screen, and checks the bytes the RobotStandin
 * receives in crawler, cable car and snake frames. Status comes back through MainAvPresenter to a
 * ViewRecorder cast to MainViewImpl. The robot, control, NET, waitFor and u come from
 * LinkTestSupport; startLink adds the presenter after the link is up and stopLink releases it
 * before the link goes down.
 */
package com.alratia.robot.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.presenters.MainAvPresenter;
import com.alratia.robot.presenters.control.ControlPresenter;
import com.alratia.robot.ui.impl.MainViewImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.RobotStandin;

/**
 * The controls not driven from MainActivity in MainScreenLinkTest: the ControlPresenter calls the screen makes, the bytes the robot stand-in receives, and
 * what comes back to the presenters. Crawler buffer blocks start at 7, 17, 27, 37, 47 (57 in password frames);
 * cable car blocks at 7 and 17.
 */
@RunWith(RobolectricTestRunner.class)
public class RobotControlsTest extends LinkTestSupport {
    private static final int C1 = 7, C2 = 17, C3 = 27, C4 = 37, C5 = 47;
    /**
     * Records the calls MainAvPresenter makes on the view, so tests can read back arguments by
     * method name.
     */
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

    private float distance() {
        Object d = view.arg("setCurrentMiDistance", 0);
        // NaN until setCurrentMiDistance has been called; any comparison with NaN is false, so a
        // waitFor on distance keeps polling instead of passing early.
        return d == null ? Float.NaN : (float) d;
    }

    @Test
    public void autoMoveThenStop() {
        control.moveSpeed(5);
        control.moveButton(1);
        // With speed 5 already set, moveButton(1) must send 1 at C1 + 1 and C1 + 2.
        assertNotNull(robot.awaitCrawlerCommand(b -> u(b, C1 + 1) == 1 && u(b, C1 + 2) == 1, 3000));
        waitFor("auto move", () -> robot.getCrawlerSpeed() > 0 && distance() > 0.05f);
        control.moveButton(0);
        // Stopping clears C1 + 2 and returns C1 + 6 to 128.
        assertNotNull(robot.awaitCrawlerCommand(b -> u(b, C1 + 2) == 0 && u(b, C1 + 6) == 128, 3000));
        waitFor("auto move stops", () -> robot.getCrawlerSpeed() == 0);
    }

    @Test
    public void cableWirePayOutTakeUpInching() {
        control.cableRotateSpeed(5);
        control.cableWireMove(2);
        byte[] c = robot.awaitCableCommand(b -> u(b, C1 + 1) == 2, 3000);
        assertNotNull(c);
        // Speed 5 arrives as 2000, high byte first: 7 and 208.
        assertEquals(2000, u(c, C1 + 2) << 8 | u(c, C1 + 3));
        waitFor("paid out", () -> distance() >= 0.3f);
        control.cableWireMove(1);
        // Taking up is measured from the distance at the switch, so it must fall 0.1 below that
        // point.
        float out = distance();
        waitFor("taken up", () -> distance() < out - 0.1f);
        control.cableWireMove(0);
        control.cableWireMomental(2);
        // Inching sends 0 at C1 + 1 with its value 2 at C1 + 4.
        assertNotNull(robot.awaitCableCommand(b -> u(b, C1 + 1) == 0 && u(b, C1 + 4) == 2, 3000));
        float before = distance();
        waitFor("inching", () -> distance() > before);
        control.cableWireMomental(0);
    }

    @Test
    public void snakeCableTakesOverAndPaysOut() throws Exception {
        // The inherited robot and control fields are reassigned, not shadowed by locals.
        control.release();
        robot.stop();
        robot = new RobotStandin(NET, false, false, true);
        robot.start();
        control = new ControlPresenter();
        waitFor("snake cable", () -> BaseApplication.cableCarType == 1 && view.called("setCurrentMiDistance"));
        control.cableRotateSpeed(5);
        control.cableWireMove(2);
        byte[] c = robot.awaitSnakeCommand(b -> u(b, 8) == 33, 3000);
        assertNotNull(c);
        // The snake frame is little-endian: 1500 is 220 at byte 20 and 5 at byte 21.
        assertEquals(1500, u(c, 20) | u(c, 21) << 8);
        waitFor("paid out", () -> distance() >= 0.2f);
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
        // All seven calls must land in one frame: 84 = 16 | 4 | 64 at C1 + 7, 3 at C1 + 8 and 1 at
        // C5 + 3.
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
        // laser on: the robot reports its range
        waitFor("laser height", () -> Integer.valueOf(450).equals(view.arg("setTvLaserHeight", 0)));
        control.move_cluth(0);
        // Clutch off clears bit 16 and leaves 4 | 64 = 68.
        assertNotNull(robot.awaitCrawlerCommand(b -> u(b, C1 + 7) == (4 | 64), 3000));
    }

}

package com.alratia.robot.link;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.alratia.robot.helpers.GamePadHelper;
import com.alratia.robot.helpers.GamePadImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Gamepad: key and motion events through GamePadHelper to the calls it makes on the screen. */
@RunWith(RobolectricTestRunner.class)
public class GamePadHelperTest {
    private final LinkTestSupport.ViewRecorder pad = new LinkTestSupport.ViewRecorder();
    /**
     * Every call the helper makes on the screen lands in pad; calls returning int, boolean or
     * float get 0 or false back, so nothing read back from the screen carries state between steps.
     */
    private final GamePadHelper helper = new GamePadHelper(pad.as(GamePadImpl.class), null);

    /**
     * Same event with the gas axis at 0, the trigger released.
     */
    private static MotionEvent sticks(float x, float y, float z, float rz, int source) {
        return sticks(x, y, z, rz, 0, source);
    }

    /**
     * One pointer, ACTION_MOVE, carrying both sticks (X/Y and Z/RZ) and the gas axis the test uses
     * as the right trigger; source decides whether the helper takes it as a gamepad event at all.
     */
    private static MotionEvent sticks(float x, float y, float z, float rz, float gas, int source) {
        MotionEvent.PointerProperties p = new MotionEvent.PointerProperties();
        p.id = 0;
        p.toolType = MotionEvent.TOOL_TYPE_UNKNOWN;
        MotionEvent.PointerCoords c = new MotionEvent.PointerCoords();
        c.setAxisValue(MotionEvent.AXIS_X, x);
        c.setAxisValue(MotionEvent.AXIS_Y, y);
        c.setAxisValue(MotionEvent.AXIS_Z, z);
        c.setAxisValue(MotionEvent.AXIS_RZ, rz);
        c.setAxisValue(MotionEvent.AXIS_GAS, gas);
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, new MotionEvent.PointerProperties[]{p},
                new MotionEvent.PointerCoords[]{c}, 0, 0, 1, 1, 0, 0, source, 0);
    }

    /**
     * A full press: down then up, so handlers acting on either edge see it, and any "stop" sent on
     * release follows the start.
     */
    private void key(int code) {
        helper.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        helper.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    /**
     * The return value is false with the left stick at rest and true with it off rest, whatever
     * the right stick does; the mouse case only shows a non-joystick source is not consumed.
     */
    @Test
    public void sticksDriveAndTurnPtz() {
        // right stick half right, full up: the car gets x 192, y 255 (128 = rest); the left stick rests
        assertFalse(helper.dispatchGenericMotionEvent(sticks(0, 0, 0.5f, -1f, InputDevice.SOURCE_JOYSTICK)));
        assertArrayEquals(new Object[]{192, 255}, pad.last.get("carmoveXy"));
        assertTrue(pad.called("ptzMoveStop"));
        // left stick full left turns the PTZ left; the right stick at rest stops the car
        assertTrue(helper.dispatchGenericMotionEvent(sticks(-1f, 0, 0, 0, InputDevice.SOURCE_JOYSTICK)));
        // lastOf looks at order, not presence: a ptzMoveStop sent after the left turn would make
        // this fail.
        assertEquals("ptzMoveLeft", pad.lastOf("ptzMoveLeft", "ptzMoveStop"));
        assertTrue(pad.called("carMoveStop"));
        // the right trigger held over several events switches the rear camera once per press
        helper.dispatchGenericMotionEvent(sticks(0, 0, 0, 0, 1f, InputDevice.SOURCE_JOYSTICK));
        helper.dispatchGenericMotionEvent(sticks(0, 0, 0.5f, 0, 1f, InputDevice.SOURCE_JOYSTICK));
        // Counted over every call since the test began: two events with gas at 1 in a row make one
        // press, not two.
        assertEquals(1, pad.calls.stream().filter("changeRearCamera"::equals).count());
        // Gas back to 0 releases the trigger; only after that does the next gas 1 count as a new
        // press.
        helper.dispatchGenericMotionEvent(sticks(0, 0, 0, 0, 0, InputDevice.SOURCE_JOYSTICK));
        helper.dispatchGenericMotionEvent(sticks(0, 0, 0, 0, 1f, InputDevice.SOURCE_JOYSTICK));
        assertEquals(2, pad.calls.stream().filter("changeRearCamera"::equals).count());
        // a mouse goes on to normal handling
        assertFalse(helper.dispatchGenericMotionEvent(sticks(0, 0, 0.5f, 0, InputDevice.SOURCE_MOUSE)));
    }

    @Test
    public void buttonsLightsPtzResetClutchZoom() {
        // START, SELECT and R2 (record, capture, small window): through the main screen in MainPreviewPresenterTest and MainScreenLinkTest
        key(KeyEvent.KEYCODE_BUTTON_Y); // far light + (the bar reads 0)
        // arg(name, 0) is the first argument of the latest call only; earlier calls are not kept.
        assertEquals(1, pad.arg("setFarLight", 0));
        assertEquals(1, pad.arg("setFarLightSb", 0));
        key(KeyEvent.KEYCODE_BUTTON_A); // far light - stays at 0
        assertEquals(0, pad.arg("setFarLight", 0));
        key(KeyEvent.KEYCODE_BUTTON_B); // back light +
        assertEquals(1, pad.arg("setBackLight", 0));
        key(KeyEvent.KEYCODE_BUTTON_L1);
        key(KeyEvent.KEYCODE_BUTTON_R1);
        assertTrue(pad.called("ptzReset") && pad.called("clickImgClutch"));
        key(KeyEvent.KEYCODE_DPAD_UP);
        // After down and up the newest zoom call must be the stop, so the release is handled after
        // the press.
        assertEquals("zoomInStop", pad.lastOf("zoomIn", "zoomInStop"));
    }
}

/*
 * Translates Android gamepad input into robot commands on a GamePadImpl. Stick motion drives the
 * car and the pan-tilt head, trigger axes set a move flag and switch the rear camera, and buttons
 * step light levels, zoom, focus, recording and capture. The host forwards generic motion events
 * to dispatchGenericMotionEvent and key events to dispatchKeyEvent. Between calls the helper keeps
 * only small edge-detection state (mouse mode, last D-pad key, right trigger pressed), so repeated
 * events from a held control fire one action until it is released.
 */
package com.alratia.robot.helpers;

import android.os.Handler;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.alratia.robot.R;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.NumberUtil;

public class GamePadHelper {
    private GamePadImpl gamePadImpl;
    private Handler handler;
    /**
     * True once a pointer-class event has been seen; the next non-pointer motion event sets it
     * back, and each switch shows a label.
     */
    private boolean isMouseMode;
    /**
     * Key code of the D-pad direction whose zoom or focus action is running, or 0 when none is
     * running.
     */
    private int lastPtzNum;
    /**
     * Set while the left trigger axis is nonzero; cleared when that axis returns to zero or when
     * L1 is released.
     */
    private boolean canMove;
    /**
     * Whether the right trigger axis was nonzero on the previous motion event, used for edge
     * detection.
     */
    private boolean rtPressed;

    public GamePadHelper(GamePadImpl gamePadImpl, Handler handler) {
        this.gamePadImpl = gamePadImpl;
        this.handler = handler;
    }

    /**
     * Returns true only when the left stick is deflected, or when both left axes exceed 2000 in
     * magnitude; pointer events and an idle left stick return false.
     */
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        int source = event.getSource();
        // Mouse or touchpad input is only announced and is never mapped to robot moves.
        if ((source & InputDevice.SOURCE_CLASS_POINTER) != 0) {
            //鼠标事件
            Debug.d("在有鼠标点击");
            if (!isMouseMode) {
                if (gamePadImpl.getContextGamePad() != null)
                    gamePadImpl.showText(gamePadImpl.getContextGamePad().getString(R.string.MouseMode));
                isMouseMode = true;
            }
            return false;
        }
        // The first non-pointer event after mouse input switches back to handle mode and shows its
        // label once.
        if (isMouseMode) {
            if (gamePadImpl.getContextGamePad() != null)
                gamePadImpl.showText(gamePadImpl.getContextGamePad().getString(R.string.Handlemode));
            isMouseMode = false;
        }
        float leftX = event.getAxisValue(MotionEvent.AXIS_X);
        float leftY = event.getAxisValue(MotionEvent.AXIS_Y);
        leftX = NumberUtil.getDecimalDit(leftX, 100);
        leftY = NumberUtil.getDecimalDit(leftY, 100);

        float rightX = event.getAxisValue(MotionEvent.AXIS_Z);
        float rightY = event.getAxisValue(MotionEvent.AXIS_RZ);

        rightX = NumberUtil.getDecimalDit(rightX, 100);
        rightY = NumberUtil.getDecimalDit(rightY, 100);

        float RT = event.getAxisValue(MotionEvent.AXIS_GAS);
        float LT = event.getAxisValue(MotionEvent.AXIS_BRAKE);

        RT = NumberUtil.getDecimalDit(RT, 100);
        LT = NumberUtil.getDecimalDit(LT, 100);


        Debug.d("LT = " + LT + "  RT = " + RT);
        // Triggers are handled on every motion event, before the sticks. A nonzero right trigger
        // axis fires rTDown, and so changeRearCamera, only once per press.
        rejustLTRT(RT, LT);

        Debug.d("右摇杆33： " + rightX + "    " + rightY);
        Debug.d("左摇杆33： " + leftX + "    " + leftY);

        float maxSpan = 2.0F;
        float minSpan = 0.2F;
        // The right stick counts as active when either axis has a magnitude between 0.2 and 2.0.
        // Below 0.2 is a dead zone, and an idle right stick sends a car stop on every motion
        // event.
        if ((Math.abs(rightX) >= minSpan && Math.abs(rightX) <= maxSpan) || (Math.abs(rightY) >= minSpan && Math.abs(rightY) <= maxSpan)) {
            Debug.d("右摇杆： " + rightX + "    " + rightY);
            // With both axes beyond 0.97, as in a full diagonal, nothing is sent for this event.
            if (Math.abs(rightX) > 0.97 && Math.abs(rightY) > 0.97) {

            } else getDirection(rightX, rightY, 0);
        } else {
            Debug.d("右摇杆 stop");
            moveControl(4, 0);
        }

        // The left stick drives the pan-tilt head in four directions, with the same dead zone and
        // diagonal skip as the right stick.
        if ((Math.abs(leftX) >= minSpan && Math.abs(leftX) <= maxSpan) || (Math.abs(leftY) >= minSpan && Math.abs(leftY) <= maxSpan)) {
            Debug.d("左摇杆： " + leftX + "    " + leftY);
            if (Math.abs(leftX) > 0.97 && Math.abs(leftY) > 0.97) {

            } else getDirection(leftX, leftY, 1);
            return true;
        } else {
            Debug.d("左摇杆 stop");
            moveControl(4, 1);
        }
        if (Math.abs(leftX) > 2000 && Math.abs(leftY) > 2000) {
            return true;
        } else {
            Debug.d("dispatchGenericMotionEvent now");
            return false;
        }
    }



    /**
     * Device 0 sends an analog car position; any other device snaps the stick to one of four
     * pan-tilt directions.
     */
    private void getDirection(float X, float Y, int device) {
        //求出角度
        int angle = (int) (Math.atan2(X, Y) * 180.0 / 3.141592653589793);
        if (device == 0) {
            // Maps -1..1 to 0..256 centred on 128, with Y inverted so pushing up gives high
            // values. Only the top is clamped: X=1 gives 256, which becomes 255, and X=-0.5 gives
            // 64.
            int realx = (int) ((128 * X) + 128);
            int realY = (int) ((128 * -Y) + 128);
            if (realx > 255) {
                realx = 255;
            }
            if (realY > 255) {
                realY = 255;
            }
            Debug.e("yyyyyy   realx = " + realx + " realY = " + realY);
            gamePadImpl.carmoveXy(realx, realY);
            return;
        }
        int moveFlag;
        // Worked bands: X=0,Y=1 gives 0 degrees (bottom); X=1,Y=0 gives 90 (right); X=-1,Y=0 gives
        // -90 (left); X=0,Y=-1 gives 180 (top). Exactly -135 also falls through to top.
        if (angle <= 45 && angle >= -45) {
            Debug.d("bottom");
            moveFlag = 3;
        } else if (angle <= 135 && angle > -135) {
            if (angle < -45 && angle > -135) {
                Debug.d("left");
                moveFlag = 0;
            } else {
                Debug.d("right");
                moveFlag = 2;
            }
        } else {
            Debug.d("top");
            moveFlag = 1;
        }
        moveControl(moveFlag, device);
    }

    /**
     * Flags 0 to 4 mean left, up, right, bottom and stop; device 0 targets the car and every other
     * value the pan-tilt head. Any other flag does nothing.
     */
    private void moveControl(int moveFlag, int device) {
        switch (moveFlag) {
            case 0:
                if (device == 0) {
                    gamePadImpl.carMoveLeft();
                } else {
                    gamePadImpl.ptzMoveLeft();
                }
                break;
            case 1:
                if (device == 0) {
                    gamePadImpl.carMoveUp();
                } else {
                    gamePadImpl.ptzMoveTop();
                }
                break;
            case 2:
                if (device == 0) {
                    gamePadImpl.carMoveRight();
                } else {
                    gamePadImpl.ptzMoveRight();
                }
                break;
            case 3:
                if (device == 0) {
                    gamePadImpl.carMoveBottom();
                } else {
                    gamePadImpl.ptzMoveBottom();
                }
                break;
            case 4:
                if (device == 0) {
                    gamePadImpl.carMoveStop();
                } else {
                    gamePadImpl.ptzMoveStop();
                }
                break;
            default:
                break;
        }
    }


    public void dispatchKeyEvent(KeyEvent event) {
        Debug.d("button  code = " + event.getKeyCode() + " event = " + event.toString());
        // Holding a key repeats ACTION_DOWN, so the buttons in this switch, such as the back-light
        // steps, act again on each repeat.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BUTTON_R2:
                    //右扳机
                    rTDown();
                    break;
                case KeyEvent.KEYCODE_BUTTON_L2:
                    //左扳机
                    lTDown();
                    break;
                case KeyEvent.KEYCODE_BUTTON_START:
                    gamePadImpl.startRecord();
                    break;
                case KeyEvent.KEYCODE_BUTTON_SELECT:
                    gamePadImpl.startCapture();
                    break;
                case KeyEvent.KEYCODE_BUTTON_X:
                    backLightSub();
                    break;
                case KeyEvent.KEYCODE_BUTTON_B:
                    backLightAdd();
                    break;
                case KeyEvent.KEYCODE_BUTTON_L1:
                    gamePadImpl.ptzReset();
                    break;
                case KeyEvent.KEYCODE_BUTTON_R1:
                    gamePadImpl.clickImgClutch();
                    break;
            }
            // touchDown runs for every pressed key after the switch and handles the D-pad and the
            // A and Y far-light steps.
            touchDown(event.getKeyCode());
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            touchUp(event.getKeyCode());
        }
    }

    /**
     * 远光减
     */
    private void farLightSub() {
        // Reads the far-light bar value, steps it down one level with a floor of 0, and writes it
        // to both the light and its bar; for example 3 becomes 2, and 0 stays 0.
        int progress = gamePadImpl.getFarLightSbNum();
        progress--;
        if (progress < 0) {
            progress = 0;
        }
        gamePadImpl.setFarLight(progress);
        gamePadImpl.setFarLightSb(progress);
    }

    /**
     * 远光加
     */
    private void farLightAdd() {
        // Steps one level up with a cap of 10, so 10 stays 10.
        int progress = gamePadImpl.getFarLightSbNum();
        progress++;
        if (progress > 10) {
            progress = 10;
        }
        gamePadImpl.setFarLight(progress);
        gamePadImpl.setFarLightSb(progress);
    }

    /**
     * The left trigger is level-based, since canMove follows whether the axis is nonzero on each
     * event. The right trigger is edge-based through rtPressed.
     */
    private void rejustLTRT(float rt, float lt) {
        if (lt != 0.0F) {
            lTDown();
        } else {
            ltUp();
        }
        if (rt != 0.0F) {
            if (!rtPressed) {
                rTDown();
            }
            rtPressed = true;
        } else {
            rtPressed = false;
            rtUp();
        }
    }

    private void ltUp() {
        if (canMove) {
            canMove = false;
        }
        if (handler != null) {
            // Cancels any near-light shutoff still queued on the handler.
            handler.removeCallbacks(closeNLightRb);
        }
    }

    private void rTDown() {
        if (gamePadImpl != null) {
            gamePadImpl.changeRearCamera();
        }
    }

    private void rtUp() {

    }


    private void lTDown() {
        if (!canMove) {
            canMove = true;
        }
    }

    /**
     * When run from the handler, sets the near light and its bar to 0; it does nothing if the
     * handler or gamePadImpl is null.
     */
    private Runnable closeNLightRb = new Runnable() {
        @Override
        public void run() {
            if (handler == null || gamePadImpl == null) {
                return;
            }
            gamePadImpl.setNearLight(0);
            gamePadImpl.setNearLightSb(0);
        }
    };

    private void touchDown(int code) {
        switch (code) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // Guards against key repeat. The action fires only when this direction differs
                // from the one last started, until touchUp resets lastPtzNum. Pressing a second
                // direction while one is held starts that action and replaces the record.
                if (code != lastPtzNum) {
                    gamePadImpl.zoomIn();
                    lastPtzNum = KeyEvent.KEYCODE_DPAD_UP;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (code != lastPtzNum) {
                    gamePadImpl.zoomOut();
                    lastPtzNum = KeyEvent.KEYCODE_DPAD_DOWN;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (code != lastPtzNum) {
                    gamePadImpl.focusNear();
                    lastPtzNum = KeyEvent.KEYCODE_DPAD_LEFT;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (code != lastPtzNum) {
                    gamePadImpl.focusFar();
                    lastPtzNum = KeyEvent.KEYCODE_DPAD_RIGHT;
                }
                break;
            case KeyEvent.KEYCODE_BUTTON_A:
                farLightSub();
                break;
            case KeyEvent.KEYCODE_BUTTON_Y:
                farLightAdd();
                break;
        }
    }

    /**
     * 背光减
     */
    private void backLightSub() {
        // The back light steps within 0..10 like the far light, starting from the bar value; X
        // lowers it and B raises it.
        int progress = gamePadImpl.getBackLightSb();
        progress--;
        if (progress <= 0) {
            progress = 0;
        }
        gamePadImpl.setBackLight(progress);

        gamePadImpl.setBackLightSb(progress);
    }

    /**
     * 背光加
     */
    private void backLightAdd() {
        int progress = gamePadImpl.getBackLightSb();
        progress++;
        if (progress >= 10) {
            progress = 10;
        }
        gamePadImpl.setBackLight(progress);

        gamePadImpl.setBackLightSb(progress);
    }

    /**
     * Each D-pad release sends the matching stop and clears lastPtzNum so the next press acts
     * again; an L1 release clears canMove.
     */
    private void touchUp(int code) {
        switch (code) {
            case KeyEvent.KEYCODE_DPAD_UP:
                gamePadImpl.zoomInStop();
                lastPtzNum = 0;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                gamePadImpl.zoomOutStop();
                lastPtzNum = 0;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                gamePadImpl.focusNearStop();
                lastPtzNum = 0;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                gamePadImpl.focusFarStop();
                lastPtzNum = 0;
                break;
            case KeyEvent.KEYCODE_BUTTON_L1:
                canMove = false;
                break;
        }
    }
}

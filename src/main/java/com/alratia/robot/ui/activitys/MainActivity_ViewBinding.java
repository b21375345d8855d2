/*
 * Connects the main control screen to its layout. The constructor looks up each view by resource
 * id, stores it in the matching field on the activity, and attaches listeners that send every
 * click to the activity's onViewClicked and every touch to its onTouch. Views that carry a
 * listener are also kept in private fields here, because unbind needs them to detach those
 * listeners after it clears the activity's fields. The expected sequence is to construct once
 * after the layout is in place, then call unbind exactly once; a second unbind throws. A missing
 * id or a view of the wrong class makes the constructor throw rather than leave a field null.
 */
package com.alratia.robot.ui.activitys;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alratia.robot.R;
import com.alratia.robot.sonar.view.My831aView;
import com.alratia.robot.sonar.view.MyPipeView;
import com.alratia.robot.ui.views.CompositeImageText;
import com.alratia.robot.ui.views.CompositeImageTextMatch;
import com.alratia.robot.ui.views.ControlPanelView;
import com.alratia.robot.ui.views.RockerButton;
import com.alratia.robot.ui.views.Vertical_seekbar;

/**
 * A binding serves one activity and cannot be reused after unbind, because unbind sets target to
 * null and clears every listener view. The activity only needs the Unbinder interface to release
 * all its view references and listeners with one call.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it, and unbind sets it to null first thing;
   * unbind uses that null to detect a repeated call.
   */
  private MainActivity target;

  /**
   * Each View field from here down holds a view that got a listener in the constructor, so unbind
   * can later remove that listener. Views bound only as activity fields, with no listener, have no
   * entry in this list.
   */
  private View recordTimeView;

  private View playbackView;

  private View pictureBackView;

  private View clutchView;

  private View authorityView;

  private View connectedStateView;

  private View pitchPicView;

  private View laserView;

  private View terminalPositionView;

  /**
   * takeUpWireView and payOffWireView hold touch listeners, not click listeners, so unbind must
   * clear them with setOnTouchListener.
   */
  private View takeUpWireView;

  private View payOffWireView;

  private View closeSpecialistModelView;

  private View laserSwitchView;

  private View sonarPowerView;

  private View sonarSetView;

  private View cameraFrontView;

  private View cameraBackView;

  private View cameraSonarView;

  private View cameraSonar2View;

  private View mileageMainView;

  private View backRecordTimeView;

  private View sonarPower2View;

  /**
   * From settingView onward, these views have a listener but no matching field on the activity.
   * This binding is therefore the only place that keeps a reference to them.
   */
  private View settingView;

  private View exitView;

  private View tankePayWireChooseView;

  private View takePayWireSetView;

  private View headLineEditView;

  private View ptzPresetCircleView;

  private View ptzPresetUpView;

  private View ptzPresetLeftView;

  private View ptzPresetRightView;

  private View captureView;

  private View zoomMainView;

  private View focuseMainView;

  private View lightMainView;

  private View rearCmearMainView;

  private View osdMainView;

  private View extendMainView;

  private View allDistanceView;

  private View carSpeedAddView;

  private View carSpeedSubView;

  private View ptzSpeedAddView;

  private View ptzSpeedSubView;

  private View wireSpeedAddView;

  private View wireSpeedSubView;

  private View reportWriteView;

  private View testFatigueView;

  private View ptzResetView;

  private View testElectLevView;

  private View registGetUidView;

  private View registNowView;

  /**
   * The lift, focus and zoom views from here to the end of the list also hold touch listeners. The
   * activity sees each MotionEvent for them rather than one completed tap.
   */
  private View liftUpView;

  private View liftDownView;

  private View focusFarView;

  private View focusNearView;

  private View zoomInView;

  private View zoomOutView;

  /**
   * Convenience constructor that searches the whole window of the given activity for the views.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    // Delegates with the decor view as the search root. The layout that contains these ids must
    // already be set as the window's content; otherwise the first required lookup finds nothing
    // and the constructor throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup in a single pass against source. target is final because each anonymous
   * listener captures it and calls back into it long after this constructor has returned.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // Stored so that unbind can clear the activity's fields later. The listeners do not read this
    // field; each one holds the captured parameter directly.
    this.target = target;

    // Reused scratch variable. A view that needs both a field and a listener is found as a plain
    // View, cast, kept in its private field, and then given its listener.
    View view;
    // findRequiredView throws IllegalStateException if no view with this id exists under source.
    // The quoted text only names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_recordTime, "field 'tvRecordTime' and method 'onViewClicked'");
    // castView throws IllegalStateException when the found view is not a TextView. If the layout
    // switches this id to another widget type, the failure shows up here at bind time rather than
    // later inside the activity.
    target.tvRecordTime = Utils.castView(view, R.id.tv_recordTime, "field 'tvRecordTime'", TextView.class);
    // Kept so that unbind can detach the click listener set on the next line.
    recordTimeView = view;
    // DebouncingOnClickListener drops rapid repeats. A flag shared by all debouncing listeners is
    // cleared when a click is handled and set again by a task posted to the main thread. Any
    // further click on this or any other debounced view before that task runs never reaches
    // doClick. For example, tapping tv_recordTime and then img_playback within that window
    // delivers only the first tap to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click listener in this constructor calls the same onViewClicked. The activity can
        // tell the sources apart only through the view argument p0.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. It is used for views that
    // get an activity field but no listener, so nothing is kept for them in this binding.
    target.tvMiAddDistance = Utils.findRequiredViewAsType(source, R.id.tv_miAddDistance, "field 'tvMiAddDistance'", TextView.class);
    target.tvMiCurrentDistance = Utils.findRequiredViewAsType(source, R.id.tv_miCurrentDistance, "field 'tvMiCurrentDistance'", TextView.class);
    // Same find, cast, keep and listen sequence as for tv_recordTime. If castView throws, the
    // constructor stops there, so no listener from this point on is ever attached.
    view = Utils.findRequiredView(source, R.id.img_playback, "field 'imgPlayback' and method 'onViewClicked'");
    target.imgPlayback = Utils.castView(view, R.id.img_playback, "field 'imgPlayback'", ImageView.class);
    playbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pictureBack, "field 'imgPictureBack' and method 'onViewClicked'");
    target.imgPictureBack = Utils.castView(view, R.id.img_pictureBack, "field 'imgPictureBack'", ImageView.class);
    pictureBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_clutch and img_authority are image views wired to the same debounced click handler as
    // the text views above.
    view = Utils.findRequiredView(source, R.id.img_clutch, "field 'imgClutch' and method 'onViewClicked'");
    target.imgClutch = Utils.castView(view, R.id.img_clutch, "field 'imgClutch'", ImageView.class);
    clutchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_authority, "field 'imgAuthority' and method 'onViewClicked'");
    target.imgAuthority = Utils.castView(view, R.id.img_authority, "field 'imgAuthority'", ImageView.class);
    authorityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The connection-state image is clickable, while the warning image bound just below gets a
    // field only.
    view = Utils.findRequiredView(source, R.id.img_connectedState, "field 'imgConnectedState' and method 'onViewClicked'");
    target.imgConnectedState = Utils.castView(view, R.id.img_connectedState, "field 'imgConnectedState'", ImageView.class);
    connectedStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views. They receive an activity field but no listener, so during unbind they
    // only have their fields nulled.
    target.imgConnectedWarning = Utils.findRequiredViewAsType(source, R.id.img_connectedWarning, "field 'imgConnectedWarning'", ImageView.class);
    target.tvInching = Utils.findRequiredViewAsType(source, R.id.tv_inching, "field 'tvInching'", TextView.class);
    target.tvAuto = Utils.findRequiredViewAsType(source, R.id.tv_auto, "field 'tvAuto'", TextView.class);
    target.imgRollPic = Utils.findRequiredViewAsType(source, R.id.img_rollPic, "field 'imgRollPic'", ImageView.class);
    target.tvRollArgs = Utils.findRequiredViewAsType(source, R.id.tv_rollArgs, "field 'tvRollArgs'", TextView.class);
    target.imgPtzRotateAngle = Utils.findRequiredViewAsType(source, R.id.img_ptzRotateAngle, "field 'imgPtzRotateAngle'", ImageView.class);
    target.imgPtzpitchingAngle = Utils.findRequiredViewAsType(source, R.id.img_ptzpitchingAngle, "field 'imgPtzpitchingAngle'", ImageView.class);
    target.tvPtzAngle = Utils.findRequiredViewAsType(source, R.id.tv_ptzAngle, "field 'tvPtzAngle'", TextView.class);
    target.rlContainPtzPose = Utils.findRequiredViewAsType(source, R.id.rl_containPtzPose, "field 'rlContainPtzPose'", RelativeLayout.class);
    // img_pitchPic is the only clickable view among the pose and angle views around it; the roll
    // and rotation images are bound without listeners.
    view = Utils.findRequiredView(source, R.id.img_pitchPic, "field 'imgPitchPic' and method 'onViewClicked'");
    target.imgPitchPic = Utils.castView(view, R.id.img_pitchPic, "field 'imgPitchPic'", ImageView.class);
    pitchPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPitchingAngle = Utils.findRequiredViewAsType(source, R.id.tv_pitchingAngle, "field 'tvPitchingAngle'", TextView.class);
    target.tvLiftHeight = Utils.findRequiredViewAsType(source, R.id.tv_liftHeight, "field 'tvLiftHeight'", TextView.class);
    // The element under cpv_ptzControl must be a ControlPanelView or a subclass, because castView
    // checks the class.
    target.cpvPtzControl = Utils.findRequiredViewAsType(source, R.id.cpv_ptzControl, "field 'cpvPtzControl'", ControlPanelView.class);
    // The speed seek bars are bound as plain SeekBar fields. No change listener is registered for
    // them here.
    target.sbPtzSpeed = Utils.findRequiredViewAsType(source, R.id.sb_ptzSpeed, "field 'sbPtzSpeed'", SeekBar.class);
    target.sbCarSpeed = Utils.findRequiredViewAsType(source, R.id.sb_carSpeed, "field 'sbCarSpeed'", SeekBar.class);
    target.rlFocuseContainer = Utils.findRequiredViewAsType(source, R.id.rl_focuseContainer, "field 'rlFocuseContainer'", RelativeLayout.class);
    target.rlZoomContainer = Utils.findRequiredViewAsType(source, R.id.rl_zoomContainer, "field 'rlZoomContainer'", RelativeLayout.class);
    // The three light controls are cast to Vertical_seekbar rather than SeekBar, so the layout
    // must use that class for each of these ids.
    target.sbFarLight = Utils.findRequiredViewAsType(source, R.id.sb_farLight, "field 'sbFarLight'", Vertical_seekbar.class);
    target.sbNearLight = Utils.findRequiredViewAsType(source, R.id.sb_nearLight, "field 'sbNearLight'", Vertical_seekbar.class);
    target.sbBackLight = Utils.findRequiredViewAsType(source, R.id.sb_backLight, "field 'sbBackLight'", Vertical_seekbar.class);
    target.llLightContainer = Utils.findRequiredViewAsType(source, R.id.ll_lightContainer, "field 'llLightContainer'", LinearLayout.class);
    // CompositeImageText views are made clickable here just like the plain image buttons, and
    // their clicks reach the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.cmt_laser, "field 'cmtLaser' and method 'onViewClicked'");
    target.cmtLaser = Utils.castView(view, R.id.cmt_laser, "field 'cmtLaser'", CompositeImageText.class);
    laserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmt_terminalPosition, "field 'cmtTerminalPosition' and method 'onViewClicked'");
    target.cmtTerminalPosition = Utils.castView(view, R.id.cmt_terminalPosition, "field 'cmtTerminalPosition'", CompositeImageText.class);
    terminalPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llExtentContainer = Utils.findRequiredViewAsType(source, R.id.ll_extentContainer, "field 'llExtentContainer'", LinearLayout.class);
    target.sbWireSpeed = Utils.findRequiredViewAsType(source, R.id.sb_wireSpeed, "field 'sbWireSpeed'", SeekBar.class);
    // The field name starts with rl, but the view is cast to LinearLayout. The layout must
    // therefore declare a LinearLayout, or a subclass of it, under this id.
    target.rlContainerTakeAndPayWire = Utils.findRequiredViewAsType(source, R.id.rl_containerTakeAndPayWire, "field 'rlContainerTakeAndPayWire'", LinearLayout.class);
    target.flFrontCameraFragementContainer = Utils.findRequiredViewAsType(source, R.id.fl_frontCameraFragementContainer, "field 'flFrontCameraFragementContainer'", FrameLayout.class);
    target.flBackCameraFragemtnContainer = Utils.findRequiredViewAsType(source, R.id.fl_backCameraFragemtnContainer, "field 'flBackCameraFragemtnContainer'", FrameLayout.class);
    target.flBackCameraForClick = Utils.findRequiredViewAsType(source, R.id.fl_backCameraForClick, "field 'flBackCameraForClick'", FrameLayout.class);
    target.tvCameraKind = Utils.findRequiredViewAsType(source, R.id.tv_cameraKind, "field 'tvCameraKind'", TextView.class);
    target.tvDeviceBattery = Utils.findRequiredViewAsType(source, R.id.tv_deviceBattery, "field 'tvDeviceBattery'", TextView.class);
    target.tvTerminalBattery = Utils.findRequiredViewAsType(source, R.id.tv_terminalBattery, "field 'tvTerminalBattery'", TextView.class);
    target.tvWarningShow = Utils.findRequiredViewAsType(source, R.id.tv_warningShow, "field 'tvWarningShow'", TextView.class);
    // Touch rather than click: the raw MotionEvent stream reaches onTouch without debouncing. This
    // lets the activity react separately to the press and to the release of this control.
    view = Utils.findRequiredView(source, R.id.cmt_takeUpWire, "field 'cmtTakeUpWire' and method 'onTouch'");
    target.cmtTakeUpWire = Utils.castView(view, R.id.cmt_takeUpWire, "field 'cmtTakeUpWire'", CompositeImageText.class);
    takeUpWireView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The boolean from the activity is returned unchanged. true marks the event as consumed;
        // false lets the view go on with its own handling of the event, including any click
        // processing.
        return target.onTouch(p0, p1);
      }
    });
    // Pay-off wire uses the same touch forwarding as take-up wire. Both send their events into the
    // one onTouch, which sees the source only through p0.
    view = Utils.findRequiredView(source, R.id.cmt_payOffWire, "field 'cmtPayOffWire' and method 'onTouch'");
    target.cmtPayOffWire = Utils.castView(view, R.id.cmt_payOffWire, "field 'cmtPayOffWire'", CompositeImageText.class);
    payOffWireView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    target.llContainLift = Utils.findRequiredViewAsType(source, R.id.ll_containerLift, "field 'llContainLift'", LinearLayout.class);
    // The id tv_atuotMoveTishi is spelled differently from the field tvAutoMoveTishi. When
    // searching layouts, use the id exactly as written here.
    target.tvAutoMoveTishi = Utils.findRequiredViewAsType(source, R.id.tv_atuotMoveTishi, "field 'tvAutoMoveTishi'", TextView.class);
    target.tvLiheTishi = Utils.findRequiredViewAsType(source, R.id.tv_liheTishi, "field 'tvLiheTishi'", TextView.class);
    target.tvWireSpeedNum = Utils.findRequiredViewAsType(source, R.id.tv_wireSpeedNum, "field 'tvWireSpeedNum'", TextView.class);
    // The id tv_closeSpecialistModel binds to the field tv2BtnCloseSpecialListModel, whose
    // spelling differs from the id. Clicks on it go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_closeSpecialistModel, "field 'tv2BtnCloseSpecialListModel' and method 'onViewClicked'");
    target.tv2BtnCloseSpecialListModel = Utils.castView(view, R.id.tv_closeSpecialistModel, "field 'tv2BtnCloseSpecialListModel'", TextView.class);
    closeSpecialistModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlWireSpeedContainer = Utils.findRequiredViewAsType(source, R.id.rl_contain_wireSpeedContainer, "field 'rlWireSpeedContainer'", RelativeLayout.class);
    target.llContainerWireSpeedDetail = Utils.findRequiredViewAsType(source, R.id.ll_container_wireSpeedDetail, "field 'llContainerWireSpeedDetail'", LinearLayout.class);
    // The RockerButton is bound as a field only; this binding attaches no listener to it.
    target.rockerButtonMove = Utils.findRequiredViewAsType(source, R.id.rockerButton_move, "field 'rockerButtonMove'", RockerButton.class);
    target.llTestDetailInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_testDetailInfoContainer, "field 'llTestDetailInfoContainer'", LinearLayout.class);
    // The id recyclerview_deviceStatus fills the field recyclerViewDeviceSatus. No adapter or
    // layout manager is set on it here.
    target.recyclerViewDeviceSatus = Utils.findRequiredViewAsType(source, R.id.recyclerview_deviceStatus, "field 'recyclerViewDeviceSatus'", RecyclerView.class);
    target.tvCrawlerBattery1 = Utils.findRequiredViewAsType(source, R.id.tv_crawler1Battery, "field 'tvCrawlerBattery1'", TextView.class);
    target.tvCrawlerBattery2 = Utils.findRequiredViewAsType(source, R.id.tv_crawler2Battery, "field 'tvCrawlerBattery2'", TextView.class);
    target.tvCrawlerBattery1Title = Utils.findRequiredViewAsType(source, R.id.tvCrawler1BatteryTitle, "field 'tvCrawlerBattery1Title'", TextView.class);
    target.tvCrawlerBattery2Title = Utils.findRequiredViewAsType(source, R.id.tvCrawler2BatteryTitle, "field 'tvCrawlerBattery2Title'", TextView.class);
    // These Switch views get fields only. This binding registers no checked-change listener on any
    // of them.
    target.swFuCable = Utils.findRequiredViewAsType(source, R.id.swFuCable, "field 'swFuCable'", Switch.class);
    target.swFuCrawler = Utils.findRequiredViewAsType(source, R.id.swFuCrawler, "field 'swFuCrawler'", Switch.class);
    target.swTestDetail = Utils.findRequiredViewAsType(source, R.id.swTestDetail, "field 'swTestDetail'", Switch.class);
    target.swTestDriver = Utils.findRequiredViewAsType(source, R.id.swTestDriver, "field 'swTestDriver'", Switch.class);
    target.swTestFatigue = Utils.findRequiredViewAsType(source, R.id.swTestFatigue, "field 'swTestFatigue'", Switch.class);
    target.swPoseCalibrate = Utils.findRequiredViewAsType(source, R.id.swTestPoseCalibrate, "field 'swPoseCalibrate'", Switch.class);
    // Despite the rl prefix, this field is cast to FrameLayout.
    target.rlSurfaceContainer = Utils.findRequiredViewAsType(source, R.id.rl_surfaceContainer, "field 'rlSurfaceContainer'", FrameLayout.class);
    target.llTestUpdateBtnContaienr = Utils.findRequiredViewAsType(source, R.id.ll_testUpdateBtnContainer, "field 'llTestUpdateBtnContaienr'", LinearLayout.class);
    target.llTestBtnContainer = Utils.findRequiredViewAsType(source, R.id.ll_testBtnContainer, "field 'llTestBtnContainer'", LinearLayout.class);
    target.tvLaserHeight = Utils.findRequiredViewAsType(source, R.id.tv_laserHeight, "field 'tvLaserHeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img2btn_laserSwitch, "field 'img2BtnLaserSwitch' and method 'onViewClicked'");
    target.img2BtnLaserSwitch = Utils.castView(view, R.id.img2btn_laserSwitch, "field 'img2BtnLaserSwitch'", ImageView.class);
    laserSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to CompositeImageTextMatch, which is a different type from CompositeImageText. The
    // layout must use exactly this class or a subclass for cmt_sonarPower and cmt_sonarPower2.
    view = Utils.findRequiredView(source, R.id.cmt_sonarPower, "field 'mCmtSonarPower' and method 'onViewClicked'");
    target.mCmtSonarPower = Utils.castView(view, R.id.cmt_sonarPower, "field 'mCmtSonarPower'", CompositeImageTextMatch.class);
    sonarPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swTestModel = Utils.findRequiredViewAsType(source, R.id.swTestModel, "field 'swTestModel'", Switch.class);
    target.sonar2DView = Utils.findRequiredViewAsType(source, R.id.sonar_2dView, "field 'sonar2DView'", My831aView.class);
    target.rlSonar2DContainer = Utils.findRequiredViewAsType(source, R.id.rl_sonar2DContainer, "field 'rlSonar2DContainer'", RelativeLayout.class);
    target.imgGatorFront = Utils.findRequiredViewAsType(source, R.id.img_gatorFront, "field 'imgGatorFront'", ImageView.class);
    // The field name starts with img, but the view is cast to CompositeImageText. An ImageView
    // placed under img_sonarSet would fail the cast.
    view = Utils.findRequiredView(source, R.id.img_sonarSet, "field 'imgSonarSet' and method 'onViewClicked'");
    target.imgSonarSet = Utils.castView(view, R.id.img_sonarSet, "field 'imgSonarSet'", CompositeImageText.class);
    sonarSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSonarDivSize = Utils.findRequiredViewAsType(source, R.id.tv_sonarDivSize, "field 'tvSonarDivSize'", TextView.class);
    target.myPipeView = Utils.findRequiredViewAsType(source, R.id.myPipeView, "field 'myPipeView'", MyPipeView.class);
    target.rlLaserContainer = Utils.findRequiredViewAsType(source, R.id.rl_laserContainer, "field 'rlLaserContainer'", RelativeLayout.class);
    // The camera buttons share one handler with everything else. Which camera button was pressed
    // is known only from the clicked view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.img2BtnCameraFront, "field 'img2BtnCameraFront' and method 'onViewClicked'");
    target.img2BtnCameraFront = Utils.castView(view, R.id.img2BtnCameraFront, "field 'img2BtnCameraFront'", ImageView.class);
    cameraFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2BtnCameraBack, "field 'img2BtnCameraBack' and method 'onViewClicked'");
    target.img2BtnCameraBack = Utils.castView(view, R.id.img2BtnCameraBack, "field 'img2BtnCameraBack'", ImageView.class);
    cameraBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2BtnCameraSonar, "field 'img2BtnCameraSonar' and method 'onViewClicked'");
    target.img2BtnCameraSonar = Utils.castView(view, R.id.img2BtnCameraSonar, "field 'img2BtnCameraSonar'", ImageView.class);
    cameraSonarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2BtnCameraSonar2, "field 'img2BtnCameraSonar2' and method 'onViewClicked'");
    target.img2BtnCameraSonar2 = Utils.castView(view, R.id.img2BtnCameraSonar2, "field 'img2BtnCameraSonar2'", ImageView.class);
    cameraSonar2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id fl_fCamera22 binds to the field flFrontCamera22.
    target.flFrontCamera22 = Utils.findRequiredViewAsType(source, R.id.fl_fCamera22, "field 'flFrontCamera22'", FrameLayout.class);
    // The id swSonarHasOrNot binds to the field swSonarHide.
    target.swSonarHide = Utils.findRequiredViewAsType(source, R.id.swSonarHasOrNot, "field 'swSonarHide'", Switch.class);
    view = Utils.findRequiredView(source, R.id.cmt_mileageMain, "field 'cmtMiLeageMain' and method 'onViewClicked'");
    target.cmtMiLeageMain = Utils.castView(view, R.id.cmt_mileageMain, "field 'cmtMiLeageMain'", CompositeImageTextMatch.class);
    mileageMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_backRecordTime is clickable like tv_recordTime, and both go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_backRecordTime, "field 'tvBackRecordTime' and method 'onViewClicked'");
    target.tvBackRecordTime = Utils.castView(view, R.id.tv_backRecordTime, "field 'tvBackRecordTime'", TextView.class);
    backRecordTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmt_sonarPower2, "field 'mCmtSonarPower2' and method 'onViewClicked'");
    target.mCmtSonarPower2 = Utils.castView(view, R.id.cmt_sonarPower2, "field 'mCmtSonarPower2'", CompositeImageTextMatch.class);
    sonarPower2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id tvRegistAlaram binds to the field tvRegistAlarm.
    target.tvRegistAlarm = Utils.findRequiredViewAsType(source, R.id.tvRegistAlaram, "field 'tvRegistAlarm'", TextView.class);
    // Despite the ll prefix, this field is cast to RelativeLayout.
    target.llRgisterContain = Utils.findRequiredViewAsType(source, R.id.llRgisterContain, "field 'llRgisterContain'", RelativeLayout.class);
    // The description names only the method, because this view has no field on the activity.
    // settingView is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_exit, "method 'onViewClicked'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A container layout, not a button, receives the click listener here. Taps on its children
    // reach it only if those children do not handle the touch themselves.
    view = Utils.findRequiredView(source, R.id.ll_containerTankePayWireChoose, "method 'onViewClicked'");
    tankePayWireChooseView = view;
    // setOnClickListener also makes the view clickable. A container not declared clickable in the
    // layout still starts responding to taps once this listener is set.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_takePayWireSet, "method 'onViewClicked'");
    takePayWireSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmt_headLineEdit, "method 'onViewClicked'");
    headLineEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four ptz preset views all go to the one handler and share the debounce flag. A quick tap
    // on a second preset right after the first is dropped.
    view = Utils.findRequiredView(source, R.id.cmt_ptzPresetCircle, "method 'onViewClicked'");
    ptzPresetCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmt_ptzPresetUp, "method 'onViewClicked'");
    ptzPresetUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmt_ptzPresetLeft, "method 'onViewClicked'");
    ptzPresetLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmt_ptzPresetRight, "method 'onViewClicked'");
    ptzPresetRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmt_capture, "method 'onViewClicked'");
    captureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The zoom, focus, light, rear camera, osd and extend entries are debounced clicks. The
    // hold-to-adjust zoom and focus controls are bound separately at the end with touch listeners.
    view = Utils.findRequiredView(source, R.id.cmt_zoomMain, "method 'onViewClicked'");
    zoomMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmt_focuseMain, "method 'onViewClicked'");
    focuseMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmt_lightMain, "method 'onViewClicked'");
    lightMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmt_rearCmearMain, "method 'onViewClicked'");
    rearCmearMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmt_osdMain, "method 'onViewClicked'");
    osdMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmt_extendMain, "method 'onViewClicked'");
    extendMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2Btn_allDistance, "method 'onViewClicked'");
    allDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each tap on a speed add or sub button produces at most one call. Holding the button down
    // does not repeat, and taps inside the debounce window are dropped.
    view = Utils.findRequiredView(source, R.id.img2Btn_carSpeedAdd, "method 'onViewClicked'");
    carSpeedAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2Btn_carSpeedSub, "method 'onViewClicked'");
    carSpeedSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2Btn_ptzSpeedAdd, "method 'onViewClicked'");
    ptzSpeedAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2Btn_ptzSpeedSub, "method 'onViewClicked'");
    ptzSpeedSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2Btn_wireSpeedAdd, "method 'onViewClicked'");
    wireSpeedAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2Btn_wireSpeedSub, "method 'onViewClicked'");
    wireSpeedSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmt_reportWrite, "method 'onViewClicked'");
    reportWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmt_testFatigue, "method 'onViewClicked'");
    testFatigueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmtPtzReset, "method 'onViewClicked'");
    ptzResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmt_testElectLev, "method 'onViewClicked'");
    testElectLevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two register actions are bound like every other click. Their outcome depends entirely on
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.cmt_registGetUid, "method 'onViewClicked'");
    registGetUidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmt_registNow, "method 'onViewClicked'");
    registNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lift, focus and zoom controls from here to the end use touch listeners. onTouch receives
    // every event for them, unlike the debounced click views above.
    view = Utils.findRequiredView(source, R.id.tv2Btn_liftUp, "method 'onTouch'");
    liftUpView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2Btn_liftDown, "method 'onTouch'");
    liftDownView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_focus_far, "method 'onTouch'");
    focusFarView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_focus_near, "method 'onTouch'");
    focusNearView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    // Zoom in and zoom out use touch forwarding, while cmt_zoomMain above uses a click.
    view = Utils.findRequiredView(source, R.id.img_zoomIn, "method 'onTouch'");
    zoomInView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_zoomOut, "method 'onTouch'");
    zoomOutView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
  }

  /**
   * Reverses the constructor. It first clears every view field on the activity, then detaches each
   * listener and drops this binding's own references.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The null check makes unbind single-use. The first call clears target on the next line, so
    // any later call throws here instead of running again on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so the binding stops pointing at the activity even if a later
    // step throws.
    this.target = null;

    // Nulling these fields lets the views be released while the activity object still exists.
    // Activity code that reads any of these fields after unbind gets null.
    target.tvRecordTime = null;
    target.tvMiAddDistance = null;
    target.tvMiCurrentDistance = null;
    target.imgPlayback = null;
    target.imgPictureBack = null;
    target.imgClutch = null;
    target.imgAuthority = null;
    target.imgConnectedState = null;
    target.imgConnectedWarning = null;
    target.tvInching = null;
    target.tvAuto = null;
    target.imgRollPic = null;
    target.tvRollArgs = null;
    target.imgPtzRotateAngle = null;
    target.imgPtzpitchingAngle = null;
    target.tvPtzAngle = null;
    target.rlContainPtzPose = null;
    target.imgPitchPic = null;
    target.tvPitchingAngle = null;
    target.tvLiftHeight = null;
    target.cpvPtzControl = null;
    target.sbPtzSpeed = null;
    target.sbCarSpeed = null;
    target.rlFocuseContainer = null;
    target.rlZoomContainer = null;
    target.sbFarLight = null;
    target.sbNearLight = null;
    target.sbBackLight = null;
    target.llLightContainer = null;
    target.cmtLaser = null;
    target.cmtTerminalPosition = null;
    target.llExtentContainer = null;
    target.sbWireSpeed = null;
    target.rlContainerTakeAndPayWire = null;
    target.flFrontCameraFragementContainer = null;
    target.flBackCameraFragemtnContainer = null;
    target.flBackCameraForClick = null;
    target.tvCameraKind = null;
    target.tvDeviceBattery = null;
    target.tvTerminalBattery = null;
    target.tvWarningShow = null;
    target.cmtTakeUpWire = null;
    target.cmtPayOffWire = null;
    target.llContainLift = null;
    target.tvAutoMoveTishi = null;
    target.tvLiheTishi = null;
    target.tvWireSpeedNum = null;
    target.tv2BtnCloseSpecialListModel = null;
    target.rlWireSpeedContainer = null;
    target.llContainerWireSpeedDetail = null;
    target.rockerButtonMove = null;
    target.llTestDetailInfoContainer = null;
    target.recyclerViewDeviceSatus = null;
    target.tvCrawlerBattery1 = null;
    target.tvCrawlerBattery2 = null;
    target.tvCrawlerBattery1Title = null;
    target.tvCrawlerBattery2Title = null;
    target.swFuCable = null;
    target.swFuCrawler = null;
    target.swTestDetail = null;
    target.swTestDriver = null;
    target.swTestFatigue = null;
    target.swPoseCalibrate = null;
    target.rlSurfaceContainer = null;
    target.llTestUpdateBtnContaienr = null;
    target.llTestBtnContainer = null;
    target.tvLaserHeight = null;
    target.img2BtnLaserSwitch = null;
    target.mCmtSonarPower = null;
    target.swTestModel = null;
    target.sonar2DView = null;
    target.rlSonar2DContainer = null;
    target.imgGatorFront = null;
    target.imgSonarSet = null;
    target.tvSonarDivSize = null;
    target.myPipeView = null;
    target.rlLaserContainer = null;
    target.img2BtnCameraFront = null;
    target.img2BtnCameraBack = null;
    target.img2BtnCameraSonar = null;
    target.img2BtnCameraSonar2 = null;
    target.flFrontCamera22 = null;
    target.swSonarHide = null;
    target.cmtMiLeageMain = null;
    target.tvBackRecordTime = null;
    target.mCmtSonarPower2 = null;
    target.tvRegistAlarm = null;
    target.llRgisterContain = null;

    // Removing listeners matters because each anonymous listener captured target. A view still
    // holding one would keep the activity reachable.
    recordTimeView.setOnClickListener(null);
    recordTimeView = null;
    playbackView.setOnClickListener(null);
    playbackView = null;
    pictureBackView.setOnClickListener(null);
    pictureBackView = null;
    clutchView.setOnClickListener(null);
    clutchView = null;
    authorityView.setOnClickListener(null);
    authorityView = null;
    connectedStateView.setOnClickListener(null);
    connectedStateView = null;
    pitchPicView.setOnClickListener(null);
    pitchPicView = null;
    laserView.setOnClickListener(null);
    laserView = null;
    terminalPositionView.setOnClickListener(null);
    terminalPositionView = null;
    // Touch-bound views are cleared with setOnTouchListener(null) to match how they were
    // registered. Click and touch listeners are separate slots on a View, so clearing only the
    // click slot would leave the touch listener attached.
    takeUpWireView.setOnTouchListener(null);
    takeUpWireView = null;
    payOffWireView.setOnTouchListener(null);
    payOffWireView = null;
    closeSpecialistModelView.setOnClickListener(null);
    closeSpecialistModelView = null;
    laserSwitchView.setOnClickListener(null);
    laserSwitchView = null;
    sonarPowerView.setOnClickListener(null);
    sonarPowerView = null;
    sonarSetView.setOnClickListener(null);
    sonarSetView = null;
    cameraFrontView.setOnClickListener(null);
    cameraFrontView = null;
    cameraBackView.setOnClickListener(null);
    cameraBackView = null;
    cameraSonarView.setOnClickListener(null);
    cameraSonarView = null;
    cameraSonar2View.setOnClickListener(null);
    cameraSonar2View = null;
    mileageMainView.setOnClickListener(null);
    mileageMainView = null;
    backRecordTimeView.setOnClickListener(null);
    backRecordTimeView = null;
    sonarPower2View.setOnClickListener(null);
    sonarPower2View = null;
    // These views had no activity field, so nulling the private field here is the last reference
    // this binding drops for them.
    settingView.setOnClickListener(null);
    settingView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    tankePayWireChooseView.setOnClickListener(null);
    tankePayWireChooseView = null;
    takePayWireSetView.setOnClickListener(null);
    takePayWireSetView = null;
    headLineEditView.setOnClickListener(null);
    headLineEditView = null;
    ptzPresetCircleView.setOnClickListener(null);
    ptzPresetCircleView = null;
    ptzPresetUpView.setOnClickListener(null);
    ptzPresetUpView = null;
    ptzPresetLeftView.setOnClickListener(null);
    ptzPresetLeftView = null;
    ptzPresetRightView.setOnClickListener(null);
    ptzPresetRightView = null;
    captureView.setOnClickListener(null);
    captureView = null;
    zoomMainView.setOnClickListener(null);
    zoomMainView = null;
    focuseMainView.setOnClickListener(null);
    focuseMainView = null;
    lightMainView.setOnClickListener(null);
    lightMainView = null;
    rearCmearMainView.setOnClickListener(null);
    rearCmearMainView = null;
    osdMainView.setOnClickListener(null);
    osdMainView = null;
    extendMainView.setOnClickListener(null);
    extendMainView = null;
    allDistanceView.setOnClickListener(null);
    allDistanceView = null;
    carSpeedAddView.setOnClickListener(null);
    carSpeedAddView = null;
    carSpeedSubView.setOnClickListener(null);
    carSpeedSubView = null;
    ptzSpeedAddView.setOnClickListener(null);
    ptzSpeedAddView = null;
    ptzSpeedSubView.setOnClickListener(null);
    ptzSpeedSubView = null;
    wireSpeedAddView.setOnClickListener(null);
    wireSpeedAddView = null;
    wireSpeedSubView.setOnClickListener(null);
    wireSpeedSubView = null;
    reportWriteView.setOnClickListener(null);
    reportWriteView = null;
    testFatigueView.setOnClickListener(null);
    testFatigueView = null;
    ptzResetView.setOnClickListener(null);
    ptzResetView = null;
    testElectLevView.setOnClickListener(null);
    testElectLevView = null;
    registGetUidView.setOnClickListener(null);
    registGetUidView = null;
    registNowView.setOnClickListener(null);
    registNowView = null;
    // The last six touch-bound views are cleared here. Once they are done, every listener set by
    // the constructor has been removed.
    liftUpView.setOnTouchListener(null);
    liftUpView = null;
    liftDownView.setOnTouchListener(null);
    liftDownView = null;
    focusFarView.setOnTouchListener(null);
    focusFarView = null;
    focusNearView.setOnTouchListener(null);
    focusNearView = null;
    zoomInView.setOnTouchListener(null);
    zoomInView = null;
    // After this final clear, the binding holds no views and no activity.
    zoomOutView.setOnTouchListener(null);
    zoomOutView = null;
  }
}

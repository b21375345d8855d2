package com.alratia.robot.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseActivity;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.base.impls.OnCancelSureListener;
import com.alratia.robot.common.AppEngin;
import com.alratia.robot.helpers.GamePadHelper;
import com.alratia.robot.helpers.GamePadImpl;
import com.alratia.robot.helpers.PtzControlHelper;
import com.alratia.robot.helpers.RecordHeadHelper;
import com.alratia.robot.model.SpecialistModelInfo;
import com.alratia.robot.model.control.CableInfo;
import com.alratia.robot.model.control.CrawlerInfo;
import com.alratia.robot.presenters.LocatePresenter;
import com.alratia.robot.presenters.MainAvPresenter;
import com.alratia.robot.presenters.MainPreviewPresenter;
import com.alratia.robot.presenters.MainSubCameraPresenter;
import com.alratia.robot.presenters.control.ControlPresenter;
import com.alratia.robot.presenters.impl.LocatePresentImpl;
import com.alratia.robot.presenters.impl.MainAvPresentImpl;
import com.alratia.robot.presenters.impl.MainPreviewPresentImpl;
import com.alratia.robot.presenters.impl.MainSubCameraPresentImpl;
import com.alratia.robot.sonar.control.SonarControl;
import com.alratia.robot.sonar.ui.SonarSetDialog;
import com.alratia.robot.sonar.utils.SonarSharepreferencesUtil;
import com.alratia.robot.sonar.view.My831aView;
import com.alratia.robot.sonar.view.MyPipeView;
import com.alratia.robot.ui.adapters.SpecialistAdapterMain;
import com.alratia.robot.ui.dialogs.InputDialog;
import com.alratia.robot.ui.dialogs.JimiRemindDialog;
import com.alratia.robot.ui.dialogs.RemindDialog;
import com.alratia.robot.ui.dialogs.ReportDataDialog;
import com.alratia.robot.ui.fragments.DeviceStateSetFragment;
import com.alratia.robot.ui.impl.MainViewImpl;
import com.alratia.robot.ui.views.CompositeImageText;
import com.alratia.robot.ui.views.CompositeImageTextMatch;
import com.alratia.robot.ui.views.ControlPanelView;
import com.alratia.robot.ui.views.RockerButton;
import com.alratia.robot.ui.views.Vertical_seekbar;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.FileUtil;
import com.alratia.robot.utils.FragmentUtil;
import com.alratia.robot.utils.LogThreadUtil;
import com.alratia.robot.utils.PipeUtil;
import com.alratia.robot.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 主界面：视频预览、机器人控制、状态栏
 * 创建并连接所有主界面的 presenter/helper，销毁时释放
 */
public class MainActivity extends BaseActivity implements MainViewImpl, GamePadImpl {

    TextView tvRecordTime;
    TextView tvMiAddDistance;
    TextView tvMiCurrentDistance;
    ImageView imgPlayback;
    ImageView imgPictureBack;
    ImageView imgClutch;
    ImageView imgAuthority;
    ImageView imgConnectedState;
    ImageView imgConnectedWarning;
    TextView tvInching;
    TextView tvAuto;
    ImageView imgRollPic;
    TextView tvRollArgs;
    ImageView imgPtzRotateAngle;
    ImageView imgPtzpitchingAngle;
    TextView tvPtzAngle;
    RelativeLayout rlContainPtzPose;
    ImageView imgPitchPic;
    TextView tvPitchingAngle;
    TextView tvLiftHeight;
    ControlPanelView cpvPtzControl;
    SeekBar sbPtzSpeed;
    SeekBar sbCarSpeed;
    RelativeLayout rlFocuseContainer;
    RelativeLayout rlZoomContainer;
    Vertical_seekbar sbFarLight;
    Vertical_seekbar sbNearLight;
    Vertical_seekbar sbBackLight;
    LinearLayout llLightContainer;
    CompositeImageText cmtLaser;
    CompositeImageText cmtTerminalPosition;
    LinearLayout llExtentContainer;
    SeekBar sbWireSpeed;
    LinearLayout rlContainerTakeAndPayWire;
    FrameLayout flFrontCameraFragementContainer;
    FrameLayout flBackCameraFragemtnContainer;
    FrameLayout flBackCameraForClick;
    TextView tvCameraKind;
    TextView tvDeviceBattery;
    TextView tvTerminalBattery;
    TextView tvWarningShow;
    CompositeImageText cmtTakeUpWire;
    CompositeImageText cmtPayOffWire;
    LinearLayout llContainLift;
    TextView tvAutoMoveTishi;
    TextView tvLiheTishi;
    TextView tvWireSpeedNum;
    TextView tv2BtnCloseSpecialListModel;
    RelativeLayout rlWireSpeedContainer;
    LinearLayout llContainerWireSpeedDetail;
    RockerButton rockerButtonMove;
    LinearLayout llTestDetailInfoContainer;
    RecyclerView recyclerViewDeviceSatus;
    TextView tvCrawlerBattery1;
    TextView tvCrawlerBattery2;
    TextView tvCrawlerBattery1Title;
    TextView tvCrawlerBattery2Title;
    Switch swFuCable;
    Switch swFuCrawler;
    Switch swTestDetail;
    Switch swTestDriver;
    Switch swTestFatigue;
    Switch swPoseCalibrate;
    FrameLayout rlSurfaceContainer;
    LinearLayout llTestUpdateBtnContaienr;
    LinearLayout llTestBtnContainer;
    TextView tvLaserHeight;
    ImageView img2BtnLaserSwitch;
    CompositeImageTextMatch mCmtSonarPower;
    Switch swTestModel;
    My831aView sonar2DView;
    RelativeLayout rlSonar2DContainer;
    ImageView imgGatorFront;
    CompositeImageText imgSonarSet;
    TextView tvSonarDivSize;
    MyPipeView myPipeView;
    RelativeLayout rlLaserContainer;
    ImageView img2BtnCameraFront;
    ImageView img2BtnCameraBack;
    ImageView img2BtnCameraSonar;
    ImageView img2BtnCameraSonar2;
    FrameLayout flFrontCamera22;
    Switch swSonarHide;
    CompositeImageTextMatch cmtMiLeageMain;
    TextView tvBackRecordTime;
    CompositeImageTextMatch mCmtSonarPower2;
    TextView tvRegistAlarm;
    RelativeLayout llRgisterContain;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private ControlPresenter controlPresenter;
    private MainAvPresentImpl mainAvPresenter;
    private MainSubCameraPresentImpl mainSubCameraPresenter;
    private MainPreviewPresentImpl mainPreviewPresenter;
    private LocatePresentImpl locatePresenter;
    private GamePadHelper gamePadHelper;
    private SonarControl sonarControl;
    private PtzControlHelper ptzControlHelper;
    private RecordHeadHelper recordHeadHelper;

    private SpecialistAdapterMain specialistAdapter;

    private boolean mIsClutchOpen;
    private boolean mIsLaserOpen;
    private boolean mIsPtzLaserOpen;
    private boolean mIsSonarPowerOpen;
    private boolean mIsSonarDrawOpen;
    private boolean mIsLocateOpen;
    private boolean mIsElectLevelOpen;
    private boolean mIsAutoWire;
    private boolean mIsQingfuWarning;
    private boolean mIsQiyaWarning;
    private int mPipeDiameter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void doAfterContentView() {
        super.doAfterContentView();
        Debug.setDebugTag(getClass().getSimpleName());

        // 机器人通信
        controlPresenter = new ControlPresenter();
        // 状态栏、距离、姿态
        mainAvPresenter = new MainAvPresenter(this);
        // 小窗口：前后摄像头、声纳
        mainSubCameraPresenter = new MainSubCameraPresenter(this);
        // 主摄像头预览、抓拍、录像
        recordHeadHelper = new RecordHeadHelper(mHandler, this);
        ptzControlHelper = new PtzControlHelper();
        mainPreviewPresenter = new MainPreviewPresenter(this, recordHeadHelper);
        // 定位
        locatePresenter = new LocatePresenter(this);
        // 手柄
        gamePadHelper = new GamePadHelper(this, mHandler);
        // 声纳
        sonarControl = new SonarControl();
        sonarControl.resetDataArgs();
        sonarControl.setOnSonarDataResultListener(onSonarDataResultListener);
        setPipeShape(SonarSharepreferencesUtil.getPipeShape());

        initCameraKind();
        initSeekBars();
        initPtzControl(false);
        initRocker();
        initSwitches();
        initSpecialistList();
        flBackCameraForClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainSubCameraPresenter.showSubCamera();
            }
        });
        setWireModelInching();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 专家模式在设置中打开，回到主界面时显示参数列表
        boolean isSpecialist = BaseApplication.getSharedPreferences().getBoolean(DeviceStateSetFragment.KEY_IS_SPECIALIST_MODEL, false);
        llTestDetailInfoContainer.setVisibility(isSpecialist ? View.VISIBLE : View.GONE);
    }

    private void initCameraKind() {
        int kind = BaseApplication.context().isbIsCameraHk();
        tvCameraKind.setText(kind == 0 ? R.string.main_cameraHk : kind == 1 ? R.string.main_cameraCgi : R.string.main_cameraWwa);
    }

    private void initSeekBars() {
        sbCarSpeed.setMax(10);
        sbCarSpeed.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                controlPresenter.moveSpeed(seekBar.getProgress());
                LogThreadUtil.writeActionLog("主页-行进速度：" + seekBar.getProgress());
            }
        });
        sbPtzSpeed.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                controlPresenter.ptz_moveSpeed(seekBar.getProgress());
            }
        });
        sbWireSpeed.setMax(10);
        sbWireSpeed.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvWireSpeedNum.setText(String.valueOf(progress));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                controlPresenter.cableRotateSpeed(seekBar.getProgress());
            }
        });
        sbFarLight.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                setFarLight(seekBar.getProgress());
            }
        });
        sbNearLight.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                setNearLight(seekBar.getProgress());
            }
        });
        sbBackLight.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                setBackLight(seekBar.getProgress());
            }
        });
        // 初始速度
        sbCarSpeed.setProgress(5);
        controlPresenter.moveSpeed(5);
        sbWireSpeed.setProgress(5);
        tvWireSpeedNum.setText("5");
        controlPresenter.cableRotateSpeed(5);
        sbPtzSpeed.setProgress(3);
        controlPresenter.ptz_moveSpeed(3);
    }

    private void initRocker() {
        rockerButtonMove.setOnRockerChangeListener(new RockerButton.OnRockerChangeListener() {
            @Override
            public void onRockerChange(int x, int y) {
                controlPresenter.moveRocker(x, y);
            }
        });
    }

    private void initSwitches() {
        swTestDriver.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                controlPresenter.driver_power(isChecked ? 1 : 0);
                controlPresenter.cableDriverSwitch(isChecked ? 1 : 0);
            }
        });
        swPoseCalibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                controlPresenter.poseCalibrate(isChecked ? 1 : 0);
            }
        });
        swFuCrawler.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                controlPresenter.firmwareUpgradeCrawler(isChecked ? 1 : 0);
            }
        });
        swFuCable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                controlPresenter.firmwareUpgradeCable(isChecked ? 1 : 0);
            }
        });
        // 参数列表
        swTestDetail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                llTestDetailInfoContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        // 测试模式：显示固件升级开关
        swTestModel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                llTestUpdateBtnContaienr.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        llTestUpdateBtnContaienr.setVisibility(View.GONE);
        // 疲劳测试：自动后退
        swTestFatigue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mainAvPresenter.showAutoMoveBack(swTestFatigue, new Runnable() {
                        @Override
                        public void run() {
                            controlPresenter.moveButton(2);
                            tvAutoMoveTishi.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    stopMove();
                }
            }
        });
        // 无声纳时隐藏声纳相关控件
        swSonarHide.setChecked(true);
        swSonarHide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int visibility = isChecked ? View.VISIBLE : View.GONE;
                img2BtnCameraSonar.setVisibility(visibility);
                img2BtnCameraSonar2.setVisibility(visibility);
                mCmtSonarPower.setVisibility(visibility);
                mCmtSonarPower2.setVisibility(visibility);
                imgSonarSet.setVisibility(visibility);
                if (!isChecked) rlSonar2DContainer.setVisibility(View.GONE);
            }
        });
    }

    private void initSpecialistList() {
        specialistAdapter = new SpecialistAdapterMain(this);
        recyclerViewDeviceSatus.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewDeviceSatus.setAdapter(specialistAdapter);
    }

    private final SonarControl.OnSonarDataResultListener onSonarDataResultListener = new SonarControl.OnSonarDataResultListener() {
        @Override
        public void resultFor2D(final float[] result, final float rangeIndex) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (sonarControl == null) return;
                    mainSubCameraPresenter.setSonarData(result, rangeIndex, null, sonarControl.getSediment());
                }
            });
        }

        @Override
        public void showFusion(final List<Integer> data) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    mainSubCameraPresenter.showFusion(data);
                }
            });
        }

        @Override
        public void resultForCapture(final float[] result, final float rangeIndex, final float[] ranges, final int waterPointY) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (myPipeView != null && sonarControl != null)
                        myPipeView.setData(mPipeDiameter, sonarControl.getWaterHeight(), waterPointY);
                }
            });
        }

        @Override
        public void resultForPoiOnly(final float[] result, final float rangToCenter) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (sonar2DView == null) return;
                    sonar2DView.setmRangToCenter(rangToCenter);
                    sonar2DView.setPoiList(result, rangToCenter);
                }
            });
        }
    };

    /**
     * 主界面按钮
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recordTime://录像
                startRecord();
                break;
            case R.id.img_playback://录像回放
                startActivity(new Intent(this, FileVideoShowActivity.class));
                LogThreadUtil.writeActionLog("主页-录像回放");
                break;
            case R.id.img_pictureBack://图片回看
                startActivity(new Intent(this, FilePicShowActivity.class));
                LogThreadUtil.writeActionLog("主页-图片回看");
                break;
            case R.id.img_setting://设置
                startActivity(new Intent(this, SettingActivity.class));
                LogThreadUtil.writeActionLog("主页-设置");
                break;
            case R.id.img_exit://退出
                RemindDialog dialog = RemindDialog.getInstance(getString(R.string.exit), getString(R.string.isExitApp), true);
                dialog.setOnCancelSureListener(new OnCancelSureListener() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void sure(Object data) {
                        LogThreadUtil.writeActionLog("主页-退出");
                        removeALLActivity(MainActivity.class);
                    }
                });
                FragmentUtil.showDialogFragment(getSupportFragmentManager(), dialog, "RemindDialog");
                break;
            case R.id.img_clutch://离合
                clickImgClutch();
                break;
            case R.id.img_authority://注册信息
                llRgisterContain.setVisibility(llRgisterContain.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.img_connectedState://连接状态
                mainAvPresenter.showConnecState(getSupportFragmentManager());
                break;
            case R.id.img_pitchPic://测试面板
                llTestBtnContainer.setVisibility(llTestBtnContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.cmt_laser://爬行器激光
                if (mIsLaserOpen) setLaserClose();
                else setLaserOpen();
                controlPresenter.laserOnOff(mIsLaserOpen ? 1 : 0);
                break;
            case R.id.img2btn_laserSwitch://云台激光
                mIsPtzLaserOpen = !mIsPtzLaserOpen;
                controlPresenter.ptz_lazer(mIsPtzLaserOpen ? 1 : 0);
                img2BtnLaserSwitch.setImageResource(mIsPtzLaserOpen ? R.drawable.main_btn_on : R.drawable.main_btn_off);
                break;
            case R.id.cmt_terminalPosition://定位
                if (mIsLocateOpen) {
                    locatePresenter.stopLocate();
                    setLocationClose();
                } else {
                    locatePresenter.startLocate();
                    setLocationOpen();
                }
                break;
            case R.id.tv_closeSpecialistModel://关闭专家模式
                llTestDetailInfoContainer.setVisibility(View.GONE);
                swTestDetail.setChecked(false);
                BaseApplication.getSharedPreferences().edit().putBoolean(DeviceStateSetFragment.KEY_IS_SPECIALIST_MODEL, false).commit();
                break;
            case R.id.cmt_sonarPower://声纳电源
                mIsSonarPowerOpen = !mIsSonarPowerOpen;
                controlPresenter.sonar_power(mIsSonarPowerOpen ? 1 : 0);
                mCmtSonarPower.setImage(mIsSonarPowerOpen ? R.drawable.main_btn_on : R.drawable.main_btn_off);
                break;
            case R.id.cmt_sonarPower2://声纳成图
                mIsSonarDrawOpen = !mIsSonarDrawOpen;
                mainSubCameraPresenter.setIsDrowFlag(mIsSonarDrawOpen);
                sonar2DView.setDrawOrNot(mIsSonarDrawOpen);
                if (!mIsSonarDrawOpen) {
                    mainSubCameraPresenter.clearSonar();
                    sonar2DView.clear();
                }
                mCmtSonarPower2.setImage(mIsSonarDrawOpen ? R.drawable.main_btn_on : R.drawable.main_btn_off);
                break;
            case R.id.img_sonarSet://声纳设置
                SonarSetDialog sonarSetDialog = new SonarSetDialog();
                sonarSetDialog.setOnCancelSureListener(new OnCancelSureListener() {
                    @Override
                    public void sure(Object o) {
                        sonarControl.resetDataArgs();
                        setPipeShape(SonarSharepreferencesUtil.getPipeShape());
                    }

                    @Override
                    public void cancel() {

                    }
                });
                FragmentUtil.showDialogFragment(getSupportFragmentManager(), sonarSetDialog, "SonarSetDialog");
                break;
            case R.id.img2BtnCameraFront://小窗口：前摄像头
                mainSubCameraPresenter.playFrontCamera();
                break;
            case R.id.img2BtnCameraBack://小窗口：后摄像头
                mainSubCameraPresenter.playBackCamera();
                break;
            case R.id.img2BtnCameraSonar://小窗口：声纳
                mainSubCameraPresenter.playSonar();
                break;
            case R.id.img2BtnCameraSonar2://声纳剖面图
                rlSonar2DContainer.setVisibility(rlSonar2DContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.cmt_mileageMain://计米
            case R.id.ll2Btn_allDistance:
                showDistanceDialog();
                break;
            case R.id.tv_backRecordTime://小窗口录像
                mainSubCameraPresenter.recordBackVideo(getBackRecordPath());
                break;
            case R.id.ll_containerTankePayWireChoose://点动/自动收放线
                if (mIsAutoWire) setWireModelInching();
                else setWireModelAuto();
                break;
            case R.id.img_takePayWireSet://收放线速度
                llContainerWireSpeedDetail.setVisibility(llContainerWireSpeedDetail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.cmt_headLineEdit://录像版头
                mainPreviewPresenter.showOsdTitleDialog();
                break;
            case R.id.cmt_ptzPresetCircle://预置点
                controlPresenter.ptz_move(6);
                break;
            case R.id.cmt_ptzPresetUp:
                controlPresenter.ptz_move(7);
                break;
            case R.id.cmt_ptzPresetLeft:
                controlPresenter.ptz_move(8);
                break;
            case R.id.cmt_ptzPresetRight:
                controlPresenter.ptz_move(9);
                break;
            case R.id.cmtPtzReset://云台复位
                ptzReset();
                break;
            case R.id.cmt_capture://抓拍
                startCapture();
                break;
            case R.id.cmt_zoomMain://变倍
                if (rlZoomContainer.getVisibility() == View.VISIBLE) hideZoomContainer();
                else showZoomContainer();
                break;
            case R.id.cmt_focuseMain://聚焦
                if (rlFocuseContainer.getVisibility() == View.VISIBLE) hideFocuseContainer();
                else showFocuseContainer();
                break;
            case R.id.cmt_lightMain://灯光
                if (llLightContainer.getVisibility() == View.VISIBLE) hideLightContainer();
                else showLightContainer();
                break;
            case R.id.cmt_rearCmearMain://小窗口
                changeRearCamera();
                break;
            case R.id.cmt_osdMain://刷新 OSD 字符
                mainPreviewPresenter.updateOsd();
                break;
            case R.id.cmt_extendMain://扩展信息
                if (llExtentContainer.getVisibility() == View.VISIBLE) hideExtecdContainer();
                else showExtendContainer();
                break;
            case R.id.img2Btn_carSpeedAdd:
                stepSeekBar(sbCarSpeed, 1);
                controlPresenter.moveSpeed(sbCarSpeed.getProgress());
                break;
            case R.id.img2Btn_carSpeedSub:
                stepSeekBar(sbCarSpeed, -1);
                controlPresenter.moveSpeed(sbCarSpeed.getProgress());
                break;
            case R.id.img2Btn_ptzSpeedAdd:
                stepSeekBar(sbPtzSpeed, 1);
                controlPresenter.ptz_moveSpeed(sbPtzSpeed.getProgress());
                break;
            case R.id.img2Btn_ptzSpeedSub:
                stepSeekBar(sbPtzSpeed, -1);
                controlPresenter.ptz_moveSpeed(sbPtzSpeed.getProgress());
                break;
            case R.id.img2Btn_wireSpeedAdd:
                stepSeekBar(sbWireSpeed, 1);
                controlPresenter.cableRotateSpeed(sbWireSpeed.getProgress());
                break;
            case R.id.img2Btn_wireSpeedSub:
                stepSeekBar(sbWireSpeed, -1);
                controlPresenter.cableRotateSpeed(sbWireSpeed.getProgress());
                break;
            case R.id.cmt_reportWrite://报告
                FragmentUtil.showDialogFragment(getSupportFragmentManager(), new ReportDataDialog(), "ReportDataDialog");
                break;
            case R.id.cmt_testFatigue://自动前进
                mainAvPresenter.showAutoMove(view, new Runnable() {
                    @Override
                    public void run() {
                        controlPresenter.moveButton(1);
                        tvAutoMoveTishi.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case R.id.cmt_testElectLev://电操
                mIsElectLevelOpen = !mIsElectLevelOpen;
                controlPresenter.electLevel(mIsElectLevelOpen ? 1 : 0);
                break;
            case R.id.cmt_registGetUid://获取UID
                controlPresenter.getUid();
                break;
            case R.id.cmt_registNow://输入注册码
                InputDialog inputDialog = InputDialog.getInstance(getString(R.string.main_registNow), "", 0, 0, InputType.TYPE_CLASS_TEXT);
                inputDialog.setOnCancelSureListener(new OnCancelSureListener() {
                    @Override
                    public void sure(Object o) {
                        if (o == null || !controlPresenter.setRegistCode(o.toString().trim())) {
                            BaseApplication.toast(getString(R.string.main_registCodeWrong));
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
                FragmentUtil.showDialogFragment(getSupportFragmentManager(), inputDialog, "InputDialog");
                break;
        }
    }

    /**
     * 按住动作、松开停止
     */
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        boolean down = action == MotionEvent.ACTION_DOWN;
        boolean up = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        switch (view.getId()) {
            case R.id.cmt_takeUpWire://收线（1：倒车自动收线时 ControlPresenter 也发 1）
                if (down) controlPresenter.cableWireMove(1);
                else if (up) controlPresenter.cableWireMove(0);
                break;
            case R.id.cmt_payOffWire://放线
                if (down) controlPresenter.cableWireMove(2);
                else if (up) controlPresenter.cableWireMove(0);
                break;
            case R.id.tv2Btn_liftUp:
                if (down) liftUp();
                else if (up) liftStop();
                break;
            case R.id.tv2Btn_liftDown:
                if (down) liftDown();
                else if (up) liftStop();
                break;
            case R.id.img_focus_far:
                if (down) focusFar();
                else if (up) focusFarStop();
                break;
            case R.id.img_focus_near:
                if (down) focusNear();
                else if (up) focusNearStop();
                break;
            case R.id.img_zoomIn:
                if (down) zoomIn();
                else if (up) zoomInStop();
                break;
            case R.id.img_zoomOut:
                if (down) zoomOut();
                else if (up) zoomOutStop();
                break;
        }
        return down;
    }

    private void stepSeekBar(SeekBar seekBar, int step) {
        int progress = Math.max(0, Math.min(seekBar.getMax(), seekBar.getProgress() + step));
        seekBar.setProgress(progress);
    }

    /**
     * 计米：清零或加偏移
     */
    private void showDistanceDialog() {
        JimiRemindDialog jimiRemindDialog = new JimiRemindDialog();
        jimiRemindDialog.setListener(new JimiRemindDialog.OnJimiListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void sure() {
                mainAvPresenter.clearAllDistance();
                controlPresenter.cableZeroReset();
                setAllMiDistance(0);
            }

            @Override
            public void addOffset() {
                InputDialog inputDialog = InputDialog.getInstance(getString(R.string.main_addOffset), "", 0, 0,
                        InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                inputDialog.setOnCancelSureListener(new OnCancelSureListener() {
                    @Override
                    public void sure(Object o) {
                        try {
                            mainAvPresenter.addDistance(Float.parseFloat(String.valueOf(o).trim()));
                        } catch (NumberFormatException e) {
                            BaseApplication.toast(getString(R.string.main_numberWrong));
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
                FragmentUtil.showDialogFragment(getSupportFragmentManager(), inputDialog, "InputDialog");
            }
        });
        FragmentUtil.showDialogFragment(getSupportFragmentManager(), jimiRemindDialog, "JimiRemindDialog");
    }

    private String getBackRecordPath() {
        return FileUtil.getFileSavePath() + "Videos/" + "Sub_" + TimeUtil.getTimeNum() + ".mp4";
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        if (gamePadHelper != null && gamePadHelper.dispatchGenericMotionEvent(ev)) {
            return true;
        }
        return super.dispatchGenericMotionEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (gamePadHelper != null) {
            gamePadHelper.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        // the preview ends a running recording (and writes its .xml) before the fragments go
        if (mainPreviewPresenter != null) mainPreviewPresenter.release();
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        if (mainSubCameraPresenter != null) mainSubCameraPresenter.release();
        if (mainAvPresenter != null) mainAvPresenter.release();
        if (locatePresenter != null) locatePresenter.destroy();
        if (sonarControl != null) sonarControl.stop();
        if (controlPresenter != null) controlPresenter.release();
        if (ptzControlHelper != null) ptzControlHelper.release();
        if (recordHeadHelper != null) recordHeadHelper.release();
        sonarControl = null;
    }

    /* ------------------------------- BaseViewImpl ------------------------------- */

    @Override
    public void runOnMainThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    @Override
    public Context getContext() {
        return context();
    }

    @Override
    public FragmentManager getMyFragmentManager() {
        return getSupportFragmentManager();
    }

    /* ------------------------------- MainViewImpl ------------------------------- */

    @Override
    public void showFragmentClickContainer() {
        flBackCameraForClick.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFragmentClickContainer() {
        flBackCameraForClick.setVisibility(View.GONE);
    }

    @Override
    public void hideFocuseContainer() {
        rlFocuseContainer.setVisibility(View.GONE);
    }

    @Override
    public void showFocuseContainer() {
        rlFocuseContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLightContainer() {
        llLightContainer.setVisibility(View.GONE);
    }

    @Override
    public void showLightContainer() {
        llLightContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideZoomContainer() {
        rlZoomContainer.setVisibility(View.GONE);
    }

    @Override
    public void showZoomContainer() {
        rlZoomContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideExtecdContainer() {
        llExtentContainer.setVisibility(View.GONE);
    }

    @Override
    public void showExtendContainer() {
        llExtentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBackRecordBtn() {
        tvBackRecordTime.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBcackRecordBtn() {
        tvBackRecordTime.setVisibility(View.GONE);
    }

    @Override
    public void showWireTakePayContainer() {
        rlContainerTakeAndPayWire.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWireTakePayContainer() {
        rlContainerTakeAndPayWire.setVisibility(View.GONE);
    }

    @Override
    public void showUid(final String uid) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (tvRegistAlarm == null) return;
                llRgisterContain.setVisibility(View.VISIBLE);
                tvRegistAlarm.setText(getString(R.string.main_uid, uid));
            }
        });
    }

    @Override
    public void showRegistResult(final long deviceNd) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (tvRegistAlarm == null) return;
                if (deviceNd == 0) {
                    BaseApplication.toast(getString(R.string.main_registFail));
                } else {
                    BaseApplication.toast(getString(R.string.main_registSuccess));
                    showAlarmDate(deviceNd);
                }
            }
        });
    }

    @Override
    public void hideRegister() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (llRgisterContain != null) llRgisterContain.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showAlarmDate(final long restTime) {
        // 激活状态与剩余天数（系统信息、字符叠加读取）：0 未激活 -3，123（日期 1-2-3）永久 -2，过期 -1
        long now = System.currentTimeMillis();
        AppEngin.DEV_IS_REGISTER = restTime == 123 || restTime > now;
        AppEngin.DEV_LEFT_TIME = restTime == 0 ? -3 : restTime == 123 ? -2 : restTime < now ? -1 : (int) ((restTime - now) / 86400000L);
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (tvRegistAlarm == null) return;
                if (restTime == 0) {
                    tvRegistAlarm.setText(R.string.main_notRegister);
                    imgAuthority.setImageResource(R.mipmap.authority_no);
                } else if (restTime == 123) {
                    tvRegistAlarm.setText(R.string.permanentActivation);
                    imgAuthority.setImageResource(R.mipmap.authority_has);
                } else {
                    String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(restTime));
                    tvRegistAlarm.setText(getString(R.string.main_alarmDate, date));
                    imgAuthority.setImageResource(restTime < System.currentTimeMillis() ? R.mipmap.authority_warning : R.mipmap.authority_has);
                }
            }
        });
    }

    @Override
    public void setRollAngle(float rollAngle) {
        if (imgRollPic != null) imgRollPic.setRotation(rollAngle);
    }

    @Override
    public void setRollAngleTv(float rollAngle) {
        if (tvRollArgs != null) tvRollArgs.setText(getString(R.string.main_rollValue, rollAngle));
    }

    @Override
    public void setPicthAngle(float picthAngle) {
        if (imgPitchPic != null) imgPitchPic.setRotation(picthAngle);
    }

    @Override
    public void setPicthAngleTv(float picthAngle) {
        if (tvPitchingAngle != null) tvPitchingAngle.setText(getString(R.string.main_pitchValue, picthAngle));
    }

    @Override
    public void setUcRange(float range) {
        if (tvSonarDivSize != null) tvSonarDivSize.setText(getString(R.string.main_sonarRange, range));
    }

    @Override
    public void setCurrentMiDistance(float miDistance, float angle) {
        if (tvMiCurrentDistance == null) return;
        tvMiCurrentDistance.setText(getString(R.string.main_currentDistanceValue, miDistance));
        mainSubCameraPresenter.setCurrentMiDistance(miDistance);
        sonar2DView.setmCurrentDistance(miDistance);
    }

    @Override
    public void setAllMiDistance(float miDistance) {
        if (tvMiAddDistance == null) return;
        String distance = getString(R.string.main_meterValue, miDistance);
        tvMiAddDistance.setText(distance);
        cmtMiLeageMain.setText(distance);
        if (mainPreviewPresenter != null) mainPreviewPresenter.setDistance(miDistance, 0, 0);
    }

    @Override
    public void setCurrentSpeed(float distance1) {
        if (mainPreviewPresenter != null) mainPreviewPresenter.setCrawlerSpeed(distance1);
    }

    @Override
    public void setTvLaserHeight(int h) {
        if (tvLaserHeight == null) return;
        tvLaserHeight.setText(getString(R.string.main_laserHeightValue, h));
        if (sonarControl != null) sonarControl.setLaserHeight(h);
        mainSubCameraPresenter.seLaserHeight(h);
        sonar2DView.setLaserTop(h);
    }

    @Override
    public void isRecording(boolean recording) {
        if (tvRecordTime == null) return;
        tvRecordTime.setBackgroundResource(recording ? R.drawable.main_warning : R.drawable.main_btn);
    }

    @Override
    public void setStopRecord() {
        if (tvRecordTime == null) return;
        tvRecordTime.setText(R.string.main_record);
        tvRecordTime.setBackgroundResource(R.drawable.main_btn);
    }

    @Override
    public void setRecordTime(String time) {
        if (tvRecordTime != null) tvRecordTime.setText(time);
    }

    @Override
    public void setStopBackRecord() {
        if (tvBackRecordTime != null) tvBackRecordTime.setText(R.string.main_record);
    }

    @Override
    public void setbackRecordTime(String time) {
        if (tvBackRecordTime != null) tvBackRecordTime.setText(time);
    }

    @Override
    public void setLocation(double x, double y) {
        if (mainPreviewPresenter != null) mainPreviewPresenter.setLocate(x, y);
    }

    @Override
    public void setLocationOpen() {
        mIsLocateOpen = true;
        cmtTerminalPosition.setImage(R.drawable.main_btn_on);
    }

    @Override
    public void setLocationClose() {
        mIsLocateOpen = false;
        cmtTerminalPosition.setImage(R.drawable.main_btn_off);
    }

    @Override
    public void setPipeShape(String shape) {
        if (shape == null) return;
        mPipeDiameter = PipeUtil.getDiameter(shape);
        if (sonarControl != null) sonarControl.setPipeShape(shape);
        mainSubCameraPresenter.setPipeShapeNum(shape);
        if (sonar2DView != null) sonar2DView.setPipeShapeNum(shape);
    }

    @Override
    public void setPipeDiameter(int diameter) {
        if (sonar2DView != null) sonar2DView.setPipeDiameter(diameter);
    }

    @Override
    public void setPtzColockNum(float laterClockNum, float langudeClockNum) {
        if (imgPtzRotateAngle == null) return;
        imgPtzRotateAngle.setRotation(laterClockNum);
        imgPtzpitchingAngle.setRotation(langudeClockNum);
    }

    @Override
    public void setPtzColockNumTv(float laterClockNum, float langudeClockNum) {
        if (tvPtzAngle != null) tvPtzAngle.setText(getString(R.string.main_ptzAngleValue, laterClockNum, langudeClockNum));
    }

    @Override
    public void stopMove() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (controlPresenter != null) controlPresenter.moveButton(0);
                if (tvAutoMoveTishi != null) tvAutoMoveTishi.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void setCluthOpen() {
        mIsClutchOpen = true;
        imgClutch.setImageResource(R.drawable.main_btn_on);
        tvLiheTishi.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCluthClose() {
        mIsClutchOpen = false;
        imgClutch.setImageResource(R.drawable.main_btn_off);
        tvLiheTishi.setVisibility(View.GONE);
    }

    @Override
    public void clickImgClutch() {
        if (mIsClutchOpen) setCluthClose();
        else setCluthOpen();
        controlPresenter.move_cluth(mIsClutchOpen ? 1 : 0);
        controlPresenter.cableCluthSwitch(mIsClutchOpen ? 1 : 0);
        LogThreadUtil.writeActionLog("主页-离合：" + mIsClutchOpen);
    }

    @Override
    public void setLaserOpen() {
        mIsLaserOpen = true;
        cmtLaser.setImage(R.drawable.main_btn_on);
    }

    @Override
    public void setLaserClose() {
        mIsLaserOpen = false;
        cmtLaser.setImage(R.drawable.main_btn_off);
    }

    @Override
    public void initPtzControl(boolean isBtnsUI) {
        cpvPtzControl.setOnControlPanelClickListener(new ControlPanelView.OnControlPanelClickListener() {
            @Override
            public void centerClick() {
                ptzReset();
            }

            @Override
            public void rightClick() {
                ptzMoveRight();
            }

            @Override
            public void leftClick() {
                ptzMoveLeft();
            }

            @Override
            public void upClick() {
                ptzMoveTop();
            }

            @Override
            public void bottomClick() {
                ptzMoveBottom();
            }

            @Override
            public void unPress() {
                ptzMoveStop();
            }
        });
    }

    @Override
    public void showQingfuWarning() {
        mIsQingfuWarning = true;
        updateWarning();
    }

    @Override
    public void hideQingfuWarning() {
        mIsQingfuWarning = false;
        updateWarning();
    }

    @Override
    public void showQiyaWarning() {
        mIsQiyaWarning = true;
        updateWarning();
    }

    @Override
    public void hideQiyaWarning() {
        mIsQiyaWarning = false;
        updateWarning();
    }

    private void updateWarning() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (tvWarningShow == null) return;
                StringBuilder sb = new StringBuilder();
                if (mIsQingfuWarning) sb.append(getString(R.string.main_qingfuWarning)).append(' ');
                if (mIsQiyaWarning) sb.append(getString(R.string.main_qiyaWarning));
                tvWarningShow.setText(sb.toString().trim());
                tvWarningShow.setVisibility(sb.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void setTeminalBattery(int battery, int resourcesID) {
        if (tvTerminalBattery == null) return;
        tvTerminalBattery.setText(battery + "%");
        tvTerminalBattery.setBackgroundResource(resourcesID);
    }

    @Override
    public void setCrawlerBattery1(int battery, int resID, boolean hasSingleCrawler) {
        if (tvCrawlerBattery1 == null) return;
        tvCrawlerBattery1.setText(battery + "%");
        tvCrawlerBattery1.setBackgroundResource(resID);
        if (hasSingleCrawler) {
            tvCrawlerBattery2.setVisibility(View.GONE);
            tvCrawlerBattery2Title.setVisibility(View.GONE);
            tvCrawlerBattery1Title.setText(R.string.crawler);
        } else {
            tvCrawlerBattery2.setVisibility(View.VISIBLE);
            tvCrawlerBattery2Title.setVisibility(View.VISIBLE);
            tvCrawlerBattery1Title.setText(R.string.battery1);
        }
    }

    @Override
    public void setDeviceBattery(int battery, int resourcesID) {
        if (tvDeviceBattery == null) return;
        tvDeviceBattery.setText(battery + "%");
        tvDeviceBattery.setBackgroundResource(resourcesID);
    }

    @Override
    public void setCrawlerBattery2(int battery, int resID) {
        if (tvCrawlerBattery2 == null) return;
        tvCrawlerBattery2.setText(battery + "%");
        tvCrawlerBattery2.setBackgroundResource(resID);
    }

    @Override
    public void setConnectBreakOff() {
        if (imgConnectedState == null) return;
        imgConnectedState.setImageResource(R.mipmap.disconnect);
        imgConnectedWarning.setVisibility(View.GONE);
    }

    @Override
    public void setConnectSuccess() {
        if (imgConnectedState == null) return;
        imgConnectedState.setImageResource(R.mipmap.connect);
        imgConnectedWarning.setVisibility(View.GONE);
    }

    @Override
    public void setConnectWarning() {
        if (imgConnectedState == null) return;
        imgConnectedState.setImageResource(R.mipmap.connect);
        imgConnectedWarning.setVisibility(View.VISIBLE);
    }

    /**
     * 升降高度及专家模式参数列表
     */
    @Override
    public void setRemoteDeviceInfo(final CrawlerInfo crawlerInfo, CableInfo cabInfo) {
        if (crawlerInfo == null) return;
        final List<SpecialistModelInfo> list = new ArrayList<>();
        if (crawlerInfo.getRobotInfo() != null) {
            String device = getString(R.string.crawler);
            list.add(new SpecialistModelInfo(device, getString(R.string.main_roll), crawlerInfo.getRobotInfo().getPoseRoll(),
                    BaseApplication.getSharedPreferences().getInt(DeviceStateSetFragment.KEY_MIN_ANGLE_QINGFU, -35),
                    BaseApplication.getSharedPreferences().getInt(DeviceStateSetFragment.KEY_MAX_ANGLE_QINGFU, 35), true));
            list.add(new SpecialistModelInfo(device, getString(R.string.main_pitch), crawlerInfo.getRobotInfo().getPoseSlant(),
                    BaseApplication.getSharedPreferences().getInt(DeviceStateSetFragment.KEY_MIN_ANGLE_PITCH_QINGFU, -35),
                    BaseApplication.getSharedPreferences().getInt(DeviceStateSetFragment.KEY_MAX_ANGLE_PITCH_QINGFU, 35), true));
            list.add(new SpecialistModelInfo(device, getString(R.string.air_presure), crawlerInfo.getRobotInfo().getCavityPressure(),
                    BaseApplication.getSharedPreferences().getInt(DeviceStateSetFragment.KEY_MIN_AIRPRESURE, 0),
                    BaseApplication.getSharedPreferences().getInt(DeviceStateSetFragment.KEY_MAX_AIRPRESURE, 25), true));
            list.add(new SpecialistModelInfo(device, getString(R.string.main_temperature), crawlerInfo.getRobotInfo().getCavityTemperature(),
                    0.0f, 80.0f, false));
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (tvLiftHeight == null) return;
                if (crawlerInfo.getLiftInfo() != null) {
                    tvLiftHeight.setText(getString(R.string.main_liftHeightValue, crawlerInfo.getLiftInfo().getHeight()));
                }
                if (llTestDetailInfoContainer.getVisibility() == View.VISIBLE) {
                    specialistAdapter.setList(list);
                }
            }
        });
    }

    @Override
    public void setLoseAuthority() {
        if (imgAuthority != null) imgAuthority.setImageResource(R.mipmap.authority_no);
    }

    @Override
    public void sendTimeNow() {
        if (controlPresenter != null) controlPresenter.setTime();
    }

    @Override
    public void setWireModelInching() {
        mIsAutoWire = false;
        tvInching.setTextColor(0xFFFF9900);
        tvAuto.setTextColor(0xFF9E9E9E);
        controlPresenter.setIsAutoPutWire(false);
    }

    @Override
    public void setWireModelAuto() {
        mIsAutoWire = true;
        tvInching.setTextColor(0xFF9E9E9E);
        tvAuto.setTextColor(0xFFFF9900);
        controlPresenter.setIsAutoPutWire(true);
    }

    @Override
    public void playPtzSuccess() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (ptzControlHelper == null) return;
                ptzControlHelper.setCameraTime(System.currentTimeMillis());
                recordHeadHelper.showNormalOsd(true);
            }
        });
    }

    @Override
    public void resetZoom() {
        hideZoomContainer();
        hideFocuseContainer();
    }

    /* ------------------------------- GamePadImpl ------------------------------- */

    @Override
    public void startRecord() {
        mainPreviewPresenter.record();
    }

    @Override
    public void startCapture() {
        mainPreviewPresenter.capture();
    }

    @Override
    public void ptzReset() {
        controlPresenter.ptz_move(5);
    }

    @Override
    public int getBackLightSb() {
        return sbBackLight.getProgress();
    }

    @Override
    public int getFarLightSbNum() {
        return sbFarLight.getProgress();
    }

    @Override
    public void setBackLight(int progress) {
        controlPresenter.light_switch(1, progress);
    }

    @Override
    public void setBackLightSb(int progress) {
        sbBackLight.setProgress(progress);
    }

    @Override
    public Context getContextGamePad() {
        return context();
    }

    @Override
    public void showText(String string) {
        toast(string);
    }

    @Override
    public void zoomIn() {
        ptzControlHelper.ptzZoom(0);
    }

    @Override
    public void zoomInStop() {
        ptzControlHelper.ptzStop(true, 0);
    }

    @Override
    public void zoomOut() {
        ptzControlHelper.ptzZoom(1);
    }

    @Override
    public void zoomOutStop() {
        ptzControlHelper.ptzStop(true, 1);
    }

    @Override
    public void focusNear() {
        ptzControlHelper.ptzFocuse(0);
    }

    @Override
    public void focusNearStop() {
        ptzControlHelper.ptzStop(false, 0);
    }

    @Override
    public void focusFar() {
        ptzControlHelper.ptzFocuse(1);
    }

    @Override
    public void focusFarStop() {
        ptzControlHelper.ptzStop(false, 1);
    }

    @Override
    public void changeRearCamera() {
        mainSubCameraPresenter.showSubCamera();
    }

    @Override
    public void liftStop() {
        controlPresenter.lift_move(0);
    }

    @Override
    public void liftDown() {
        controlPresenter.lift_move(2);
    }

    @Override
    public void liftUp() {
        controlPresenter.lift_move(1);
    }

    @Override
    public void setFarLight(int progress) {
        controlPresenter.light_switch(0, progress);
    }

    @Override
    public void setFarLightSb(int progress) {
        sbFarLight.setProgress(progress);
    }

    @Override
    public int getNearLightSb() {
        return sbNearLight.getProgress();
    }

    @Override
    public void setNearLightSb(int progress) {
        sbNearLight.setProgress(progress);
    }

    @Override
    public void setNearLight(int progress) {
        controlPresenter.light_switch(2, progress);
    }

    @Override
    public void carMoveRight() {
        controlPresenter.moveRocker(255, 128);
    }

    @Override
    public void carMoveStop() {
        controlPresenter.moveRocker(128, 128);
    }

    @Override
    public void carMoveLeft() {
        controlPresenter.moveRocker(0, 128);
    }

    @Override
    public void carMoveBottom() {
        controlPresenter.moveRocker(128, 0);
    }

    @Override
    public void carMoveUp() {
        controlPresenter.moveRocker(128, 255);
    }

    @Override
    public void ptzMoveBottom() {
        controlPresenter.ptz_move(2);
    }

    @Override
    public void ptzMoveLeft() {
        controlPresenter.ptz_move(3);
    }

    @Override
    public void ptzMoveRight() {
        controlPresenter.ptz_move(4);
    }

    @Override
    public void ptzMoveTop() {
        controlPresenter.ptz_move(1);
    }

    @Override
    public void ptzMoveStop() {
        controlPresenter.ptz_move(0);
    }

    @Override
    public void carmoveXy(int x, int y) {
        controlPresenter.moveRocker(x, y);
    }

    /**
     * 只关心部分回调的 SeekBar 监听
     */
    private static class SimpleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}

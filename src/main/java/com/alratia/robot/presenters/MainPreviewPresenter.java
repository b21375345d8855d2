/*
 * Runs the front camera preview through an HkPlayFragment and turns its callbacks into recording
 * state. record starts or stops a recording. onRecordBegin resets the capture lists and starts the
 * timer and sonar recording; onRecordDone stops them and writes a same-named .xml holding the task
 * header, the start and stop times and each picture captured in between. Capture and record are
 * refused until onPlaySuccess sets mIsPlaying. Location, speed and distance updates go into
 * RecordHeadHelper and are redrawn as OSD, and several interface methods for other players, the
 * rear camera and sonar do nothing here.
 */
package com.alratia.robot.presenters;

import android.util.Xml;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.base.impls.OnCancelSureListener;
import com.alratia.robot.common.AppEngin;
import com.alratia.robot.helpers.HkTitleHelper;
import com.alratia.robot.helpers.RecordHeadHelper;
import com.alratia.robot.model.RecordTaskInfo;
import com.alratia.robot.presenters.impl.MainPreviewPresentImpl;
import com.alratia.robot.sonar.utils.SonarZKRecordUtil;
import com.alratia.robot.ui.dialogs.PicEditDialog;
import com.alratia.robot.ui.dialogs.PicEditRemindDialog;
import com.alratia.robot.ui.dialogs.RecordHeadDialog;
import com.alratia.robot.ui.fragments.HkPlayFragment;
import com.alratia.robot.ui.fragments.OnRecordOrCaptureListener;
import com.alratia.robot.ui.impl.MainViewImpl;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.FileUtil;
import com.alratia.robot.utils.FragmentUtil;
import com.alratia.robot.utils.PullXmlParseUtil;
import com.alratia.robot.utils.TimeUtil;

import org.xmlpull.v1.XmlSerializer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 主摄像头（海康）预览、抓拍、录像和OSD逻辑
 */
public class MainPreviewPresenter implements MainPreviewPresentImpl {
    private MainViewImpl mainView;
    private RecordHeadHelper recordHeadHelper;
    private FragmentManager mFragmentManager;   //fragment管理
    private HkPlayFragment mHkPlayFragment;     //海康播放的fragment
    /**
     * This is set only by the fragment callbacks onRecordBegin and onRecordDone, never directly by
     * record().
     */
    private boolean mIsRecording;               //是否正在录像
    /**
     * The callbacks post their UI work through runOnMainThread, so they may arrive off the main
     * thread; capture and record read this flag.
     */
    private volatile boolean mIsPlaying;        //预览是否已开始，未开始时不抓拍、不录像
    private String mRecordPath;                 //录像路径
    private long mRecordStartTime;              //录像开始时间
    private RecordTaskInfo mRecordTaskInfo;     //当前版头
    /**
     * This list and mCaptureTimes run in parallel: entry i of the times is the offset of picture
     * i. Both are replaced with new lists at each recording start and grow only while mIsRecording
     * is true.
     */
    private List<String> mCapturePaths = new ArrayList<>();    //录像中抓拍的图片
    private List<Long> mCaptureTimes = new ArrayList<>();      //抓拍时在录像中的位置（毫秒）
    private String mCableDistance;              //当前距离，抓拍编辑缺陷时的默认距离
    private Timer recordTimer;
    private TimerTask recordTimerTask;
    /**
     * Seconds shown by the record timer; stopRecordTimer resets it to 0.
     */
    private int recordTime;

    public MainPreviewPresenter(MainViewImpl mainView, RecordHeadHelper recordHeadHelper) {
        this.mainView = mainView;
        this.recordHeadHelper = recordHeadHelper;
        mFragmentManager = mainView.getMyFragmentManager();
        // The helper gets the same int that decides below whether the fragment is attached.
        recordHeadHelper.setCameraKind(BaseApplication.context().isbIsCameraHk());
        // A value of 0 attaches the play fragment at once. Any other value leaves mHkPlayFragment
        // null until setHkPlayerOpen is called.
        if (BaseApplication.context().isbIsCameraHk() == 0) {
            setHkPlayerOpen();
        }
    }

    @Override
    public void updateOsd() {
        recordHeadHelper.showNormalOsd(true);
    }

    @Override
    public void setEasyPlayerOpen() {
        // 海康预览无此播放器
    }

    @Override
    public void setHkPlayerOpen() {
        // The fragment and its listener are created once and then reused on later calls.
        if (mHkPlayFragment == null) {
            mHkPlayFragment = new HkPlayFragment();
            mHkPlayFragment.setOnRecordOrCaptureListener(new OnHkPlayListener());
        }
        if (!mHkPlayFragment.isAdded()) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            // replace removes whatever already sits in the front camera container before adding
            // this fragment.
            ft.replace(R.id.fl_frontCameraFragementContainer, mHkPlayFragment);
            // 立即提交，isAdded()随即生效，重复调用不会再次添加
            ft.commitNowAllowingStateLoss();
        }
    }

    @Override
    public void setWangPlayerOpen() {
        // 海康预览无此播放器
    }

    @Override
    public void changeToBackCamera() {
        // 后摄由MainSubCameraPresenter显示
    }

    @Override
    public void changeRearCameraIP() {
        // 后摄由MainSubCameraPresenter显示
    }

    @Override
    public void capture() {
        // Both checks are needed: the fragment does not exist unless it was opened, and even when
        // it exists the preview must have succeeded.
        if (mHkPlayFragment == null || !mIsPlaying) {
            BaseApplication.toast(mainView.getContext().getString(R.string.hostNotConnect));
            return;
        }
        FileUtil.pathIsExist();
        // The name is the save path plus Pictures/ plus TimeUtil.getTimeNum(). The saved path
        // comes back later through onCaptureDone, where it is recorded and edited.
        mHkPlayFragment.takePicture(FileUtil.getFileSavePath() + "Pictures/" + TimeUtil.getTimeNum());
    }

    @Override
    public void record() {
        if (mHkPlayFragment == null || !mIsPlaying) {
            BaseApplication.toast(mainView.getContext().getString(R.string.hostNotConnect));
            Debug.e(MainPreviewPresenter.class, "录像错误，主机未连接！");
            return;
        }
        // 同一个调用开始或停止录像
        if (mIsRecording) {
            // This only asks the fragment to stop. mIsRecording becomes false when onRecordDone
            // arrives, so a second press before then asks to stop again.
            mHkPlayFragment.stopRecord();
            return;
        }
        //检查内存再录制
        List<Float> capacity = FileUtil.getDiskCapacity();
        if (capacity != null) {
            float disk = capacity.get(1);
            // Index 1 of the capacity list is the value checked. Example: 0.8 passes with a
            // warning showing 0.8 * 1024 = 819.2, a value of 0.5 or less blocks recording, and 1
            // or more passes silently. A null list skips the check.
            if (disk > 0.5 && disk < 1) {
                BaseApplication.toast(mainView.getContext().getString(R.string.storageRemindFirst) + disk * 1024 + mainView.getContext().getString(R.string.storageRemindSecond));
            } else if (disk <= 0.5) {
                BaseApplication.toast(mainView.getContext().getString(R.string.noStorageToRecord));
                return;
            }
        }
        // 录像文件从I帧开始
        mHkPlayFragment.getKeyFrame();
        // The path has no extension here. As with stopping, recording state is set only later in
        // onRecordBegin.
        mHkPlayFragment.onRecordOrStop(FileUtil.getFileSavePath() + "Videos/" + TimeUtil.getTimeNum());
    }

    @Override
    public String getRecordPath() {
        // Returns the path from the latest onRecordBegin, which is kept after recording stops; it
        // is null before the first recording.
        return mRecordPath;
    }

    @Override
    public void setSediment(int level) {
        // 海康预览无此项
    }

    @Override
    public void setLocate(double latitude, double longitude) {
        // Each update stores its value in the helper and redraws with showNormalOsd(false),
        // whereas updateOsd after a successful play passes true.
        recordHeadHelper.setmLatitude(latitude);
        recordHeadHelper.setmLontitude(longitude);
        recordHeadHelper.showNormalOsd(false);
    }

    @Override
    public void setCrawlerSpeed(float speedValue) {
        recordHeadHelper.setmDisatancSpeed(speedValue);
        recordHeadHelper.showNormalOsd(false);
    }

    @Override
    public void setDistance(float leveling, float depth, int incline) {
        // Only leveling is used, and depth and incline are ignored. Its text (12.5f becomes
        // "12.5") is shown on the OSD and kept as the default distance for the next defect edit.
        mCableDistance = String.valueOf(leveling);
        recordHeadHelper.setmDistanceStr(mCableDistance);
        recordHeadHelper.showNormalOsd(false);
    }

    @Override
    public void setSonarData(float[] sonarData, float sonarAngle, float[] sonarDistance) {
        // 声纳由MainSubCameraPresenter显示
    }

    /**
     * 录像版头对话框，提交后版头显示在画面上并写入录像的xml
     */
    @Override
    public void showOsdTitleDialog() {
        RecordHeadDialog recordHeadDialog = new RecordHeadDialog();
        recordHeadDialog.setOnRecordHeadCommitListener(new RecordHeadDialog.OnRecordHeadCommitListener() {
            @Override
            public void commit(RecordTaskInfo taskInfo) {
                // The header is kept for all later recordings: onRecordBegin redraws it and
                // onRecordDone writes it to the xml, until another commit replaces it.
                mRecordTaskInfo = taskInfo;
                showRecordHead();
            }
        });
        FragmentUtil.showDialogFragment(mFragmentManager, recordHeadDialog, "RecordHeadDialog");
    }

    private void showRecordHead() {
        // Nothing is drawn until a header has been committed.
        if (mRecordTaskInfo == null) {
            return;
        }
        // 三行的顺序不能变：任务、管道、地点
        String task = HkTitleHelper.getRecordHeadTask(mRecordTaskInfo);
        String pipe = HkTitleHelper.getRecordHeadPipe(mRecordTaskInfo);
        String place = HkTitleHelper.getRecordHeadPlace(mRecordTaskInfo);
        // Each line is stored in the helper as well as passed to showAllRecordHead.
        recordHeadHelper.setmRecordTask(task);
        recordHeadHelper.setmRecordPipe(pipe);
        recordHeadHelper.setmRecordPlace(place);
        recordHeadHelper.showAllRecordHead(task, pipe, place);
    }

    @Override
    public void release() {
        // This only asks the fragment to stop; the xml is written when onRecordDone fires.
        if (mIsRecording && mHkPlayFragment != null) {
            mHkPlayFragment.stopRecord();
        }
        // Stopping the timer also resets the second count to 0.
        stopRecordTimer();
    }

    @Override
    public void hideSmallFrontCamera() {
        // hide and show act only on an added fragment. commitAllowingStateLoss lets the
        // transaction run even after state is saved, at the cost of losing it if that state is
        // restored.
        if (mHkPlayFragment != null && mHkPlayFragment.isAdded()) {
            mFragmentManager.beginTransaction().hide(mHkPlayFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void showSmallFrontCamera() {
        if (mHkPlayFragment != null && mHkPlayFragment.isAdded()) {
            mFragmentManager.beginTransaction().show(mHkPlayFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void resetCaptureSoanrPipeShape(String name) {
        // 海康抓拍不带声纳图
    }

    /**
     * 抓拍提示，确定后编辑缺陷
     */
    private void editPicture(final String path) {
        // Cancel only updates the system media library for the file. On sure, the returned value
        // is cast to String and used as the path to edit, with the current cable distance as the
        // default.
        PicEditRemindDialog remindDialog = PicEditRemindDialog.getInstance(path);
        remindDialog.setOnCancelSureListener(new OnCancelSureListener() {
            @Override
            public void cancel() {
                FileUtil.updateSystemLibFile(path);
            }

            @Override
            public void sure(Object value) {
                PicEditDialog picEditDialog = PicEditDialog.getInstance((String) value, mCableDistance, null);
                picEditDialog.setOnPicEditListener(new PicEditDialog.OnPicEditListener() {
                    @Override
                    public void done(String filePath, String description, int level) {
                        // 提交后图片已改名，本次录像的xml要记新名字
                        int i = mCapturePaths.indexOf(path);
                        // indexOf returns -1 when the picture was taken outside a recording or
                        // after a new recording replaced the lists, and then nothing is renamed.
                        if (i >= 0) {
                            mCapturePaths.set(i, filePath);
                        }
                    }
                });
                FragmentUtil.showDialogFragment(mFragmentManager, picEditDialog, "PicEditDialog");
            }
        });
        FragmentUtil.showDialogFragment(mFragmentManager, remindDialog, "PicEditRemindDialog");
    }

    /**
     * 录像结束时写录像的xml（与录像同名）：版头、录像时间、录像中抓拍的图片，回放和报告由
     * PullXmlParseUtil.getVideoRecordXml读取
     */
    private void writeVideoRecordXml(String videoPath, long startTime, long stopTime, RecordTaskInfo taskInfo,
                                     List<String> capturePaths, List<Long> captureTimes) {
        // The xml sits beside the video under the same name, with the extension replaced by .xml.
        String xmlPath = FileUtil.replacePostFix(videoPath, ".xml");
        OutputStream out = null;
        try {
            out = new FileOutputStream(xmlPath);
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(out, "utf-8");
            // The document is standalone. The VideoRecord root holds an optional RecordTask, then
            // VideoTime, then one CapturePicture per capture.
            serializer.startDocument("utf-8", true);
            serializer.startTag(null, "VideoRecord");

            // RecordTask is left out entirely when no header has been committed.
            if (taskInfo != null) {
                serializer.startTag(null, "RecordTask");
                PullXmlParseUtil.writeTag(serializer, "task_num", taskInfo.getTask_num());
                PullXmlParseUtil.writeTag(serializer, "task_name", taskInfo.getTask_name());
                PullXmlParseUtil.writeTag(serializer, "task_place", taskInfo.getTask_place());
                PullXmlParseUtil.writeTag(serializer, "task_wellStart", taskInfo.getTask_wellStart());
                PullXmlParseUtil.writeTag(serializer, "task_wellEnd", taskInfo.getTask_wellEnd());
                PullXmlParseUtil.writeTag(serializer, "task_direction", taskInfo.getTask_direction());
                PullXmlParseUtil.writeTag(serializer, "task_pipeKind", taskInfo.getTask_pipeKind());
                PullXmlParseUtil.writeTag(serializer, "task_meterials", taskInfo.getTask_meterials());
                PullXmlParseUtil.writeTag(serializer, "task_pipeRadius", taskInfo.getTask_pipeRadius());
                PullXmlParseUtil.writeTag(serializer, "task_unit", taskInfo.getTask_unit());
                PullXmlParseUtil.writeTag(serializer, "task_inspector", taskInfo.getTask_inspector());
                PullXmlParseUtil.writeTag(serializer, "task_date", taskInfo.getTask_date());
                PullXmlParseUtil.writeTag(serializer, "placeImportance", taskInfo.getPlaceImportance());
                PullXmlParseUtil.writeTag(serializer, "soilInfluence", taskInfo.getSoilInfluence());
                PullXmlParseUtil.writeTag(serializer, "wellHeight", taskInfo.getWellHeight());
                PullXmlParseUtil.writeTag(serializer, "pipeLength", taskInfo.getPipeLength());
                PullXmlParseUtil.writeTag(serializer, "powerState", taskInfo.getPowerState());
                serializer.endTag(null, "RecordTask");
            }

            serializer.startTag(null, "VideoTime");
            // Times are epoch milliseconds from System.currentTimeMillis, written as decimal text.
            PullXmlParseUtil.writeTag(serializer, "VideoStartTime", String.valueOf(startTime));
            PullXmlParseUtil.writeTag(serializer, "VideoStopTime", String.valueOf(stopTime));
            serializer.endTag(null, "VideoTime");

            // The paths list and the times list must be the same length, or get(i) on the times
            // throws. onCaptureDone adds to both together, and the rename in editPicture only
            // replaces an entry.
            for (int i = 0; i < capturePaths.size(); i++) {
                String picPath = capturePaths.get(i);
                serializer.startTag(null, "CapturePicture");
                PullXmlParseUtil.writeTag(serializer, "Filename", picPath);
                // The defect file name is built from the picture path with its extension replaced
                // by .xml; whether that file exists is not checked.
                PullXmlParseUtil.writeTag(serializer, "DefectFilename", FileUtil.replacePostFix(picPath, ".xml"));
                PullXmlParseUtil.writeTag(serializer, "CaptureTime", String.valueOf(captureTimes.get(i)));
                serializer.endTag(null, "CapturePicture");
            }

            serializer.endTag(null, "VideoRecord");
            serializer.endDocument();
            // The stream is flushed before the media library update so the scanned file is
            // complete. Closing happens in finally, whether or not writing failed.
            out.flush();
            FileUtil.updateSystemLibFile(xmlPath);
        } catch (IOException e) {
            // Write errors are only logged; the recording stays, and no message reaches the user.
            Debug.e(MainPreviewPresenter.class, "录像xml写入失败：" + e.toString());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private class OnHkPlayListener implements OnRecordOrCaptureListener {
        @Override
        public void onRecordBegin(String videoPath) {
            // Recording state begins here rather than in record(), so it follows the fragment's
            // actual start. The capture lists are replaced with new lists so that pictures from
            // the previous recording do not carry over.
            mRecordPath = videoPath;
            mRecordStartTime = System.currentTimeMillis();
            mCapturePaths = new ArrayList<>();
            mCaptureTimes = new ArrayList<>();
            mIsRecording = true;
            // Sonar data is recorded only when the sonar is connected at the start, into a .P62
            // file named after the video.
            if (AppEngin.mIsSonarConn) {
                SonarZKRecordUtil.startRecord(FileUtil.replacePostFix(videoPath, ".P62"));
            }
            // The header is redrawn and the timer restarted from 0; the change to the view is
            // posted to the main thread.
            showRecordHead();
            initRecordTimer();
            mainView.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    mainView.isRecording(true);
                }
            });
        }

        @Override
        public void onRecordDone() {
            // The stop time is taken first, so the written duration excludes the time spent
            // stopping the timer and the sonar.
            long stopTime = System.currentTimeMillis();
            mIsRecording = false;
            stopRecordTimer();
            // Sonar stopRecord is called whether or not sonar recording was started.
            SonarZKRecordUtil.stopRecord();
            // The xml is written on this callback's thread before the view is told that recording
            // ended.
            writeVideoRecordXml(mRecordPath, mRecordStartTime, stopTime, mRecordTaskInfo, mCapturePaths, mCaptureTimes);
            mainView.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    mainView.isRecording(false);
                    mainView.setStopRecord();
                }
            });
        }

        @Override
        public void onCaptureDone(final String path) {
            // Only captures made during a recording join the lists. The offset is milliseconds
            // since onRecordBegin; a capture 90 s in stores 90000.
            if (mIsRecording) {
                mCapturePaths.add(path);
                mCaptureTimes.add(System.currentTimeMillis() - mRecordStartTime);
            }
            // The edit dialog is opened on the main thread, whether or not a recording is running.
            mainView.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    editPicture(path);
                }
            });
        }

        @Override
        public void onPlaySuccess() {
            // Playback success unlocks capture and record and redraws the OSD. onPlayFail leaves
            // the flag unchanged.
            mIsPlaying = true;
            updateOsd();
        }

        @Override
        public void onPlayFail(int reTry) {
        }

        @Override
        public void onGetingH264() {
        }

        @Override
        public void reStartCamera() {
        }

        @Override
        public void recordContinue() {
        }
    }

    //初始化录像定时器
    private void initRecordTimer() {
        // Any earlier timer is stopped first, which also resets recordTime to 0, so each recording
        // counts from 0.
        stopRecordTimer();
        recordTimer = new Timer();
        recordTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The time is formatted before the count increments, so the first tick at delay 0
                // shows 0 seconds and the tick one second later shows 1.
                final String timeStr = TimeUtil.formatTime(recordTime * 1000L, true);
                recordTime++;
                mainView.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        mainView.setRecordTime(timeStr);
                    }
                });
            }
        };
        // The task runs at once and then every 1000 ms on the Timer's own thread, which is why the
        // text is posted to the main thread.
        recordTimer.schedule(recordTimerTask, 0, 1000);
    }

    //停止录像定时器
    private void stopRecordTimer() {
        // The null checks let this run when no timer exists, as it does from release or at the
        // start of initRecordTimer.
        if (recordTimerTask != null) {
            recordTimerTask.cancel();
            recordTimerTask = null;
        }
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        recordTime = 0;
    }
}

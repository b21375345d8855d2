/*
 * Plays back a recorded video and, when a matching .P62 sonar file sits beside it, replays the
 * sonar and sediment views in step with the video. Sibling files are found by swapping the suffix
 * of the intent's "path": the .mp4 gives the total time, the .xml gives the recording's time and
 * pause data or the pictures captured during recording, and the .P62 gives the sonar data. A
 * presenter drives the player. A polling thread started in setSeekbarMove runs every 300 ms. It
 * moves the seek bar, updates the time label, passes the video position to the sonar helper, and
 * carries out the fast and slow speed modes. The speed fields, the touch flag and isStop are
 * shared between the click handlers on the UI thread and that polling thread.
 */
package com.alratia.robot.ui.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Xml;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseActivity;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.model.CapturePicture;
import com.alratia.robot.model.PauseTime;
import com.alratia.robot.model.VedioTimeInfo;
import com.alratia.robot.model.VideoInfo;
import com.alratia.robot.presenters.VideoPlayerPresent22Impl;
import com.alratia.robot.presenters.impl.VideoPlayerPresenter;
import com.alratia.robot.sonar.utils.SonarDataZkReadHelper;
import com.alratia.robot.sonar.view.My831aView;
import com.alratia.robot.sonar.view.MySedimentView;
import com.alratia.robot.ui.adapters.PicVideoAdapter;
import com.alratia.robot.ui.impl.FileView22Impl;
import com.alratia.robot.ui.views.VideoPlayerIJK2;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.DialogUtils;
import com.alratia.robot.utils.FileUtil;
import com.alratia.robot.utils.LogThreadUtil;
import com.alratia.robot.utils.LogUtil;
import com.alratia.robot.utils.PullXmlParseUtil;
import com.alratia.robot.utils.ThreadUtil;
import com.alratia.robot.utils.TimeUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VideoPlayActivity extends BaseActivity implements FileView22Impl {

    @BindView(R.id.player_surface)
    VideoPlayerIJK2 playerSurface;
    @BindView(R.id.container_video_player)
    RelativeLayout containerVideoPlayer;

    @BindView(R.id.sonar_2dView)
    My831aView sonar2DView;
    @BindView(R.id.player_seekbar)
    SeekBar playerSeekbar;
    @BindView(R.id.play_start)
    ImageView playStart;
    @BindView(R.id.tv_video_currentTime)
    TextView tvVideoCurrentTime;
    @BindView(R.id.tv_video_allTime)
    TextView tvVideoAllTime;
    @BindView(R.id.rl_sonar2DContainer)
    RelativeLayout rlSonar2DContainer;
    @BindView(R.id.recy_PicInfVideo)
    RecyclerView recyPicInVideo;
    @BindView(R.id.tv_video_playSpeed)
    TextView tvVideoPlaySpeed;

    @BindView(R.id.mySedimentView)
    MySedimentView mySedimentView;

    @BindView(R.id.rl_depositionContainer)
    RelativeLayout rlSedimentContainer;

    @BindView(R.id.video_play_profile)
    ImageView videoPayProfile;

    @BindView(R.id.video_play_sonar)
    ImageView videoPlaySonar;

    /**
     * True from the moment the user grabs the seek bar until setPlayPlace runs, so the polling
     * thread does not overwrite the bar while it is being dragged.
     */
    private boolean mSeekbarStartTouch;
    private VideoPlayerPresenter videoPlayerPresenter;
    /**
     * Set only when the .mp4 sibling exists, otherwise it stays 0. It is later handed to the sonar
     * helper as the total time.
     */
    private long videoAllTime;
    /**
     * Set only in onDestroy, and it ends the polling loop.
     */
    private boolean isStop;
    private String mPath;
    private Dialog loadingDialog;

    /**
     * Made on a background executor only when a .P62 file exists, so every use checks it for null
     * first; until then sonar syncing is skipped.
     */
    private SonarDataZkReadHelper sonarDataZkReadHelper; // 读取sonar文件解析的类

    /**
     * Fast-forward factor, one of 1, 2, 4, 8 or 16. The click logic grows it only while speedSlow
     * is 1, so at most one of the two factors is above 1.
     */
    private int speedfast = 1;
    /**
     * Slow-motion divisor with the same 1 to 16 range. A value above 1 makes the polling thread
     * pause the player for speedSlow * 15 ms on each cycle.
     */
    private int speedSlow = 1;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_video_play;
    }


    //初始化控件
    @Override
    protected void doAfterContentView() {
        super.doAfterContentView();
        // With no path nothing is set up: the presenter and the polling thread are never created.
        mPath = getIntent().getStringExtra("path");
        if (mPath==null){
            return;
        }
        File fileSonar= new File(FileUtil.replacePostFix(mPath, ".P62"));
        final File fileVideo = new File(FileUtil.replacePostFix(mPath, ".mp4"));
        if (fileVideo.exists()){
            videoAllTime = TimeUtil.getVideoAllTime(mPath);

        }
        // Must run before both branches below, since each of them calls videoPlayerPresenter.
        initView();
        // The .P62 file decides the mode: synchronized sonar replay, or plain video with picture
        // thumbnails.
        if (fileSonar.exists()){
            loadingDialog = DialogUtils.showLoadingDialog(context());
            loadingDialog.show();
            sonar2DView.setDrawOrNot(false);
            sonar2DView.setAssistShape(true);
            // Parsing the timing XML and reading the whole .P62 file happen off the UI thread
            // while the loading dialog is shown.
            BaseApplication.MAIN_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    String xmlPath = FileUtil.replacePostFix(mPath, ".xml");
                    VedioTimeInfo videoRecordXml = getVideoRecordXml(xmlPath);
                    sonarDataZkReadHelper = new SonarDataZkReadHelper(sonar2DView, videoRecordXml);
                    sonarDataZkReadHelper.getDataFromFile(FileUtil.replacePostFix(mPath, ".P62"));
                    if (sonar2DView!=null){
                        // Posting to the view brings the start back onto the UI thread. Video and
                        // sonar are started together only after the sonar data has been read, so
                        // both begin from the same moment.
                        sonar2DView.post(new Runnable() {
                            @Override
                            public void run() {
                                sonarDataZkReadHelper.setVedioAllTime(videoAllTime);
                                videoPlayerPresenter.playStart();
                                sonarDataZkReadHelper.playStart();
                                loadingDialog.dismiss();
                                mySedimentView.setSonarList(sonarDataZkReadHelper.getSonarList());
                                LogThreadUtil.writeActionLog("视频回放-开始播放");
                            }
                        });
                    }
                }
            });

        }else {
            // Without sonar data both sonar views are hidden and the video starts at once.
            sonar2DView.setVisibility(View.GONE);
            mySedimentView.setVisibility(View.GONE);
            videoPlayerPresenter.playStart();
            // Pictures captured during recording are listed only in this branch, and only when the
            // XML sibling exists.
            if (new File(FileUtil.replacePostFix(mPath, ".xml")).exists()){
                showPicInVideo();
            }

        }

    }

    /**
     * Pull-parses the recording XML into a VedioTimeInfo. Start and stop times are taken from
     * their tags, and each VideoPause element becomes one PauseTime holding its PauseTime and
     * ResumeTime texts. Returns null when the file is missing, unreadable or has no VideoTime
     * element; errors are only logged.
     */
    public VedioTimeInfo getVideoRecordXml(String xmlPath) {
        XmlPullParser pullParser = Xml.newPullParser();
        VedioTimeInfo vedioTimeInfo = null;
        PauseTime pauseTime = null;
        // One list holds every pause, and it is set again on the info object after each pause is
        // added, so the info always points at the full list.
        List<PauseTime> pauseTimes = new ArrayList<PauseTime>();
        try {
            pullParser.setInput(new FileInputStream(xmlPath), "utf-8");
            int type = pullParser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        // The child tags are stored into the object made here, so they are
                        // expected to appear inside the VideoTime element.
                        if (pullParser.getName().equals("VideoTime")) {
                            vedioTimeInfo = new VedioTimeInfo();
                        } else if (pullParser.getName().equals("VideoStartTime")) {
                            vedioTimeInfo.setVideoStartTime(pullParser.nextText());
                        } else if (pullParser.getName().equals("VideoStopTime")) {
                            vedioTimeInfo.setVideoStopTime(pullParser.nextText());
                        } else if (pullParser.getName().equals("VideoPause")) {
                            pauseTime = new PauseTime();
                        } else if (pullParser.getName().equals("PauseTime")) {
                            pauseTime.setPauseTime(pullParser.nextText());
                        } else if (pullParser.getName().equals("ResumeTime")) {
                            pauseTime.setResumeTime(pullParser.nextText());
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        // A pause is recorded only when its closing tag is reached and a VideoTime
                        // object exists.
                        if (pullParser.getName().equals("VideoPause") && vedioTimeInfo!=null) {
                            pauseTimes.add(pauseTime);
                            vedioTimeInfo.setPauseTimeList(pauseTimes);
                        }
                        break;
                }
                type = pullParser.next();

            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            String error = e.toString();
            Debug.e(PullXmlParseUtil.class, "xml error = " + error);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            String error = e.toString();
            Debug.e(PullXmlParseUtil.class, "xml error = " + error);
        } catch (IOException e) {
            e.printStackTrace();
            String error = e.toString();
            Debug.e(PullXmlParseUtil.class, "xml error = " + error);
        }

        return vedioTimeInfo;
    }

    /**
     * Reads the XML with PullXmlParseUtil, a different parser from getVideoRecordXml that returns
     * a VideoInfo. It does so on the executor and switches to the UI thread only when there is at
     * least one captured picture.
     */
    private void showPicInVideo() {
        BaseApplication.MAIN_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final String xmlPath = FileUtil.replacePostFix(mPath, ".xml");
                final VideoInfo videoRecordXml = PullXmlParseUtil.getVideoRecordXml(xmlPath);
                if (videoRecordXml==null){
                    return;
                }
                final List<CapturePicture> capturePictureList = videoRecordXml.getCapturePictures();
                if (capturePictureList!=null && capturePictureList.size()!=0){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initXmlPicView(capturePictureList);
                        }
                    });
                }
            }
        });


    }

    /**
     * Keeps only the pictures whose file still exists on disk. If none remain, the list view is
     * left with no adapter at all.
     */
    private void initXmlPicView (List<CapturePicture> capturePictureList) {
        //过滤不存在的图片
        ArrayList<CapturePicture> cp = new ArrayList<>();
        for (CapturePicture capturePicture : capturePictureList) {
            String filePicPath = capturePicture.getFilename();
            File file = new File(filePicPath);
            if (file.exists()) {
                cp.add(capturePicture);
            }
        }
        if (cp.size() == 0) {
            return;
        }
        PicVideoAdapter picAdapter = new PicVideoAdapter(context());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context());
        //设置布局管理器
        recyPicInVideo.setLayoutManager(linearLayoutManager);
        //设置适配器
        recyPicInVideo.setAdapter(picAdapter);
        picAdapter.setmPipeDefectImages(cp);
    }
    private void initView() {
        // The presenter is given the player view and the seek bar directly and calls back into
        // this activity through FileView22Impl.
        videoPlayerPresenter = new VideoPlayerPresent22Impl(this, mPath, playerSurface, playerSeekbar);
        setSeekbarMove();
    }

    private void setSeekbarMove() {
        playerSeekbar.setOnSeekBarChangeListener(change);
        // This starting maximum of 1000 can be replaced later by the presenter through
        // setSeekbarMax.
        playerSeekbar.setMax(1000);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Loops every 300 ms until onDestroy sets isStop. While the user is touching the
                // bar, a cycle only sleeps.
                while (!isStop) {
                    if (!mSeekbarStartTouch) {
                        long currentPlace = 0;
                        try {
                            // If the player view is gone, the thread returns and polling stops for
                            // good, not just for this cycle.
                            if (playerSurface==null){
                                return;
                            }
                            currentPlace = playerSurface.getCurrentPosition();
                        } catch (IllegalStateException e) {
                            // On an IllegalStateException the position stays 0 for this cycle.
                            BaseActivity.error("获取当前播放位置异常：Error：" + e.toString());
                        }
                        // Fast mode keeps the player paused and jumps forward on each cycle. For
                        // example, with speedfast 4 the step is 50 * (4 / 2) = 100, so playback
                        // seeks to the current position + 1200 and the bar is set to the current
                        // position + 2200. Once that bar value reaches the bar's maximum, playback
                        // is stopped.
                        if (speedfast != 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(playerSurface!=null){
                                        playerSurface.pause();
                                    }
                                    long currentPosition = playerSurface.getCurrentPosition();
                                    setPlayPlace(currentPosition + (50 * (speedfast / 2)) * 12);
                                    setSeekbarProgress(currentPosition + (50 * (speedfast / 2)) * 22);
                                    if (playerSeekbar.getMax() <= currentPosition + (50 * (speedfast / 2)) * 22) {
                                        videoPlayerPresenter.playStop();
                                    }
                                }
                            });
                        } else if (speedSlow != 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(playerSurface!=null){
                                        playerSurface.pause();
                                    }
                                }
                            });
                            ThreadUtil.sleep(speedSlow * 15);
                            final long finalCurrentPlace = currentPlace;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(playerSurface!=null){
                                        playerSurface.start();
                                    }
                                    setSeekbarProgress(finalCurrentPlace);
                                }
                            });
                        }
                        // At normal speed the bar follows the player only while the presenter
                        // reports that it is playing, so a paused video leaves the bar where it
                        // is.
                        if (speedfast == 1 && speedSlow == 1 && videoPlayerPresenter.isPlaying()) {
                            setSeekbarProgress(currentPlace);
                        }

                        if (tvVideoCurrentTime!=null){
                            // The label and the sonar time are updated on the UI thread, with the
                            // position read again there, so the sonar view tracks the video about
                            // every 300 ms.
                            tvVideoCurrentTime.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (tvVideoCurrentTime!=null){
                                        tvVideoCurrentTime.setText(videoPlayerPresenter.getPlayedTimeEx());
                                        if (playerSurface!=null){
                                            long currentPositionTime = playerSurface.getCurrentPosition();
                                            if (sonarDataZkReadHelper!=null){
                                                sonarDataZkReadHelper.setPlayVedioTime(currentPositionTime);
                                            }
                                        }

                                    }
                                }
                            });
                        }
                        }



                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    public void resetPlayView() {
        // A null label means the views are already unbound, so nothing is reset.
        if (tvVideoAllTime==null){
            return;
        }
        // Both speed factors go back to 1 before the UI is reset, so the polling thread returns to
        // normal-speed tracking.
        speedfast = 1;
        speedSlow = 1;
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                tvVideoCurrentTime.setText("00:00");
                tvVideoPlaySpeed.setText("1X");
                playStart.setImageResource(R.mipmap.play_start);
                setSeekbarProgress(0);
            }
        });

        if (sonarDataZkReadHelper!=null){
            sonarDataZkReadHelper.stopPlay();
        }
    }

    @Override
    public void setSpeedTv(int speed) {
        // Positive values are fast-forward factors and negative values slow-motion divisors. Both
        // 1 and -1 show "1X", and any value not listed leaves the label unchanged.
        switch (speed) {
            case 1:
                //1倍数快进
                tvVideoPlaySpeed.setText("1X");
                break;
            case -1:
                //1倍数慢放
                tvVideoPlaySpeed.setText("1X");
                break;
            case 2:
                //2倍数快进
                tvVideoPlaySpeed.setText("2X");
                break;
            case -2:
                //2倍数慢放
                tvVideoPlaySpeed.setText("1/2X");
                break;
            case 4:
                //4倍数快进
                tvVideoPlaySpeed.setText("4X");
                break;
            case -4:
                //4倍数慢放
                tvVideoPlaySpeed.setText("1/4X");
                break;
            case 8:
                //8倍数快进
                tvVideoPlaySpeed.setText("8X");
                break;
            case -8:
                //8倍数慢放
                tvVideoPlaySpeed.setText("1/8X");
                break;
            case 16:
                //16倍数快进
                tvVideoPlaySpeed.setText("16X");
                break;
            case -16:
                //16倍数慢放
                tvVideoPlaySpeed.setText("1/16X");
                break;
        }
    }

    private SeekBar.OnSeekBarChangeListener change = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mSeekbarStartTouch = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The bar position is applied to the video, and the same position as a fraction goes
            // to the sonar helper. For example, 250 on a maximum of 1000 gives 0.25.
            int progress = seekBar.getProgress();
            setPlayPlace(progress);
            float s = progress/(float) seekBar.getMax();
            if (sonarDataZkReadHelper!=null){
                sonarDataZkReadHelper.dragToTime(s);
            }

        }
    };

    @Override
    public void setSeekbarMax(int max) {
        if (playerSeekbar!=null){
            playerSeekbar.setMax(max);
        }
    }

    @Override
    public void isPlaying(boolean isPlaying) {
        if (playStart==null){
            return;
        }
        if (!isPlaying) {
            playStart.setImageResource(R.mipmap.play_start);
        } else {
            playStart.setImageResource(R.mipmap.play_pause);
        }
    }

    @Override
    public void setSeekbarProgress(long progress) {
        if (playerSeekbar!=null){
            // The long position is cast to int because SeekBar only takes int progress.
            playerSeekbar.setProgress((int) progress);
        }
    }

    @Override
    public void showPlayFailed() {
        new AlertDialog.Builder(context())
                .setTitle(getResources().getString(R.string.playVideoFalse))
                .setPositiveButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    @Override
    public void showAllPlayTime(long time) {
        tvVideoAllTime.setText(TimeUtil.formatTime(time, false));
    }


    @Override
    public void setPlayPlace(final long progress) {
        // Runs on the UI thread even when called from the polling thread. Clearing
        // mSeekbarStartTouch here is what resumes automatic bar updates after a drag.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoPlayerPresenter.setPlayPlace(progress);
                getCurrentTime();
                mSeekbarStartTouch = false;
            }
        });

    }

    /**
     * This method and the two after it only forward to the sonar helper and do nothing before that
     * helper exists.
     */
    @Override
    public void resumeVideo() {
        if(sonarDataZkReadHelper!=null){
            sonarDataZkReadHelper.resumePlay();
        }
    }

    @Override
    public void pauseVideo() {
        if(sonarDataZkReadHelper!=null){
            sonarDataZkReadHelper.pausePlay();
        }
    }

    @Override
    public void rePlayVideo() {
        if(sonarDataZkReadHelper!=null){
            sonarDataZkReadHelper.playStart();
        }
    }

    private void getCurrentTime() {
        if (tvVideoCurrentTime!=null){
            tvVideoCurrentTime.setText(videoPlayerPresenter.getPlayedTimeEx());
        }
    }

    @OnClick({R.id.img2btn_gobackFileShow,R.id.play_slow,R.id.play_start,R.id.play_stop,R.id.play_fast,R.id.video_play_sonar,
            R.id.video_play_profile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img2btn_gobackFileShow:
                LogUtil.e("gobackFileShow", "00000000000000");
                finish();
                break;
            case R.id.video_play_sonar:
                //显示sonar图
                videoPlaySonar.setImageResource(R.mipmap.camera_sonar11);
                videoPayProfile.setImageResource(R.mipmap.camera_profile10);
                if (sonarDataZkReadHelper!=null){
                    // The helper's sonerOrProfile is set to 1 for the sonar image and to 2 for the
                    // profile image, and the two icons swap their selected state.
                    sonarDataZkReadHelper.sonerOrProfile = 1;
                }
                break;
            case R.id.video_play_profile:
                //显示profile图
                videoPlaySonar.setImageResource(R.mipmap.camera_sonar10);
                videoPayProfile.setImageResource(R.mipmap.camera_profile11);
                if (sonarDataZkReadHelper!=null){
                    sonarDataZkReadHelper.sonerOrProfile = 2;
                }
                break;
            case R.id.play_fast:
                // Speed changes need a path. While slow motion is on, fast first halves the slow
                // divisor (4 goes to 2, then 1) and restarts the player when it reaches 1.
                // Otherwise it pauses the player and doubles the fast factor: 1, 2, 4, 8, 16, then
                // it stays at 16.
                if (isGetShowFile()) {
                    if (speedSlow != 1) {
                        speedSlow = speedSlow / 2;
                        setSpeedTv(-speedSlow);
                        if (speedSlow == 1) {
                            playerSurface.start();
                        }
                    } else {
                        playerSurface.pause();
                        if (speedfast < 16) {
                            speedfast = speedfast * 2;
                        }else {
                            speedfast = 16;
                        }
                        setSpeedTv(speedfast);
                    }
                }
                break;
            case R.id.play_slow:
                // This mirrors the fast button. While fast mode is on, slow halves the fast factor
                // and restarts the player when it reaches 1. Otherwise it makes sure the player is
                // running and doubles the slow divisor, up to 16.
                if (isGetShowFile()) {
                    if (speedfast != 1) {
                        playerSurface.pause();
                        speedfast = speedfast / 2;
                        setSpeedTv(speedfast);
                        if (speedfast == 1) {
                            playerSurface.start();
                        }
                    } else {
                        playerSurface.start();
                        if (speedSlow < 16) {
                            speedSlow = speedSlow * 2;
                        }else {
                            speedSlow = 16;
                        }
                        setSpeedTv(-speedSlow);
                    }
                }
                break;
            case R.id.play_start:
                videoPlayerPresenter.playStart();
                break;
            case R.id.play_stop:
                // Stopping also resets both speed factors and the sonar replay, so the next start
                // runs at normal speed from a clean sonar state.
                videoPlayerPresenter.playStop();
                speedfast = 1;
                speedSlow = 1;
                if (sonarDataZkReadHelper!=null){
                    sonarDataZkReadHelper.stopPlay();
                }
                break;
        }
    }

    /**
     * True when the activity was opened with a path. It gates both speed buttons.
     */
    public boolean isGetShowFile() {
        return mPath != null;
    }

    @Override
    public void runOnMainThread(Runnable run) {
        runOnUiThread(run);
    }

    @Override
    public Context getContext() {
        return context();
    }

    @Override
    public FragmentManager getMyFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    protected void onDestroy() {
        // The helpers and the presenter are released first, and isStop is set last. The polling
        // thread notices it only after its current sleep, up to 300 ms later, and the null checks
        // in its posted work cover views that are already gone.
        super.onDestroy();
        if (sonarDataZkReadHelper!=null){
            sonarDataZkReadHelper.release();
        }
        if (mySedimentView != null) {
            mySedimentView.release();
        }
        if (videoPlayerPresenter != null) {
            videoPlayerPresenter.release();
        }
        isStop = true;
    }
}

/*
 * Shows a list of saved pictures or videos and, depending on the "picture" intent extra, either a
 * zoomable picture viewer with defect details read from a matching XML file or a video player with
 * speed stepping and a defect-marker seek bar. Clicks and search text go to a file presenter,
 * which calls back through FileViewImpl to update the list, selection state, copy toasts and
 * playback views; a device-state presenter likewise drives the battery, connection and authority
 * indicators through DeviceStateViewImpl. In video mode a background thread polls every 300 ms
 * until onDestroy sets isStop. Each pass it syncs the seek bars and time label, steps playback for
 * fast or slow speed, and hides the defect overlay one second after its last update. The speed
 * counters, the seek-bar touch flag and the overlay timestamp are shared between that thread and
 * the UI handlers.
 */
package com.alratia.robot.ui.activitys;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseActivity;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.base.impls.OnCancelSureListener;
import com.alratia.robot.model.PipeDefectImage;
import com.alratia.robot.model.control.CableInfo;
import com.alratia.robot.model.control.CrawlerInfo;
import com.alratia.robot.presenters.DeviceStatePresenter;
import com.alratia.robot.presenters.FilePresenterImpl;
import com.alratia.robot.presenters.VideoPlayerPresentImpl;
import com.alratia.robot.presenters.impl.DeviceStatePresentImpl;
import com.alratia.robot.presenters.impl.VideoPlayerPresenter;
import com.alratia.robot.ui.adapters.FileListNewAdapter;
import com.alratia.robot.ui.adapters.PicQueXianShowAdapter;
import com.alratia.robot.ui.adapters.QueXianPicListInVideoAdapter;
import com.alratia.robot.ui.dialogs.PicEditDialog;
import com.alratia.robot.ui.dialogs.PicEditRemindDialog;
import com.alratia.robot.ui.dialogs.RemindDialog;
import com.alratia.robot.ui.dialogs.SavePathChooseDialog;
import com.alratia.robot.ui.impl.DeviceStateViewImpl;
import com.alratia.robot.ui.impl.FileViewImpl;
import com.alratia.robot.ui.views.CompositeImageText;
import com.alratia.robot.ui.views.CustomPotSeekBar;
import com.alratia.robot.utils.FileUtil;
import com.alratia.robot.utils.FragmentUtil;
import com.alratia.robot.utils.NumberUtil;
import com.alratia.robot.utils.PullXmlParseUtil;
import com.alratia.robot.utils.StringUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class FileShowActivity extends BaseActivity implements FileViewImpl, DeviceStateViewImpl {
    @BindView(R.id.photoView_pic)
    PhotoView photoViewPic;
    @BindView(R.id.player_surface)
    VideoView playerSurface;

    @BindView(R.id.container_video_player)
    RelativeLayout containerVideoPlayer;

    @BindView(R.id.container_picturePlayer)
    RelativeLayout containerPicturePlayer;

    @BindView(R.id.play_start)
    ImageView playStart;

    @BindView(R.id.tv_video_allTime)
    TextView tvVideoAllTime;

    @BindView(R.id.tv_video_currentTime)
    TextView tvVideoCurrentTime;

    @BindView(R.id.player_seekbar)
    SeekBar playerSeekbar;

    @BindView(R.id.search_edit)
    EditText searchEdit;

    @BindView(R.id.recyclerView_pic)
    RecyclerView recyclerViewPic;

    @BindView(R.id.tv_video_playSpeed)
    TextView tvVideoPlaySpeed;

    @BindView(R.id.ll_file_edit)
    LinearLayout mLl_file_edit;

    @BindView(R.id.rl_file_edit_normal)
    LinearLayout mRl_file_edit_normal;

    @BindView(R.id.cit_file_all_choose)
    CompositeImageText cit_file_all_choose;
    @BindView(R.id.cit_file_copy)
    CompositeImageText cit_file_copy;

    @BindView(R.id.img_authority)
    ImageView imgAuthority;

    @BindView(R.id.img_connectedState)
    ImageView imgConnectedState;
    @BindView(R.id.img_connectedWarning)
    ImageView imgConnectedWarning;
    @BindView(R.id.tv_deviceBattery)
    TextView tvDeviceBattery;
    @BindView(R.id.tv_terminalBattery)
    TextView tvTerminalBattery;
    @BindView(R.id.tv_crawler1Battery)
    TextView tvCrawlerBattery1;
    @BindView(R.id.tv_crawler2Battery)
    TextView tvCrawlerBattery2;

    @BindView(R.id.tvCrawler1BatteryTitle)
    TextView tvCrawlerBattery1Title;
    @BindView(R.id.tvCrawler2BatteryTitle)
    TextView tvCrawlerBattery2Title;

    @BindView(R.id.tv_fileActivty_diskSize)
    TextView tvDiskSize;
    @BindView(R.id.pic_show_bottom_container)
    LinearLayout picShowBottomContainer;

    /**
     * Created last in doAfterContentView, so click and search handlers rely on setup having
     * finished before they fire.
     */
    private FilePresenterImpl filePresenter;
    private String copyPath;//目标路径
    private String sourCopyPlace;//源文件路径
    private String targetCopyPlace;

    /**
     * Read once from the intent; it fixes which player container, which defect list and which
     * presenters are set up.
     */
    private boolean isPicture;
    /**
     * Mirrors the select-all button image; both the click handler and setAllChooseBtn update it,
     * so the next tap toggles in the right direction.
     */
    private boolean isChooseAll = false;
    /**
     * Fast multiplier, a power of two from 1 to 16. The click handlers only raise one of speedfast
     * or speedSlow while the other is 1, so at most one of them is above 1 at a time, and the
     * polling thread acts on whichever that is.
     */
    private int speedfast = 1;
    /**
     * Slow divisor, a power of two from 1 to 16, shown as 1/speedSlow; at 1 playback runs at
     * normal speed.
     */
    private int speedSlow = 1;
    /**
     * True while the user drags the seek bar; the polling thread skips its progress and time
     * updates until setPlayPlace clears it.
     */
    private boolean mSeekbarStartTouch;
    private PopupWindow pwChooseCopyPath;
    private TextView tv_usb;
    private int pwStart_x;
    private int pwStart_y;
    /**
     * Loop condition of the polling thread started in setSeekbarMove; onDestroy sets it to end
     * that thread.
     */
    private boolean isStop = false;

    /**
     * Created only in video mode, so it stays null when isPicture is true.
     */
    private VideoPlayerPresenter videoPlayerPresenter;

    /**
     * Path of the last image loaded into the in-video defect picture, used so repeated overlay
     * updates for the same image skip reloading it.
     */
    private String mLastPicPath;

    private DeviceStatePresentImpl deviceStatePresent;

    @BindView(R.id.cpsb_picPot)
    CustomPotSeekBar mCustomPotSeekBar;
    @BindView(R.id.img_quexianPicInVideo)
    PhotoView mImgQuexianPicInVideo;
    @BindView(R.id.tv_quexian_show_invideo)
    TextView mTvXmlInfoShow;
    @BindView(R.id.recy_picQuexianShowInVideo)
    RecyclerView mRecyPicQuexianShowInVideo;
    @BindView(R.id.ff_container_centerShow)
    View mXmlInfoContainer;
    @BindView(R.id.recyclerView_queXianPic)
    RecyclerView mRecyPicQuexian;
    @BindView(R.id.rl_container_queXianPic)
    RelativeLayout mRlContainerQueXianPic;

    @BindView(R.id.ll_container_quexianShow)
    LinearLayout mLlContainerQuexianShow;
    @BindView(R.id.tv_title_picQuexian)
    TextView mTvQuexianCount;
    @BindView(R.id.rcy_quexianDetailShow)
    RecyclerView mQuexianShow;

    //缺陷信息容器最近一次显示的时间，播放中超过1秒则隐藏
    private long mLastPotSBShowTime;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_file_show;
    }

    @Override
    protected void doAfterContentView() {
        super.doAfterContentView();

        //注册设备状态广播
        deviceStatePresent = new DeviceStatePresenter(this);
        // The device-state presenter is set up first so battery and connection callbacks can reach
        // this screen while the rest of the UI is built.
        deviceStatePresent.initBroadCast();

        // A missing extra defaults to true, so the screen opens in picture mode unless the caller
        // asks for video.
        isPicture = getIntent().getBooleanExtra("picture", true);
        initView(isPicture);

        // The grid adapter is handed to FilePresenterImpl below, which fills and filters it.
        FileListNewAdapter adapter = initRecyclerView(isPicture);
        initSearch();
        if (!isPicture) {
            initPicRecycleView();

            //视频播放器控制器初始化
            videoPlayerPresenter = new VideoPlayerPresentImpl(this, null, playerSurface,
                    playerSeekbar, mCustomPotSeekBar, mRecyPicQuexian, mRlContainerQueXianPic);
            // Starts the polling thread; it dereferences videoPlayerPresenter, so the presenter
            // must be assigned before this call.
            setSeekbarMove();
        } else {
            initQuexianRecyclerView();
        }
        // In picture mode videoPlayerPresenter is still null here and is passed as null.
        filePresenter = new FilePresenterImpl(adapter, isPicture, this, context(), videoPlayerPresenter);
        initAdapter();
    }

    /**
     * Video mode uses two lists: a horizontal list of defect details shown inside the overlay by
     * showPicXmlInfo, and a vertical list of defect pictures inside mRlContainerQueXianPic.
     */
    private void initPicRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向
        mRecyPicQuexianShowInVideo.setLayoutManager(linearLayoutManager);
        PicQueXianShowAdapter adapter = new PicQueXianShowAdapter(this);
        mRecyPicQuexianShowInVideo.setAdapter(adapter);

        mRecyPicQuexian.setLayoutManager(new LinearLayoutManager(context()));
        mRecyPicQuexian.setAdapter(new QueXianPicListInVideoAdapter(context()));
    }

    /**
     * Picture mode uses a single vertical list of defect details, filled from the XML file in
     * getDataFromXml.
     */
    private void initQuexianRecyclerView() {
        mQuexianShow.setLayoutManager(new LinearLayoutManager(this));
        PicQueXianShowAdapter adapter = new PicQueXianShowAdapter(this);
        mQuexianShow.setAdapter(adapter);
    }

    private void initLocation() {
        if (recyclerViewPic == null) {
            return;
        }
        int[] location = new int[2];
        recyclerViewPic.getLocationOnScreen(location);// 获取在整个屏幕内的绝对坐标
        pwStart_x = location[0];
        pwStart_y = location[1] + recyclerViewPic.getHeight() - NumberUtil.dip2px(context(), 70.0F);
    }

    /**
     * Only one player container is visible at a time, chosen by the mode.
     */
    private void initView(boolean isPicture) {
        if (isPicture) {
            containerPicturePlayer.setVisibility(View.VISIBLE);
            containerVideoPlayer.setVisibility(View.GONE);
        } else {
            containerPicturePlayer.setVisibility(View.GONE);
            containerVideoPlayer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isStop = true;
        if (videoPlayerPresenter != null) {
            videoPlayerPresenter.release();
        }
        // Undoes the broadcast registration made through initBroadCast in doAfterContentView.
        deviceStatePresent.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按返回键
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {

            removeActivity();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.play_start, R.id.play_stop, R.id.play_last, R.id.play_next,
            R.id.play_slow, R.id.play_fast, R.id.compositeImgTv_pic_goBack, R.id.compositeImgTv_pic_edit_flClick,
            R.id.play_cut, R.id.cit_file_delete_flClick, R.id.cit_file_copy_flClick, R.id.cit_file_all_choose_flClick,
            R.id.cit_file_edit_cancel_flClick, R.id.img_cancle_inVisible, R.id.img_cancleX_quexianPicList, R.id.img_exit,
            R.id.img_connectedState, R.id.img_authority})
    public void onClick(View v) {

        // Routes every bound button: browse and edit-mode toggles, selection, deletion, video
        // transport and speed, list navigation, exit, and the overlay and connection icons.
        switch (v.getId()) {
            //浏览模式选择器
            case R.id.compositeImgTv_pic_goBack:
                removeActivity();
                break;
            //编辑模式选择器
            case R.id.compositeImgTv_pic_edit_flClick://编辑图片
                // Edit mode is mirrored in both presenters so the list and the video controls
                // switch selection behaviour together.
                mRl_file_edit_normal.setVisibility(View.GONE);
                mLl_file_edit.setVisibility(View.VISIBLE);
                filePresenter.setEditModel(true);
                if (videoPlayerPresenter != null) {
                    videoPlayerPresenter.setEditModel(true);
                }
                break;
            case R.id.cit_file_edit_cancel_flClick://取消编辑图片
                // Leaving edit mode also resets select-all, clears every selection in the
                // presenter, hides the defect-picture list and restores the centered picture with
                // no defect details.
                mRl_file_edit_normal.setVisibility(View.VISIBLE);
                mLl_file_edit.setVisibility(View.GONE);
                filePresenter.setEditModel(false);
                if (videoPlayerPresenter != null) {
                    videoPlayerPresenter.setEditModel(false);
                }
                cit_file_all_choose.setImage(R.mipmap.choose_none_nopadding);
                isChooseAll = false;
                filePresenter.cancelAll();
                mRlContainerQueXianPic.setVisibility(View.GONE);
                resetPicQuexianList();
                break;

            case R.id.img_cancle_inVisible:
                // Hiding the overlay also tells the defect seek bar not to show markers on the
                // current sections; the flag is cleared when the user next releases the main seek
                // bar.
                hideXmlContainer();
                mCustomPotSeekBar.setmIsNoShowOnThisSections(true);
                break;
            //编辑模式按钮点击处理器
            case R.id.cit_file_all_choose_flClick://全选
                // Toggles between select-all and select-none, updating the button image, then
                // clears the defect panel because the shown file may no longer match the
                // selection.
                if (!isChooseAll) {
                    filePresenter.chooseAll();
                    isChooseAll = true;
                    cit_file_all_choose.setImage(R.mipmap.choose_all_nopadding);
                } else {
                    filePresenter.cancelAll();
                    isChooseAll = false;
                    cit_file_all_choose.setImage(R.mipmap.choose_none_nopadding);
                }
                resetPicQuexianList();
                break;
            case R.id.cit_file_delete_flClick://删除
                filePresenter.deleteFile();
                break;
            //视频控制按钮点击事件处理器
            case R.id.play_start:
                // Transport buttons call the video presenter directly, which exists only in video
                // mode.
                videoPlayerPresenter.playStart();
                break;
            case R.id.play_stop:
                // Stopping resets both speed counters to 1 so the polling thread returns to
                // normal-speed syncing.
                mRlContainerQueXianPic.setVisibility(View.GONE);
                videoPlayerPresenter.playStop();
                speedfast = 1;
                speedSlow = 1;
                break;

            //加速减速
            case R.id.play_fast:
                // Speed only changes when the presenter reports a file being shown.
                if (filePresenter.isGetShowFile()) {
                    // Pressing fast while slowed first halves the slow divisor; for example 4
                    // becomes 2 and the label shows 1/2X, and once it reaches 1 the label reads 1X
                    // and normal playback resumes.
                    if (speedSlow != 1) {
                        speedSlow /= 2;
                        setSpeedTv(-speedSlow);
                        if (speedSlow == 1) {
                            playerSurface.start();
                        }
                    } else {
                        // Fast mode pauses the player because the polling thread steps the
                        // position itself; the multiplier doubles 1, 2, 4, 8, 16 and stays at 16.
                        playerSurface.pause();
                        if (speedfast < 16) {
                            speedfast = speedfast * 2;
                        } else {
                            speedfast = 16;
                        }
                        setSpeedTv(speedfast);
                    }
                }

                break;
            case R.id.play_slow:
                if (filePresenter.isGetShowFile()) {
                    // Pressing slow while fast halves the multiplier, for example 8 to 4, and
                    // resumes normal playback once it reaches 1.
                    if (speedfast != 1) {
                        playerSurface.pause();
                        speedfast = speedfast / 2;
                        setSpeedTv(speedfast);
                        if (speedfast == 1) {
                            playerSurface.start();
                        }
                    } else {
                        // Slow mode keeps the player running and doubles the divisor up to 16; the
                        // polling thread then inserts pauses to slow it, and the negative value
                        // passed to setSpeedTv selects the fractional label.
                        playerSurface.start();
                        if (speedSlow < 16) {
                            speedSlow = speedSlow * 2;
                        } else {
                            speedSlow = 16;
                        }
                        setSpeedTv(-speedSlow);
                    }
                }
                break;

            case R.id.play_cut:
                videoPlayerPresenter.playCutPicture();
                break;
            //上一个、下一个
            case R.id.play_last:
                // The presenter returns the index of the newly shown item, and only a non-negative
                // index scrolls the list to it.
                int id1 = filePresenter.lastItem();
                if (id1 >= 0 && recyclerViewPic != null) {
                    recyclerViewPic.smoothScrollToPosition(id1);
                }
                break;
            case R.id.play_next:
                int id2 = filePresenter.nextItem();
                if (id2 >= 0 && recyclerViewPic != null) {
                    recyclerViewPic.smoothScrollToPosition(id2);
                }
                break;

            //退出按钮
            case R.id.img_exit:
                // Exit asks for confirmation; on confirm removeALLActivity is called with this
                // class, and cancel does nothing.
                RemindDialog remindDialog = RemindDialog.getInstance(getString(R.string.exit),
                        getString(R.string.isExitApp), true);
                remindDialog.setOnCancelSureListener(new OnCancelSureListener() {
                    @Override
                    public void sure(Object value) {
                        removeALLActivity(FileShowActivity.class);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                FragmentUtil.showDialogFragment(getSupportFragmentManager(), remindDialog, "RemindDialog");
                break;

            case R.id.img_connectedState://显示连接状态
                // The device-state presenter shows the connection details in a dialog through this
                // screen's fragment manager.
                deviceStatePresent.showConnecState(getSupportFragmentManager());
                break;
            case R.id.img_cancleX_quexianPicList:
                mRlContainerQueXianPic.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    private void initAdapter() {
        // Fills the file list through the presenter, then shows the storage summary.
        filePresenter.initAdapter();
        initDiskSize();
    }

    private void initDiskSize() {
        StringBuilder diskSizeStr = new StringBuilder();//内存控件的文字
        // Returns without showing anything when no capacity values are available.
        List<Float> diskCapacity = FileUtil.getDiskCapacity();
        if (diskCapacity == null) {
            return;
        }
        String[] storageName = new String[]{getString(R.string.inStorage), getString(R.string.outStorage)
                , getString(R.string.outStorage2), getString(R.string.outStorage3)};

        int defaultIndex = 0;  //默认保存位置的index
        // The saved default path is matched against each storage root; the last root containing it
        // picks the label, and if none matches the first, internal-storage label is kept. With
        // roots A and B and a saved path inside B, index 1 selects the first external-storage
        // label.
        List<String> path = FileUtil.getRealExtSDCardPath(BaseApplication.context());
        String savePath = BaseApplication.getSharedPreferences()
                .getString(SavePathChooseDialog.KEY_DEFAULT_SAVE_PATH, FileUtil.getSDPath());
        for (int i = 0; i < path.size(); i++) {
            String s = path.get(i);
            if (s.contains(savePath)) {
                defaultIndex = i;
            }
        }
        // The label line is followed by the third capacity value over the first, each with a "G"
        // suffix.
        diskSizeStr.append(storageName[defaultIndex] + "\n")
                .append(diskCapacity.get(2)).append("G").append("/")
                .append(diskCapacity.get(0)).append("G");
        tvDiskSize.setText(diskSizeStr.toString());
    }

    //将照片背景设为空
    private void setEmptyBitmap() {
        Glide.with(context()).load("").into(photoViewPic);
    }

    /**
     * 截图成功
     */
    @Override
    public void capturePicture(final String path, final String createTime) {
        // The edit dialog is shown from the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The picture path is the directory prefix plus the creation time plus ".jpg"; for
                // example "dir/" and "123" give "dir/123.jpg".
                editPicture(path + createTime + ".jpg");
            }
        });
    }

    private void editPicture(final String path) {
        // After a capture the user is asked whether to edit the new picture.
        PicEditRemindDialog remindDialog = PicEditRemindDialog.getInstance(path);
        remindDialog.setOnCancelSureListener(new OnCancelSureListener() {
            @Override
            public void cancel() {
                // Declining passes the new file to FileUtil.updateSystemLibFile.
                FileUtil.updateSystemLibFile(path);
            }

            @Override
            public void sure(Object value) {
                // Accepting opens the full edit dialog with the value returned by the prompt.
                showPicEditDialog(value);
            }
        });
        FragmentUtil.showDialogFragment(getSupportFragmentManager(), remindDialog, "PicEditRemindDialog");
    }

    private void showPicEditDialog(Object value) {
        // The prompt's value is cast to String and used as the picture path.
        PicEditDialog picEditDialog = PicEditDialog.getInstance((String) value, null, null);
        picEditDialog.setOnPicEditListener(new PicEditDialog.OnPicEditListener() {
            @Override
            public void done(String filePath, String description, int level) {
            }
        });
        FragmentUtil.showDialogFragment(getSupportFragmentManager(), picEditDialog, "PicEditDialog");
    }

    @Override
    public void setSpeedTv(int speedSpeed) {

        switch (speedSpeed) {
            case 1:
                tvVideoPlaySpeed.setText("1X");
                break;
            case -1:
                tvVideoPlaySpeed.setText("1X");
                break;
            case -2:
                tvVideoPlaySpeed.setText("1/2X");
                break;
            case -4:
                tvVideoPlaySpeed.setText("1/4X");
                break;
            case -8:
                tvVideoPlaySpeed.setText("1/8X");
                break;
            case -16:
                tvVideoPlaySpeed.setText("1/16X");
                break;
            case 2:
                tvVideoPlaySpeed.setText("2X");
                break;
            case 4:
                tvVideoPlaySpeed.setText("4X");
                break;
            case 8:
                tvVideoPlaySpeed.setText("8X");
                break;
            case 16:
                tvVideoPlaySpeed.setText("16X");
                break;

        }
    }

    @Override
    public void setEmptyPicture() {
        // On the UI thread, clears the picture and hides every defect panel; getDataFromXml(null)
        // returns at once, so the defect-list reset is done here directly.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setEmptyBitmap();
                getDataFromXml(null);
                mRlContainerQueXianPic.setVisibility(View.GONE);
                if (mLlContainerQuexianShow != null) {
                    mLlContainerQuexianShow.setVisibility(View.GONE);
                    mTvQuexianCount.setText("");
                    PicQueXianShowAdapter adapter = (PicQueXianShowAdapter) mQuexianShow.getAdapter();
                    if(adapter != null){
                        adapter.resetAllData();
                    }
                }
            }
        });
    }

    @Override
    public void setEditModel(boolean isSelected) {
        if (isSelected) {
            mRl_file_edit_normal.setVisibility(View.GONE);
            mLl_file_edit.setVisibility(View.VISIBLE);
        } else {
            mRl_file_edit_normal.setVisibility(View.VISIBLE);
            mLl_file_edit.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAllChooseBtn(boolean isAll) {
        if (isAll) {
            cit_file_all_choose.setImage(R.mipmap.choose_all_nopadding);
            isChooseAll = true;
        } else {
            cit_file_all_choose.setImage(R.mipmap.choose_none_nopadding);
            isChooseAll = false;
        }
    }

    @Override
    public void startShowCopy(final int count) {
        // Copy progress callbacks post their toasts to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast(getString(R.string.startCopy));
            }
        });
    }

    @Override
    public void copyWhichFile(final int fileNum) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The file number is placed between two string resources to form the message.
                toast(getString(R.string.copyFileRemindFirst) + fileNum + getString(R.string.copyFileRemindSecond));
            }
        });
    }

    @Override
    public void copyFinish() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast(getString(R.string.copySuccess));
            }
        });
    }

    @Override
    public void setSeekbarMax(int max) {
        // Both bars share one maximum so a position maps to the same point on the playback bar and
        // the defect-marker bar.
        if (playerSeekbar != null) {
            playerSeekbar.setMax(max);
            mCustomPotSeekBar.setMax(max);
        }
    }

    private void initSearch() {

        // Each text change sends the full current text to the presenter for filtering, including
        // an empty string after clearing.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String searchText = searchEdit.getText().toString();
                filePresenter.searching(searchText);
            }
        });

    }

    private FileListNewAdapter initRecyclerView(boolean isPicture) {
        // Files are shown as a three-column grid.
        GridLayoutManager layoutManager = new GridLayoutManager(context(), 3);
        recyclerViewPic.setLayoutManager(layoutManager);
        FileListNewAdapter adapter = new FileListNewAdapter(context(), isPicture);
        recyclerViewPic.setAdapter(adapter);

        return adapter;
    }

    @Override
    public void pictureClick(String path) {
        if (path != null) {
            Glide.with(context()).load(path).into(photoViewPic);
            if (isPicture) {
                getDataFromXml(path);

            }

        } else {
            if (photoViewPic != null) {
                photoViewPic.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.background)));
            }
        }
    }

    /**
     * 方法作用描述:从xml中获取图片缺陷信息
     */
    private void getDataFromXml(String picPath) {
        // A null path or one without a dot returns without changing the defect panel.
        if (picPath == null || !picPath.contains(".")) {
            return;
        }
        // The XML path replaces everything after the last dot with "xml"; for example "dir/p1.jpg"
        // becomes "dir/p1.xml".
        String xmlPath = picPath.substring(0, picPath.lastIndexOf(".")) + ".xml";
        File xmlFile = new File(xmlPath);
        if (xmlFile.exists()) {
            PipeDefectImage picQueXianXml = PullXmlParseUtil.getPicQueXianXml(xmlPath);
            // A parse result of null leaves the panel as it was, while a missing XML file clears
            // it in the else branch.
            if (picQueXianXml != null) {
                String pipeSection = picQueXianXml.getPipeSection();
                String guandaoStr = "";
                if (!StringUtils.isStringEmpty(pipeSection)) {
                    // The pipe-section text is substituted into its resource template only when
                    // present, otherwise the placeholder in the count template is replaced with
                    // nothing.
                    guandaoStr = getString(R.string.guandaohaowei).replace("${guandaohao}", pipeSection);
                }
                // The title shows the number of defect details, with "${count}" and
                // "${guandaohao}" replaced in the template.
                mTvQuexianCount.setText(getString(R.string.pic_quexian_count)
                        .replace("${count}", String.valueOf(picQueXianXml.getPipeDefectDetails().size()))
                        .replace("${guandaohao}", guandaoStr));
                if (mLlContainerQuexianShow != null) {
                    mLlContainerQuexianShow.setVisibility(View.VISIBLE);
                }
                // The adapter was set in initQuexianRecyclerView, which runs in picture mode.
                PicQueXianShowAdapter adapter = (PicQueXianShowAdapter) mQuexianShow.getAdapter();
                adapter.setmPipeDefectDetails(picQueXianXml.getPipeDefectDetails());

                // The picture moves from centered to top-aligned while defects are listed;
                // resetPicQuexianList undoes exactly these rule changes.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) photoViewPic.getLayoutParams();
                // removeRule exists from API 17; on older releases addRule with 0 clears the rule
                // instead.
                if (android.os.Build.VERSION.SDK_INT >= 17) {
                    layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);//取消居中
                } else {
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                }
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);//顶部对齐
                if (photoViewPic != null) {
                    photoViewPic.setLayoutParams(layoutParams);
                }
            }
        }else{
            // When no XML file sits next to the picture, the panel is cleared and the picture
            // re-centered.
            resetPicQuexianList();
        }
    }

    private void resetPicQuexianList() {
        // Hides and empties the defect panel, then swaps top alignment back to centered, reversing
        // the layout change in getDataFromXml.
        mLlContainerQuexianShow.setVisibility(View.GONE);
        mTvQuexianCount.setText("");
        PicQueXianShowAdapter adapter = (PicQueXianShowAdapter) mQuexianShow.getAdapter();
        if(adapter != null){
            adapter.resetAllData();
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) photoViewPic.getLayoutParams();
        if (android.os.Build.VERSION.SDK_INT >= 17) {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);//取消顶部对齐
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        }
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);//居中
        if (photoViewPic != null) {
            photoViewPic.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void isPlaying(boolean isPlaying) {
        if (playStart == null) {
            return;
        }
        if (!isPlaying) {
            playStart.setImageResource(R.mipmap.play_start);
        } else {
            playStart.setImageResource(R.mipmap.play_pause);
        }
    }

    @Override
    public void setSeekbarProgress(int progress) {
        if (playerSeekbar != null) {
            playerSeekbar.setProgress(progress);
        }
        setPotSeekbarProgress(progress);
    }

    /**
     * 方法作用描述: 设置底部进度
     */
    private void setPotSeekbarProgress(int progress) {
        mCustomPotSeekBar.setProgress(progress);
    }

    @Override
    public void showPlayFailed() {
        // Reports a failed playback in a dialog; the OK button only dismisses it.
        AlertDialog.Builder builder = null;
        builder = new AlertDialog.Builder(context());
        builder.setTitle(getResources().getString(R.string.playVideoFalse))
                .setPositiveButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    @Override
    public void showAllPlayTime(String allPlayTime) {
        tvVideoAllTime.setText(allPlayTime);
    }

    /**
     * Blocks the calling thread; used by the polling thread to hold a slow-motion pause, and an
     * interruption only logs and returns early.
     */
    private void sleep(long time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Drag handling: grabbing sets the touch flag so the polling thread stops moving the bar, and
     * releasing seeks to the chosen progress through setPlayPlace, which clears the flag again.
     */
    private SeekBar.OnSeekBarChangeListener change = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mSeekbarStartTouch = true;

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The released bar's progress becomes the new play position.
            int progress = seekBar.getProgress();
            setPlayPlace(progress);
            //放开时重新设置是否禁止显示指定两条视频section线上标志
            mCustomPotSeekBar.setmIsNoShowOnThisSections(false);
            log("stopTouch seekbar!");
        }
    };

    //滑动Seekbar
    private void setSeekbarMove() {
        // The starting maximum of 1000 holds until setSeekbarMax supplies the real length.
        playerSeekbar.setOnSeekBarChangeListener(change);
        playerSeekbar.setMax(1000);
        // Polling thread that runs until onDestroy sets isStop, sleeping 300 ms per pass.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!isStop) {

                    // The overlay is hidden once it has been visible for more than 1000 ms since
                    // the last showPicXmlInfo call, but only while the video is playing; VideoView
                    // calls can throw IllegalStateException, which is logged and the pass
                    // continues.
                    if(mXmlInfoContainer.isShown() && System.currentTimeMillis() - mLastPotSBShowTime > 1000){
                        try {
                            if(playerSurface.isPlaying()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideXmlContainer();
                                    }
                                });
                            }
                        } catch (IllegalStateException e) {
                            BaseActivity.error("获取当前播放位置异常：Error："+e.toString());
                        }
                    }

                    // Nothing below runs while the user drags the seek bar, so polling does not
                    // fight the user's thumb.
                    if (!mSeekbarStartTouch) {
                        int currentPlace = 0;
                        try {
                            // The position is read only while playing and stays 0 otherwise.
                            if (playerSurface.isPlaying()) {
                                currentPlace = playerSurface.getCurrentPosition();
                            }
                        } catch (IllegalStateException e) {
                            BaseActivity.error("获取当前播放位置异常：Error：" + e.toString());
                        }
                        final int finalCurrentPlace1 = currentPlace;
                        // In fast mode each pass pauses and jumps forward by (speedfast / 2) *
                        // 600, while the bars are drawn at (speedfast / 2) * 1100 ahead. At 4X
                        // that is 1200 and 2200 past the position, and at 2X it is 600 and 1100.
                        if (speedfast != 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    playerSurface.pause();
                                    // The position is re-read on the UI thread, after the pause,
                                    // rather than reusing the value polled above.
                                    final int finalCurrentPlace2 = playerSurface.getCurrentPosition();
                                    setPlayPlace(finalCurrentPlace2 + (speedfast / 2) * 600);
                                    setSeekbarProgress(finalCurrentPlace2 + (speedfast / 2) * 1100);
                                    // Once the drawn target reaches or passes the bar's maximum,
                                    // playback is stopped through the presenter.
                                    if (playerSeekbar.getMax() <= finalCurrentPlace2 + (speedfast / 2) * 1100) {
                                        videoPlayerPresenter.playStop();
                                    }
                                }
                            });
                        } else if (speedSlow != 1) {
                            // In slow mode each pass pauses, waits speedSlow * 15 ms on this
                            // thread (240 ms at 1/16X) and then restarts, so the video advances
                            // only in short bursts.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    playerSurface.pause();
                                }
                            });
                            sleep(speedSlow * 15);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    playerSurface.start();
                                    // After restarting, the bars show the position polled before
                                    // the pause.
                                    setSeekbarProgress(finalCurrentPlace1);

                                }
                            });

                        }

                        // At normal speed the bars follow the polled position only while the
                        // presenter reports playback.
                        if (speedfast == 1 && speedSlow == 1 && videoPlayerPresenter.isPlaying()) {
                            setSeekbarProgress(finalCurrentPlace1);
                        }

                        // The elapsed-time label is refreshed on the UI thread every pass that is
                        // not interrupted by a drag.
                        tvVideoCurrentTime.post(new Runnable() {
                            @Override
                            public void run() {
                                if (tvVideoCurrentTime != null) {
                                    tvVideoCurrentTime.setText(videoPlayerPresenter.getPlayedTimeEx());
                                }
                            }
                        });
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
        if (tvVideoAllTime == null) {
            return;
        }
        // Resetting both counters returns the polling thread to normal-speed syncing on its next
        // pass.
        speedfast = 1;
        speedSlow = 1;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvVideoCurrentTime.setText("00:00");
                tvVideoPlaySpeed.setText("1X");
                playStart.setImageResource(R.mipmap.play_start);
                hideXmlContainer();
                setSeekbarProgress(0);
            }
        });

    }

    /**
     * The seek is posted to the UI thread because the polling thread calls this method too.
     */
    @Override
    public void setPlayPlace(final int place) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The defect-marker bar moves first, then the presenter seeks the video and the
                // time label is refreshed from it.
                setPotSeekbarProgress(place);

                videoPlayerPresenter.setPlayPlace(place);
                getCurrentTime();
                // Clearing the flag here, after the seek, lets the polling thread resume progress
                // updates only once the new position is set.
                mSeekbarStartTouch = false;
            }
        });

    }

    /**
     * 方法作用描述:隐藏管道号和缺陷的那个容器
     */
    private void hideXmlContainer() {
        // Guarded against a null view because the polling thread can post this after the screen is
        // gone.
        if (mXmlInfoContainer != null) {
            mXmlInfoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 方法作用描述:将从视频中获取的图片数据以及缺陷信息显示
     *
     * @param pipeDefectImage 图片数据
     */
    @Override
    public void showPicXmlInfo(final PipeDefectImage pipeDefectImage) {
        // A null image leaves the overlay untouched.
        if (pipeDefectImage == null) {
            return;
        }
        // Recorded before posting so the polling thread's one-second hide timer starts from this
        // call.
        mLastPotSBShowTime = System.currentTimeMillis();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StringBuilder showQueXianInfo = new StringBuilder();

                // The text starts with the pipe section when present and adds the defect count
                // only when there is at least one detail.
                if (pipeDefectImage.getPipeSection() != null) {
                    showQueXianInfo.append("管道号:")
                            .append(pipeDefectImage.getPipeSection())
                            .append("  ");
                }

                String picPath = pipeDefectImage.getFilename();
                // The overlay image is reloaded only when the filename is seen as different from
                // the one last loaded.
                if (mLastPicPath == null || mLastPicPath != picPath) {
                    mLastPicPath = picPath;
                    Glide.with(context()).load(picPath).into(mImgQuexianPicInVideo);
                }
                if (pipeDefectImage.getPipeDefectDetails().size() > 0) {
                    showQueXianInfo.append(getString(R.string.flaw)).append(pipeDefectImage.getPipeDefectDetails().size())
                            .append(getString(R.string.flawSecondRemind) + "\n");
                }
                mTvXmlInfoShow.setText(showQueXianInfo.toString());
                mXmlInfoContainer.setVisibility(View.VISIBLE);
                // The horizontal adapter was set in initPicRecycleView, which runs only in video
                // mode.
                PicQueXianShowAdapter adapter = (PicQueXianShowAdapter) mRecyPicQuexianShowInVideo.getAdapter();
                adapter.setmPipeDefectDetails(pipeDefectImage.getPipeDefectDetails());
            }


        });
    }


    /**
     * Shows the presenter's formatted elapsed time.
     */
    private void getCurrentTime() {
        if (tvVideoCurrentTime != null) {
            tvVideoCurrentTime.setText(videoPlayerPresenter.getPlayedTimeEx());
        }
    }

    @Override
    public void setTeminalBattery(int battery, int level) {
        if (tvTerminalBattery == null) {
            return;
        }
        tvTerminalBattery.setText(battery + "%");
        tvTerminalBattery.setBackgroundResource(level);
    }

    @Override
    public void setDeviceBattery(int battery, int level) {
        if (tvDeviceBattery == null) {
            return;
        }
        tvDeviceBattery.setText(battery + "%");
        tvDeviceBattery.setBackgroundResource(level);
    }

    @Override
    public void setHasAuthority() {
        if (imgAuthority == null) {
            return;
        }
        imgAuthority.setImageResource(R.mipmap.authority_has);

    }

    @Override
    public void setAuthorityWarning() {
        if (imgAuthority == null) {
            return;
        }
        imgAuthority.setImageResource(R.mipmap.authority_warning);

    }

    @Override
    public void setLoseAuthority() {
        if (imgAuthority == null) {
            return;
        }
        imgAuthority.setImageResource(R.mipmap.authority_no);

    }

    @Override
    public void setConnectSuccess() {
        if (imgConnectedState == null) {
            return;
        }
        imgConnectedState.setImageResource(R.mipmap.connect);
        imgConnectedWarning.setVisibility(View.GONE);
    }

    @Override
    public void setConnectWarning() {
        if (imgConnectedState == null) {
            return;
        }
        imgConnectedState.setImageResource(R.mipmap.connect);
        imgConnectedWarning.setVisibility(View.VISIBLE);
    }

    @Override
    public void setConnectBreakOff() {
        if (imgConnectedState == null) {
            return;
        }
        imgConnectedState.setImageResource(R.mipmap.disconnect);
        imgConnectedWarning.setVisibility(View.GONE);

    }

    @Override
    public void setRemoteDeviceInfo(CrawlerInfo crawlerInfo, CableInfo cableInfo) {

    }

    @Override
    public void runOnMainThread(Runnable r) {
        runOnUiThread(r);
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
    public void isBtnDeleteShow(boolean isShow) {
    }

    @Override
    public void setCrawlerBattery1(int battery, int level, boolean isSingleCrawler) {
        if (tvCrawlerBattery1 == null) {
            return;
        }
        tvCrawlerBattery1.setText(battery + "%");
        tvCrawlerBattery1.setBackgroundResource(level);
        if (isSingleCrawler) {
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
    public void setCrawlerBattery2(int battery, int level) {
        if (tvCrawlerBattery2 == null) {
            return;
        }
        tvCrawlerBattery2.setText(battery + "%");
        tvCrawlerBattery2.setBackgroundResource(level);
    }
}

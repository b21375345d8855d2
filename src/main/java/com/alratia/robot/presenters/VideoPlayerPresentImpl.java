/*
 * Drives a VideoView for one recorded video at a time and links it to a seek bar with pots and to
 * a list of pictures taken during recording. setPlayPath reads the video's XML record into two
 * parallel lists, mDefectImages and mPots, kept at the same index, so a pot hit or a list click
 * maps to the same picture. isStartPlay and isPlaying track the player. startPlayVideo sets both,
 * playStart toggles pause and resume, and playStop clears both and resets the view. Completion and
 * errors also call playStop. playCutPicture saves the current frame as a JPEG from a task on a
 * shared executor.
 */
package com.alratia.robot.presenters;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.model.CapturePicture;
import com.alratia.robot.model.PipeDefectImage;
import com.alratia.robot.model.VideoInfo;
import com.alratia.robot.presenters.impl.VideoPlayerPresenter;
import com.alratia.robot.ui.adapters.QueXianPicListInVideoAdapter;
import com.alratia.robot.ui.impl.FileViewImpl;
import com.alratia.robot.ui.views.CustomPotSeekBar;
import com.alratia.robot.utils.BitmapUtils;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.FileUtil;
import com.alratia.robot.utils.PullXmlParseUtil;
import com.alratia.robot.utils.TimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件浏览界面的视频播放P层（VideoView）：播放控制，录像中拍的图片在进度条下标出，播放到该处时显示图片及缺陷信息，
 * 截取当前画面为图片
 */
public class VideoPlayerPresentImpl implements VideoPlayerPresenter {
    private FileViewImpl fileView;
    private String mPath;
    private VideoView videoView;
    private CustomPotSeekBar potSeekBar;
    private RecyclerView picRecyclerView;
    private RelativeLayout picContainer;
    /**
     * Duration in milliseconds from the latest onPrepared; it is 0 until the first video has been
     * prepared.
     */
    private long allVideoTime;
    /**
     * Stays true from startPlayVideo until playStop or release, including while paused; isPlaying
     * is true only while the video is running.
     */
    private boolean isStartPlay;
    private boolean isPlaying;
    /**
     * While true, the picture panel stays hidden even when the video has pictures.
     */
    private boolean itemEditModel;
    //录像中拍的图片（与标志点顺序相同）
    private ArrayList<PipeDefectImage> mDefectImages = new ArrayList<>();
    /**
     * Capture time of each picture in mDefectImages at the same index, cast to int; these become
     * the seek bar pots.
     */
    private List<Integer> mPots = new ArrayList<>();

    public VideoPlayerPresentImpl(FileViewImpl fileView, String path, VideoView videoView, SeekBar seekBar,
                                  CustomPotSeekBar potSeekBar, RecyclerView picRecyclerView, RelativeLayout picContainer) {
        this.fileView = fileView;
        this.videoView = videoView;
        this.potSeekBar = potSeekBar;
        this.picRecyclerView = picRecyclerView;
        this.picContainer = picContainer;
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Runs again after every setVideoPath, so the total time and the seek bar max
                // follow the current video.
                allVideoTime = mp.getDuration();
                fileView.showAllPlayTime(TimeUtil.formatTime(allVideoTime, false));
                fileView.setSeekbarMax((int) allVideoTime);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playStop();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                playStop();
                fileView.showPlayFailed();
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and the completion listener is not called; playStop is run here directly
                // instead.
                return true;
            }
        });
        potSeekBar.setOnPotListener(new CustomPotSeekBar.OnPotListener() {
            @Override
            public void onPot(int index) {
                // The pot index matches mDefectImages because setPots receives mPots, which is
                // built in step with it.
                fileView.showPicXmlInfo(mDefectImages.get(index));
            }
        });
        if (path != null) {
            setPlayPath(path);
        }
    }

    /**
     * 设置视频，并从视频的记录xml中读出录像中拍的图片（文件已删除的不列出）
     */
    @Override
    public void setPlayPath(String path) {
        mPath = path;
        // New lists are made rather than the old ones cleared, and both are handed on below to the
        // seek bar and the adapter.
        mDefectImages = new ArrayList<>();
        mPots = new ArrayList<>();
        VideoInfo videoInfo = PullXmlParseUtil.getVideoRecordXml(FileUtil.replacePostFix(path, ".xml"));
        if (videoInfo != null && videoInfo.getCapturePictures() != null) {
            for (CapturePicture picture : videoInfo.getCapturePictures()) {
                // A picture whose file name is null or whose file is gone gets neither an entry
                // nor a pot, which keeps the two lists aligned.
                if (picture.getFilename() == null || !new File(picture.getFilename()).exists()) {
                    continue;
                }
                PipeDefectImage image = null;
                // The defect XML is the record's defect file name when one is given; otherwise it
                // is the picture path with its suffix replaced by ".xml".
                String xmlPath = picture.getDefectFilename() != null ? picture.getDefectFilename()
                        : FileUtil.replacePostFix(picture.getFilename(), ".xml");
                if (new File(xmlPath).exists()) {
                    image = PullXmlParseUtil.getPicQueXianXml(xmlPath);
                }
                // A missing or unreadable XML still yields an entry with an empty detail list, so
                // every remaining picture keeps its pot.
                if (image == null) {
                    image = new PipeDefectImage();
                    image.setPipeDefectDetails(new ArrayList<>());
                }
                image.setFilename(picture.getFilename());
                mDefectImages.add(image);
                mPots.add((int) picture.getCaptureTime());
            }
        }
        potSeekBar.setPots(mPots);
        QueXianPicListInVideoAdapter adapter = (QueXianPicListInVideoAdapter) picRecyclerView.getAdapter();
        if (adapter != null) {
            adapter.setmPipeDefectImages(mDefectImages);
            adapter.setListener(new QueXianPicListInVideoAdapter.OnListClickListener() {
                // Reads the mPots field at click time, so it uses the lists from the latest
                // setPlayPath.
                @Override
                public void click(int position) {
                    //跳到拍该图片的位置
                    fileView.setPlayPlace(mPots.get(position));
                }
            });
        }
        // Shown only when at least one picture survived the checks above and edit mode is off.
        picContainer.setVisibility(mDefectImages.size() > 0 && !itemEditModel ? View.VISIBLE : View.GONE);
    }

    @Override
    public void startPlayVideo() {
        if (mPath == null) {
            return;
        }
        // Stopping first lets a repeated call restart the video from the beginning instead of
        // acting on a running player.
        if (isStartPlay) {
            videoView.stopPlayback();
        }
        // Setting the path again triggers a new onPrepared, which refreshes the duration and the
        // seek bar max.
        videoView.setVideoPath(mPath);
        // Undoes setVideoViewAlpha0.
        videoView.setAlpha(1);
        videoView.start();
        isStartPlay = true;
        isPlaying = true;
        fileView.isPlaying(true);
    }

    /**
     * 已开始时切换暂停/继续，否则从头播放
     */
    @Override
    public void playStart() {
        // Started and playing: pause. Started and paused: resume. Not started with a path: seek
        // bar to 0, then play from the start. Not started and no path: nothing happens.
        if (isStartPlay) {
            if (!isPlaying) {
                videoView.start();
                isPlaying = true;
            } else {
                videoView.pause();
                isPlaying = false;
            }
            fileView.isPlaying(isPlaying);
        } else if (mPath != null) {
            fileView.setSeekbarProgress(0);
            startPlayVideo();
        }
    }

    @Override
    public void playStop() {
        // Also reached from the completion and error listeners.
        videoView.stopPlayback();
        isStartPlay = false;
        isPlaying = false;
        fileView.resetPlayView();
    }

    @Override
    public String getPlayedTimeEx() {
        return TimeUtil.formatTime(videoView.getCurrentPosition(), false);
    }

    @Override
    public long getAllTime() {
        return allVideoTime;
    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public boolean isStartPlay() {
        return isStartPlay;
    }

    @Override
    public void setVideoViewAlpha0() {
        videoView.setAlpha(0);
    }

    @Override
    public void setPlayPlace(float time) {
        // The float is truncated toward zero; seekTo takes milliseconds.
        videoView.seekTo((int) time);
    }

    /**
     * 截取当前画面存为图片（Pictures/文件夹），完成后交给界面（提示编辑缺陷）
     */
    @Override
    public void playCutPicture() {
        if (mPath == null) {
            return;
        }
        // Path and position are read now, so the task uses the frame on screen at the moment of
        // the call even if playback moves or the path changes before the task runs.
        final String videoPath = mPath;
        // Milliseconds times 1000 gives microseconds, the unit getFrameAtTime expects: 2500 ms
        // becomes 2,500,000.
        final long positionUs = videoView.getCurrentPosition() * 1000L;
        BaseApplication.MAIN_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(videoPath);
                    // OPTION_CLOSEST asks for the frame nearest that time, not only a sync frame.
                    Bitmap bitmap = retriever.getFrameAtTime(positionUs, MediaMetadataRetriever.OPTION_CLOSEST);
                    if (bitmap == null) {
                        Debug.e(VideoPlayerPresentImpl.class, "cut picture: no frame at " + positionUs);
                        return;
                    }
                    String dir = FileUtil.getFileSavePath() + "Pictures/";
                    // The time string names the file and is also passed to capturePicture together
                    // with the folder, so the view can rebuild the path.
                    String createTime = TimeUtil.getTimeNum();
                    BitmapUtils.save(dir + createTime + ".jpg", bitmap);
                    fileView.capturePicture(dir, createTime);
                } catch (Exception e) {
                    Debug.e(VideoPlayerPresentImpl.class, "cut picture error: " + e.toString());
                } finally {
                    try {
                        // Kept in finally so the retriever is released on a missing frame and on
                        // exceptions as well.
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    @Override
    public void setEditModel(boolean b) {
        itemEditModel = b;
        // Turning edit mode off does not show the panel again; the next setPlayPath decides its
        // visibility.
        if (b) {
            picContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void release() {
        // Unlike playStop, this leaves the view's play controls as they are.
        videoView.stopPlayback();
        isStartPlay = false;
        isPlaying = false;
    }
}

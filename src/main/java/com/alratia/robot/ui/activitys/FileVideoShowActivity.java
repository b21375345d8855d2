/*
 * Shows a grid of the saved .avi and .mp4 files from the save path's Videos folder and lets the
 * user play one, enter a selection mode, select all or none, delete the chosen files, or build a
 * video or sonar report from them. The files are listed on a background executor and handed to the
 * adapter on the UI thread once the disk-size label is visible. The selection-mode and select-all
 * flags live in FileACUtil, while the chosen positions live in the adapter, and the report writers
 * map those positions onto the adapter's file list. Reports are written off the UI thread behind
 * the loading dialog, and showVideoReportResult dismisses it and shows the outcome. Key presses
 * are swallowed while that dialog is showing.
 */
package com.alratia.robot.ui.activitys;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseActivity;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.base.impls.OnCancelSureListener;
import com.alratia.robot.model.VideoInfo;
import com.alratia.robot.sonar.ui.SonarReportSetDialog;
import com.alratia.robot.ui.adapters.FileListNewAdapter;
import com.alratia.robot.ui.views.CompositeImageText;
import com.alratia.robot.utils.FileUtil;
import com.alratia.robot.utils.FragmentUtil;
import com.alratia.robot.utils.PipeUtil;
import com.alratia.robot.utils.PullXmlParseUtil;
import com.alratia.robot.utils.SharedpreferenceUtils;
import com.alratia.robot.utils.ThreadUtil;
import com.alratia.robot.utils.doc_utils.FileSystemReadUtil;
import com.alratia.robot.utils.uiUtils.FileACUtil;
import com.alratia.robot.utils.uiUtils.ReportWriteUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields marked with BindView are filled and later nulled by the generated binding class, so code
 * that can run after unbinding checks them for null.
 */
public class FileVideoShowActivity extends BaseActivity {
    @BindView(R.id.tv_fileActivty_diskSize)
    TextView tvFileActivtyDiskSize;
    @BindView(R.id.cit_file_all_choose)
    CompositeImageText citFileAllChoose;
    @BindView(R.id.cit_file_delete)
    CompositeImageText citFileDelete;
    @BindView(R.id.compositeImgTv_pic_edit)
    CompositeImageText compositeImgTvPicEdit;
    @BindView(R.id.recy_fileShow)
    RecyclerView recyFileShow;
    @BindView(R.id.cit_file_all_choose_flClick)
    FrameLayout citFileAllChooseFlClick;
    @BindView(R.id.cit_file_delete_flClick)
    FrameLayout citFileDeleteFlClick;
    @BindView(R.id.compositeImgTv_pic_edit_flClick)
    FrameLayout citImgTvPicEditFlClick;
    @BindView(R.id.cit_file_edit_cancel)
    CompositeImageText citFileEditCancel;
    @BindView(R.id.cit_file_edit_cancel_flClick)
    FrameLayout citFileEditCancelFlClick;
    @BindView(R.id.cit_report_video)
    CompositeImageText citReportVideo;
    @BindView(R.id.cit_report_video_flClick)
    FrameLayout citReportVideoFlClick;
    @BindView(R.id.cit_report_sonar)
    CompositeImageText citReportSonar;
    @BindView(R.id.cit_report_sonar_flClick)
    FrameLayout citReportSonarFlClick;
    /**
     * Holds the selection-mode and select-all flags that the click handlers, the adapter listener
     * and changeSelectModel all read and flip.
     */
    private FileACUtil fileACUtil;
    private FileListNewAdapter fileListNewAdapter;
    /**
     * Starts at 0 and is replaced by the value accepted in the sonar settings dialog, so the next
     * sonar report in this activity instance reuses it and the dialog opens pre-filled with it.
     */
    private int mSedimentOffset = 0;//偏移泥沙值
    /**
     * Starts at 5 and, like the offset, is overwritten from the dialog and reused for later sonar
     * reports while the activity lives.
     */
    private int mRangeInterage = 5;//范围系数
    /**
     * Writes both report kinds and owns the loading dialog that guards report generation and key
     * handling.
     */
    private ReportWriteUtil reportWriteUtil;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_file_pic_show;
    }

    @Override
    protected void doAfterContentView() {
        super.doAfterContentView();
        fileACUtil = new FileACUtil();
        reportWriteUtil = new ReportWriteUtil(context());
        initRecy();
        initDiskSize();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecy() {
        // Uses 4 columns when the screen_small resource is true and 6 otherwise.
        int cols = getResources().getBoolean(R.bool.screen_small) ? 4 : 6;
        recyFileShow.setLayoutManager(new GridLayoutManager(context(), cols));
        fileListNewAdapter = new FileListNewAdapter(context(), false);
        recyFileShow.setAdapter(fileListNewAdapter);
        // Keeps up to 50 off-screen item views, so scrolling back over them does not rebind.
        recyFileShow.setItemViewCacheSize(50);
        // 在固定大小的情况下，可以缓存 Item View 的绘图
        recyFileShow.setDrawingCacheEnabled(true);
        // 高质量绘图缓存
        recyFileShow.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Lists the directory on the executor, so a large folder does not block the UI thread.
        BaseApplication.MAIN_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Collects the files that end in .avi or .mp4 from the Videos folder under the
                // save path.
                final List<File> files = fileACUtil.getPicFile(FileUtil.getFileSavePath() + "Videos/", null, ".avi", ".mp4");
                // Waits until the label is shown, or ends once the activity is destroyed (unbinding
                // then clears the fields).
                while (!isDestroyed() && !tvFileActivtyDiskSize.isShown()) {
                    //等第一个控件显示出来后再加载RecyclerView
                    ThreadUtil.sleep(100);
                }
                // Gives the layout another 50 ms after the label appears before the grid is
                // filled.
                ThreadUtil.sleep(50);
                // After unbinding, recyFileShow is null, so a destroyed activity skips posting the
                // list.
                if (recyFileShow != null)
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Replaces the adapter's list wholesale, and notifyDataSetChanged then
                            // redraws every cell.
                            fileListNewAdapter.setFiles(files);
                            fileListNewAdapter.notifyDataSetChanged();
                        }
                    });
            }
        });
        fileListNewAdapter.setOnClickChangeListener(new FileListNewAdapter.OnClickChangeListener() {
            @Override
            public void Click(String path) {
                // Outside selection mode, a tap opens the player with the file path under the
                // "path" extra. In selection mode, this listener does nothing.
                if (!fileACUtil.ismIsChooseModel()) {
                    Intent intent = new Intent(FileVideoShowActivity.this, VideoPlayActivity.class);
                    intent.putExtra("path", path);
                    startActivity(intent);
                }
            }

            @Override
            public void chooseAll() {
            }

            @Override
            public void chooseNull() {
            }

            @Override
            public void longClick(int pos) {
                // A long press outside selection mode marks that position as chosen and then
                // switches into selection mode. In selection mode the press is ignored here.
                if (!fileACUtil.ismIsChooseModel()) {
                    fileListNewAdapter.addDeleteChooseList(pos, false);
                    changeSelectModel();
                }
            }

            @Override
            public void cancelLongClick() {
            }
        });
    }

    /**
     * 初始化容量
     */
    private void initDiskSize() {
        // Passes the internal storage label followed by the three external storage labels for
        // getDiskUsed to format the usage text.
        String[] strings = new String[]{getString(R.string.inStorage),getString(R.string.outStorage),getString(R.string.outStorage2),getString(R.string.outStorage3)};
        tvFileActivtyDiskSize.setText(fileACUtil.getDiskUsed(strings));
    }

    /**
     * One handler serves all seven clickable views that the binding wires to it.
     */
    @OnClick({R.id.cit_file_all_choose_flClick, R.id.cit_file_delete_flClick, R.id.compositeImgTv_pic_edit_flClick, R.id.img2btn_gobackFileShow, R.id.cit_file_edit_cancel_flClick, R.id.cit_report_video_flClick, R.id.cit_report_sonar_flClick})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cit_file_all_choose_flClick:
                // The icon and the adapter are set to the opposite of the current flag, and then
                // the flag is flipped. For example, false shows the choose-all icon, selects every
                // item and stores true.
                boolean isChooseAllFile = fileACUtil.ismIsChooseAllFile();
                if (isChooseAllFile) {
                    //全不选
                    citFileAllChoose.setImage(R.mipmap.choose_none_nopadding);
                    fileListNewAdapter.cancelAll();
                } else {
                    //全选
                    citFileAllChoose.setImage(R.mipmap.choose_all_nopadding);
                    fileListNewAdapter.chooseAll();
                }
                fileACUtil.setmIsChooseAllFile(!isChooseAllFile);
                break;
            case R.id.cit_file_delete_flClick:
                // With nothing chosen, only a toast is shown and no confirmation dialog opens.
                if (fileListNewAdapter.getDeleteChooseList() == null || fileListNewAdapter.getDeleteChooseList().size() == 0) {
                    BaseApplication.toast(getString(R.string.chooseItemAlarm));
                    return;
                }
                fileACUtil.showRemindDialog(getString(R.string.remind),getString(R.string.isDeleteAllFile), getString(R.string.sure), getString(R.string.cancel), getSupportFragmentManager(), new OnCancelSureListener() {
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void sure(Object obj) {
                        // The callback may arrive off the UI thread, so the icon reset to "none"
                        // is posted back to it.
                        fileListNewAdapter.deleteFile(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        citFileAllChoose.setImage(R.mipmap.choose_none_nopadding);
                                    }
                                });
                            }
                        });
                    }
                });
                break;
            case R.id.compositeImgTv_pic_edit_flClick:
                changeSelectModel();
                break;
            case R.id.img2btn_gobackFileShow:
                finish();
                break;
            case R.id.cit_file_edit_cancel_flClick:
                // Leaves selection mode, with the view groups swapped relative to entering it in
                // changeSelectModel.
                fileACUtil.setChooseModel(false, new View[]{citImgTvPicEditFlClick}, new View[]{citFileDeleteFlClick, citFileAllChooseFlClick, citFileEditCancelFlClick, citReportSonarFlClick});
                fileListNewAdapter.setChoose(false);
                break;
            case R.id.cit_report_video_flClick:
                writeVideoReport();
                break;
            case R.id.cit_report_sonar_flClick:
                writeSonarReport();
                break;
            default:
                break;
        }
    }

    private void changeSelectModel() {
        // The result is the mode being switched to, the opposite of the current one.
        boolean chooseModel = !fileACUtil.ismIsChooseModel();
        if (chooseModel) {
            //当前不是选择模式，则切换到选择模式
            //并且把全选设置为 全不选
            citFileAllChoose.setImage(R.mipmap.choose_none_nopadding);
            // Entering selection mode puts the delete, select-all, cancel and sonar views in the
            // first group and the edit view in the second; leaving swaps the groups.
            fileACUtil.setChooseModel(true, new View[]{citFileDeleteFlClick, citFileAllChooseFlClick, citFileEditCancelFlClick, citReportSonarFlClick}, new View[]{citImgTvPicEditFlClick});
        } else {
            fileACUtil.setChooseModel(false, new View[]{citImgTvPicEditFlClick}, new View[]{citFileDeleteFlClick, citFileAllChooseFlClick, citFileEditCancelFlClick, citReportSonarFlClick});
        }
        // The adapter is told the new mode last, after the buttons are updated.
        fileListNewAdapter.setChoose(chooseModel);
    }

    /**
     * Maps each chosen adapter position to its File in the order of the choose list. For example,
     * chosen [2, 0] yields files[2] then files[0]. Returns null after a toast when nothing is
     * chosen.
     */
    private List<File> getReportFiles() {
        if (fileListNewAdapter.getDeleteChooseList() == null || fileListNewAdapter.getDeleteChooseList().size() == 0) {
            BaseApplication.toast(getString(R.string.chooseItemAlarm));
            return null;
        }
        List<Integer> chooseList = fileListNewAdapter.getDeleteChooseList();
        List<File> files = fileListNewAdapter.getfiles();
        List<File> reportFiles = new ArrayList<>();
        for (Integer i : chooseList) {
            reportFiles.add(files.get(i));
        }
        return reportFiles;
    }

    private void writeSonarReport() {
        final List<File> files = getReportFiles();
        // Stops on no selection; getReportFiles has already shown the toast.
        if (files == null || files.size() == 0)
            return;
        //判断是否超出了创建文件的数量
        if (files.size() > 100) {
            reportWriteUtil.getLoadingDialog().dismiss();
            toast(getString(R.string.sonarReportAlarm));
            return;
        }

        // -1 means no diameter has been found yet. The loop keeps the smallest nonzero diameter,
        // so diameters 300, 0 and 200 give 200.
        int pipeRadius = -1;
        for (File f : files) {
            // Reads the XML stored beside each video, with the video's extension replaced by .xml,
            // and skips files without one or without task info.
            VideoInfo recordXml = PullXmlParseUtil.getVideoRecordXml(FileUtil.replacePostFix(f.getAbsolutePath(), ".xml"));
            if (recordXml == null || recordXml.getRecordTaskInfo() == null)
                continue;
            String radiusStr = recordXml.getRecordTaskInfo().getTask_pipeRadius();
            int diameter = PipeUtil.getDiameter(radiusStr);
            if (diameter == 0)
                continue;
            if (pipeRadius == -1 || pipeRadius > diameter)
                pipeRadius = diameter;
        }
        // Falls back to 80*10 when no file supplied a usable diameter.
        if (pipeRadius == -1) {
            //未读取到管径时使用默认值
            pipeRadius = 80*10;
        }

        // When this preference is set, the dialog is skipped and the stored offset and range
        // values are used unchanged.
        if (SharedpreferenceUtils.getIsSonarHideInDevice()) {
            //用户选择不显示设置提示
            reportWriteUtil.getLoadingDialog().show();
            BaseApplication.MAIN_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    // The report is written on the executor, and the result path is handed back to
                    // the UI thread.
                    final String docPath = reportWriteUtil.writeMoreSonarReport(files, mSedimentOffset, mRangeInterage);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showVideoReportResult(docPath);
                        }
                    });
                }
            });
        } else {
            //弹出对话框 输入 泥沙偏移值
            SonarReportSetDialog dialog = SonarReportSetDialog.getInstance(pipeRadius,mSedimentOffset,mRangeInterage);
            dialog.setOnCancelSureListener(new OnCancelSureListener() {
                @Override
                public void cancel() {

                }

                @Override
                public void sure(Object obj) {
                    reportWriteUtil.getLoadingDialog().show();
                    // The dialog returns {offset, range}. Any other length writes no report. Both
                    // values are stored before writing so later reports reuse them.
                    int[] values = (int[])obj;
                    if (values.length != 2){
                        return;
                    }
                    mSedimentOffset = values[0];
                    mRangeInterage = values[1];
                    BaseApplication.MAIN_EXECUTOR.execute(new Runnable() {
                        @Override
                        public void run() {
                            final String docPath = reportWriteUtil.writeMoreSonarReport(files, mSedimentOffset, mRangeInterage);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showVideoReportResult(docPath);
                                }
                            });
                        }
                    });
                }
            });
            // Shows the dialog under the tag "SonarReportSetDialog".
            FragmentUtil.showDialogFragment(getSupportFragmentManager(), dialog, "SonarReportSetDialog");
        }

    }

    /**
     * Unlike the sonar report, only a null selection is checked, and there is no file-count limit.
     */
    private void writeVideoReport() {
        final List<File> files = getReportFiles();
        if (files == null)
            return;
        reportWriteUtil.getLoadingDialog().show();
        BaseApplication.MAIN_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final String docPath = reportWriteUtil.writeVideoReport(files);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showVideoReportResult(docPath);
                    }
                });
            }
        });
    }

    private void showVideoReportResult(final String docPath) {
        // The loading dialog is dismissed first on every path, so key handling returns to normal.
        reportWriteUtil.getLoadingDialog().dismiss();
        if (docPath == null) {
            // A null path means report writing failed, and only a failure notice is shown.
            fileACUtil.showRemindDialog(getString(R.string.remind),getString(R.string.reportCreateFailed),getSupportFragmentManager(),null);
            return;
        }
        //更新系统库文件
        FileUtil.updateSystemLibFile(docPath);
        //弹出对话框
        if (tvFileActivtyDiskSize != null && tvFileActivtyDiskSize.isShown()){
            // The success dialog is shown only while the label is still on screen, so a hidden or
            // unbound activity gets no dialog.
            fileACUtil.showRemindDialog(getString(R.string.remind), getString(R.string.reportCreateSuccess) + docPath, getString(R.string.see), getString(R.string.cancel), getSupportFragmentManager(), new OnCancelSureListener() {
                @Override
                public void cancel() {
                }

                @Override
                public void sure(Object obj) {
                    //打开文件
                    if (!FileSystemReadUtil.openAndroidFile(docPath, context())) {
                        // A toast is shown when no app could open the document.
                        toast(getString(R.string.readWordFailed));
                    }
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a report is being written, every key, including back, is consumed, so the activity
        // cannot be left mid-generation.
        if (reportWriteUtil != null && reportWriteUtil.getLoadingDialog() != null && reportWriteUtil.getLoadingDialog().isShowing()){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

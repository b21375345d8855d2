/*
 * Shows the saved pictures as a grid with a disk-usage line and a selection mode for deleting
 * them. On setup the grid's layout manager and adapter are installed first. A background task then
 * loads the picture list and hands it to the adapter on the UI thread once the disk-size text is
 * on screen. Selection state lives in the one FileACUtil instance: its choose-model flag gates
 * both tap-to-open and long-press, and its choose-all flag drives the all-choose icon. Toolbar
 * clicks all route through onViewClicked, which toggles the mode, selects or clears all, or asks
 * for confirmation before the adapter deletes the chosen files.
 */
package com.alratia.robot.ui.activitys;

import android.content.Intent;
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
import com.alratia.robot.ui.adapters.FileListNewAdapter;
import com.alratia.robot.ui.views.CompositeImageText;
import com.alratia.robot.utils.FileUtil;
import com.alratia.robot.utils.ThreadUtil;
import com.alratia.robot.utils.uiUtils.FileACUtil;

import java.io.File;
import java.util.List;

/**
 * 图片文件列表
 */
public class FilePicShowActivity extends BaseActivity {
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
    private FileListNewAdapter fileListNewAdapter;
    /**
     * Created in doAfterContentView before initRecy and initDiskSize, both of which use it; holds
     * the choose-mode and choose-all flags for this screen.
     */
    private FileACUtil fileACUtil;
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


    @Override
    protected int setLayoutId() {
        return R.layout.activity_file_pic_show;
    }


    @Override
    protected void doAfterContentView() {
        super.doAfterContentView();
        // Must come before initRecy and initDiskSize, which dereference fileACUtil.
        fileACUtil = new FileACUtil();
        // 与视频列表共用布局，图片列表没有视频报告
        findViewById(R.id.cit_report_video_flClick).setVisibility(View.GONE);
        initRecy();

        initDiskSize();
    }

    private void initRecy() {
        //按屏幕大小决定网格列数
        int rc=getResources().getBoolean(R.bool.screen_small)? 4 : 6;
        // With screen_small true a row holds 4 thumbnails, otherwise 6.
        recyFileShow.setLayoutManager(new GridLayoutManager(context(), rc));
        fileListNewAdapter = new FileListNewAdapter(context(), true);

        recyFileShow.setAdapter(fileListNewAdapter);
        // Keeps up to 50 off-screen item views alive so scrolling back to them does not rebind
        // them.
        recyFileShow.setItemViewCacheSize(50);
        recyFileShow.setDrawingCacheEnabled(true);
        recyFileShow.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Listing the folder runs off the UI thread on the shared executor; only the adapter
        // update is posted back.
        BaseApplication.MAIN_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Scans the Pictures folder under the app's save path; the name array and
                // extensions are passed through to FileACUtil.
                List<File> files = fileACUtil.getPicFile(FileUtil.getFileSavePath() + "Pictures/", new String[]{"Sonar.jpg"}, ".jpg", ".jpeg");
                //等待界面显示后再刷新列表
                while (!isDestroyed() && !tvFileActivtyDiskSize.isShown()) {
                    // Polls every 100 ms; the isDestroyed check ends the wait if the screen closes
                    // before the text is ever shown.
                    ThreadUtil.sleep(100);
                }
                ThreadUtil.sleep(50);
                // unbind sets recyFileShow to null, so once bindings are cleared the task stops
                // here instead of posting the list.
                if (recyFileShow == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both calls run together on the UI thread so the adapter's data and the
                        // grid change in one step.
                        fileListNewAdapter.setFiles(files);
                        fileListNewAdapter.notifyDataSetChanged();
                    }
                });

            }
        });

        fileListNewAdapter.setOnClickChangeListener(new FileListNewAdapter.OnClickChangeListener() {
            @Override
            public void Click(String path) {
                // Taps open the picture viewer only outside choose mode; inside it this listener
                // does nothing.
                if (!fileACUtil.ismIsChooseModel()) {
                    Intent intent = new Intent(FilePicShowActivity.this, PicShowActivity.class);
                    intent.putExtra("path", path);
                    startActivity(intent);
                }
            }

            @Override
            public void longClick(int position) {
                // A long press outside choose mode adds the pressed position to the delete list
                // first, then enters choose mode.
                if (!fileACUtil.ismIsChooseModel()) {
                    fileListNewAdapter.addDeleteChooseList(position,false);
                    changeSelectModel();
                }
            }

            // Left empty: this screen does not react to these three adapter events.
            @Override
            public void cancelLongClick() {

            }

            @Override
            public void chooseAll() {

            }

            @Override
            public void chooseNull() {

            }
        });

    }

    private void initDiskSize() {
        // The four storage labels are handed to getDiskUsed, whose returned text becomes the
        // disk-size line.
        String[] outStorge = {getString(R.string.inStorage), getString(R.string.outStorage), getString(R.string.outStorage2), getString(R.string.outStorage3)};
        tvFileActivtyDiskSize.setText(fileACUtil.getDiskUsed(outStorge));
    }

    @OnClick({R.id.cit_file_all_choose_flClick, R.id.cit_file_delete_flClick,
            R.id.compositeImgTv_pic_edit_flClick, R.id.img2btn_gobackFileShow, R.id.cit_file_edit_cancel_flClick})
    public void onViewClicked(View view) {
        // Each case id is one of the five views wired in the binding class.
        switch (view.getId()) {
            case R.id.img2btn_gobackFileShow://返回
                finish();
                break;
            case R.id.cit_file_all_choose_flClick://全选
                chooseAllClick();
                break;
            case R.id.cit_file_delete_flClick://删除
                // With nothing chosen (list null or empty) no dialog is shown.
                if (fileListNewAdapter.getDeleteChooseList() == null || fileListNewAdapter.getDeleteChooseList().size() == 0) {
                    return;
                }
                fileACUtil.showRemindDialog(getString(R.string.remind), getString(R.string.isDeleteAllFile), getSupportFragmentManager(),
                        new OnCancelSureListener() {
                            @Override
                            public void sure(Object obj) {
                                // The icon reset is wrapped in runOnUiThread so it runs on the UI
                                // thread whichever thread invokes this completion callback.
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

                            @Override
                            public void cancel() {
                            }
                        });
                break;
            case R.id.compositeImgTv_pic_edit_flClick://图片选择
                changeSelectModel();
                break;
            case R.id.cit_file_edit_cancel_flClick://图片选择取消
                // Uses the same view arrays as the leave branch of changeSelectModel but sets the
                // flag directly, so repeated cancels keep choose mode off.
                fileACUtil.setChooseModel(false, new View[]{citImgTvPicEditFlClick}, new View[]{citFileDeleteFlClick,
                        citFileAllChooseFlClick, citFileEditCancelFlClick});
                fileListNewAdapter.setChoose(false);
                break;
        }
    }

    private void chooseAllClick() {
        // Example: with the flag false, the icon switches to choose-all, every item is chosen and
        // the flag is stored as true; the next click reverses all three.
        boolean ischooseAll = fileACUtil.ismIsChooseAllFile();
        if (ischooseAll) {
            citFileAllChoose.setImage(R.mipmap.choose_none_nopadding);
            fileListNewAdapter.cancelAll();
        } else {
            citFileAllChoose.setImage(R.mipmap.choose_all_nopadding);
            fileListNewAdapter.chooseAll();
        }
        fileACUtil.setmIsChooseAllFile(!ischooseAll);
    }

    /**
     * 切换选择模式并更新UI状态
     */
    private void changeSelectModel() {
        // The new mode is the inverse of the stored flag, so from off it turns on.
        boolean mIsChooseModel = !fileACUtil.ismIsChooseModel();
        // The two view arrays swap places between the branches, and entering the mode also resets
        // the all-choose icon to its none state.
        if (mIsChooseModel) {
            //切换状态
            citFileAllChoose.setImage(R.mipmap.choose_none_nopadding);
            fileACUtil.setChooseModel(mIsChooseModel, new View[]{citFileDeleteFlClick,
                    citFileAllChooseFlClick, citFileEditCancelFlClick}, new View[]{citImgTvPicEditFlClick});
        } else {
            fileACUtil.setChooseModel(mIsChooseModel, new View[]{citImgTvPicEditFlClick}, new View[]{citFileDeleteFlClick,
                    citFileAllChooseFlClick, citFileEditCancelFlClick});
        }
        // The adapter is told last, after the toolbar views, with the same flag fileACUtil now
        // holds.
        fileListNewAdapter.setChoose(mIsChooseModel);
    }

}

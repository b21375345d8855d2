/*
 * Lists the .xml record files in the app's Videos folder in a seven-column grid and builds a .docx
 * report from the ones the user selects. Confirm first shows the loading dialog on the UI thread,
 * then runs writeDoc on BaseApplication.MAIN_EXECUTOR. writeDoc parses each selected file into a
 * VideoInfo, has DocMapUtil build the template data and FreemarkHelper render document.xml, then
 * copies a zip template into the new report with that document and the defect pictures swapped in.
 * UI results come back through runOnUiThread. docMapUtil and loadingDialog are created in
 * doAfterCreateDialog, so they exist before any click can reach writeDoc.
 */
package com.alratia.robot.ui.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.base.BaseDialogFragment;
import com.alratia.robot.base.impls.OnCancelSureListener;
import com.alratia.robot.model.VideoInfo;
import com.alratia.robot.ui.adapters.ReportDataAdapter;
import com.alratia.robot.utils.DialogUtils;
import com.alratia.robot.utils.FileUtil;
import com.alratia.robot.utils.FragmentUtil;
import com.alratia.robot.utils.PullXmlParseUtil;
import com.alratia.robot.utils.TimeUtil;
import com.alratia.robot.utils.doc_utils.DocMapUtil;
import com.alratia.robot.utils.doc_utils.FileSystemReadUtil;
import com.alratia.robot.utils.doc_utils.FreemarkHelper;
import com.alratia.robot.utils.doc_utils.ZipUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ReportDataDialog extends BaseDialogFragment {

    @BindView(R.id.rl_containBtn)
    RelativeLayout rlContainBtn;
    @BindView(R.id.tv_titleReport)
    TextView tvTitleReport;
    @BindView(R.id.recy_reportData)
    RecyclerView recyReportData;
    /**
     * Holds both the listed files and the chosen positions; writeDoc reads both, so each position
     * indexes into the list the adapter currently shows.
     */
    private ReportDataAdapter adapter;
    /**
     * Used from both the UI thread and the executor thread: it is shown on confirm and dismissed
     * by writeDoc's empty-selection path, by the success path in showDocSeeRemind, and by the
     * error path.
     */
    public Dialog loadingDialog;

    @Override
    protected int getLayout() {
        return R.layout.dialog_report_data;
    }

    @Override
    protected float setWidthScale() {
        return 0.85f;
    }

    @Override
    protected float setHeightScale() {
        return 0.85f;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        // Touches outside the dialog do not close it, so a tap cannot drop a report that is still
        // being built.
        return false;
    }

    @Override
    protected void doOnDismiss() {

    }

    @Override
    protected void doAfterCreateDialog() {
        // Order matters: docMapUtil must exist before writeDoc runs, and the loading dialog is
        // only created here, not shown.
        docMapUtil=new DocMapUtil();
        initRecyView();
        loadingDialog=DialogUtils.showLoadingDialog(getContext());
    }

    /**
     * 清除
     */
    private void clearAllData() {
        // Deletes every file in the adapter's list, not just the selected ones, and reports each
        // deleted path to FileUtil.updateSystemLibFile. The selection is then cleared before the
        // list is reloaded, so old positions cannot point into the new, shorter list.
        List<File> list = adapter.getList();
        if (list != null) {
            for (File file : list) {
                file.delete();
                FileUtil.updateSystemLibFile(file.getAbsolutePath());
            }
        }
        adapter.clearChoosePosition();
        adapter.setList(getAllFile());
    }

    /**
     * Searches only the top level of Videos/ under FileUtil.getFileSavePath(). If the folder is
     * missing, it creates the folder, reports it through updateSystemDirFile and returns null
     * rather than an empty list, so on that first run the adapter receives null.
     */
    private List<File> getAllFile() {
        //查找所有本地录像视频
        File file = new File(FileUtil.getFileSavePath() +"Videos/");
        if(!file.exists()){
            file.mkdirs();
            FileUtil.updateSystemDirFile(file.getAbsolutePath());
            return null;
        }
        File[] files = file.listFiles();
        List<File> list = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            // The suffix test is case-sensitive: "a.xml" is listed, "a.XML" is not.
            if (files[i].getName().endsWith(".xml")) {
                list.add(files[i]);
            }
        }
        return list;
    }

    private void initRecyView() {
        recyReportData.setLayoutManager(new GridLayoutManager(getContext(), 7));
        adapter = new ReportDataAdapter(getContext());
        recyReportData.setAdapter(adapter);
        adapter.setList(getAllFile());
        // When the adapter asks for an update, the folder is rescanned so the grid matches what is
        // on disk.
        adapter.setOnDepositionAdapterListener(new ReportDataAdapter.OnDepositionAdapterListener() {
            @Override
            public void onUpdateNeed() {
                adapter.setList(getAllFile());
            }
        });
    }



    @OnClick({R.id.img2Btn_cancelDialog, R.id.tv_cancelReportData, R.id.tv_sureReportData})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img2Btn_cancelDialog:
            case R.id.tv_cancelReportData:
                dismiss();
                break;
            case R.id.tv_sureReportData:
                // A click already runs on the UI thread, so runOnUiThread shows the dialog at
                // once, before writeDoc is queued.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.show();
                    }
                });
                // Parsing, template rendering and zip writing are kept off the UI thread.
                BaseApplication.MAIN_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        writeDoc();
                    }
                });
                break;
        }
    }

    /**
     * Turns the parsed VideoInfo list into template data, picture paths, image part names and
     * picture streams.
     */
    private DocMapUtil docMapUtil;
    /**
     * 把xml的各类数据映射到模版中
     */
    private void writeDoc() {
        // An empty or null selection shows a toast, hides the loading dialog and stops; no file is
        // written.
        List<Integer> choosePositions = adapter.getmChoosePosition();
        if(choosePositions==null||choosePositions.size()==0){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BaseApplication.toast(getString(R.string.chooseItemAlarm));
                    loadingDialog.dismiss();
                }
            });
            return;
        }
        List<File> fileList=adapter.getList();
        List<VideoInfo> list=new ArrayList<>();
        for (int i = 0; i < choosePositions.size(); i++) {
          // The records are added in the order of choosePositions, so the report follows the order
          // of the selection list, not the grid order.
          list.add( PullXmlParseUtil.getVideoRecordXml(fileList.get(choosePositions.get(i)).getAbsolutePath()));
        }
        //文件路径
        String path= FileUtil.getFileSavePath()+"Report/"+ TimeUtil.getTimeNum()+".docx";
        // Creates the Report folder so the output stream can open the file. The name comes from
        // TimeUtil.getTimeNum(), giving e.g. "<save path>Report/<time number>.docx".
        new File(path).getParentFile().mkdirs();
        // Renders the template document.rfl with the mapped data into document.xml in the same
        // folder; replaceItems reads this file below, so rendering must finish first.
        FreemarkHelper.createWord(
                "mnt/sdcard/Android/data/com.alratia.robot/", "document.rfl",
                "mnt/sdcard/Android/data/com.alratia.robot/",
                "document.xml",
                docMapUtil.getDocMap(list));
        try {
            // zin reads the report_pipe.zip template and zout writes the new .docx at path.
            ZipInputStream zin = ZipUtils.wrapZipInputStream(new FileInputStream(new File("mnt/sdcard/Android/data/com.alratia.robot/report_pipe.zip")));
            ZipOutputStream zout = ZipUtils.wrapZipOutputStream(new FileOutputStream(new File(path)));

            List<String> defectPicPaths = docMapUtil.getDefectPicPathList(list);
            // Part names and streams are built from the same count and paired by index; e.g. three
            // defect pictures give three names and three streams.
            String[] imagePartNames = docMapUtil.getWordImageArrays(defectPicPaths.size());
            InputStream[] imageFiles = docMapUtil.getPicInputStreamArrays(defectPicPaths);
            // Copies the template entries into the new file, swapping in the rendered document.xml
            // for "word/document.xml" and writing the pictures under the given part names.
            ZipUtils.replaceItems(
                    zin,
                    zout,
                    "word/document.xml",
                    new FileInputStream(new File("mnt/sdcard/Android/data/com.alratia.robot/document.xml")),
                    imagePartNames,
                    imageFiles
            );
            //提示用户查看doc
            if (getActivity() != null)
                showDocSeeRemind(path);
        } catch (Exception e) {
            // Failures while opening the zip files, reading pictures or replacing entries land
            // here. The toast shows the message, or "null" through String.valueOf when there is
            // none.
            e.printStackTrace();
            // UI work is only posted while the fragment is still attached to an activity.
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null && loadingDialog.isShowing())
                            loadingDialog.dismiss();
                        BaseApplication.toast(String.valueOf(e.getMessage()));
                    }
                });
        }

    }

    /**
     * 弹框提示用户查看刚才生成的doc
     *
     * @param url
     */
    private void showDocSeeRemind(String url) {
        // On the UI thread, hides the loading dialog and shows a RemindDialog with the success
        // text followed by the report path. "See" opens the file through
        // FileSystemReadUtil.openAndroidFile; cancel does nothing.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
                RemindDialog instance = RemindDialog.getInstance(getString(R.string.remind),
                        getString(R.string.reportCreateSuccess) + url,
                        getString(R.string.see),getString(R.string.cancel));
                instance.setOnCancelSureListener(new OnCancelSureListener() {
                    @Override
                    public void sure(Object o) {
                        FileSystemReadUtil.openAndroidFile(url, getContext());
                    }

                    @Override
                    public void cancel() {

                    }
                });
                FragmentUtil.showDialogFragment(getActivity().getSupportFragmentManager(),
                        instance, "RemindDialog");
            }
        });

    }

}

/*
 * Edits the list of defect records attached to one photo and then saves them. The adapter reports
 * the selected row into mPosition, where -1 means nothing is selected. Add, change and delete
 * either open PicQuexianEditDialog or change mPipeDefectImage directly, and then initData reads
 * the list again on a background thread and posts a code to the handler, which updates the adapter
 * on the handler's thread. commit renames the photo to include the pipe id, queues the XML write,
 * reports the defect count to the dialog and closes it.
 */
package com.alratia.robot.presenters;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.model.PipeDefectDetail;
import com.alratia.robot.model.PipeDefectImage;
import com.alratia.robot.presenters.impl.PicEditPresentImpl;
import com.alratia.robot.ui.adapters.PictureEditAdapter;
import com.alratia.robot.ui.dialogs.PicQuexianEditDialog;
import com.alratia.robot.ui.impl.PicEditDialogImpl;
import com.alratia.robot.utils.FileUtil;
import com.alratia.robot.utils.FragmentUtil;
import com.alratia.robot.utils.PullXmlParseUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片编辑presenter
 */
public class PicEditPresenter implements PicEditPresentImpl {
    private PictureEditAdapter mAdapter;
    private PicEditDialogImpl picEditDialog;
    private String mPicPath;
    private String mCableDistance;
    private Handler handler;
    private List<PipeDefectDetail> list;
    private int mPosition = -1;
    private PipeDefectImage mPipeDefectImage;

    /**
     * The handler is created here with new Handler(), so it runs on the looper of the constructing
     * thread. Adapter updates happen on that thread.
     */
    public PicEditPresenter(PictureEditAdapter adapter, PicEditDialogImpl dialog, String picPath, String cableDistance) {
        mAdapter = adapter;
        picEditDialog = dialog;
        mPicPath = picPath;
        mCableDistance = cableDistance;
        mAdapter.setOnDataChooseListener(new PictureEditAdapter.OnDataChooseListener() {
            @Override
            public void setData(int position) {
                mPosition = position;
            }
        });
        mPipeDefectImage = new PipeDefectImage();

        initHandler();
    }

    private void initHandler() {
        handler = new android.os.Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Each code asks for a different update: 0 scrolls to the selection, 1 refreshes
                // the list, 2 refreshes and selects the first row (after a delete), 3 selects the
                // last row (after an add) and 4 keeps mPosition (after an edit). Code 5, sent when
                // change is requested with nothing selected, reaches default and does nothing.
                switch (msg.what) {
                    case 0:
                        if (mPosition != -1) {
                            picEditDialog.smootToPosition(mPosition);
                        }
                        break;
                    case 1:
                        mAdapter.setList(list);
                        break;
                    case 2:
                        mAdapter.setList(list);
                        mAdapter.setChooseByPosition(0);
                        break;
                    case 3:
                        mAdapter.setList(list);
                        // A new record is appended, so with 3 records afterwards, index 2 is
                        // selected.
                        mAdapter.setChooseByPosition(list.size() - 1);
                        break;
                    case 4:
                        mAdapter.setList(list);
                        mAdapter.setChooseByPosition(mPosition);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 添加缺陷信息
     */
    @Override
    public void addQX() {
        addQxItem();
    }

    @Override
    public void changeQX() {
        changeQxItem();
    }

    @Override
    public void deleteQX() {
        deleteQxItem();
    }

    @Override
    public void commit() {
        commitItem();
    }

    private void addQxItem() {
        if (mPosition != -1) {
            // With a row selected, the dialog is prefilled from that row of the last loaded list.
            // In both branches, save appends a new record and update is ignored.
            PicQuexianEditDialog dialog = PicQuexianEditDialog.getInstance(false,
                    list.get(mPosition), mCableDistance);
            dialog.setOnDataChangeListener(new PicQuexianEditDialog.OnDataChangeListener() {
                @Override
                public void save(PipeDefectDetail data) {
                    mPipeDefectImage.addDefectDetail(data);
                    initData(3);
                }

                @Override
                public void update(PipeDefectDetail data) {

                }
            });
            FragmentUtil.showDialogFragment(picEditDialog.getMyFragmentManager(), dialog, "DialogQuexianEditFragment");
        } else {
            PicQuexianEditDialog dialog = PicQuexianEditDialog.getInstance(false,
                    null, mCableDistance);
            dialog.setOnDataChangeListener(new PicQuexianEditDialog.OnDataChangeListener() {
                @Override
                public void save(PipeDefectDetail data) {
                    mPipeDefectImage.addDefectDetail(data);
                    initData(3);
                }

                @Override
                public void update(PipeDefectDetail data) {

                }
            });
            FragmentUtil.showDialogFragment(picEditDialog.getMyFragmentManager(), dialog, "DialogQuexianEditFragment");
        }
    }

    /**
     * Reads the list off the main thread, then posts the code. mPosition is reset except for code
     * 4, which case 4 reads later. Codes 2 and 3 choose their row without using mPosition.
     */
    private void initData(final int what) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                list = mPipeDefectImage.getPipeDefectDetails();
                if (list != null) {
                    handler.sendEmptyMessage(what);
                    if (what != 4) {
                        mPosition = -1;
                    }
                } else {
                    mPosition = -1;
                }
            }
        }).start();
    }

    private void changeQxItem() {
        if (mPosition == -1) {
            Message message = Message.obtain();
            message.what = 5;
            handler.sendMessage(message);
        } else {
            // The edit dialog receives the record at mPosition. Removing it and inserting the
            // result at the same index keeps the order, so editing row 1 of 3 leaves it at row 1.
            PicQuexianEditDialog dialog = PicQuexianEditDialog.getInstance(true,
                    mPipeDefectImage.getPipeDefectDetails().get(mPosition),
                    mCableDistance);
            dialog.setOnDataChangeListener(new PicQuexianEditDialog.OnDataChangeListener() {
                @Override
                public void save(PipeDefectDetail data) {
                }


                @Override
                public void update(PipeDefectDetail data) {
                    ArrayList<PipeDefectDetail> pipeDefectDetails = mPipeDefectImage.getPipeDefectDetails();
                    pipeDefectDetails.remove(mPosition);
                    pipeDefectDetails.add(mPosition, data);
                    mPipeDefectImage.setPipeDefectDetails(pipeDefectDetails);
                    initData(4);
                }
            });
            FragmentUtil.showDialogFragment(picEditDialog.getMyFragmentManager(), dialog, "DialogQuexianEditFragment");
        }
    }

    private void deleteQxItem() {
        if (mPosition != -1) {
            ArrayList<PipeDefectDetail> pipeDefectDetails = mPipeDefectImage.getPipeDefectDetails();
            // Removes the selected row and clears the selection, and case 2 then selects the first
            // row.
            pipeDefectDetails.remove(mPosition);
            mPipeDefectImage.setPipeDefectDetails(pipeDefectDetails);
            mPosition = -1;
            initData(2);
        }
    }

    /**
     * 提交编辑
     */
    private void commitItem() {
        String pipeId = picEditDialog.getPipeId();
        // Drops the extension, turning "dir/img.jpg" into "dir/img" and then "dir/img_P1.jpg" when
        // the pipe id is "P1". The new file always ends in ".jpg".
        String substring = mPicPath.substring(0, mPicPath.lastIndexOf("."));
        String filePath;
        if (!TextUtils.isEmpty(pipeId) && !pipeId.equals("")) {
            //管段名过长时截断，保证不超过150字节
            while (pipeId.getBytes().length > 150) {
                pipeId = pipeId.substring(0, pipeId.length() - 1);
            }
            filePath = substring + "_" + pipeId;
            mPipeDefectImage.setPipeSection(pipeId);
            String newFile = filePath + ".jpg";
            FileUtil.renameFile(mPicPath, newFile);
            // Both the old and the new path go to updateSystemLibFile after the rename.
            FileUtil.updateSystemLibFile(mPicPath);
            FileUtil.updateSystemLibFile(newFile);
            mPicPath = newFile;
        }
        // Without a pipe id the original path is stored unchanged.
        mPipeDefectImage.setFilename(mPicPath);
        // The XML write runs later on MAIN_EXECUTOR, so commitResult may report the XML path
        // before the file is written.
        commitAllInfo();
        // The count stays 0 when the record has no defect list.
        int count = 0;
        if (mPipeDefectImage.getPipeDefectDetails() != null) {
            count = mPipeDefectImage.getPipeDefectDetails().size();
        }
        picEditDialog.commitResult(mPicPath, FileUtil.replacePostFix(mPicPath, ".xml"), count);
        picEditDialog.dismissDialog();
    }

    /**
     * 写入xml信息
     */
    private void commitAllInfo() {
        BaseApplication.MAIN_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                PullXmlParseUtil.writePicQueXianXml(mPipeDefectImage);
            }
        });
    }
}

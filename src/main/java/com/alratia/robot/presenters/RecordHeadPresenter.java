/*
 * Presents and edits a list of task records kept in a local database, backing an edit form and a
 * selectable list. Database reads and writes run on BaseApplication.MAIN_EXECUTOR, and every list
 * or form update is posted back through headView.runOnMainThread. The shared position field holds
 * the chosen row, and list is the latest sorted copy loaded by getDbData; each reload clears
 * position to -1. Saves and commits first check the pipe size text, then insert when nothing is
 * chosen and update the chosen row otherwise.
 */
package com.alratia.robot.presenters;

import android.text.TextUtils;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseActivity;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.base.impls.OnCancelSureListener;
import com.alratia.robot.helpers.DbHelper;
import com.alratia.robot.model.RecordTaskInfo;
import com.alratia.robot.presenters.impl.RecordHeadPresentImpl;
import com.alratia.robot.ui.adapters.TaskListAdapter;
import com.alratia.robot.ui.dialogs.RemindDialog;
import com.alratia.robot.ui.impl.RecordHeadViewImpl;
import com.alratia.robot.utils.FragmentUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RecordHeadPresenter implements RecordHeadPresentImpl {
    private RecordHeadViewImpl headView;
    private TaskListAdapter adapter;
    private DbUtils dbUtils;
    private List<RecordTaskInfo> list;
    /**
     * Index into list of the row chosen in the adapter, or -1 when nothing is chosen; getDbData
     * resets it on every reload.
     */
    private int position = -1;
    /**
     * Id of the row last sent for update, kept so getDbData(2) can choose that same row again
     * after the list is reloaded and re-sorted.
     */
    private int mId;

    public RecordHeadPresenter(TaskListAdapter adapter, RecordHeadViewImpl headView) {
        this.headView = headView;
        this.adapter = adapter;
        // Choosing a row in the adapter stores its index here and refills the form from that row.
        adapter.setOnDataChooseListener(new TaskListAdapter.OnDataChooseListener() {
            @Override
            public void setData(int position) {
                RecordHeadPresenter.this.position = position;
                renewList(RecordHeadPresenter.this.position);
            }
        });
        initDbUtils();
    }

    private void initDbUtils() {
        dbUtils = DbHelper.getDbUtils();
        // The first load uses mode 0, so the list is filled with nothing chosen.
        BaseApplication.MAIN_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                getDbData(0);
            }
        });
    }

    private void renewList(int position) {
        // Runs on the main thread because it touches the form and the list view; it fills the edit
        // fields from list[position] and then scrolls to that row.
        headView.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                initRecyData();
                headView.scrollToPosition(position);
            }
        });
    }


    @Override
    public void startItem() {
        adapter.chooseFirstItem();
    }

    @Override
    public void endItem() {
        adapter.chooseEndItem();
    }

    @Override
    public void lastItem() {
        adapter.chooseLastItem();
    }

    @Override
    public void nextItem() {
        adapter.chooseNextItem();
    }

    @Override
    public void addItem(RecordTaskInfo info) {
        saveDataToDbUtils(info, true);
    }

    /**
     * isNewData picks insert (then reload choosing the last sorted row) or update (then reload
     * choosing the row with id mId). An invalid pipe size returns before any database work; an
     * empty record only shows a toast from the executor thread, which is why the posting toast
     * helper is used there.
     */
    private void saveDataToDbUtils(final RecordTaskInfo taskInfo, final boolean isNewData) {
        // Pipe size must be a diameter such as 300 or a width*height such as 300*200
        if (taskInfo != null && !TextUtils.isEmpty(taskInfo.getTask_pipeRadius())) {
            // The first pattern needs two or more digits, the first not zero, then '*' and one or
            // more digits, as in "300*200"; the second needs two or more digits, as in "300". "9",
            // "030" or "300x200" match neither, so a toast is shown and nothing is saved; empty
            // text skips the check.
            Pattern pattern = Pattern.compile("[1-9][0-9]+[*][0-9]+");
            Pattern pattern2 = Pattern.compile("[1-9][0-9]+");
            Matcher matcher = pattern.matcher(taskInfo.getTask_pipeRadius());
            Matcher matcher2 = pattern2.matcher(taskInfo.getTask_pipeRadius());
            boolean matches = matcher.matches();
            boolean matches2 = matcher2.matches();
            if (!matches && !matches2 && !TextUtils.isEmpty(taskInfo.getTask_pipeRadius())) {
                BaseApplication.toast(headView.getContext().getString(R.string.illegelPipeDiameter));
                return;
            }
        }
        BaseApplication.MAIN_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (!taskInfo.isEmpty()) {
                    try {
                        if (isNewData) {
                            dbUtils.save(taskInfo);
                            getDbData(1);
                        } else {
                            dbUtils.update(taskInfo);
                            getDbData(2);
                        }
                    } catch (DbException e) {
                        BaseActivity.error("数据库保存失败：" + e);
                        e.printStackTrace();
                    }
                } else {
                    toast(headView.getContext().getString(R.string.dataNullAlarm));
                }
            }
        });
    }

    @Override
    public void changeItem(final RecordTaskInfo info) {
        // The new record takes the chosen row's id so the update writes over that row instead of
        // adding one.
        if (position != -1) {
            this.mId = list.get(position).getId();
            info.setId(mId);
            saveDataToDbUtils(info, false);
        } else {
            toast(headView.getContext().getString(R.string.chooseItemAlarm));
        }
    }

    @Override
    public void deleteItem() {
        // Deleting needs a chosen row; with none, only a hint toast is shown.
        if (position < 0) {
            toast(headView.getContext().getString(R.string.chooseItemAlarm));
        } else {
            if (headView != null && headView.getContext() != null) {
                RemindDialog remindDialog = RemindDialog.getInstance(headView.getContext().getString(R.string.remind), headView.getContext().getString(R.string.delete_item), true);
                remindDialog.setOnCancelSureListener(new OnCancelSureListener() {
                    @Override
                    public void cancel() {
                    }

                    // The row is deleted only after the user confirms, and the reload uses mode 0,
                    // so afterwards nothing is chosen.
                    public void sure(Object data) {
                        BaseApplication.MAIN_EXECUTOR.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    dbUtils.delete(list.get(position));
                                    getDbData(0);
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
                FragmentUtil.showDialogFragment(headView.getMyFragmentManager(), remindDialog, "RemindDialog");
            }
        }
    }

    @Override
    public void deleteAllItem() {
        // Deletes every record with no confirmation step; the reload sits outside the try, so the
        // list is refreshed even when the delete throws.
        BaseApplication.MAIN_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    dbUtils.deleteAll(RecordTaskInfo.class);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                getDbData(0);
            }
        });
    }

    /**
     * Validates the pipe size like saveDataToDbUtils, then picks one of three paths: an empty
     * record asks whether to commit nothing, an unchosen record asks whether to add it before
     * committing, and a chosen record is updated and committed at once.
     */
    @Override
    public void commite(RecordTaskInfo info) {
        String title = headView.getContext().getString(R.string.remind);
        // Pipe size must be a diameter such as 300 or a width*height such as 300*200
        if (info != null && !TextUtils.isEmpty(info.getTask_pipeRadius())) {
            Pattern pattern = Pattern.compile("[1-9][0-9]+[*][0-9]+");
            Pattern pattern2 = Pattern.compile("[1-9][0-9]+");
            Matcher matcher = pattern.matcher(info.getTask_pipeRadius());
            Matcher matcher2 = pattern2.matcher(info.getTask_pipeRadius());
            boolean matches = matcher.matches();
            boolean matches2 = matcher2.matches();
            if (!matches && !matches2 && !TextUtils.isEmpty(info.getTask_pipeRadius())) {
                BaseApplication.toast(headView.getContext().getString(R.string.illegelPipeDiameter));
                return;
            }
        }
        if (info.isEmpty()) {
            showEmptyHeadRemindDialog(title, headView.getContext().getString(R.string.emptyRecordHead));
        } else {
            if (position == -1) {
                showAddHeadRemindDialog(title, headView.getContext().getString(R.string.AddRecordHeadBeforeExit), info);
            } else {
                changeItem(info);
                headView.commit(info);
            }
        }
    }

    private void showChangeHeadRemindDialog(String title, String remindWord, final RecordTaskInfo taskInfo) {
        final RemindDialog dialog = RemindDialog.getInstance(title, remindWord);
        dialog.setOnCancelSureListener(new OnCancelSureListener() {
            @Override
            public void cancel() {
                headView.commit(taskInfo);
                dialog.dismiss();
            }

            public void sure(Object data) {
                changeItem(taskInfo);
                headView.commit(taskInfo);
                dialog.dismiss();
            }
        });
    }

    /**
     * Cancel commits the record to the view without storing it; sure queues the insert on the
     * executor and commits right away, so the commit does not wait for the database write.
     */
    private void showAddHeadRemindDialog(String title, String remindWord, final RecordTaskInfo taskInfo) {
        final RemindDialog dialog = RemindDialog.getInstance(title, remindWord);
        dialog.setOnCancelSureListener(new OnCancelSureListener() {
            @Override
            public void cancel() {
                headView.commit(taskInfo);
                dialog.dismiss();
            }

            public void sure(Object data) {
                saveDataToDbUtils(taskInfo, true);
                headView.commit(taskInfo);
                dialog.dismiss();
            }
        });
        FragmentUtil.showDialogFragment(headView.getMyFragmentManager(), dialog, "RemindDialog");
    }

    /**
     * Confirming commits null to the view; cancelling only closes the dialog, leaving the form
     * open.
     */
    private void showEmptyHeadRemindDialog(String title, String remindWord) {
        final RemindDialog dialog = RemindDialog.getInstance(title, remindWord);
        dialog.setOnCancelSureListener(new OnCancelSureListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
            }

            public void sure(Object data) {
                headView.commit(null);
                dialog.dismiss();
            }
        });
        FragmentUtil.showDialogFragment(headView.getMyFragmentManager(), dialog, "RemindDialog");
    }

    @Override
    public void initRecyData() {
        // A blank record is used when nothing is chosen or the list is empty; only a chosen row of
        // a non-empty list fills the form with stored values.
        RecordTaskInfo info = null;
        if (position < 0) {
            info = new RecordTaskInfo();
        }
        if (list == null || list.size() == 0) {
            info = new RecordTaskInfo();
        } else if (position >= 0) {
            info = list.get(position);
        }
        headView.initEdtData(info);
    }

    @Override
    public void getDbData(final int model) {
        try {
            list = dbUtils.findAll(RecordTaskInfo.class);
            position = -1;
            if (list != null && list.size() > 0) {
                // Sorting uses RecordTaskInfo's own ordering, so indexes used by position and by
                // mode 1 refer to this sorted order.
                Collections.sort(list);
                headView.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setList(list);
                        initRecyData();
                        switch (model) {
                            case 1:
                                adapter.setChooseByPosition(list.size() - 1);
                                break;
                            case 2:
                                adapter.setChooseByTaskId(mId);
                                break;
                        }
                    }
                });
            } else {
                // With no rows, the adapter gets an empty list so stale rows are cleared.
                headView.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setList(new ArrayList<RecordTaskInfo>());
                    }
                });
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the toast to the main thread, since it is called from executor tasks.
     */
    private void toast(final String message) {
        headView.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                BaseApplication.toast(message);
            }
        });
    }
}

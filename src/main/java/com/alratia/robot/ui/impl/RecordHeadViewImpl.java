/*
 * Contract for a record header view: scroll to a position, fill its edit fields from a
 * RecordTaskInfo, commit one, and hand out a FragmentManager for showing fragments.
 */
package com.alratia.robot.ui.impl;

import androidx.fragment.app.FragmentManager;

import com.alratia.robot.base.BaseViewImpl;
import com.alratia.robot.model.RecordTaskInfo;

public interface RecordHeadViewImpl extends BaseViewImpl {
    void scrollToPosition(int position);

    void initEdtData(RecordTaskInfo task);

    void commit(RecordTaskInfo recordTaskInfo);

    FragmentManager getMyFragmentManager();
}

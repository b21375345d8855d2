/*
 * Contract for a picture-editing dialog: scroll to a position, close itself, supply a pipe id, and
 * commit an image name, description and type.
 */
package com.alratia.robot.ui.impl;

import com.alratia.robot.base.BaseViewImpl;

public interface PicEditDialogImpl extends BaseViewImpl {
    void smootToPosition(int position);

    void dismissDialog();
    String getPipeId();

    void commitResult(String imgName, String des,int type);
}

/*
 * A defect-editing dialog for one picture. doAfterCreateDialog loads the image with Glide,
 * optionally prefills the pipe id, gives the RecyclerView a PictureEditAdapter and builds a
 * PicEditPresenter from that adapter, this view, the picture path and the cable distance. The add,
 * change, delete and commit buttons only forward to the presenter. The presenter drives the UI
 * back through the PicEditDialogImpl methods here: scrolling the list, reading the pipe id,
 * delivering the commit result, dismissing, and running work on the UI thread. The presenter
 * exists only after doAfterCreateDialog, so every click path depends on that having run.
 */
package com.alratia.robot.ui.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseDialogFragment;
import com.alratia.robot.presenters.PicEditPresenter;
import com.alratia.robot.presenters.impl.PicEditPresentImpl;
import com.alratia.robot.ui.adapters.PictureEditAdapter;
import com.alratia.robot.ui.impl.PicEditDialogImpl;
import com.bumptech.glide.Glide;

/**
 * 图片缺陷编辑：显示图片和缺陷列表，添加、修改、删除缺陷，填写管段号后提交（图片以管段号重命名并写缺陷xml）
 */
public class PicEditDialog extends BaseDialogFragment implements PicEditDialogImpl {
    /**
     * Argument keys shared by getInstance and doAfterCreateDialog; both must use the same
     * constants.
     */
    private static final String KEY_PIC_PATH = "KEY_PIC_PATH";
    private static final String KEY_CABLE_DISTANCE = "KEY_CABLE_DISTANCE";
    private static final String KEY_PIPE_ID = "KEY_PIPE_ID";
    @BindView(R.id.tv_picEditTitle)
    TextView tvPicEditTitle;
    @BindView(R.id.img2Btn_closePicEdit)
    ImageView img2BtnClosePicEdit;
    @BindView(R.id.img_picEdit)
    ImageView imgPicEdit;
    @BindView(R.id.edt_pipeId)
    EditText edtPipeId;
    @BindView(R.id.recycleView_picEdit)
    RecyclerView recycleViewPicEdit;
    /**
     * The field is typed as the presenter interface, while the concrete PicEditPresenter is
     * constructed in doAfterCreateDialog.
     */
    private PicEditPresentImpl picEditPresenter;
    private OnPicEditListener onPicEditListener;

    /**
     * Receives whatever the presenter passes to commitResult: the image name, the description, and
     * the type as level.
     */
    public interface OnPicEditListener {
        void done(String filePath, String description, int level);
    }

    /**
     * @param picPath       图片路径
     * @param cableDistance 当前距离（新缺陷的默认距离），可为null
     * @param pipeId        管段号，可为null
     */
    public static PicEditDialog getInstance(String picPath, String cableDistance, String pipeId) {
        PicEditDialog dialog = new PicEditDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PIC_PATH, picPath);
        bundle.putString(KEY_CABLE_DISTANCE, cableDistance);
        bundle.putString(KEY_PIPE_ID, pipeId);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnPicEditListener(OnPicEditListener onPicEditListener) {
        this.onPicEditListener = onPicEditListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_pic_edit;
    }

    @Override
    protected float setWidthScale() {
        return 0.9f;
    }

    @Override
    protected float setHeightScale() {
        return 0.9f;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        // Tapping outside does not close this dialog, so an accidental touch cannot throw away
        // defect edits in progress.
        return false;
    }

    @Override
    protected void doAfterCreateDialog() {
        String picPath = getArguments().getString(KEY_PIC_PATH);
        String pipeId = getArguments().getString(KEY_PIPE_ID);
        // Without a pipe id the field keeps its layout default for the user to fill in.
        if (pipeId != null) {
            edtPipeId.setText(pipeId);
        }
        Glide.with(getContext()).load(picPath).into(imgPicEdit);
        // The adapter is handed to the presenter, which fills and updates the defect list through
        // it.
        recycleViewPicEdit.setLayoutManager(new LinearLayoutManager(getContext()));
        PictureEditAdapter adapter = new PictureEditAdapter(getContext());
        recycleViewPicEdit.setAdapter(adapter);
        picEditPresenter = new PicEditPresenter(adapter, this, picPath, getArguments().getString(KEY_CABLE_DISTANCE));
    }

    @Override
    protected void doOnDismiss() {
    }

    @OnClick({R.id.img2Btn_closePicEdit, R.id.tv2Btn_add_picEdit, R.id.tv2Btn_change_picEdit,
            R.id.tv2Btn_delete_picEdit, R.id.tv2Btn_commit_pidEdit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img2Btn_closePicEdit:
                dismiss();
                break;
            case R.id.tv2Btn_add_picEdit:
                picEditPresenter.addQX();
                break;
            case R.id.tv2Btn_change_picEdit:
                picEditPresenter.changeQX();
                break;
            case R.id.tv2Btn_delete_picEdit:
                picEditPresenter.deleteQX();
                break;
            case R.id.tv2Btn_commit_pidEdit:
                picEditPresenter.commit();
                break;
        }
    }

    @Override
    public void smootToPosition(int position) {
        recycleViewPicEdit.smoothScrollToPosition(position);
    }

    @Override
    public void dismissDialog() {
        dismiss();
    }

    @Override
    public String getPipeId() {
        // Trimmed, so input of only spaces comes back as an empty string.
        return edtPipeId.getText().toString().trim();
    }

    @Override
    public void commitResult(String imgName, String des, int type) {
        // With no listener set, the commit result is silently dropped.
        if (onPicEditListener != null) {
            onPicEditListener.done(imgName, des, type);
        }
    }

    @Override
    public FragmentManager getMyFragmentManager() {
        return getFragmentManager();
    }

    @Override
    public void runOnMainThread(Runnable runnable) {
        // Depends on the dialog still being attached; getActivity is the host that posts the
        // runnable to its UI thread.
        getActivity().runOnUiThread(runnable);
    }
}

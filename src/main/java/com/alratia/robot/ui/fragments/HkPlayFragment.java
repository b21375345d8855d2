/*
 * Plays a Hikvision stream on a SurfaceView. When the view is created, a login presenter is built
 * with the surface and connects to the device. Its previewOk callback marks the session as logged
 * in, tells the listener, and only then creates the record/capture presenter. That presenter's
 * results are passed on to the OnRecordOrCaptureListener. Capture, record and stop do nothing
 * until that presenter exists, and onDestroy releases both presenters.
 */
package com.alratia.robot.ui.fragments;

import android.view.SurfaceView;

import butterknife.BindView;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseFragment;
import com.alratia.robot.model.HkArgs;
import com.alratia.robot.presenters.HCNetSdkLoginPresenter;
import com.alratia.robot.presenters.HkHkVideoCutPresenter;
import com.alratia.robot.presenters.impl.HCNetSdkLoginImpl;
import com.alratia.robot.utils.Debug;
import com.hikvision.netsdk.HCNetSDK;

/**
 * 海康播放器页面
 */
public class HkPlayFragment extends BaseFragment {

    private OnRecordOrCaptureListener onRecordOrCaptureListener;

    @BindView(R.id.surfaceView_Hk)
    SurfaceView surfaceViewHk;
    private HCNetSdkLoginImpl mHcNetSdkLoginPresenter;
    /**
     * Becomes true on the first previewOk callback; onRecordOrStop needs it together with a
     * non-null cut presenter.
     */
    private boolean bIsLogin;
    /**
     * 截屏和录像工具
     */
    private HkHkVideoCutPresenter hkHkVideoCutPresenter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_haikang_player;
    }

    @Override
    protected void doAfterCreateView() {

        mHcNetSdkLoginPresenter = new HCNetSdkLoginPresenter(getContext(), surfaceViewHk, new HCNetSdkLoginPresenter.OnHKLoginListener() {
            @Override
            public void previewOk() {
                bIsLogin = true;
                if (onRecordOrCaptureListener != null) {
                    onRecordOrCaptureListener.onPlaySuccess();
                }

                // A preview must succeed before this presenter exists, so takePicture and
                // stopRecord do nothing before that point.
                initRecorAndCapture();

            }

        });
        mHcNetSdkLoginPresenter.connectDevice();

    }

    private void initRecorAndCapture() {
        hkHkVideoCutPresenter = new HkHkVideoCutPresenter(getContext(), new HkHkVideoCutPresenter.OnHkRecordAndCaptureListener() {
            @Override
            public void record(int flag, boolean isSuccess, String videoPath) {
                // A flag of 0 with success reports the start and its file path; any other flag
                // with success reports the end. Failed results are not passed on.
                if (flag == 0) {
                    if (isSuccess) {
                        if (onRecordOrCaptureListener != null) {
                            onRecordOrCaptureListener.onRecordBegin(videoPath);
                        }
                    }
                } else {
                    if (isSuccess) {
                        if (onRecordOrCaptureListener != null) {
                            onRecordOrCaptureListener.onRecordDone();
                        }
                    }
                }
            }

            @Override
            public void capture(String picPath) {
                if (onRecordOrCaptureListener != null) {
                    onRecordOrCaptureListener.onCaptureDone(picPath);
                }

            }
        });
    }

    public void takePicture(String path) {
        // The logged presenter shows as null when no preview has succeeded yet.
        Debug.e(HkPlayFragment.class,"hk takePicture now!! " + hkHkVideoCutPresenter+"");
        if (hkHkVideoCutPresenter != null) {
            hkHkVideoCutPresenter.capture(path);
        }
    }

    /**
     * 录像
     *
     * @param videoPath 录像的路径
     * @return true 成功，false 失败
     */
    public boolean onRecordOrStop(String videoPath) {

        // Returns the presenter's own result; if there is no login or no presenter, it logs both
        // values and returns false.
        if (bIsLogin && hkHkVideoCutPresenter != null) {
            return hkHkVideoCutPresenter.record(videoPath);
        }
        Debug.e(HkPlayFragment.class, "海康录像错误：bIsLogin = " + bIsLogin + " hkHkVideoCutPresenter =" + hkHkVideoCutPresenter + "");
        return false;
    }

    /**
     * 登陆海康并开始预览
     */
    public void loginAndPreview() {
        if (mHcNetSdkLoginPresenter != null) {

            // Reconnects through the same presenter; it is null only before doAfterCreateView has
            // run.
            mHcNetSdkLoginPresenter.connectDevice();
        } else {
            Debug.e(HkPlayFragment.class, "hkPlayFragment presenter is null!");
        }
    }



    public void logout(){
        if (mHcNetSdkLoginPresenter != null) {
            mHcNetSdkLoginPresenter.logout();
        }
    }

    @Override
    public void renewData() {

    }

    /**
     * May be null; every callback checks it before use.
     */
    public void setOnRecordOrCaptureListener(OnRecordOrCaptureListener onRecordOrCaptureListener) {
        this.onRecordOrCaptureListener = onRecordOrCaptureListener;
    }

    @Override
    public void onDestroy() {
        Debug.e(HkPlayFragment.class, "HkPlayFragment release!");
        // Releases the login presenter, then the cut presenter, and calls super only after both
        // are released.
        if (mHcNetSdkLoginPresenter != null) {
            mHcNetSdkLoginPresenter.release();
        }
        if (hkHkVideoCutPresenter != null) {
            hkHkVideoCutPresenter.release();
        }
        super.onDestroy();
        Debug.e(HkPlayFragment.class, "HkPlayFragment release done!");
    }

    public void stopRecord() {
        if (hkHkVideoCutPresenter != null) {
            hkHkVideoCutPresenter.endRecord();
        }
    }

    /**
     * 立即获取海康I帧
     */
    public void getKeyFrame(){
        // Uses the login ID and channel number held in the HkArgs singleton; it does not check
        // bIsLogin first.
        HCNetSDK.getInstance().NET_DVR_MakeKeyFrame(HkArgs.getInstance().getM_iLogID(),HkArgs.getInstance().getM_iChanNum());
    }
}

/*
 * Abstract DialogFragment that shows a subclass layout in an AlertDialog and controls the dialog
 * window's size, background, gravity, back key and system bars. onCreateDialog runs
 * doBeforeCreateView, inflates getLayout, binds with ButterKnife, runs doAfterCreateDialog, then
 * builds the dialog and sizes it to the full screen. onStart rescales the window by the height and
 * width factors. onResume hides the navigation bar and installs the back-key filter. onDestroyView
 * calls doOnDismiss before unbinding. Subclasses change behaviour by overriding the protected
 * factor and flag methods.
 */
package com.alratia.robot.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseDialogFragment extends DialogFragment {

    private View mView;
    private Unbinder unbinder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        doBeforeCreateView();


        mView = LayoutInflater.from(getActivity()).inflate(getLayout(), null, false);

        // Binding happens before doAfterCreateDialog so subclasses can use their bound views
        // there.
        unbinder = ButterKnife.bind(this, mView);
        doAfterCreateDialog();

        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setView(mView)
                .create();

        // Outside touches dismiss the dialog only if a subclass overrides isCanceledOnTouchOutside
        // to return true.
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());

        setWindowStyle(dialog);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        initUiSize();
    }

    private int mScreenWidth;
    private int mScreenHeight;

    private void initUiSize() {
        Display display = ((WindowManager) getActivity().getSystemService
                (Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point outPoint = new Point();
        // From API 19 getRealSize measures the whole display, including any on-screen navigation
        // bar area; older versions use getSize.
        if (Build.VERSION.SDK_INT >= 19) {
            // 可能有虚拟按键的情况
            display.getRealSize(outPoint);
        } else {
            // 不可能有虚拟按键
            display.getSize(outPoint);
        }

        int h = outPoint.y;
        int w = outPoint.x;

        // The screen size is captured on the first onStart only and reused on later starts of the
        // same instance.
        if (mScreenWidth == 0) {
            mScreenWidth = w;
            mScreenHeight = h;
        }

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // For a 1080 by 1920 screen with height scale 0.5 and width scale 0.8, the window becomes
        // 960 high and 864 wide.
        params.height = (int) (mScreenHeight * setHeightScale());
        params.width = (int) (mScreenWidth * setWidthScale());


        // 同理
        ViewGroup.LayoutParams vparams = mView.getLayoutParams();
        // The root view gets the same height so its content fills the resized window; its width is
        // left to the window.
        vparams.height = (int) (mScreenHeight * setHeightScale());
        mView.setLayoutParams(vparams);

        getDialog().getWindow().setAttributes(params);
    }


    private void setWindowStyle(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();

        Display display = ((WindowManager) getActivity().getSystemService
                (Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point outPoint = new Point();
        if (Build.VERSION.SDK_INT >= 19) {
            // 可能有虚拟按键的情况
            display.getRealSize(outPoint);
        } else {
            // 不可能有虚拟按键
            display.getSize(outPoint);
        }

        int h = outPoint.y;
        int w = outPoint.x;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window first fills the whole screen; initUiSize later applies the subclass scale
        // factors when the dialog starts.
        lp.height = h;
        lp.width = w;
        dialogWindow.setAttributes(lp);

        if (isTransparent()) {
            // With the default isTransparent, the dialog's own frame is removed so only the
            // inflated layout is drawn.
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialogWindow.setGravity(setGravity());
    }

    /**
     * The defaults that follow give a full-size, centred, transparent dialog that is modal to
     * touch, ignores the back key and keeps navigation hidden.
     */
    protected float setHeightScale() {
        return 1f;
    }

    protected float setWidthScale() {
        return 1f;
    }

    protected int setGravity() {
        return Gravity.CENTER;
    }


    protected boolean isTransparent() {
        return true;
    }

    protected boolean canDismissByBackBtn() {
        return false;
    }

    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    protected boolean needHIDE_NAVIGATION() {
        return true;
    }

    protected void doBeforeCreateView() {

    }

    protected abstract int getLayout();

    protected abstract void doAfterCreateDialog();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // doOnDismiss runs before unbind, so subclasses can still use their bound views in it.
        doOnDismiss();
        unbinder.unbind();
    }

    protected abstract void doOnDismiss();


    @Override
    public void onResume() {
        super.onResume();
        hideBottomUIMenu();

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The first press of back is consumed when canDismissByBackBtn is false, which
                // stops the dialog from cancelling. Repeat events and other keys get default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (!canDismissByBackBtn()) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    protected void hideBottomUIMenu() {        //隐藏虚拟按键，并且全屏
        // Only the navigation bar is hidden at first; the listener then applies the full immersive
        // flag set each time the system bars change.
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        getDialog().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                int flags;
                // The two flag sets differ only by SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION, which
                // lays the content out under the navigation bar.
                if (needHIDE_NAVIGATION()) {
                    flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN;
                } else {
                    flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN;
                }


                // IMMERSIVE_STICKY exists from API 19; older versions fall back to dimming the
                // bars with LOW_PROFILE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                } else {
                    flags |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
                }
                getDialog().getWindow().getDecorView().setSystemUiVisibility(flags);
            }
        });
    }
}

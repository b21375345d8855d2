/*
 * Abstract fragment base that inflates the layout from getLayout, binds it with ButterKnife,
 * prepares one reusable toast and gives the fragment a context wrapped with the saved language.
 * Subclasses start their work in doAfterCreateView, refresh in renewData and pass back-key presses
 * to onKeyDown.
 */
package com.alratia.robot.base;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alratia.robot.utils.LanguageUtil;
import com.alratia.robot.utils.SharedpreferenceUtils;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    private Toast mToast;

    public View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The shared toast is created here, so toast must not be called before the view exists.
        mToast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
        doAfterCreateView();
    }

    /**
     * onCreateView后操作
     */
    protected abstract void doAfterCreateView();

    @Override
    public void onAttach(Context context) {
        if (context != null) {
            int languge = SharedpreferenceUtils.getSysLanguage();
            // The fragment receives the language-wrapped context, so its resources resolve in the
            // saved locale.
            context = LanguageUtil.setLanguage(context, languge);   //在这需要进行初始化操作
        }
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    public abstract void renewData();


    public void toast(String msg) {
        mToast.setText(msg);
        mToast.show();
    }

    /**
     * 返回键按下时返回true
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only for a back-key press, not its release; it changes no state, so the
        // caller decides what to do.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
    }

    protected abstract int getLayout();
}

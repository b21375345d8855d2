/*
 * Hosts a DrowScaner sonar view and passes drawing parameters to it; each setter skips the call
 * when the view is not bound. conerOrProfile picks the data path. With 0, resultFor2D hands point
 * arrays to the view. With 1, setShowPoint turns an integer list into an array and runs a
 * SonerReadTask with this fragment and the shared scanerMap. Results arrive through
 * updateSonarImage. Both paths draw only while isDrowFlag is set.
 */
package com.alratia.robot.ui.fragments;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import butterknife.BindView;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseFragment;
import com.alratia.robot.sonar.utils.SonarSharepreferencesUtil;
import com.alratia.robot.sonar.utils.SonerReadTask;
import com.alratia.robot.sonar.view.DrowScaner;
import com.alratia.robot.ui.impl.MainViewImpl;
import com.alratia.robot.ui.impl.SonarToMainImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 声纳页面
 */
public class SonarFragment extends BaseFragment implements SonarToMainImpl {

    // 是否绘制声纳图
    public boolean isDrowFlag = false;
    @BindView(R.id.sonar_2dView)
    DrowScaner sonar2DView;
    //默认管道形状
    private String pipeShape = "800";
    //主页面回调
    private MainViewImpl mainViewImpl;
    //声纳头模式 0为2D模式 1为3D模式
    public int conerOrProfile = 0;
    private int ucRange = 1;
    private Handler mHandler;

    /**
     * The same map instance is given to every SonerReadTask, so all tasks share it.
     */
    private Map<Double, List<double[]>> scanerMap = new HashMap<>();

    //无参构造
    public SonarFragment() {

    }

    //带有参数的构造
    public SonarFragment(MainViewImpl mainViewImpl) {
        this.mainViewImpl = mainViewImpl;
    }

    //设置是否绘制声纳图
    public void setIsDrowFlag(boolean isDrowFlag) {
        this.isDrowFlag = isDrowFlag;
    }

    /**
     * 清空声纳图
     */
    public void clearSonar() {
        if (sonar2DView != null) {
            sonar2DView.clear();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_sonar;
    }

    @Override
    protected void doAfterCreateView() {
        if (sonar2DView != null) {
            // The view starts with drawing off and the assist shape on.
            sonar2DView.setDrawOrNot(false);
            sonar2DView.setAssistShape(true);
        }
    }

    @Override
    public void renewData() {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (sonar2DView != null) {
            sonar2DView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sonar2DView != null) {
            sonar2DView.onResume();
            // Applies the stored shape again on resume; the default is "800" until setpipeShape
            // changes it.
            sonar2DView.setPipeShapeNum(pipeShape);
        }

        // A handler thread is started on the first resume; here mHandler serves only as a not-null
        // check in setShowPoint.
        if (mHandler == null) {
            HandlerThread myHandlerThread = new HandlerThread("MyHandlerThread");
            myHandlerThread.start();
            mHandler = new Handler(myHandlerThread.getLooper());
        }
    }

    @Override
    public void setUcRange(float range) {

    }

    public void resultFor2D(float[] rightList, float rangeRadius) {
        if (sonar2DView == null) {
            return;
        }
        // Only in mode 0, with non-null data and drawing on; rangeRadius is logged and passed
        // through unchanged.
        if (conerOrProfile == 0 && rightList != null && sonar2DView != null && isDrowFlag) {
            Log.e("rangeToCenter", "resultFor2D: " + rangeRadius);
            sonar2DView.setPoiList(rightList, rangeRadius);
        }
    }


    /**
     * Synchronized on the fragment, so calls from several threads do not overlap.
     */
    public synchronized void setShowPoint(List<Integer> list) {
        if (conerOrProfile == 1) {
            // Stored pipe diameter plus one, e.g. 5 gives 6.
            ucRange = SonarSharepreferencesUtil.getSonarPipeDiameter() + 1;
            if (list != null && list.size() > 0 && mHandler != null && isDrowFlag) {
                // Copies the list into an Integer[] for execute, e.g. [3, 7] gives {3, 7}.
                Integer[] change = new Integer[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    change[i] = list.get(i);
                }
                // A new task is built on every qualifying call.
                new SonerReadTask(this, scanerMap).execute(change);
            }
        }
    }


    //声纳形状切换
    public void setpipeShape(String pipeShape) {
        this.pipeShape = pipeShape;
        if (sonar2DView != null) {
            sonar2DView.setPipeShapeNum(pipeShape);
        }
    }

    /**
     * 设置当前距离
     */
    public void setCurrentMiDistance(float miDistance) {
        if (sonar2DView != null) {
            sonar2DView.setmCurrentDistance(miDistance);
        }
    }

    /**
     * 设置激光高度
     */
    public void seLaserHeight(int uTop) {
        if (sonar2DView != null) {
            sonar2DView.setLaserTop(uTop);
        }
    }

    /**
     * 设置中心点数据
     */
    public void setCenterPois(float[] poiList) {
        if (sonar2DView != null) {
            sonar2DView.setCenterPois(poiList);
        }
    }

    /**
     * 设置沉积值
     */
    public void setsediment(int sediment) {
        if (sonar2DView != null) {
            sonar2DView.setmSediment(sediment);
        }
    }

    /**
     * 更新声纳图
     */
    @Override
    public void updateSonarImage(List<double[]> beas, float sediment) {
        if (sonar2DView != null) {
            // The beam list and sediment value go to the view unchanged.
            sonar2DView.updateSonarImage(beas, sediment);
        }
    }
}

/*
 * Builds the text overlays drawn over a camera's video and sends them to whichever camera helper
 * setCameraKind created. Setters store titles, record attributes, distance, speed and coordinates,
 * and raise dataIsNeedUpdate when a title or the address changes. showAllRecordHead pushes a full
 * title block, then posts mNormalHeadRunnable on the shared Handler. After a fixed delay that
 * runnable clears mIsShowingAllHead and calls showNormalOsd to draw the normal layout with time,
 * distance, speed and location. While the full block is up, showNormalOsd does nothing, and
 * whether a record head is active is also kept in shared preferences so the normal layout can
 * choose which titles to show.
 */
package com.alratia.robot.helpers;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.common.AppEngin;
import com.alratia.robot.model.HkArgs;
import com.alratia.robot.model.OsdHkInfo;
import com.alratia.robot.model.OsdText;
import com.alratia.robot.ui.fragments.AdvanceSetFragment;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.NumberUtil;
import com.alratia.robot.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RecordHeadHelper {

    /**
     * Each key is prefixed with the simple class name, so this one is stored as
     * "RecordHeadHelperKEY_IS_SHOW_RECORDHEADALWAYS". Read with a default of true, it lets the HH
     * normal layout show the recording titles while a record head is active.
     */
    public static final String KEY_IS_SHOW_RECORDHEADALWAYS = RecordHeadHelper.class.getSimpleName() + "KEY_IS_SHOW_RECORDHEADALWAYS";
    public static final String KEY_IS_SHOW_OSD_TIME = RecordHeadHelper.class.getSimpleName() + "KEY_IS_SHOW_OSD_TIME";
    public static final String KEY_IS_SHOW_RECORD_HEAD_FIRSTNAME = RecordHeadHelper.class.getSimpleName() + "KEY_IS_SHOW_RECORD_HEAD_FIRSTNAME";
    /**
     * Set true by showAllRecordHead and false by stopRecordShow, each with a synchronous commit;
     * showNormalInHH reads it to decide which titles fill its rows.
     */
    public static final String KEY_IS_SHOW_RECORD_HEAD_NOW = RecordHeadHelper.class.getSimpleName() + "KEY_IS_SHOW_RECORD_HEAD_NOW";
    //海康位置
    public final int TIME_POSITION_X = 500;
    /**
     * Pixel position used for the setTongDaoName time entry in the HK layout; showNormalInHK also
     * puts its combined distance, speed and location line at this Y.
     */
    public final int TIME_POSITION_Y = 544;
    /**
     * Only one of these three helpers is created per setCameraKind call, and the show methods skip
     * any that is still null.
     */
    private WwaPtzHelper wwaPtzHelper;
    private CgiHelper cgiHelper;
    private HkSetHelper hkSetHelper;

    //抬头内容是否需要更新
    private boolean dataIsNeedUpdate;
    /**
     * Runs mNormalHeadRunnable; every place that posts it first removes pending copies so only one
     * revert is queued.
     */
    private Handler mHandler;
    private Context context;
    /**
     * True from the moment a full record head is pushed until mNormalHeadRunnable runs;
     * showNormalOsd returns early while it is set.
     */
    private boolean mIsShowingAllHead;

    /**
     * setCameraKind must be called before any show method, or the HK path is skipped and the other
     * path sends to no helper.
     */
    public RecordHeadHelper(Handler handler,  Context context) {
        mHandler = handler;
        this.context = context;
    }

    /**
     * Kind 0 creates hkSetHelper, 1 creates cgiHelper and any other value takes the WwaPtzHelper
     * singleton; helpers from earlier calls are kept. The show methods choose their path from
     * BaseApplication's camera flag, not from this kind, so the two must agree.
     */
    public void setCameraKind(int kind) {
        if (kind == 0) {
            hkSetHelper = new HkSetHelper();
        } else if (kind == 1) {
            cgiHelper = new CgiHelper(true, false);
        } else {
            wwaPtzHelper = WwaPtzHelper.getInstance();
        }
    }

    /**
     * Only cgiHelper gets a release call here.
     */
    public void release() {
        if (cgiHelper != null) {
            cgiHelper.release();
        }
    }

    //一些显示抬头的信息
    private String mTitle1, mTitle2, mTitle3, mTitle4;
    /**
     * -1 stands for no position yet; the normal layouts show location only when both values are
     * above zero, so zero and negative coordinates are left out as well.
     */
    private double mLatitude = -1, mLontitude = -1;
    /**
     * Printed as crawler speed after NumberUtil.getDecimalDit with factor 100, and only while the
     * KEY_IS_DISPLAY_CRAWLER_SPEED preference is on.
     */
    private float mDisatancSpeed;
    private String mAddrNameStr;
    /**
     * Holds the text formatted by setmDistanceStr; null hides distance in the HK layout, null or
     * empty hides it in the HH layout.
     */
    private String mDistanceStr;
    //录像属性
    private String mRecordTask,mRecordPipe,mRecordPlace,mRecordAdd;
    //录像中显示的抬头
    private String recordTitle1;
    /**
     * Take the first two HH rows while a record head is active and KEY_IS_SHOW_RECORDHEADALWAYS is
     * on; stopRecordShow resets both to empty.
     */
    private String recordTitle2;

    public String getmRecordTask() {
        return mRecordTask;
    }

    public void setmRecordTask(String mRecordTask) {
        this.mRecordTask = mRecordTask;
    }

    public String getmRecordPipe() {
        return mRecordPipe;
    }

    public void setmRecordPipe(String mRecordPipe) {
        this.mRecordPipe = mRecordPipe;
    }

    public String getmRecordPlace() {
        return mRecordPlace;
    }

    public void setmRecordPlace(String mRecordPlace) {
        this.mRecordPlace = mRecordPlace;
    }

    public String getmRecordAdd() {
        return mRecordAdd;
    }

    public void setmRecordAdd(String mRecordAdd) {
        this.mRecordAdd = mRecordAdd;
    }

    public void setmDistanceStr(String mDistanceStr) {
        this.mDistanceStr = mDistanceStr;
        // The raw text is stored before parsing, so when Float.valueOf throws,
        // NumberFormatException for non-numeric text or NullPointerException for null, the field
        // keeps the unformatted value and the exception reaches the caller.
        float distance = Float.valueOf(mDistanceStr);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        // The "0.00" pattern always gives two decimals, e.g. "3.14159" becomes "3.14" and "5"
        // becomes "5.00".
        this.mDistanceStr = decimalFormat.format(distance);

    }

    public void setmAddrNameStr(String mAddrNameStr) {
        // isDataChange is true when old and new are equal or both null, so the flag is raised only
        // on a real change, e.g. "A" to "B" or null to "A".
        if (!isDataChange(this.mAddrNameStr, mAddrNameStr)) {
            dataIsNeedUpdate = true;
        }
        this.mAddrNameStr = mAddrNameStr;
    }

    /**
     * Stored as NumberUtil.getDecimalDit with factor 10000 returns it; it is shown only if both
     * coordinates end up above zero.
     */
    public void setmLatitude(double mLatitude) {
        this.mLatitude = mLatitude;
        this.mLatitude = NumberUtil.getDecimalDit(mLatitude, 10000);
    }

    public void setmLontitude(double mLontitude) {
        this.mLontitude = mLontitude;
        this.mLontitude = NumberUtil.getDecimalDit(mLontitude, 10000);
    }

    public void setmDisatancSpeed(float mDisatancSpeed) {
        this.mDisatancSpeed = mDisatancSpeed;
    }

    /**
     * On HK, mTitle1 reaches the device through setTongDaoName only while dataIsNeedUpdate is set,
     * so this flag decides whether a new title appears.
     */
    public void setmTitle1(String mTitle1) {
        if (!isDataChange(this.mTitle1, mTitle1)) {
            dataIsNeedUpdate = true;
        }
        this.mTitle1 = mTitle1;
    }

    public void setmTitle2(String mTitle2) {
        if (!isDataChange(this.mTitle2, mTitle2)) {
            dataIsNeedUpdate = true;
        }
        this.mTitle2 = mTitle2;
    }

    public void setmTitle3(String mTitle3) {
        if (!isDataChange(this.mTitle3, mTitle3)) {
            dataIsNeedUpdate = true;
        }
        this.mTitle3 = mTitle3;
    }

    public void setmTitle4(String mTitle4) {
        if (!isDataChange(this.mTitle4, mTitle4)) {
            dataIsNeedUpdate = true;
        }
        this.mTitle4 = mTitle4;
    }

    public String getmTitle1() {
        return mTitle1;
    }

    public String getmTitle2() {
        return mTitle2;
    }

    public String getmTitle3() {
        return mTitle3;
    }

    public String getmTitle4() {
        return mTitle4;
    }

    /**
     * Unlike the mTitle setters, these do not raise dataIsNeedUpdate.
     */
    public void setRecordTitle1(String mTitle1) {
        this.recordTitle1 = mTitle1;
    }

    public void setRecordTitle2(String mTitle2) {
        this.recordTitle2 = mTitle2;
    }

    /**
     * Returns at once on a null array; null or empty entries inside it are skipped by both layout
     * methods, so the remaining titles stack without gaps.
     */
    public void showAllRecordHead(final String... titlleStr) {
        if (titlleStr == null) {
            return;
        }
        // The preference below is written even when hkSetHelper is null and nothing was shown.
        if (BaseApplication.context().isbIsCameraHk() == 0) {
            if (hkSetHelper != null) {
                showAllHeadInHK(titlleStr);
            }
        } else {
            showAllHeadInHH(titlleStr);
        }
        BaseApplication.getSharedPreferences().edit().putBoolean(KEY_IS_SHOW_RECORD_HEAD_NOW, true)
                .commit();
        Debug.e(RecordHeadHelper.class, "开始显示录像版头！");
    }

    /**
     * Rows use X 32 and Y = 32 * (k + 1), with k counting only kept titles: three non-empty titles
     * land at Y 32, 64 and 96.
     */
    private void showAllHeadInHK(String[] titlleStr) {
        final List<OsdHkInfo> titleList = new ArrayList<>();
        int k = 0;
        for (int i = 0; i < titlleStr.length; i++) {
            if (titlleStr[i] == null || StringUtils.isStringEmpty(titlleStr[i])) {
                continue;
            }
            OsdHkInfo s1 = new OsdHkInfo();
            s1.setsString(titlleStr[i]);
            s1.setOsdX(32);
            s1.setOsdY(32 * ((1) * k + 1));
            s1.setShowStr(1);
            titleList.add(s1);
            k++;
        }
        // The device calls run on a new thread, and the revert is posted to mHandler from that
        // thread once they finish.
        final Runnable show = new Runnable() {
            @Override
            public void run() {
                hkSetHelper.setShowAllHead(true);
                OsdHkInfo osdHkInfo1 = new OsdHkInfo();

                osdHkInfo1.setStrSize(AppEngin.hkTextSize);
                osdHkInfo1.setsString("");
                // The setTongDaoName entry is sent with show flag 0 at Y 500, and setDistanceOsd
                // is called with nulls before the title rows are written.
                osdHkInfo1.setShowStr(0);
                osdHkInfo1.setOsdX(TIME_POSITION_X);
                osdHkInfo1.setOsdY(500);
                hkSetHelper.setTongDaoName(null, osdHkInfo1, HkArgs.getInstance().getM_iLogID(), HkArgs.getInstance().getM_iChanNum());
                hkSetHelper.setDistanceOsd(null, null, null);
                hkSetHelper.setAllZiFuDieJia(titleList, HkArgs.getInstance().getM_iLogID(), HkArgs.getInstance().getM_iChanNum());
                mIsShowingAllHead = true;
                mHandler.removeCallbacks(mNormalHeadRunnable);
                // After 9 s mNormalHeadRunnable restores the normal layout; removing first keeps
                // repeated calls from stacking reverts.
                mHandler.postDelayed(mNormalHeadRunnable, 9000);

            }
        };
        new Thread(show).start();
    }

    private void showAllHeadInHH(String[] titlleStr) {
        final List<OsdText> titleList = new ArrayList<>();
        int k = 0;
        // Text size is 1 when the minor video stream preference is on and 3 otherwise;
        // showNormalInHH applies the same rule.
        int mAddSize = 3;
        boolean isopenminor = BaseApplication.getSharedPreferences().getBoolean(AdvanceSetFragment.KEY_IS_OPEN_VIDEO_MINOR, false);
        if (isopenminor) {
            mAddSize = 1;
        } else {
            mAddSize = 3;
        }
        for (int i = 0; i < titlleStr.length; i++) {
            if (titlleStr[i] == null || StringUtils.isStringEmpty(titlleStr[i])) {
                continue;
            }
            OsdText s1 = new OsdText();
            s1.setOsdX(3);
            // HH rows use X 3 and Y = 5 * (k + 1), so kept titles sit at Y 5, 10, 15 and onward.
            s1.setOsdY(5 * ((1) * k + 1));
            s1.setState(1);
            s1.setTitle(titlleStr[i]);
            s1.setTextSize(mAddSize);
            k++;
            titleList.add(s1);
        }
        // Set before sending so a showNormalOsd call arriving meanwhile is skipped; whichever of
        // cgiHelper and wwaPtzHelper exists receives the list, with no time entry.
        mIsShowingAllHead = true;
        if (cgiHelper != null) {
            cgiHelper.sendOsdShowByPost(titleList, null, null);
        }
        if (wwaPtzHelper != null) {
            wwaPtzHelper.sendOsdShowByPost(titleList, null, true);
        }
        mHandler.removeCallbacks(mNormalHeadRunnable);
        // The HH path reverts after 10 s, one second later than the HK path.
        mHandler.postDelayed(mNormalHeadRunnable, 10000);

    }

    /**
     * isdo reaches only the HK path, where true also re-sends the setTongDaoName time settings
     * before the rows.
     */
    public void showNormalOsd(boolean isdo) {
        if (mIsShowingAllHead) {
            return;
        }
        if (BaseApplication.context().isbIsCameraHk() == 0) {
            if (hkSetHelper != null) {
                showNormalInHK(isdo);
            }
        } else {
            showNormalInHH();
        }
    }


    private void showNormalInHK(final boolean isdo) {
        final List<OsdHkInfo> titleList = new ArrayList<>();
        int k = 1;
        boolean recordTitle  = BaseApplication.getSharedPreferences().getBoolean(KEY_IS_SHOW_RECORDHEADALWAYS, true);
        //是否正在显示录像版头
        boolean isShowRecord = BaseApplication.getSharedPreferences().getBoolean(KEY_IS_SHOW_RECORD_HEAD_NOW, false);

        // When unregistered the notice sits at (220, 260) and k starts at 1, pushing record rows
        // down one step. Registered with task, pipe and place set: rows at Y 0, 32, 64, finalK is
        // 3 and mTitle1 goes to Y 96.
        if (!AppEngin.DEV_IS_REGISTER) {
            titleList.add(new OsdHkInfo(context.getString(R.string.main_no_activation), 1, 220, 260, 0));
        } else {
            k = 0;
        }


        if (!TextUtils.isEmpty(mRecordTask) && (!mRecordTask.equals(""))) {
            titleList.add(new OsdHkInfo(mRecordTask, 1, 8, (1) * k * 32, 0));
            k++;
        }
        if (!TextUtils.isEmpty(mRecordPipe) && (!mRecordPipe.equals(""))) {
            titleList.add(new OsdHkInfo(mRecordPipe, 1, 8, (1) * k * 32, 0));
            k++;
        }
        if (!TextUtils.isEmpty(mRecordPlace) && (!mRecordPlace.equals(""))) {
            // k is incremented here, so finalK counts the task, pipe and place rows. mTitle1 is
            // then placed at the next row when it is pushed as the channel name.
            titleList.add(new OsdHkInfo(mRecordPlace, 1, 8, (1) * k * 32, 0));
            k++;
        }

        String lat = null, lng = null;
        // Above-zero checks turn each coordinate into text; either one null leaves location out of
        // the bottom line.
        if (mLatitude > 0) {
            lat = String.valueOf(mLatitude);
        }
        if (mLontitude > 0) {
            lng = String.valueOf(mLontitude);
        }
        StringBuilder temp = new StringBuilder();
        if (!AppEngin.DEV_IS_REGISTER) {
            temp.append(context.getString(R.string.main_inactive) + " ");
        }
        if (mDistanceStr != null) {
            temp.append(context.getString(R.string.distance_e) + mDistanceStr + "m");
        }
        //显示爬壁机速度;
        if (BaseApplication.getSharedPreferences().getBoolean("KEY_IS_DISPLAY_CRAWLER_SPEED", false)) {
            //只有在打开这个开关才显示
            if (context != null) {
                temp.append(" " + context.getString(R.string.crawlerSpeed) + NumberUtil.getDecimalDit(mDisatancSpeed, 100) + "M/S");
            }
        }

        // Printed latitude first here, while showNormalInHH prints longitude first.
        if (lat != null && lng != null) {
            temp.append(" " + context.getString(R.string.location_e) +mLatitude
                    + "," + mLontitude);
        }
        String  str = temp.toString();
        if (!TextUtils.isEmpty(str) && (!str.equals(""))) {
            // The combined line always sits at Y 544 under the title rows and is added only if at
            // least one part was appended.
            titleList.add(new OsdHkInfo(str, 1, 8, TIME_POSITION_Y, 0));
        }

        final int finalK = k;

        titleList.add(new OsdHkInfo());

        // Device calls run on the shared executor, so the list and finalK are captured as finals;
        // dataIsNeedUpdate is read when the task runs, not when it was queued.
        BaseApplication.MAIN_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (isdo) {
                    Debug.e(RecordHeadHelper.class, "海康，设置osd 时间，字体");
                    OsdHkInfo osdHkInfo1 = new OsdHkInfo();

                    osdHkInfo1.setStrSize(AppEngin.hkTextSize);
                        osdHkInfo1.setsString("");

                    osdHkInfo1.setShowStr(1);
                    osdHkInfo1.setOsdX(TIME_POSITION_X);
                    osdHkInfo1.setOsdY(TIME_POSITION_Y);
                    hkSetHelper.setTongDaoName(null, osdHkInfo1, HkArgs.getInstance().getM_iLogID(), HkArgs.getInstance().getM_iChanNum());
                    hkSetHelper.setAllZiFuDieJia(titleList, HkArgs.getInstance().getM_iLogID(), HkArgs.getInstance().getM_iChanNum());
                }
                // Sent whether or not isdo is true, so with isdo the same list goes to the device
                // twice.
                hkSetHelper.setAllZiFuDieJia(titleList, HkArgs.getInstance().getM_iLogID(), HkArgs.getInstance().getM_iChanNum());
                //需要更新一些信息；
                if (dataIsNeedUpdate) {
                    Debug.e(RecordHeadHelper.class, "yyyyyyyy change setTongDaoName ");
                    OsdHkInfo osdHkInfo1 = new OsdHkInfo();

                    osdHkInfo1.setStrSize(AppEngin.hkTextSize);
                    osdHkInfo1.setsString("");

                    osdHkInfo1.setShowStr(1);
                    osdHkInfo1.setOsdX(TIME_POSITION_X);
                    osdHkInfo1.setOsdY(TIME_POSITION_Y);
                    // mTitle1 is placed at X 8 and Y finalK * 32, just below the record rows.
                    // Clearing the flag afterwards stops re-sending until a setter, stopRecordShow
                    // or mNormalHeadRunnable raises it again.
                    hkSetHelper.setTongDaoName(new OsdHkInfo(mTitle1, 1, 8, finalK * 32, 32),
                            osdHkInfo1, HkArgs.getInstance().getM_iLogID(), HkArgs.getInstance().getM_iChanNum());

                    dataIsNeedUpdate = false;
                }
            }
        });

    }


    private void showNormalInHH() {
        OsdText osdText = null;
        int mAddSize = 3;
        boolean isopenminor = BaseApplication.getSharedPreferences().getBoolean(AdvanceSetFragment.KEY_IS_OPEN_VIDEO_MINOR, false);
        if (isopenminor) {
            mAddSize = 1;
        } else {
            mAddSize = 3;
        }
        // The time entry defaults to shown: with the minor stream it goes to (70, 95) at size 1,
        // otherwise (77, 95) at size 3; with the preference off it is sent with state 0.
        if ((BaseApplication.getSharedPreferences().getBoolean(KEY_IS_SHOW_OSD_TIME, true))) {

            if (isopenminor) {
                osdText = new OsdText(null, 1, 70, 95, 1);
            } else {
                osdText = new OsdText(null, 1, 77, 95, 3);
            }
        } else {
            osdText = new OsdText(null, 0, 77, 95, 3);
        }
        int k = 1;
        boolean issetrecord = true;
        issetrecord = BaseApplication.getSharedPreferences().getBoolean(KEY_IS_SHOW_RECORDHEADALWAYS, true);
        boolean isShowRecord = BaseApplication.getSharedPreferences().getBoolean(KEY_IS_SHOW_RECORD_HEAD_NOW, false);
        List<OsdText> titleList = new ArrayList<>();
        if (!AppEngin.DEV_IS_REGISTER) {
            titleList.add(new OsdText(context.getString(R.string.main_no_activation), 1, 220, 260, 0));
        } else {
            k = 0;
        }
        // Four row slots follow. With a record head active and KEY_IS_SHOW_RECORDHEADALWAYS on
        // they hold recordTitle1, recordTitle2, mTitle1, mTitle2; otherwise mTitle1 to mTitle4.
        // All four filled on a registered device gives Y 5, 10, 15, 20, or 10 to 25 when
        // unregistered.
        if (isShowRecord) {
            if (issetrecord) {
                if (!TextUtils.isEmpty(recordTitle1) && (!recordTitle1.equals(""))) {
                    titleList.add(new OsdText(recordTitle1, 1,3, ((1) * k + 1) * 5, mAddSize));
                    k += 1;
                }
            } else {
                if (!TextUtils.isEmpty(mTitle1) && (!mTitle1.equals(""))) {
                    titleList.add(new OsdText(mTitle1, 1, 3, ((1) * k + 1) * 5, mAddSize));
                    k += 1;
                }
            }
        } else {
            if (!TextUtils.isEmpty(mTitle1) && (!mTitle1.equals(""))) {
                titleList.add(new OsdText(mTitle1, 1, 3, ((1) * k + 1) * 5, mAddSize));
                k += 1;
            }
        }

        if (isShowRecord) {
            if (issetrecord) {
                if (!TextUtils.isEmpty(recordTitle2) && (!recordTitle2.equals(""))) {
                    titleList.add(new OsdText(recordTitle2, 1,3, ((1) * k + 1) * 5, mAddSize));
                    k += 1;
                }
            } else {
                if (!TextUtils.isEmpty(mTitle2) && (!mTitle2.equals(""))) {
                    titleList.add(new OsdText(mTitle2, 1, 3, ((1) * k + 1) * 5, mAddSize));
                    k += 1;
                }
            }
        } else {
            if (!TextUtils.isEmpty(mTitle2) && (!mTitle2.equals(""))) {
                titleList.add(new OsdText(mTitle2, 1, 3, ((1) * k + 1) * 5, mAddSize));
                k += 1;
            }
        }

        if (isShowRecord) {
            if (issetrecord) {
                if (!TextUtils.isEmpty(mTitle1) && (!mTitle1.equals(""))) {
                    titleList.add(new OsdText(mTitle1, 1, 3, ((1) * k + 1) * 5, mAddSize));
                    k += 1;
                }
            } else {
                if (!TextUtils.isEmpty(mTitle3) && (!mTitle3.equals(""))) {
                    titleList.add(new OsdText(mTitle3, 1, 3, ((1) * k + 1) * 5, mAddSize));
                    k += 1;
                }
            }
        } else {
            if (!TextUtils.isEmpty(mTitle3) && (!mTitle3.equals(""))) {
                titleList.add(new OsdText(mTitle3, 1, 3, ((1) * k + 1) * 5, mAddSize));
                k += 1;
            }
        }

        // The last slot leaves k unchanged because no row follows it.
        if (isShowRecord) {
            if (issetrecord) {
                if (!TextUtils.isEmpty(mTitle2) && (!mTitle2.equals(""))) {
                    titleList.add(new OsdText(mTitle2, 1, 3, ((1) * k + 1) * 5, mAddSize));
                }
            } else {
                if (!TextUtils.isEmpty(mTitle4) && (!mTitle4.equals(""))) {
                    titleList.add(new OsdText(mTitle4, 1, 3, ((1) * k + 1) * 5, mAddSize));
                }
            }
        } else {
            if (!TextUtils.isEmpty(mTitle4) && (!mTitle4.equals(""))) {
                titleList.add(new OsdText(mTitle4, 1, 3, ((1) * k + 1) * 5, mAddSize));
            }
        }
        // d collects the inactive prefix, distance, speed and location for one combined row; temp
        // holds only distance and speed; l holds the prefix and location, so camera flag 2 can
        // receive distance and location separately.
        StringBuilder temp = new StringBuilder();
        StringBuilder d = new StringBuilder();
        StringBuilder l = new StringBuilder();
        if (!AppEngin.DEV_IS_REGISTER) {
            d.append("未激活 ");
            l.append("未激活 ");
        }
        if (!TextUtils.isEmpty(mDistanceStr) && (!mDistanceStr.equals(""))) {
            if (context != null) {
                d.append(context.getString(R.string.distance_e) + mDistanceStr + "M");
                temp.append(context.getString(R.string.distance_e) + mDistanceStr + "M");
            }
        }
        //显示爬壁机速度;
        if (BaseApplication.getSharedPreferences().getBoolean("KEY_IS_DISPLAY_CRAWLER_SPEED", false)) {
            //只有在打开这个开关才显示
            if (context != null) {
                d.append(" " + context.getString(R.string.crawlerSpeed) + NumberUtil.getDecimalDit(mDisatancSpeed, 100) + "M/S");
                temp.append(" " + context.getString(R.string.crawlerSpeed) + NumberUtil.getDecimalDit(mDisatancSpeed, 100) + "M/S");
            }
        }

        if (mLatitude > 0 && mLontitude > 0) {
            if (context != null) {
                d.append(" " + context.getString(R.string.location_e)
                        + mLontitude + "," + mLatitude);
                l.append(" " + context.getString(R.string.location_e)
                        + mLontitude + "," + mLatitude);
            }
        }
        // Flag 1 adds d as a row at (2, 95); flag 2 hands temp and l to wwaPtzHelper instead; any
        // other flag uses neither.
        if (BaseApplication.context().isbIsCameraHk() == 1) {
            String str = d.toString();
            if (!TextUtils.isEmpty(str) && (!str.equals(""))) {
                titleList.add(new OsdText(str, 1, 2, 95, mAddSize));
            }
        } else if (BaseApplication.context().isbIsCameraHk() == 2) {

            if (wwaPtzHelper != null) {
                wwaPtzHelper.setTitleDistance(temp.toString());
                wwaPtzHelper.setTitleLocate(l.toString());
            }
        }
        if (cgiHelper != null) {
            cgiHelper.sendOsdShowByPost(titleList, null, osdText);
        }
        // dataIsNeedUpdate is passed and then cleared only on this branch; with no rows, only the
        // time entry is refreshed.
        if (wwaPtzHelper != null) {
            if (titleList.size() > 0) {
                //如果有数据才设置天地云台的抬头文字
                wwaPtzHelper.sendOsdShowByPost(titleList, osdText, dataIsNeedUpdate);
                dataIsNeedUpdate = false;
            } else {
                //如果没有抬头文字，只更新时间
                wwaPtzHelper.onlyUpdateTime(osdText, true);
            }
        }
    }

    /**
     * The pending revert is cancelled and the record fields emptied before mNormalHeadRunnable is
     * posted with no delay, so the redraw it triggers on the handler's thread already sees the
     * cleared values; the preference is then set false with a synchronous commit.
     */
    public void stopRecordShow() {
        dataIsNeedUpdate = true;
        mHandler.removeCallbacks(mNormalHeadRunnable);
        recordTitle1 = "";
        recordTitle2 = "";
        mRecordTask = "";
        mRecordPipe="";
        mRecordPlace="";
        mRecordAdd="";
        mHandler.postDelayed(mNormalHeadRunnable, 0);
        BaseApplication.getSharedPreferences().edit().putBoolean(KEY_IS_SHOW_RECORD_HEAD_NOW, false)
                .commit();
        Debug.e(RecordHeadHelper.class, "停止显示录像版头");
    }

    /**
     * Returns true when the values match: both null, or both non-null and equal. One null and one
     * not counts as different.
     */
    private boolean isDataChange(String oldData, String newData) {
        if (oldData == null && newData == null) {
            return true;
        }
        return oldData != null && newData != null && oldData.equals(newData);
    }



    /**
     * Timed revert shared by both show paths: raises dataIsNeedUpdate so titles are re-sent, turns
     * off the HK full-head mode, clears mIsShowingAllHead so showNormalOsd is not skipped, then
     * calls it with isdo true.
     */
    private Runnable mNormalHeadRunnable = new Runnable() {
        @Override
        public void run() {

            dataIsNeedUpdate = true;
            if (hkSetHelper != null) {
                hkSetHelper.setShowAllHead(false);
            }
            mIsShowingAllHead = false;
            showNormalOsd(true);
        }
    };
}

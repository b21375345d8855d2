/*
 * Drives a networked camera through HCNetSDK: pan, tilt, zoom and focus commands, up to six text
 * overlays, the channel title and time OSD, the device clock, and a GPS overlay sent as an XML
 * request. The pan, tilt, zoom and focus methods queue their SDK call on
 * BaseApplication.MAIN_EXECUTOR and return at once, while the other methods call the SDK on the
 * caller's thread. Text is encoded as gb2312 and copied into fixed-size SDK byte arrays with zero
 * padding. setTongDaoName and setDistanceOsd take login and channel from the HkArgs singleton, and
 * the isShowAllHead flag is the only state kept here.
 */
package com.alratia.robot.helpers;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.model.HkArgs;
import com.alratia.robot.model.OsdHkInfo;
import com.alratia.robot.utils.Debug;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_PICCFG_V30;
import com.hikvision.netsdk.NET_DVR_SHOWSTRING_V30;
import com.hikvision.netsdk.NET_DVR_TIME;
import com.hikvision.netsdk.NET_DVR_XML_CONFIG_INPUT;
import com.hikvision.netsdk.NET_DVR_XML_CONFIG_OUTPUT;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class HkSetHelper
{

    /**
     * When true, setDistanceOsd sends enabled false whatever heads it gets, but still sends the
     * composed name text. It starts false, and only setShowAllHead changes it.
     */
    private boolean isShowAllHead;

    public HkSetHelper()
    {
    }

    /**
     * Sends command 12 with stop flag 1, the same call zoom_in(false) makes, then stop flag 1 for
     * the tilt and pan commands, so it halts a running zoom-in, pan or tilt command.
     */
    public void ptzStop(final int iPlay_id)
    {
        // The five SDK calls run as one task on BaseApplication.MAIN_EXECUTOR, so this method
        // returns before they are sent and reports no result. Inside that task they go out in the
        // order written.
        BaseApplication.MAIN_EXECUTOR.execute(new Runnable()
        {
            @Override
            public void run()
            {
                HCNetSDK.getInstance().NET_DVR_PTZControl(iPlay_id,
                        12, 1);
                HCNetSDK.getInstance().NET_DVR_PTZControl(iPlay_id, HCNetSDK.TILT_UP, 1);
                HCNetSDK.getInstance().NET_DVR_PTZControl(iPlay_id, HCNetSDK.TILT_DOWN, 1);
                HCNetSDK.getInstance().NET_DVR_PTZControl(iPlay_id, HCNetSDK.PAN_LEFT, 1);
                HCNetSDK.getInstance().NET_DVR_PTZControl(iPlay_id, HCNetSDK.PAN_RIGHT, 1);
            }
        });
    }

    /**
     * Starts motion with flag 0; ptzStop sends TILT_UP with flag 1 to end this motion.
     * Unlike zoom_in, there is no check that iPlay_id is
     * non-negative.
     */
    public void ptzMoveTop(final int iPlay_id)
    {
        BaseApplication.MAIN_EXECUTOR.execute(new Runnable()
        {
            @Override
            public void run()
            {
                HCNetSDK.getInstance().NET_DVR_PTZControl(iPlay_id,
                        HCNetSDK.TILT_UP, 0);
            }
        });
    }

    /**
     * Same pattern as ptzMoveTop, using TILT_DOWN; the TILT_DOWN call with flag 1 in ptzStop ends
     * it.
     */
    public void ptzMoveDown(final int iPlay_id)
    {
        BaseApplication.MAIN_EXECUTOR.execute(new Runnable()
        {
            @Override
            public void run()
            {
                HCNetSDK.getInstance().NET_DVR_PTZControl(iPlay_id,
                        HCNetSDK.TILT_DOWN, 0);
            }
        });
    }

    /**
     * Same pattern as ptzMoveTop, using PAN_LEFT; ptzStop sends PAN_LEFT with flag 1 to end it.
     */
    public void ptzMoveLeft(final int iPlay_id)
    {
        BaseApplication.MAIN_EXECUTOR.execute(new Runnable()
        {
            @Override
            public void run()
            {
                HCNetSDK.getInstance().NET_DVR_PTZControl(iPlay_id,
                        HCNetSDK.PAN_LEFT, 0);
            }
        });
    }

    /**
     * Same pattern as ptzMoveTop, using PAN_RIGHT; ptzStop sends PAN_RIGHT with flag 1 to end it.
     */
    public void ptzMoveRight(final int iPlay_id)
    {
        BaseApplication.MAIN_EXECUTOR.execute(new Runnable()
        {
            @Override
            public void run()
            {
                HCNetSDK.getInstance().NET_DVR_PTZControl(iPlay_id,
                        HCNetSDK.PAN_RIGHT, 0);
            }
        });
    }

    /**
     * Flag 0 starts command 12 and flag 1 stops it, so a press sends isStart true and the release
     * sends false. A negative iPlay_id returns before anything is queued.
     */
    public void zoom_in(final boolean isStart, final int iPlay_id)
    {
        if (iPlay_id < 0) return;
        BaseApplication.MAIN_EXECUTOR.execute(new Runnable()
        {
            @Override
            public void run()
            {
                if (isStart)
                    HCNetSDK.getInstance().NET_DVR_PTZControl(iPlay_id,
                            12, 0);
                else
                    HCNetSDK.getInstance().NET_DVR_PTZControl(iPlay_id,
                            12, 1);
            }
        });
    }

    /**
     * Same start and stop scheme and negative-id guard as zoom_in, using command 11.
     */
    public void zoom_out(final boolean isStart, final int iPlay_id)
    {
        if (iPlay_id < 0) return;
        BaseApplication.MAIN_EXECUTOR.execute(new Runnable()
        {
            @Override
            public void run()
            {
                if (isStart)
                    HCNetSDK.getInstance().NET_DVR_PTZControl(iPlay_id,
                            11, 0);
                else
                    HCNetSDK.getInstance().NET_DVR_PTZControl(iPlay_id,
                            11, 1);
            }
        });
    }

    /**
     * Same start and stop scheme and negative-id guard as zoom_in, using command 14.
     */
    public void focus_near(final boolean isStart, final int iPlay_id)
    {
        if (iPlay_id < 0) return;
        BaseApplication.MAIN_EXECUTOR.execute(new Runnable()
        {
            @Override
            public void run()
            {
                if (isStart)
                    HCNetSDK.getInstance().NET_DVR_PTZControl(iPlay_id,
                            14, 0);
                else
                    HCNetSDK.getInstance().NET_DVR_PTZControl(iPlay_id,
                            14, 1);
            }
        });
    }

    /**
     * Same start and stop scheme and negative-id guard as zoom_in, using command 13.
     */
    public void focus_far(final boolean isStart, final int iPlay_id)
    {
        if (iPlay_id < 0) return;
        BaseApplication.MAIN_EXECUTOR.execute(new Runnable()
        {
            @Override
            public void run()
            {
                if (isStart)
                    HCNetSDK.getInstance().NET_DVR_PTZControl(iPlay_id,
                            13, 0);
                else
                    HCNetSDK.getInstance().NET_DVR_PTZControl(iPlay_id,
                            13, 1);
            }
        });
    }

    /* --------------------------------------海康设置 字幕叠加 Start--------------------------------------------*/

    public void setAllZiFuDieJia(List<OsdHkInfo> infos, int iLoginID, int iChanNum)
    {
        // Fills string slots of one NET_DVR_SHOWSTRING_V30 and sends it for iChanNum in a single
        // SetDVRConfig call. A null or empty list sends nothing, and slots past the list size keep
        // the values of the new struct.
        if (infos == null || infos.size() == 0)
            return;

        NET_DVR_SHOWSTRING_V30 strInfo = new NET_DVR_SHOWSTRING_V30();

        // The i < 6 bound ignores any entries after the sixth.
        for (int i = 0; i < infos.size() && i < 6; i++)
        {
            try
            {
                byte[] b;
                String sString = infos.get(i).getsString();
                // An empty or missing string is sent as 44 zero bytes.
                if (sString != null && sString.length() > 0)
                {
                    // Drops one trailing char at a time until the gb2312 form is under 44 bytes,
                    // so a slot holds at most 43 bytes of text. For example, 25 two-byte chars (50
                    // bytes) shrink to 21 chars (42 bytes), because 22 chars still give 44.
                    while (true)
                    {
                        b = sString.getBytes("gb2312");
                        if (b.length < 44) break;
                        sString = sString.substring(0, sString.length() - 1);
                    }
                }
                else
                {
                    b = new byte[44];
                }

                // Copies the bytes into the slot's array and zero-fills every position past the
                // text.
                for (int j = 0; j < strInfo.struStringInfo[i].sString.length; j++)
                {
                    if (j < b.length)
                        strInfo.struStringInfo[i].sString[j] = b[j];
                    else
                        strInfo.struStringInfo[i].sString[j] = 0;
                }
                // For real text wStringSize is the byte count, at most 43; the 44-byte blank
                // buffer used for empty text gives 44.
                if (b.length <= 44)
                    strInfo.struStringInfo[i].wStringSize = b.length;
                else
                    strInfo.struStringInfo[i].wStringSize = 44;

                // Position and show flag are copied from each OsdHkInfo as given, without range
                // checks.
                strInfo.struStringInfo[i].wShowStringTopLeftX = infos.get(i).getOsdX();
                strInfo.struStringInfo[i].wShowStringTopLeftY = infos.get(i).getOsdY();
                strInfo.struStringInfo[i].wShowString = infos.get(i).getShowStr();

            } catch (UnsupportedEncodingException e)
            {
                // getBytes throws before any byte is copied, so a failed entry leaves its slot as
                // the new struct had it, and the loop goes on with the next entry.
                e.printStackTrace();
            }
        }

        // On failure the error code is read straight after the call and only logged; the method
        // returns nothing either way.
        if (!HCNetSDK.getInstance().NET_DVR_SetDVRConfig(iLoginID,
                HCNetSDK.getInstance().NET_DVR_SET_SHOWSTRING_V30,
                iChanNum, strInfo))
        {
            int errNum = HCNetSDK.getInstance().NET_DVR_GetLastError();
            Debug.e(HkSetHelper.class, "字符叠加添加版头：NET_DVR_GET_SHOWSTRING_V30 faild!  err: " + errNum);
        }
    }

    public NET_DVR_TIME getTime(int iLoginID, int iChanNum)
    {
        // A negative login id returns null without any SDK call. Otherwise a new NET_DVR_TIME is
        // returned after the SDK is asked to fill it with NET_DVR_GET_TIMECFG for the given
        // channel.
        if (iLoginID < 0) return null;
        NET_DVR_TIME net_time = new NET_DVR_TIME();
        HCNetSDK.getInstance().NET_DVR_GetDVRConfig(iLoginID,
                HCNetSDK.getInstance().NET_DVR_GET_TIMECFG,
                iChanNum, net_time);
        return net_time;
    }

    public boolean setTime(int iLoginID, int iChanNum, int year, int month, int day, int hour, int minute, int second)
    {
        // A negative login id returns false before any SDK call. The fields are stored exactly as
        // passed, so each must already be in the range the device accepts.
        if (iLoginID < 0) return false;
        NET_DVR_TIME net_time = new NET_DVR_TIME();
        net_time.dwYear = year;
        net_time.dwMonth = month;
        net_time.dwDay = day;
        net_time.dwHour = hour;
        net_time.dwMinute = minute;
        net_time.dwSecond = second;
        // Every request is logged at error level with all its values, whether or not it later
        // succeeds.
        Debug.e(HkSetHelper.class, "iLoginId = " + iLoginID + " iChanNum = " + iChanNum + " year = " + year + " month = " + month
                + " day = " + day + " hour = " + hour + " min = " + minute + " second = " + second);
        boolean result = HCNetSDK.getInstance().NET_DVR_SetDVRConfig(iLoginID,
                HCNetSDK.getInstance().NET_DVR_SET_TIMECFG,
                iChanNum, net_time);
        // The SDK result is returned unchanged; on failure the last error code is logged first.
        if (!result)
        {
            int iErr = HCNetSDK.getInstance().NET_DVR_GetLastError();
            Debug.e(HkSetHelper.class, "海康时间设置出错11，e = " + iErr);
        }
        return result;
    }

    public void setTongDaoName(OsdHkInfo title, OsdHkInfo date, int iLogId, int iChanNum)
    {
        // Login and channel both come from HkArgs, and a negative HkArgs login id returns before
        // any SDK call.
        if (HkArgs.getInstance().getM_iLogID() < 0) return;

        byte[] bts = null;
        NET_DVR_PICCFG_V30 NET_TITLE_NAME = new NET_DVR_PICCFG_V30();

        // The current picture config is read first, so the set call below sends back each field
        // this method leaves alone with the value the device already holds.
        HCNetSDK.getInstance().NET_DVR_GetDVRConfig(HkArgs.getInstance().getM_iLogID(),
                HCNetSDK.getInstance().NET_DVR_GET_PICCFG_V30,
                HkArgs.getInstance().getM_iChanNum(), NET_TITLE_NAME);

        // A null title or null title text falls back to an empty string, so there is always a
        // string to encode.
        String bzw = title != null && title.getsString() != null ? title.getsString() : "";
        try
        {
            bts = bzw.getBytes("gb2312");
        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        // bts is null only when the gb2312 encoding failed. In that case none of the fields below
        // change, and the config read above is sent back as it was.
        if (bts != null)
        {
            // Unlike setAllZiFuDieJia there is no shortening loop. Bytes past the length of
            // sChanName are cut off, and a shorter name is zero-padded.
            for (int i = 0; i < NET_TITLE_NAME.sChanName.length; i++)
            {
                if (i < bts.length)
                    NET_TITLE_NAME.sChanName[i] = bts[i];
                else
                    NET_TITLE_NAME.sChanName[i] = 0;
            }
            // With no title object, the name show flag and both name coordinates are set to 0.
            NET_TITLE_NAME.dwShowChanName = title == null ? 0 : title.getShowStr();
            NET_TITLE_NAME.wShowNameTopLeftX = title == null ? 0 : title.getOsdX();
            NET_TITLE_NAME.wShowNameTopLeftY = title == null ? 0 : title.getOsdY();

            SharedPreferences sharedPreferences = BaseApplication.getSharedPreferences();
            // A missing preference counts as true, so the time OSD follows date's show flag unless
            // the setting was stored as false. With no date object the time OSD is off either way.
            if (!sharedPreferences.getBoolean(RecordHeadHelper.KEY_IS_SHOW_OSD_TIME, true))
                NET_TITLE_NAME.dwShowOsd = 0;
            else
                NET_TITLE_NAME.dwShowOsd = date != null ? date.getShowStr() : 0;

            // Without a date object the font size is 1 and the OSD is placed at 16, 544.
            // byOSDAttrib is set to 4 in both cases.
            NET_TITLE_NAME.byFontSize = date != null ? (byte) date.getStrSize() : 1;
            NET_TITLE_NAME.wOSDTopLeftX = date == null ? 16 : date.getOsdX();
            NET_TITLE_NAME.wOSDTopLeftY = date == null ? 544 : date.getOsdY();
            NET_TITLE_NAME.byOSDAttrib = 4;
        }

        // This set call also runs when the encoding failed, using the login and channel from
        // HkArgs; a failure is only logged.
        if (!HCNetSDK.getInstance().NET_DVR_SetDVRConfig(HkArgs.getInstance().getM_iLogID(),
                HCNetSDK.getInstance().NET_DVR_SET_PICCFG_V30,
                HkArgs.getInstance().getM_iChanNum(), NET_TITLE_NAME))
        {
            int iErr = HCNetSDK.getInstance().NET_DVR_GetLastError();
            Debug.e(HkSetHelper.class, "OSD标记：e= " + iErr);
        }
    }
    /* --------------------------------------海康设置 字幕叠加 End--------------------------------------------*/

    /* --------------------------------水印处理 Start----------------------------------*/

    public void setDistanceOsd(String head_task, String head_info, String head_place)
    {
        // Sends one PUT request through NET_DVR_STDXMLConfig, using the HkArgs login id, that sets
        // the enabled value and name of the GPS overlay named in the request URL.
        NET_DVR_XML_CONFIG_INPUT struInput = new NET_DVR_XML_CONFIG_INPUT();

        byte[] bts = null;
        try
        {
            bts = "PUT /ISAPI/System/Video/inputs/channels/1/GPSoverlays".getBytes("gb2312");
        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        if (bts != null)
        {
            // The URL bytes go into the fixed lpRequestUrl array with zero padding, and
            // dwRequestUrlLen holds the real byte count.
            for (int i = 0; i < struInput.lpRequestUrl.length; i++)
            {
                if (i < bts.length)
                    struInput.lpRequestUrl[i] = bts[i];
                else
                    struInput.lpRequestUrl[i] = 0;
            }
            struInput.dwRequestUrlLen = bts.length;
        }

        String isShow = "";
        String sString = "";

        // The enabled value depends on which heads are non-null. All three give true with task,
        // place and info. No task but place and info give gps with place and info. A task with
        // info or place missing gives distance with the task alone. Any other mix, such as task
        // null, info set and place null, gives false with 0.00.
        if (head_task != null && head_info != null && head_place != null)
        {
            isShow = "true";
            sString = head_task + "," + head_place + "," + head_info;
        }
        else if (head_task == null && head_info != null && head_place != null)
        {
            isShow = "gps";
            sString = head_place + "," + head_info;
        }
        else if (head_task != null && (head_info == null || head_place == null))
        {
            isShow = "distance";
            sString = head_task;
        }
        else
        {
            isShow = "false";
            sString = "0.00";
        }

        // Only the enabled value is forced to false; the name text chosen above is kept.
        if (isShowAllHead())
        {
            isShow = "false";
        }

        // the overlay text is escaped so that it cannot break the XML body
        String content = String.format("<GPSoverlays>\r\n" +
                "<enabled>%s</enabled>\r\n" +
                "<name>%s</name>\r\n" +
                "</GPSoverlays>", isShow, TextUtils.htmlEncode(sString));
        // Cleared so that if the body fails to encode, the URL bytes left in bts are not copied in
        // as the body.
        bts = null;

        try
        {
            bts = content.getBytes("gb2312");
        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        if (bts != null)
        {
            // Same copy as for the URL: zero padding past the body, with dwInBufferSize holding
            // the real byte count.
            for (int i = 0; i < struInput.lpInBuffer.length; i++)
            {
                if (i < bts.length)
                    struInput.lpInBuffer[i] = bts[i];
                else
                    struInput.lpInBuffer[i] = 0;
            }
            struInput.dwInBufferSize = bts.length;
        }

        // The receive timeout is set to 2000 just before the call, and an empty output struct is
        // passed.
        struInput.dwRecvTimeOut = 2000;
        NET_DVR_XML_CONFIG_OUTPUT struOutput = new NET_DVR_XML_CONFIG_OUTPUT();

        // Failure only logs the SDK error code; the caller gets no result.
        if (!HCNetSDK.getInstance().NET_DVR_STDXMLConfig(HkArgs.getInstance().getM_iLogID(), struInput, struOutput))
        {
            int iErr = HCNetSDK.getInstance().NET_DVR_GetLastError();
            Debug.e(HkSetHelper.class, "海康设置出错，e = " + iErr);
        }
    }
    /* --------------------------------水印处理 End----------------------------------*/

    public boolean isShowAllHead()
    {
        return isShowAllHead;
    }

    public void setShowAllHead(boolean showAllHead)
    {
        isShowAllHead = showAllHead;
    }
}

/*
 * Drives a network camera at AppEngin.DEVICE_NET + ".65" through its HTTP form and CGI endpoints,
 * and every request carries a Basic Authorization header. PTZ moves (zoom, focus, stop) pass
 * through sendCommandByOkhttp, which filters them by timing and by the last command sent, then
 * queues them on one background executor. Preset edits and clock setting run on
 * BaseApplication.MAIN_EXECUTOR with their own bounded retry loops, and preset edits finish with
 * ptzZoom(0) through the same filtered path. OSD text settings go to a long-lived polling thread,
 * created on first use, that re-posts the newest form until a send finishes with no newer form
 * arriving; release signals that thread and ends clock-setting retries. Reading the camera clock
 * blocks the caller's thread.
 */
package com.alratia.robot.helpers;

import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.common.AppEngin;
import com.alratia.robot.model.OsdText;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.PullXmlParseUtil;
import com.alratia.robot.utils.ThreadUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CgiHelper {
    /**
     * Created and started on the first sendOsdShowByPost call, then reused for every later OSD
     * update.
     */
    private MySendTextHttpThreadByPost mySendTextHttpThreadByPost;
    /**
     * Set by release; setCameraTime's retry loop checks it, so its pending retries stop after the
     * current one.
     */
    private boolean isStop;
    /**
     * Time in ms of the last command that passed the filters in sendCommandByOkhttp; it is updated
     * on the calling thread before the request is queued.
     */
    private long lastSendCommandTime;
    /**
     * URL of the last accepted PTZ command; an identical URL is dropped until a different one has
     * been accepted, e.g. ptzZoom(1) twice in a row sends one request.
     */
    private String lastCommangUrl;
    // PTZ commands go out one at a time in the order they were accepted, so a stop sent right
    // after its move never reaches the camera first.
    private static final Executor COMMAND_EXECUTOR = Executors.newSingleThreadExecutor();

    public CgiHelper(boolean isSimply, boolean isSimply1) {
    }

    /**
     * Stops the OSD thread by flag plus interrupt; the thread leaves its loop the next time it
     * checks the flag. Commands already queued on COMMAND_EXECUTOR still run.
     */
    public void release() {
        Debug.d("cgi release!!!!!!!");
        isStop = true;
        if (mySendTextHttpThreadByPost != null) {
            mySendTextHttpThreadByPost.release();
        }
    }

    /**
     * Builds the whole OSD form in one map: a null timeText, multipleText or list only puts the
     * matching Enable keys as "0", and list items past the fifth are ignored. For example, a
     * two-item list fills Text1 and Text2 (enable, X, Y, OSDnStr, OSDnSize) and sets Text3 to
     * Text5 OSDEnable to "0". The post happens on the worker thread, so this returns at once.
     */
    public void sendOsdShowByPost(List<OsdText> osdTextList, OsdText multipleText, OsdText timeText) {
        Map<String, String> mapValue = new HashMap<>();
        if (timeText == null) {
            mapValue.put("DTimeOSDEnable", "0");
        } else {
            mapValue.put("DTimeOSDEnable", String.valueOf(timeText.getState()));
            mapValue.put("DTimeOSDSize", String.valueOf(timeText.getTextSize()));
            mapValue.put("DTimeOSDX", String.valueOf(timeText.getOsdX()));
            mapValue.put("DTimeOSDY", String.valueOf(timeText.getOsdY()));
        }

        if (multipleText == null) {
            mapValue.put("MultipleOSDEnable", "0");
        } else {
            mapValue.put("MultipleOSDEnable", String.valueOf(multipleText.getState()));
            mapValue.put("MultipleOSDSize", String.valueOf(multipleText.getTextSize()));
            mapValue.put("MultipleOSDX", String.valueOf(multipleText.getOsdX()));
            mapValue.put("MultipleOSDY", String.valueOf(multipleText.getOsdY()));
        }

        if (osdTextList == null) {
            mapValue.put("Text1OSDEnable", "0");
            mapValue.put("Text2OSDEnable", "0");
            mapValue.put("Text3OSDEnable", "0");
            mapValue.put("Text4OSDEnable", "0");
            mapValue.put("Text5OSDEnable", "0");
        } else {
            for (int i = 0; i < 5; i++) {
                if (i < osdTextList.size()) {
                    mapValue.put("Text" + (i + 1) + "OSDEnable", String.valueOf(osdTextList.get(i).getState()));
                    mapValue.put("Text" + (i + 1) + "OSDX", String.valueOf(osdTextList.get(i).getOsdX()));
                    mapValue.put("Text" + (i + 1) + "OSDY", String.valueOf(osdTextList.get(i).getOsdY()));
                    mapValue.put("OSD" + (i + 1) + "Str", String.valueOf(osdTextList.get(i).getTitle()));
                    mapValue.put("OSD" + (i + 1) + "Size", String.valueOf(osdTextList.get(i).getTextSize()));
                } else {
                    mapValue.put("Text" + (i + 1) + "OSDEnable", "0");
                }
            }
        }

        // The worker polls every 1100 ms, so a form goes out within about that long; a later call
        // before it is sent replaces this map.
        if (mySendTextHttpThreadByPost == null) {
            mySendTextHttpThreadByPost = new MySendTextHttpThreadByPost();
            mySendTextHttpThreadByPost.start();
        }
        mySendTextHttpThreadByPost.setUrl("http://" + AppEngin.DEVICE_NET + ".65/form/OSDSet", mapValue);
    }

    //生成OSD字符
    private String getOsdString(int which, OsdText osdText) {
        // Returns a query-string fragment for one text slot: slot 0 uses keys with no suffix,
        // slots 1 to 4 append the slot number, e.g. which = 2 yields
        // "&TextOSDStatus2=…&TextOSDSize2=…". A null osdText or a which outside 0 to 4 gives an
        // empty string.
        StringBuilder sb = new StringBuilder();
        if (osdText == null) {
            return "";
        }

        switch (which) {
            case 0:
                sb.append("&TextOSDStatus=").append(osdText.getState())
                        .append("&TextOSDTitle=").append(osdText.getTitle())
                        .append("&TextOSDX=").append(osdText.getOsdX())
                        .append("&TextOSDY=").append(osdText.getOsdY())
                        .append("&TextOSDSize=").append(osdText.getTextSize());
                break;
            case 1:
                sb.append("&TextOSDStatus1=").append(osdText.getState())
                        .append("&TextOSDTitle1=").append(osdText.getTitle())
                        .append("&TextOSDX1=").append(osdText.getOsdX())
                        .append("&TextOSDY1=").append(osdText.getOsdY())
                        .append("&TextOSDSize1=").append(osdText.getTextSize());
                break;
            case 2:
                sb.append("&TextOSDStatus2=").append(osdText.getState())
                        .append("&TextOSDTitle2=").append(osdText.getTitle())
                        .append("&TextOSDX2=").append(osdText.getOsdX())
                        .append("&TextOSDY2=").append(osdText.getOsdY())
                        .append("&TextOSDSize2=").append(osdText.getTextSize());
                break;
            case 3:
                sb.append("&TextOSDStatus3=").append(osdText.getState())
                        .append("&TextOSDTitle3=").append(osdText.getTitle())
                        .append("&TextOSDX3=").append(osdText.getOsdX())
                        .append("&TextOSDY3=").append(osdText.getOsdY())
                        .append("&TextOSDSize3=").append(osdText.getTextSize());
                break;
            case 4:
                sb.append("&TextOSDStatus4=").append(osdText.getState())
                        .append("&TextOSDTitle4=").append(osdText.getTitle())
                        .append("&TextOSDX4=").append(osdText.getOsdX())
                        .append("&TextOSDY4=").append(osdText.getOsdY())
                        .append("&TextOSDSize4=").append(osdText.getTextSize());
                break;
        }
        return sb.toString();
    }

    public interface OnHttpResultListener {
        void onSuccess();

        void onFailed();
    }

    /**
     * Both filters run and the shared state is updated on the caller's thread, so only the HTTP
     * exchange happens on COMMAND_EXECUTOR. Example: ptzZoom(1) at t=0 is sent; ptzFocuse(1) at
     * t=60 ms is dropped by the time gate; ptzStop at t=80 ms passes it and is sent; ptzStop again
     * at t=500 ms is dropped as a repeat.
     */
    private void sendCommandByOkhttp(final String url) {
        // Commands closer than 100 ms after the previous accepted one are dropped, not delayed,
        // except the stop command, which always passes this check.
        long delayTime = System.currentTimeMillis() - lastSendCommandTime;
        if (delayTime < 100 && (url == null || !url.contains("command=0&"))) {
            return;
        }

        // A null URL is rejected here, and a repeat of the last accepted URL is dropped even for
        // the stop command, however much time has passed.
        if (url == null || url.equals(lastCommangUrl)) {
            return;
        }

        lastSendCommandTime = System.currentTimeMillis();
        lastCommangUrl = url;
        COMMAND_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String authString = Credentials.basic("admin", "your_password");
                Map<String, String> headMap = new HashMap<>();
                headMap.put("Authorization", authString);
                String result = HttpHelper.sendRequest(url, headMap);
                Debug.d("yyyyyyy result = " + result);
                // A null result counts as failure; one more try follows after 50 ms, and its
                // result is only logged. Because this runs on the single command thread, the wait
                // also holds back every command queued behind it.
                if (result == null) {
                    ThreadUtil.sleep(50);
                    Debug.d("yyyyyyy 第2次执行Cgi的url: " + url);
                    result = HttpHelper.sendRequest(url, headMap);
                    Debug.d("yyyyyyy result = " + result);
                }
            }
        });
    }

    /**
     * 设置预置位
     */
    public void setPresetNum(final int num) {
        // Posts the preset form off the caller's thread, with presetNum sent zero-based, so num 1
        // becomes "0". If every post returns null there are four posts in all, with 100 ms pauses
        // after the second and third; any non-null result ends the loop.
        BaseApplication.MAIN_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String authString = Credentials.basic("admin", "your_password");
                Map<String, String> headMap = new HashMap<>();
                headMap.put("Authorization", authString);

                Map<String, String> mapValue = new HashMap<>();
                mapValue.put("existFlag", "1");
                mapValue.put("flag", "4");
                mapValue.put("language", "cn");
                mapValue.put("presetName", "");
                mapValue.put("presetNum", String.valueOf(num - 1));
                String url = "http://" + AppEngin.DEVICE_NET + ".65/form/presetSet?_=1534295964253";
                String result = sendCommand_Preset(url, headMap, mapValue);
                int count = 0;
                while (result == null) {
                    result = sendCommand_Preset(url, headMap, mapValue);
                    count++;
                    if (count >= 3) {
                        break;
                    }

                    ThreadUtil.sleep(100);
                }
                // Issued whether or not the preset post succeeded; it goes through
                // sendCommandByOkhttp, so the 100 ms gate or the repeat check can drop it.
                ptzZoom(0);
            }
        });
    }

    /**
     * 删除预置位
     */
    public void deletePresetNum(final int num) {
        // Same flow as setPresetNum but with existFlag "0" and flag "5": zero-based presetNum, up
        // to four posts, then ptzZoom(0).
        BaseApplication.MAIN_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String authString = Credentials.basic("admin", "your_password");
                Map<String, String> headMap = new HashMap<>();
                headMap.put("Authorization", authString);

                Map<String, String> mapValue = new HashMap<>();
                mapValue.put("existFlag", "0");
                mapValue.put("flag", "5");
                mapValue.put("language", "cn");
                mapValue.put("presetName", "");
                mapValue.put("presetNum", String.valueOf(num - 1));
                String url = "http://" + AppEngin.DEVICE_NET + ".65/form/presetSet?_=1546481484543";
                String result = sendCommand_Preset(url, headMap, mapValue);
                int count = 0;
                while (result == null) {
                    result = sendCommand_Preset(url, headMap, mapValue);
                    count++;
                    if (count >= 3) {
                        break;
                    }

                    ThreadUtil.sleep(100);
                }
                ptzZoom(0);
            }
        });
    }

    /**
     * Returns the response text from HttpHelper.post, or null when it throws IOException, which
     * the preset loops treat as a reason to retry.
     */
    private String sendCommand_Preset(String url, Map<String, String> headMap, Map<String, String> map) {
        String response = null;
        try {
            response = HttpHelper.post(url, map, headMap);
            Debug.d("sendCommand_Preset: result = " + response);
        } catch (IOException e) {
            e.printStackTrace();
            String error = e.toString();
            Debug.e(CgiHelper.class, "sendCommand_Preset error: " + error);
        }
        return response;
    }

    /**
     * 放大，缩小
     *
     * @param isUp 1 表示放大，其他表示缩小
     */
    public void ptzZoom(int isUp) {
        // Only 1 selects command 13; every other value, including the 0 used after preset edits,
        // selects command 14. Speeds are fixed in the URL.
        String url;
        if (isUp == 1) {
            url = "http://" + AppEngin.DEVICE_NET + ".65/form/setPTZCfg?command=13&ZFSpeed=0&PTSpeed=0&panSpeed=6&tiltSpeed=6";
        } else {
            url = "http://" + AppEngin.DEVICE_NET + ".65/form/setPTZCfg?command=14&ZFSpeed=0&PTSpeed=0&panSpeed=6&tiltSpeed=6";
        }
        sendCommandByOkhttp(url);
    }

    /**
     * 聚焦，散焦
     *
     * @param isUp 1 发送命令12，其他发送命令11
     */
    public void ptzFocuse(int isUp) {
        // Subject to the same time gate and repeat filter as every PTZ call, so ptzFocuse with the
        // same argument twice in a row sends once until another command is accepted.
        String url;
        if (isUp == 1) {
            url = "http://" + AppEngin.DEVICE_NET + ".65/form/setPTZCfg?command=12&ZFSpeed=0&PTSpeed=0&panSpeed=6&tiltSpeed=6";
        } else {
            url = "http://" + AppEngin.DEVICE_NET + ".65/form/setPTZCfg?command=11&ZFSpeed=0&PTSpeed=0&panSpeed=6&tiltSpeed=6";
        }
        sendCommandByOkhttp(url);
    }

    /**
     * 停止
     */
    public void ptzStop() {
        // The "command=0&" text in this URL is what lets it through the 100 ms gate in
        // sendCommandByOkhttp.
        String url = "http://" + AppEngin.DEVICE_NET + ".65/form/setPTZCfg?command=0&ZFSpeed=0&PTSpeed=0&panSpeed=6&tiltSpeed=6";
        sendCommandByOkhttp(url);
    }

    public void setCameraTime(final long timestamp) {
        // Sends timestamp as localtime in a GET on the main executor. If every request returns
        // null there is one first try, then retries logged with counts 0 through 5, so seven
        // requests at most with 100 ms between retries; it also stops after the current retry once
        // release has set isStop.
        BaseApplication.MAIN_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String url = "http://" + AppEngin.DEVICE_NET + ".65/form/CameraTimeSet?flag=2&Tzone=26&localtime=" + timestamp;
                String authString = Credentials.basic("admin", "your_password");
                Map<String, String> headMap = new HashMap<>();
                headMap.put("Authorization", authString);
                String result = HttpHelper.sendRequest(url, headMap);

                int count = 0;
                while (result == null) {
                    result = HttpHelper.sendRequest(url, headMap);
                    Debug.e(CgiHelper.class, "第" + count + "次获取云台控制返回：" + result + " url = " + url);
                    if (result != null || isStop || count >= 5) {
                        break;
                    }
                    count++;
                    ThreadUtil.sleep(100);
                }

            }
        });

    }

    public long getCameraTime() {
        // Blocks the caller for up to the 5 s connect and read timeouts; returns 0 when the
        // request fails with IOException or the reply has no CameraTime value.
        long value = 0;
        try {
            String url = "http://" + AppEngin.DEVICE_NET + ".65/cgi/GetCameraTime?_=1539598764876";
            value = getDataByOkhttp(url);
            Debug.d("response = " + value);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return value;
    }

    private long getDataByOkhttp(String url) throws IOException {
        // Builds a new OkHttpClient for each call and runs the request synchronously. The body is
        // read as text, PullXmlParseUtil pulls out the CameraTime element, and that text is parsed
        // as a long.
        long value = 0;
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();
        String authString = Credentials.basic("admin", "your_password");
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .addHeader("Authorization", authString);
        Response response = client.newCall(requestBuilder.build()).execute();
        String body = response.body().string();
        Debug.e(CgiHelper.class, "body = " + body);
        String s = PullXmlParseUtil.parseStringXmlByTag(body, "CameraTime", 1);
        if (s != null) {
            value = Long.valueOf(s);
        }
        return value;
    }

    /**
     * Background poster for OSD forms. It wakes every 1100 ms and sends only when isReadySend is
     * true and a URL has been set; each send makes up to five POST attempts back to back with no
     * pause, as count goes from 1 to 5.
     */
    private class MySendTextHttpThreadByPost extends Thread {
        /**
         * Starts true, but nothing is sent until setUrl supplies a URL.
         */
        private boolean isReadySend = true;
        private Map<String, String> mapHead;
        private Map<String, String> mapValues;
        private boolean isStop;
        private String url;
        /**
         * Set by setUrl and cleared when a send starts; if it is true again after the send, a
         * newer form arrived meanwhile, so isReadySend stays true and the next loop posts it.
         */
        private boolean isNotNull;

        public String getUrl() {
            return url;
        }

        public MySendTextHttpThreadByPost() {
            // The auth header is built once here and reused for every post.
            mapHead = new HashMap<>();
            String authString = Credentials.basic("admin", "your_password");
            mapHead.put("Authorization", authString);
        }

        public void setUrl(String url, Map<String, String> mapValues) {
            // Called from the outer class's thread while run reads these fields; the newest url
            // and map replace any not yet sent.
            this.url = url;
            this.mapValues = mapValues;
            isReadySend = true;
            isNotNull = true;
        }

        public void release() {
            isStop = true;
            interrupt();
        }

        @Override
        public void run() {
            super.run();
            int count;
            while (!isStop) {
                if (isReadySend && url != null) {
                    isNotNull = false;
                    count = 1;
                    String result = HttpHelper.sendRequestByPost(url, mapHead, mapValues);
                    while (result == null) {
                        count++;
                        Debug.e(CgiHelper.class, "第" + count + "次执行字符叠加Cgi的url: " + url);
                        result = HttpHelper.sendRequestByPost(url, mapHead, mapValues);
                        if (count >= 5) {
                            break;
                        }
                    }

                    // 发送期间未收到新的内容时才停止发送
                    if (!isNotNull) {
                        isReadySend = false;
                    }
                }

                // Fixed poll interval; it also spaces out repeated sends when a newer form keeps
                // arriving.
                ThreadUtil.sleep(1100);
            }
        }
    }
}

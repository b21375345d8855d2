/*
 * Opens the three device links for the control screen and keeps the application's crawler and
 * cable online flags in step with what they receive. The crawler answers over UDP from DEVICE_NET
 * + ".7". The cable car is tried both over SocketUtilNew at ".1" and over UDP at ".8"; when one
 * path delivers data, the other socket is released and nulled, and cableCarType is set to 0 or 1
 * to record which path answered. Received bytes go to an anonymous BaseParse, whose results reach
 * the subclass through parseResult and parseResultCable. sendCommand pushes the byte command
 * frames to each socket still open, and release closes them.
 */
package com.alratia.robot.presenters.control;

import android.text.TextUtils;

import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.common.AppEngin;
import com.alratia.robot.model.control.CableInfo;
import com.alratia.robot.model.control.CableRobotInfo;
import com.alratia.robot.model.control.CrawlerInfo;
import com.alratia.robot.utils.CableParseUtil;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.SocketUtilNew;
import com.alratia.robot.utils.UdpSocketUtil;

/*
* 主要用于发送指令
* Control 中转发送数据
* */
public abstract class BaseSend extends BaseControl {
    private CableParseUtil cableParseUtil;
    private BaseParse baseParse;

    public BaseSend() {
        super();
        // Runs before baseParse is assigned on the next line, so every listener checks baseParse
        // for null and skips parsing any data that arrives in between.
        initUdpSocket();//初始化UDP
        // Adapter that hands parsed crawler and cable results back to this object's abstract
        // methods, which the subclass implements.
        baseParse = new BaseParse() {
            @Override
            public void parseResult(CrawlerInfo ic, CableInfo cc) {
                BaseSend.this.parseResult(ic, cc);
            }

            @Override
            public void parseResultCable(CableRobotInfo cc) {
                BaseSend.this.parseResultCable(cc);
            }
        };
    }

    /* --------------------------------------------------------------------------------------
     * 关于socket 的监听
     * -------------------------------------------------------------------------------------*/
    protected SocketUtilNew mCableSocket;
    private UdpSocketUtil mCableSocketIp8;
    protected UdpSocketUtil mCrawlerSocket;

    /**
     * All three sockets are created and logged in here; the .1 and .8 cable paths both start open,
     * and each one closes the other once it receives data.
     */
    private void initUdpSocket() {
        mCrawlerSocket = new UdpSocketUtil();
        mCableSocket = new SocketUtilNew();
        mCrawlerSocket.socketLogin(AppEngin.DEVICE_NET + ".7", 20108, 120, 20104);
        mCrawlerSocket.setOnCommandResultListener(new UdpSocketUtil.OnCommandResultListener() {
            @Override
            public void result(byte[] Bytes, String ip) {
                // Only packets from the crawler's address count: they set the crawler online and
                // are parsed, while a packet from any other address marks the crawler offline and
                // is logged.
                if (!TextUtils.isEmpty(ip) && ip.equals(AppEngin.DEVICE_NET + ".7")) {
                    if (!BaseApplication.context().ismIsCrawlerOnline()) {
                        BaseApplication.context().setmIsCrawlerOnline(true);
                    }
                    if (baseParse != null) {
                        baseParse.parseResultBytes(Bytes, ip);
                    }
                } else {
                    if (BaseApplication.context().ismIsCrawlerOnline()) {
                        BaseApplication.context().setmIsCrawlerOnline(false);
                    }
                    Debug.e(BaseSend.class, "Control 爬行器接收ip数据错误！" + ip);
                }
            }

            @Override
            public void connectException(String exs) {
                Debug.e(BaseSend.class, "Control socket exception: " + exs);
                // A socket error also marks the crawler offline; the flag returns to true on the
                // next valid packet.
                if (BaseApplication.context().ismIsCrawlerOnline()) {
                    BaseApplication.context().setmIsCrawlerOnline(false);
                }
            }
        });
        cableParseUtil = new CableParseUtil();
        // The parser's results are passed on as if they came from .1, and cableCarType 0 records
        // that the cable car answered on this path.
        cableParseUtil.setOnCableParseResultListener(new CableParseUtil.OnCableParseResultListener() {
            @Override
            public void result(byte[] data) {
                if (baseParse != null) {
                    baseParse.parseResultBytes(data, AppEngin.DEVICE_NET + ".1");
                }
                BaseApplication.cableCarType = 0;
            }
        });
        mCableSocket.socketLogin(AppEngin.DEVICE_NET + ".1", 50001, 40, 20109);
        mCableSocket.setOnDataReaderListener(new SocketUtilNew.OnDataReaderListener() {
            @Override
            public void result(byte[] data) {
                if (cableParseUtil != null) {
                    // Only the first byte of each read is given to the parser, which reports back
                    // through the listener set above.
                    cableParseUtil.parseCableData(data[0]);
                }
                // A read from .1 means the cable car uses this link, so the .8 UDP socket is
                // closed and nulled, which also stops sendCommand from sending snakeCommands.
                if (data != null) {
                    if (mCableSocketIp8 != null) {
                        mCableSocketIp8.release();
                        mCableSocketIp8 = null;
                    }
                    BaseApplication.context().setmIsCableOnline(true);
                }
            }
        });
        mCableSocketIp8 = new UdpSocketUtil();
        mCableSocketIp8.socketLogin(AppEngin.DEVICE_NET + ".8", 20108, 48, 20111);
        mCableSocketIp8.setOnCommandResultListener(new UdpSocketUtil.OnCommandResultListener() {
            @Override
            public void result(byte[] Bytes, String ip) {
                // Only packets from .8 set the cable online; cableCarType 1 records this path, and
                // once data has been parsed the .1 socket is released and nulled, so sendCommand
                // stops sending cableCommands.
                if (!TextUtils.isEmpty(ip) && ip.equals(AppEngin.DEVICE_NET + ".8")) {
                    BaseApplication.context().setmIsCableOnline(true);
                    if (baseParse != null) {
                        BaseApplication.cableCarType = 1;
                        baseParse.parseData(Bytes);
                        if (Bytes != null && mCableSocket != null) {
                            mCableSocket.release();
                            mCableSocket = null;
                        }
                    }
                } else {
                    // Packets from any other address mark the cable offline and are logged.
                    if (BaseApplication.context().ismIsCableOnline()) {
                        BaseApplication.context().setmIsCableOnline(false);
                    }
                    Debug.e(BaseSend.class, "Control 爬行器接收ip数据错误！" + ip);
                }
            }

            @Override
            public void connectException(String exs) {
                Debug.e(BaseSend.class, "Control socket exception: " + exs);
                if (BaseApplication.context().ismIsCableOnline()) {
                    BaseApplication.context().setmIsCableOnline(false);
                }
            }
        });
    }

    /**
     * Sent in full on every sendCommand call, so bytes written into it stay in effect until they
     * are changed.
     */
    protected byte[] cableCommands = {(byte) 0xA7, 0x7A, 0x00, 0x18, 0x00, 0x02, 0x08, 0x0B, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x0C, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00};
    int cableCommand1 = 7;//左右行走速度，右正左负。
    int cableCommand2 = 17;//油夹速度


    //蛇形臂按位索引命令
    protected byte[] snakeCommands = {(byte) 0xA5, 0x5A, 0x2E, 0x00, 0x06, 0x00, 0x04, 0x07, 0x00, 0x40, 0x08, 0x10, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x11, 0x2C, 0x01,
            0x00, 0x00, 0x00, 0x00, 0x06, 0x12, 0x00, 0x00, 0x00, 0x00, 0x08, 0x1C, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x21, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    int snakeCommands1 = 7;//吸附电机
    int snakeCommands2 = 11;//蛇形电机
    int snakeCommands3 = 19;//靶向电机
    int snakeCommands4 = 27;//夹线电机
    int snakeCommands5 = 33;//舵机

    /**
     * Sent to the crawler when AppEngin.crawlerCommandsIsPassword is 0; for any other value the
     * longer crawlerCommands2 below is sent instead.
     */
    protected byte[] crawlerCommands = {(byte) 0xA7, 0x7A, 0x00, 0x36, 0x00, 0x05, 0x08, 0x01, 0x01, 0x00, 0x00, 0x00, (byte) 0x80, (byte) 0x80, 0x01, 0x07, 0x08, 0x02, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x08, 0x03, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x04, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x05, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    protected byte[] crawlerCommands2 = {(byte) 0xA7, 0x7A, 0x00, 0x45, 0x00, 0x05, 0x08, 0x01, 0x01, 0x00, 0x00, 0x00, (byte) 0x80, (byte) 0x80, 0x01, 0x07, 0x08, 0x02, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x03, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x04, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x05,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x0D, 0x06, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

    //左右行走方向电机
    int crawlerCommand1 = 7;
    //前后行走方向电机
    int crawlerCommand2 = 17;
    //靶向航向电机
    int crawlerCommand3 = 27;
    //靶向估距电机
    int crawlerCommand4 = 37;
    //靶向升降电机
    int crawlerCommand5 = 47;
    //特性及药量信息
    int crawlerCommand6 = 57;

    /* --------------------------------------------------------------------------------------
     * 关于命令的发送
     * -------------------------------------------------------------------------------------*/
    @Override
    public void sendCommand() {
        //发送命令.遥控 和 摇杆
        Debug.e("adsdfsdfklsdflsdfklsdfklsfkls control send---------------------");
        // Each device gets its frame only while its socket field is non-null, and a failed send is
        // logged without stopping the remaining sends.
        if (mCableSocket != null) {
            try {
                mCableSocket.sendcmd(cableCommands, "");
            } catch (Exception e) {
                e.printStackTrace();
                Debug.e(e.toString());
            }
            // 线缆车数据停了爬行器的接收超时那么久：离线（数据再来时上面的监听置回在线）
            if (BaseApplication.context().ismIsCableOnline()
                    && System.currentTimeMillis() - BaseApplication.context().getmLastGetCarDataTime() > UdpSocketUtil.RECEIVE_TIMEOUT) {
                BaseApplication.context().setmIsCableOnline(false);
            }
        }
        if (mCrawlerSocket != null) {
            try {
                if (AppEngin.crawlerCommandsIsPassword == 0) {
                    mCrawlerSocket.sendCommands(crawlerCommands);
                } else {
                    mCrawlerSocket.sendCommands(crawlerCommands2);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Debug.e(e.toString());
            }
        }
        if (mCableSocketIp8 != null) {
            try {
                mCableSocketIp8.sendCommands(snakeCommands);
            } catch (Exception e) {
                e.printStackTrace();
                Debug.e(e.toString());
            }
        }

    }

    @Override
    protected void release() {
        super.release();
        // Sockets nulled after the other cable path answered are skipped; mCrawlerSocket is never
        // nulled in this class, so it is released without a check.
        if (mCableSocket != null) {
            mCableSocket.release();
        }
        if (mCableSocketIp8 != null) {
            mCableSocketIp8.release();
        }
        mCrawlerSocket.release();
    }

    /**
     * Called through baseParse with parsed crawler and cable data.
     */
    public abstract void parseResult(CrawlerInfo ic, CableInfo cc);

    public abstract void parseResultCable(CableRobotInfo cc);
}

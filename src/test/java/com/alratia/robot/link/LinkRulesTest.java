package com.alratia.robot.link;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alratia.robot.common.AppEngin;
import com.alratia.robot.model.control.CableInfo;
import com.alratia.robot.model.control.CableRobotInfo;
import com.alratia.robot.model.control.CrawlerInfo;
import com.alratia.robot.presenters.control.BaseParse;
import com.alratia.robot.presenters.control.ControlPresenter;
import com.alratia.robot.utils.CableParseUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.RobotStandin;

/** Frame rules: BaseParse on whole datagrams, CableParseUtil on a TCP byte stream, command buffer bounds. */
@RunWith(RobolectricTestRunner.class)
public class LinkRulesTest {
    private final List<CrawlerInfo> crawler = new ArrayList<>();
    private final List<CableInfo> cable = new ArrayList<>();
    private final BaseParse parse = new BaseParse() {
        @Override
        public void parseResult(CrawlerInfo c, CableInfo k) {
            crawler.add(c);
            cable.add(k);
        }

        @Override
        public void parseResultCable(CableRobotInfo data) {
        }
    };

    /** [0, type, len, data...] */
    private static byte[] sub(int type, int... data) {
        byte[] s = new byte[3 + data.length];
        s[1] = (byte) type;
        s[2] = (byte) data.length;
        for (int i = 0; i < data.length; i++) s[3 + i] = (byte) data[i];
        return s;
    }

    private static byte[] frame(byte[]... subs) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        int len = 2;
        for (byte[] s : subs) len += s.length;
        o.write(0x7A);
        o.write(0xA7);
        o.write(len >> 8);
        o.write(len);
        for (byte[] s : subs) o.write(s, 0, s.length);
        return o.toByteArray();
    }

    private static byte[] join(byte[]... parts) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (byte[] p : parts) o.write(p, 0, p.length);
        return o.toByteArray();
    }

    private static byte[] device(int v) {
        return frame(sub(105, v, 2, 3, 4, 127, 0, 0, 7, 1, 1));
    }

    @Test
    public void datagramParsesLastWholeFrameAndDropsCutOne() {
        parse.parseResultBytes(join(device(1), device(5)), "x");
        assertEquals(1, crawler.size());
        assertEquals("52.3.4", crawler.get(0).getDeviceInfo().getVersion());
        assertNull(cable.get(0));

        byte[] cut = device(7);
        parse.parseResultBytes(Arrays.copyOf(cut, cut.length - 3), "x");
        assertEquals(1, crawler.size());
    }

    @Test
    public void liftHeightAndAngleAndRegisterFrame() {
        parse.parseResultBytes(frame(sub(103, 150, 0, 45, 12, 30, 0, 0, 0, 0, 1),
                sub(106, 3, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10)), "x");
        CrawlerInfo info = crawler.get(0);
        assertEquals(150, info.getLiftInfo().getHeight());
        assertEquals(45, info.getLiftInfo().getAngle());
        assertEquals(12, info.getLiftInfo().getAirPressure());
        assertEquals(3, info.getCrawlerRegisterInfo().getDataType());
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10}, info.getCrawlerRegisterInfo().getData());
        assertEquals(1, AppEngin.crawlerCommandsIsPassword);
    }

    @Test
    public void cableStreamFramesSplitAndJoinedAcrossReads() {
        byte[] a = frame(sub(201, 0x39, 0x30, 0, 0, 88, 0, 246, 0, 0, 0, 0, 30, 0, 0, 0, 0, 0, 0, 0, 0x11));
        byte[] b = frame(sub(202, 1, 2, 3, 4, 127, 0, 0, 1, 2, 0));
        final List<byte[]> frames = new ArrayList<>();
        CableParseUtil util = new CableParseUtil();
        util.setOnCableParseResultListener(new CableParseUtil.OnCableParseResultListener() {
            @Override
            public void result(byte[] data) {
                frames.add(data);
                parse.parseResultBytes(data, "127.0.0.1");
            }
        });
        // noise, a 7A not followed by A7, then a split in the middle of a, then the rest of a joined with b
        byte[] stream = join(new byte[]{5, 0x7A, 0x7A, 0x11}, a, b);
        int split = 4 + 10;
        for (int i = 0; i < split; i++) util.parseCableData(stream[i]);
        assertTrue(frames.isEmpty());
        for (int i = split; i < stream.length; i++) util.parseCableData(stream[i]);

        assertEquals(2, frames.size());
        assertArrayEquals(a, frames.get(0));
        assertArrayEquals(b, frames.get(1));
        assertEquals(12345, cable.get(0).getCable().getJcsCount());
        assertEquals(88, cable.get(0).getCable().getBatteryValue());
        assertEquals(2, cable.get(1).getDevice().getConnectCount());
    }

    @Test
    public void commandsBeforeThePasswordFramesAreKept() throws Exception {
        AppEngin.DEVICE_NET = "127.0.0";
        AppEngin.crawlerCommandsIsPassword = 0;
        ControlPresenter control = new ControlPresenter();
        RobotStandin robot = new RobotStandin("127.0.0", true, false, false);
        try {
            // 56-byte frames: the register slots lie past their end
            control.getUid();
            assertTrue(control.setRegistCode("0123456789ABCDEF01234567"));
            assertFalse(control.setRegistCode("0123"));
            control.moveSpeed(7);
            robot.start();
            byte[] c = robot.awaitCrawlerCommand(b -> b.length == 71, 5000);
            assertEquals(7, c[7 + 4]);
        } finally {
            control.release();
            robot.stop();
        }
    }
}

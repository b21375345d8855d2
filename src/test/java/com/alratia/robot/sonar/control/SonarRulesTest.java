/*
 * Checks the rules the live ZK sonar parsing rests on, without a device, by feeding hand-built
 * frames and reading back what the parser hands on. frame() encodes each count in two 7-bit bytes
 * and draws one echo peak among the samples. Sink keeps the last point list and the last sediment
 * and water values, so each test parses first and then reads Sink. The sweep test traces two full
 * turns of the head through a round pipe to produce the frames. The last two tests call
 * OutLierUtil and Interpolation directly on made-up points.
 */
package com.alratia.robot.sonar.control;

import com.alratia.robot.sonar.model.PointAngle;
import com.alratia.robot.sonar.utils.SonarSharepreferencesUtil;
import com.alratia.robot.sonar.utils.lineutils.Interpolation;
import com.alratia.robot.sonar.utils.lineutils.OutLierUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Rules the live sonar rests on, fed with ZK frames built here: FE 00 23 N(2x7) step(2x7) FD, N samples, peak time.
 */
@RunWith(RobolectricTestRunner.class)
public class SonarRulesTest {
    private static final int N = 130; // samples for a 1 m range

    /**
     * Builds one frame. N and step are split into a low 7-bit byte and a high byte, e.g. step 400
     * gives 16 then 3 and N 130 gives 2 then 1. The peak time is split the same way, so 320 gives
     * 64 then 2.
     */
    private static List<Integer> frame(int step, int peakIndex, int peakTime) {
        List<Integer> f = new ArrayList<>();
        int[] head = {0xfe, 0, 0x23, N & 0x7f, N >> 7, step & 0x7f, step >> 7, 0xfd};
        for (int b : head) f.add(b);
        for (int i = 8; i < 8 + N; i++) {
            int d = Math.abs(i - peakIndex);
            // peakIndex counts list positions, head included, so 60 puts the 200 peak at the 53rd
            // sample, with 120 and 40 either side. A peakIndex of 0 or less gives an all-zero
            // frame.
            f.add(peakIndex <= 0 ? 0 : d == 0 ? 200 : d == 1 ? 120 : d == 2 ? 40 : 0);
        }
        f.add(peakTime & 0x7f);
        f.add(peakTime >> 7);
        return f;
    }

    /** the last point list a parser handed on, and its last sediment / water result */
    private static class Sink implements OnSonarDataParseListener {
        /**
         * points is filled only by dataOnly and sediment and water only by dataResult; both ints
         * stay -1 until dataResult runs.
         */
        List<PointAngle> points;
        int sediment = -1, water = -1;

        @Override
        public void dataResult(List<PointAngle> list, int waterPointY, float[] ranges, float range, float rangeIndex, int waterHeight) {
            // The waterPointY argument is kept as the sediment result, and the sweep test compares
            // it with 150 mm.
            sediment = waterPointY;
            water = waterHeight;
        }

        @Override
        public void dataOnly(List<PointAngle> list, float rangToCenter) {
            points = list;
        }

        /**
         * Finds a point by linear search with a 0.01 degree tolerance and returns null if none
         * matches. points must already be set by dataOnly, or the loop throws.
         */
        PointAngle at(float angle) {
            for (PointAngle p : points) if (Math.abs(p.getAngle() - angle) < 0.01f) return p;
            return null;
        }
    }

    @Test
    public void echoDistanceComesFromTheStrongestSample() {
        Sink sink = new Sink();
        SonarZkDataParse parse = new SonarZkDataParse(sink, 1, 1500);
        // step 400 is straight down (270 degrees); sample i lies (i - 7) * 1 m / N out
        parse.parseData(frame(400, 60, 0));
        PointAngle p = sink.at(270f);
        assertNotNull(p);
        // Peak at list position 60 is 53 samples out: 53 / 130 ≈ 0.408 m, and straight down makes
        // y negative.
        assertEquals(53f / N, p.getRang(), 0.01f);
        assertEquals(-53f / N, p.getY(), 0.01f);

        // profile mode takes the distance from the peak time (2.5 us units, 1500 m/s): 320 -> 0.6 m
        SonarSharepreferencesUtil.setIsUsePoumian(true);
        parse.parseData(frame(400, 60, 320));
        assertEquals(0.6f, sink.at(270f).getRang(), 0.001f);
    }

    @Test
    public void sweepOfARoundPipeGivesSedimentAndWaterHeight() {
        // pipe 1000 mm, water 500 mm, sediment 150 mm; the head floats 60 mm under the surface in the middle
        Sink sink = new Sink();
        SonarZkDataParse parse = new SonarZkDataParse(sink, 1, 1500);
        parse.setRange(1);
        parse.setPipeShape("1000");
        // Head to crown is 500 + 60 = 560 mm, less 165 mm gives 395 mm, about 39 cm.
        parse.setLaserHeight(39); // cm from the laser (165 mm over the head) to the crown
        // Pipe centre at the origin with radius 0.5 m, so the head is at y = -0.06, the sediment
        // top at -0.35 and the surface at 0.
        double r = 0.5, headY = -r + 0.5 - 0.06, sedimentY = -r + 0.15, waterY = -r + 0.5;
        // 1600 frames are two turns of 800 steps of 0.45 degrees, 360 degrees each.
        for (int k = 0; k < 1600; k++) {
            int step = k % 800;
            double a = Math.toRadians(step * 0.45 + 90);
            double dx = -Math.cos(a), dy = Math.sin(a);
            double b = headY * dy;
            // Distance along the unit ray from (0, headY) to the pipe wall: the positive root of
            // |p + t·d|² = r², positive because the head is inside the circle.
            double t = -b + Math.sqrt(b * b - (headY * headY - r * r));
            // Rays going up stop at the surface if it is nearer, rays going down at the sediment.
            // Straight down: wall 0.44 m, sediment 0.29 m, so the peak goes to list position 7 +
            // round(37.7) = 45.
            if (dy > 1e-9) t = Math.min(t, (waterY - headY) / dy);
            if (dy < -1e-9) t = Math.min(t, (sedimentY - headY) / dy);
            parse.parseData(frame(step, 7 + (int) Math.round(t * N), 0));
        }
        assertEquals(150, sink.sediment, 30);
        assertEquals(500, sink.water, 30);
    }

    /**
     * The long wall has 295 points on one line with angles 180 to 209.4. The short piece has five
     * points on a line at angles 300 to 304. The lone point at angle 80 is far from both.
     */
    @Test
    public void clusterFilterKeepsShortStraightWallsAndDropsLonePoints() {
        List<PointAngle> list = new ArrayList<>();
        Map<Float, PointAngle> map = new HashMap<>();
        for (int i = 0; i < 295; i++) { // a long wall
            float t = i / 295f * 0.25f;
            list.add(new PointAngle(-0.5f + t, -0.4f + 0.5f * t, 180 + i * 0.1f, 0.5f));
        }
        for (int i = 0; i < 5; i++) { // a short straight wall piece far from it
            list.add(new PointAngle(0.5f + i * 0.01f, -0.2f - 0.02f * i, 300 + i, 0.5f));
        }
        PointAngle lone = new PointAngle(0.1f, 0.6f, 80, 0.6f);
        list.add(lone);
        for (PointAngle p : list) map.put(p.getAngle(), p);

        // cubList edits both the list and the angle-keyed map in place.
        new OutLierUtil().cubList(list, map);

        int shortWall = 0;
        for (PointAngle p : list) if (p.getAngle() >= 300) shortWall++;
        assertEquals(5, shortWall);
        assertFalse(list.contains(lone));
        assertFalse(map.containsKey(80f));
        // 300 = 295 + 5, so only the lone point leaves the map.
        assertEquals(300, map.size());
    }

    @Test
    public void smoothingKeepsCurvesAndFlattensJitter() {
        int n = 12;
        float[] x = new float[n], y = new float[n], out = new float[n], jitter = new float[n];
        for (int i = 0; i < n; i++) {
            x[i] = i * 0.1f;
            // A parabola over x = 0 to 1.1; the test expects it back within 1e-5 after smoothing.
            y[i] = 0.5f * x[i] * x[i] - 0.3f * x[i] + 0.2f;
            // Alternates 0.31 and 0.29 around 0.3.
            jitter[i] = 0.3f + (i % 2 == 0 ? 0.01f : -0.01f);
        }
        Interpolation interpolation = new Interpolation(x, y);
        interpolation.quadraticSmooth7(y, out, n);
        for (int i = 0; i < n; i++) assertEquals(y[i], out[i], 1e-5);
        interpolation.quadraticSmooth7(jitter, out, n);
        // The first and last three outputs are not checked; the inner ones must lie within 0.003
        // of 0.3.
        for (int i = 3; i < n - 3; i++) assertTrue(Math.abs(out[i] - 0.3f) < 0.003f);
    }
}

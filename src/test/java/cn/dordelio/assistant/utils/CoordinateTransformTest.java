package cn.dordelio.assistant.utils;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;

public class CoordinateTransformTest {
    @Test
    public void shiftsPointsInChinaToGcj02AndBackAndLeavesOthersAlone() {
        CoordinateTransform ct = CoordinateTransform.getInstance();
        // Tiananmen: GCJ-02 lies about 530 m east and 160 m north of WGS-84
        Map gcj = ct.wgs84ToGcj02(116.3975, 39.9087);
        assertEquals(116.40374, (Double) gcj.get("lon"), 1e-5);
        assertEquals(39.91010, (Double) gcj.get("lat"), 1e-5);
        Map wgs = ct.gcj02ToWgs84((Double) gcj.get("lon"), (Double) gcj.get("lat"));
        assertEquals(116.3975, (Double) wgs.get("lon"), 1e-5);
        assertEquals(39.9087, (Double) wgs.get("lat"), 1e-5);
        Map london = ct.wgs84ToGcj02(-0.1276, 51.5072);
        assertEquals(-0.1276, (Double) london.get("lon"), 0);
        assertEquals(51.5072, (Double) london.get("lat"), 0);
    }
}

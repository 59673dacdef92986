/*
 * Builds the map activity through its full lifecycle with Robolectric. It checks that the
 * activity's AMap field is the map behind the map view, that it uses the normal map type and shows
 * zoom controls, and that a click on the reload button runs until its handler writes the reload
 * line to the log.
 */
package cn.dordelio.assistant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.dordelio.assistant.R;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BasicMapActivityTest {
    @Test
    public void opensWithItsMapAndItsButtonReloadsIt() {
        BasicMapActivity activity = Robolectric.buildActivity(BasicMapActivity.class).setup().get();
        TextureMapView map = activity.findViewById(R.id.map);
        assertSame(map.getMap(), activity.aMap);
        assertEquals(AMap.MAP_TYPE_NORMAL, activity.aMap.getMapType());
        assertTrue(activity.aMap.getUiSettings().isZoomControlsEnabled());
        activity.findViewById(R.id.btn_reload).performClick();
        // the listener logs once reloadMap has returned
        assertTrue(ShadowLog.getLogsForTag("BasicMapActivity").stream().anyMatch(l -> l.msg.contains("重新加载地图")));
    }
}

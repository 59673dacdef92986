/*
 * Checks that toggleBrightness(1) sends a type-2 command with the expected head to the server. It
 * also checks that a type-2 reply given to analyzeMessage reaches the listener, with the message
 * content as the index. No activity is launched; the driver only supplies the server.
 */
package cn.dordelio.assistant.device;

import static org.junit.Assert.assertEquals;

import cn.dordelio.assistant.AppDriver;
import cn.dordelio.assistant.utils.MessageUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteControlModelTest {
    @Test
    public void sendsTheBacklightCommandAndPassesTheReplyToItsListener() throws Exception {
        AppDriver driver = new AppDriver("{\"devices\":{}}");
        RemoteControlModel remote = RemoteControlModel.getInstance();
        List<Integer> indexes = new ArrayList<>();
        remote.setListener(indexes::add);
        remote.toggleBrightness(1);
        List<JSONObject> backlight = new ArrayList<>();
        // Checks up to 50 times at 100 ms apart, about five seconds, until a type-2 command
        // appears; if none does, get(0) throws.
        for (int t = 0; t < 50 && backlight.isEmpty(); t++) {
            driver.pass(100);
            for (JSONObject c : driver.server.commands()) {
                if (c.getIntValue("type") == 2) {
                    backlight.add(c);
                }
            }
        }
        assertEquals("0002020010", backlight.get(0).getString("head"));
        // the car answers with a type-2 message whose content is the new index
        remote.analyzeMessage(MessageUtils.parseMsgContent("{\"msghead\":\"0002021000\",\"msgcontent\":{\"msgcontent\":\"3\"}}"));
        assertEquals("[3]", indexes.toString());
        driver.close();
    }
}

/*
 * Feeds PushModel.onMessage five raw messages and records what reaches the upgrade listener set on
 * SystemSettingModel. Only the sub-1 message with a body yields onUpgradeInfo, and only sub 2
 * yields onUpgradeDone. A sub-1 message with an empty body, sub 99, and a message without msghead
 * reach neither method.
 */
package cn.dordelio.assistant;

import static org.junit.Assert.assertEquals;

import cn.dordelio.assistant.device.SystemSettingModel;
import cn.dordelio.assistant.presenter.callback.UpgradeCallback;
import cn.dordelio.assistant.push.PushModel;
import cn.dordelio.assistant.ui.entity.UpgradeInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpgradeMessageTest {

    @Test
    public void onlySubOneWithABodyAndSubTwoReachTheUpgradeListener() {
        List<String> heard = new ArrayList<>();
        SystemSettingModel.getInstance().setSecondUpgradeListener(null);
        SystemSettingModel.getInstance().setUpgradeListener(new UpgradeCallback() {
            @Override
            public void onUpgradeDone() {
                heard.add("done");
            }

            @Override
            public void onUpgradeInfo(UpgradeInfo info) {
                // All five fields are joined with "|" so that one string checks each value and its
                // place.
                heard.add(info.getName() + "|" + info.getVersionName() + "|" + info.getSize() + "|"
                        + info.getDescription() + "|" + info.getUrl());
            }
        });
        PushModel push = PushModel.getInstance();
        push.onMessage(UpgradePush.message(1, "车载助手", "2.0", "5M", "修复问题", "http://127.0.0.1/a.apk"));
        push.onMessage(UpgradePush.message(1, null, null, null, null, null));
        push.onMessage(UpgradePush.message(99, "车载助手", "3.0", "6M", "", "http://127.0.0.1/b.apk"));
        push.onMessage(UpgradePush.message(2, null, null, null, null, null));
        // This message has no msghead at all; it must be handled without reaching the listener.
        push.onMessage("{\"msgcontent\":{\"msgcontent\":\"\"}}");
        // The list order also shows that the info from sub 1 came before the done from sub 2.
        assertEquals(Arrays.asList("车载助手|2.0|5M|修复问题|http://127.0.0.1/a.apk", "done"), heard);
    }
}

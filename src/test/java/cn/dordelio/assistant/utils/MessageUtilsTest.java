package cn.dordelio.assistant.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import cn.dordelio.assistant.ui.entity.MsgContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageUtilsTest {

    @Test
    public void aBuiltMessageReadsBackItsTypeFlowAndBody() {
        String message = MessageUtils.toMessageObjectJson(MessageUtils.formatDate(11, 5, 20),
                new MsgContent("[\"860000000000001\"]", "cid", "860000000000002", "phone", 113.32, 23.12, "2016-05-01", 0F, "", ""));
        assertEquals("11", MessageUtils.parseHeadType(message, 4, 6));
        assertEquals("05", MessageUtils.parseHeadType(message, 6, 8));
        MsgContent body = MessageUtils.parseMsgContent(message);
        assertEquals("860000000000002", body.getImei());
        assertEquals("[\"860000000000001\"]", body.getMsgcontent());
        assertEquals(23.12, body.getLatitude(), 0);
        assertEquals(113.32, body.getLongitude(), 0);
    }
}

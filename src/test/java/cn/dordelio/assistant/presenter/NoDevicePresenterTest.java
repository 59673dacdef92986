/*
 * Checks that NoDevicePresenter, once attached, passes PresenterCenter's binding notice and
 * DeviceBindModel's bind results to its ListPageView in the order they occur. The view records
 * each call as a word. The test then calls VideoPlayingPresenter's methods with an empty TipView,
 * and they must return without throwing.
 */
package cn.dordelio.assistant.presenter;

import static org.junit.Assert.assertEquals;

import cn.dordelio.assistant.AppDriver;
import cn.dordelio.assistant.device.DeviceBindModel;
import cn.dordelio.assistant.ui.callback.ListPageView;
import cn.dordelio.assistant.ui.callback.TipView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoDevicePresenterTest {
    @Test
    public void bindingAndItsOutcomeReachTheListPage() throws Exception {
        AppDriver driver = new AppDriver("{\"devices\":{}}");
        List<String> shown = new ArrayList<>();
        NoDevicePresenter presenter = new NoDevicePresenter();
        presenter.setView(new ListPageView() {
            public void showBinding() { shown.add("binding"); }
            public void showBindSuccess() { shown.add("bound"); }
            public void showBindFailed() { shown.add("failed"); }
        });
        // The presenter is attached before any notice is sent, so its view can receive all three.
        presenter.onAttach();
        // a bind starts (DeviceBindModel.bindDevice tells PresenterCenter so), then its results
        // arrive as the server words them: 10 bound, 20 no such device
        PresenterCenter.getInstance().notifyBinding();
        DeviceBindModel.getInstance().analyzeBindMessage("{\"msghead\":\"0002061000\",\"msgcontent\":{\"imei\":\"860000000000001\"}}", false);
        DeviceBindModel.getInstance().analyzeBindMessage("{\"msghead\":\"0002062000\",\"msgcontent\":{\"imei\":\"860000000000009\"}}", false);
        // The recorded order matches the order in which the notice and the two results were sent.
        assertEquals("[binding, bound, failed]", shown.toString());
        // the video presenter takes its tip view; its refresh and showRemote do nothing yet
        VideoPlayingPresenter video = new VideoPlayingPresenter();
        video.setListener(new TipView() {});
        video.refresh();
        video.showRemote();
        driver.close();
    }
}

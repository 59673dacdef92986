/*
 * On pull to refresh, waits one second, then asks the device service to refresh and tells the
 * refreshable view that refreshing has finished.
 */
package cn.dordelio.assistant.ui.activity;

import cn.dordelio.assistant.ui.view.RefreshableView.PullToRefreshListener;

class HomeRefreshListener implements PullToRefreshListener {
    private final HomePageActivity activity;

    HomeRefreshListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        try {
            // An interrupt only prints its stack trace; the refresh still runs.
            Thread.sleep(1000);
        } catch (final InterruptedException e) {
            e.printStackTrace();
        }
        activity.getDeviceService().refresh();
        activity.refreshableView.finishRefreshing();
    }
}

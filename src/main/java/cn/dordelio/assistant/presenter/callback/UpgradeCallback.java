/*
 * Delivers UpgradeInfo and signals completion through a separate no-argument method.
 */
package cn.dordelio.assistant.presenter.callback;

import cn.dordelio.assistant.ui.entity.UpgradeInfo;

public interface UpgradeCallback {
    void onUpgradeDone();
    void onUpgradeInfo(UpgradeInfo upgradeInfo);
}

/*
 * Scheduled job that, while NetWorkUtil reports a connection and the model has a current IMEI,
 * asks DeviceDetailModel to query that device's car condition.
 */
package cn.dordelio.assistant.device;

import cn.dordelio.assistant.utils.NetWorkUtil;

class PollNetWorkTask implements Runnable {
    final WebDataModel owner;

    PollNetWorkTask(WebDataModel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (NetWorkUtil.getInstance().isConnected()) {
            if (owner.currentImei != null) {
                DeviceDetailModel.getInstance().queryCarCondition(owner.currentImei);
            }
        }
    }
}

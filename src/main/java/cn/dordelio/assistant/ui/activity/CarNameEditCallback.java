package cn.dordelio.assistant.ui.activity;

import cn.dordelio.assistant.R;
import cn.dordelio.assistant.device.DeviceInfoModel;
import cn.dordelio.assistant.ui.entity.DeviceInfo;
import cn.dordelio.assistant.utils.ProgressCallback;
import cn.dordelio.assistant.utils.RenameDialog;

class CarNameEditCallback implements ProgressCallback {
    private final RenameDialog editData;
    final MainFunctionActivity activity;

    CarNameEditCallback(MainFunctionActivity outerInstance, RenameDialog test) {
        activity = outerInstance;
        editData = test;
    }

    @Override
    public void onStart() {

        if (editData.getNewName().equals("") || editData.getRemark().equals("")) {
            activity.showZoom(R.string.edit_car_name_empty);
            return;
        }
        activity.uiHandler.post(new CarNameUpdateRunnable(this, editData));
        final DeviceInfo deviceInfo = DeviceInfoModel.getInstance().getDeviceByImei(activity.imei);
        deviceInfo.setDeviceName(editData.getNewName());
        deviceInfo.setCarDescription(editData.getRemark());
        activity.carPresenter.setDevice(deviceInfo);

        editData.dismiss();
    }

    @Override
    public void onFinish() {
        editData.dismiss();
    }
}

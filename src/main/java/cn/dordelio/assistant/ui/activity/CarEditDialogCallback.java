package cn.dordelio.assistant.ui.activity;

import cn.dordelio.assistant.R;
import cn.dordelio.assistant.device.DeviceInfoModel;
import cn.dordelio.assistant.ui.entity.DeviceInfo;
import cn.dordelio.assistant.utils.ProgressCallback;
import cn.dordelio.assistant.utils.RenameDialog;

class CarEditDialogCallback implements ProgressCallback {
    private final String carId;
    private final RenameDialog editData;
    private final HomePageActivity activity;

    CarEditDialogCallback(HomePageActivity outerInstance, RenameDialog test, String imei) {
        activity = outerInstance;
        editData = test;
        carId = imei;
    }

    /**
     * Name and remark must both be non-empty; otherwise a hint shows and the dialog stays open.
     * The device for this IMEI is used with no null check.
     */
    @Override
    public void onStart() {
        if (editData.getNewName().equals("") || editData.getRemark().equals("")) {
            activity.showProgress(R.string.edit_car_name_empty);
            return;
        }
        final DeviceInfo deviceInfo = DeviceInfoModel.getInstance()
                .getDeviceByImei(carId);
        deviceInfo.setDeviceName(editData.getNewName());
        deviceInfo.setCarDescription(editData.getRemark());
        activity.getDeviceService().setDevice(deviceInfo);
        editData.dismiss();
    }

    @Override
    public void onFinish() {
        editData.dismiss();
    }
}

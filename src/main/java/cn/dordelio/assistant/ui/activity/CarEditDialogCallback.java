/*
 * Applies the rename dialog's name and remark to one stored device record when the dialog reports
 * its start step, and closes the dialog on finish. The device is looked up by the id captured at
 * construction, and the edited record is handed to the activity's device service.
 */
package cn.dordelio.assistant.ui.activity;

import cn.dordelio.assistant.R;
import cn.dordelio.assistant.device.DeviceInfoModel;
import cn.dordelio.assistant.ui.entity.DeviceInfo;
import cn.dordelio.assistant.utils.ProgressCallback;
import cn.dordelio.assistant.utils.RenameDialog;

class CarEditDialogCallback implements ProgressCallback {
    private final String carId;
    private final RenameDialog renameDialog;
    private final HomePageActivity activity;

    CarEditDialogCallback(HomePageActivity activity, RenameDialog renameDialog, String imei) {
        this.activity = activity;
        this.renameDialog = renameDialog;
        carId = imei;
    }

    @Override
    public void onStart() {
        // Both fields must be non-empty; otherwise a toast is shown and the method returns without
        // dismissing, so the dialog stays open for correction.
        if (renameDialog.getNewName().equals("") || renameDialog.getRemark().equals("")) {
            activity.showToast(R.string.edit_car_name_empty);
            return;
        }
        final DeviceInfo deviceInfo = DeviceInfoModel.getInstance()
                .getDeviceByImei(carId);
        deviceInfo.setDeviceName(renameDialog.getNewName());
        deviceInfo.setCarDescription(renameDialog.getRemark());
        activity.getDeviceService().setDevice(deviceInfo);
        renameDialog.dismiss();
    }

    @Override
    public void onFinish() {
        renameDialog.dismiss();
    }
}

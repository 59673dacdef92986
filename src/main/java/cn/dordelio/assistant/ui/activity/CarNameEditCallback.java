/*
 * Runs the same rename flow for the main function screen. Once both fields pass the empty check,
 * it queues a UI refresh of the shown name and remark, updates the device record for the
 * activity's current id, and passes that record to the car presenter.
 */
package cn.dordelio.assistant.ui.activity;

import cn.dordelio.assistant.R;
import cn.dordelio.assistant.device.DeviceInfoModel;
import cn.dordelio.assistant.ui.entity.DeviceInfo;
import cn.dordelio.assistant.utils.ProgressCallback;
import cn.dordelio.assistant.utils.RenameDialog;

class CarNameEditCallback implements ProgressCallback {
    private final RenameDialog renameDialog;
    final MainFunctionActivity activity;

    CarNameEditCallback(MainFunctionActivity activity, RenameDialog renameDialog) {
        this.activity = activity;
        this.renameDialog = renameDialog;
    }

    @Override
    public void onStart() {

        if (renameDialog.getNewName().equals("") || renameDialog.getRemark().equals("")) {
            activity.postToast(R.string.edit_car_name_empty);
            return;
        }
        // Queued on the activity's UI handler, so the labels change on that handler's thread; the
        // runnable reads the dialog fields when it runs, not now.
        activity.uiHandler.post(new CarNameUpdateRunnable(this, renameDialog));
        final DeviceInfo deviceInfo = DeviceInfoModel.getInstance().getDeviceByImei(activity.imei);
        deviceInfo.setDeviceName(renameDialog.getNewName());
        deviceInfo.setCarDescription(renameDialog.getRemark());
        activity.carPresenter.setDevice(deviceInfo);

        renameDialog.dismiss();
    }

    @Override
    public void onFinish() {
        renameDialog.dismiss();
    }
}

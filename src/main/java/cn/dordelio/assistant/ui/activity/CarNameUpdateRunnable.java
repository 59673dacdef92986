/*
 * Copies the rename dialog's current name and remark into the main function screen's two labels,
 * reading the values when run executes rather than when the runnable is created.
 */
package cn.dordelio.assistant.ui.activity;

import cn.dordelio.assistant.utils.RenameDialog;

class CarNameUpdateRunnable implements Runnable {
    private final RenameDialog renameDialog;
    private final CarNameEditCallback callback;

    CarNameUpdateRunnable(CarNameEditCallback callback, RenameDialog renameDialog) {
        this.callback = callback;
        this.renameDialog = renameDialog;
    }

    @Override
    public void run() {
        callback.activity.carNameText.setText(renameDialog.getNewName());
        callback.activity.remarkNoteText.setText(renameDialog.getRemark());
    }
}

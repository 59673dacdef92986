package cn.dordelio.assistant.ui.activity;

import cn.dordelio.assistant.utils.RenameDialog;

class CarNameUpdateRunnable implements Runnable {
    private final RenameDialog editData;
    private final CarNameEditCallback parent;

    CarNameUpdateRunnable(CarNameEditCallback outerInstance, RenameDialog test) {
        parent = outerInstance;
        editData = test;
    }

    @Override
    public void run() {
        parent.activity.carNameText.setText(editData.getNewName());
        parent.activity.remarkNoteText.setText(editData.getRemark());
    }
}

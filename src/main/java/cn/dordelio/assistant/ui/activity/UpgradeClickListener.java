/*
 * Opens the upgrade URL from the given UpgradeInfo in whatever app handles ACTION_VIEW for it,
 * logging the URL first.
 */
package cn.dordelio.assistant.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.dordelio.assistant.ui.entity.UpgradeInfo;
import cn.dordelio.assistant.utils.Logger;

class UpgradeClickListener implements DialogInterface.OnClickListener {
    private final UpgradeInfo upgradeInfo;
    private final HomePageActivity activity;

    UpgradeClickListener(HomePageActivity activity, UpgradeInfo info) {
        this.activity = activity;
        upgradeInfo = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse(upgradeInfo.getUrl());
        Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
        Logger.d(activity.tag, "showCheckVersionSuccessDialog onclick url = " + upgradeInfo.getUrl());
        // resolveActivity returns null when no installed app can handle the intent; starting it
        // then would throw ActivityNotFoundException, so instead the click does nothing.
        if (mIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(mIntent);
        }
    }
}

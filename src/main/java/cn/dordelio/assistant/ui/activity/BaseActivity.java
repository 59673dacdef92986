/*
 * Gives every screen built on it slide animations when it opens and closes, and keeps the shared
 * ActivityStack and PresenterCenter up to date through the lifecycle. Each instance is pushed onto
 * the stack after creation and removed before destruction. Resume always reports onResumeApp. Stop
 * reports onStopApp only when the app as a whole has left the foreground. Subclasses keep this
 * behaviour only if their overrides call super.
 */
package cn.dordelio.assistant.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.dordelio.assistant.R;
import cn.dordelio.assistant.presenter.PresenterCenter;
import cn.dordelio.assistant.utils.ActivityStack;
import cn.dordelio.assistant.utils.Logger;

import com.zhy.autolayout.AutoLayoutActivity;

public abstract class BaseActivity extends AutoLayoutActivity {

    private static final String TAG = "BaseActivity";

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set after super.finish() and is the mirror of the entry pair set
        // in onCreate.
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    /**
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing WelcomeActivity forward rather than
     * stacking a new one, and the intent carries verify=true.
     */
    private void startWelcomeActivity() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("verify", true);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The entry transition is requested before super.onCreate, so it applies to this
        // activity's own opening.
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
    }


    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.log(TAG, "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        PresenterCenter.getInstance().onResumeApp();
        Logger.log(TAG, "onResume");
    }


    @Override
    protected void onStop() {
        super.onStop();
        // A stop caused by moving to another screen of the app leaves the foreground state true,
        // so onStopApp is not reported.
        if (!PresenterCenter.getInstance().isAppInForeground()) {
            PresenterCenter.getInstance().onStopApp();
        }
        Logger.log(TAG, "onStop");
    }
}

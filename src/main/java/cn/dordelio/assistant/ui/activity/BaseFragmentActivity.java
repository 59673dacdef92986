/*
 * Applies the same ActivityStack and PresenterCenter lifecycle tracking as BaseActivity to
 * FragmentActivity screens, but without transition animations. Each resume first asks
 * PresenterCenter whether the app was already resumed. If it was not, it opens WelcomeActivity
 * with verify=true, and only then reports onResumeApp. When a stop leaves the app out of the
 * foreground, it reports onStopApp and shows a long toast saying the app keeps running in the
 * background.
 */
package cn.dordelio.assistant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import cn.dordelio.assistant.R;
import cn.dordelio.assistant.presenter.PresenterCenter;
import cn.dordelio.assistant.utils.ActivityStack;
import cn.dordelio.assistant.utils.Logger;

public abstract class BaseFragmentActivity extends FragmentActivity {

    private static final String TAG = "BaseFragmentActivity";




    /**
     * Reorders an existing WelcomeActivity to the front instead of creating another, and passes
     * verify=true for it to read.
     */
    private void startWelcomeActivity() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.putExtra("verify", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }


    @Override
    public void finish() {
        super.finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unlike BaseActivity, removal from the stack happens after super.onDestroy; either way
        // the entry lasts until destruction.
        ActivityStack.getInstance().remove(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.log(TAG, "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The resumed state is read before onResumeApp is reported on the next line, so the check
        // reflects the state from before this resume.
        if(!PresenterCenter.getInstance().isAppResumed()){
            startWelcomeActivity();
        }
        PresenterCenter.getInstance().onResumeApp();
        Logger.log(TAG, "onResume");
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (!PresenterCenter.getInstance().isAppInForeground()) {
            PresenterCenter.getInstance().onStopApp();
            // The toast is built from the application context because this activity is being
            // stopped.
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.run_background_toast),
                    Toast.LENGTH_LONG).show();
        }
        Logger.log(TAG, "onStop");
    }
}

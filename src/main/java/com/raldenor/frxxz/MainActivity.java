/*
 * Hosts the game screen and hands it to the RaldenorSDK singleton. attachBaseContext wraps the
 * context before anything else. onCreate then inflates the layout, gives the SDK the seven launch
 * views and the fragment container, and sets the pub flags before pub's create hook runs. Touch,
 * back, permission, activity-result, pause and destroy events are then passed on to the SDK.
 */
package com.raldenor.frxxz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.lang.LanContextWrapper;

/**
 * Hosts the SDK: hands it the launch views and forwards the activity events it needs. The step flow
 * starts on resume (registered by initActivity); step 7 initialises the publish SDK.
 */
public class MainActivity extends Activity {

    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so every resource this activity loads, the
        // layout included, goes through the wrapped context.
        super.attachBaseContext(LanContextWrapper.wrap(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Order matters: views[3] must stay the login view, because the click listener below is
        // bound to that index.
        View[] views = {
                findViewById(R.id.tx_main_update),
                findViewById(R.id.tx_main_bg),
                findViewById(R.id.tx_main_progress),
                findViewById(R.id.tx_main_login),
                findViewById(R.id.tx_main_vedio),
                findViewById(R.id.tx_main_layout),
                findViewById(R.id.tx_main_age)
        };
        RaldenorSDK sdk = RaldenorSDK.ins();
        sdk.initActivity(this, views, findViewById(R.id.tx_frag_container));
        // no channel SDK here: use the SDK's own account and pay screens
        sdk.pub.useThirdSDK = false;
        sdk.pub.useThirdPay = false;
        sdk.pub.fastLogin = true; // log in with the last account by itself
        // The flags are assigned before this call, so whatever the create hook reads sees the
        // values above.
        sdk.pub.onMainActivityCreate(savedInstanceState);
        // A tap on the login view starts the SDK login through pub.preSDKLogin.
        views[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RaldenorSDK.ins().pub.preSDKLogin();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The superclass is not called, so the default back action of finishing the activity does
        // not run here.
        RaldenorSDK.ins().gameController.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The SDK sees every touch before normal dispatch, but only the superclass result is
        // returned, so the SDK cannot consume the event here.
        RaldenorSDK.ins().onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        RaldenorSDK.ins().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        RaldenorSDK.ins().pub.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The activity itself is passed, so the controller can tell which activity paused;
        // onDestroy does the same.
        RaldenorSDK.ins().gameController.onActivityPaused(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RaldenorSDK.ins().gameController.onActivityDestroyed(this);
    }
}

// Stand-in for the splash activity of an outside channel SDK (not in this project), which
// fusion/FusionSplashActivity extends: shows getBackgroundColor(), then calls onSplashStop().
package com.frfxzxhfcuc;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class GameSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        view.setBackgroundColor(getBackgroundColor());
        setContentView(view);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!isFinishing() && !isDestroyed()) onSplashStop();
        }, 1000);
    }

    public void onSplashStop() {
        finish();
    }

    public int getBackgroundColor() {
        return 0xff000000;
    }
}

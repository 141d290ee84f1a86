/*
 * Splash screen subclass that opens MainActivity once the splash stops and closes itself, and
 * gives white as its background color.
 */
package com.raldenor.txsdk.fusion;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.frfxzxhfcuc.GameSplashActivity;
import com.raldenor.frxxz.MainActivity;

public class FusionSplashActivity extends GameSplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSplashStop() {
        //splashend 第三方必须手动跳转
        Intent intent = new Intent(FusionSplashActivity.this, MainActivity.class);
        startActivity(intent);
        // Finishing here removes the splash from the back stack, so pressing Back in MainActivity
        // does not return to it.
        finish();
    }

    @Override
    public int getBackgroundColor (){
        return Color.WHITE;
    }
}

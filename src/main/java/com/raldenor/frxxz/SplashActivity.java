/*
 * Launch screen activity that inherits all its behaviour from FusionSplashActivity unchanged.
 */
package com.raldenor.frxxz;

import com.raldenor.txsdk.fusion.FusionSplashActivity;

public class SplashActivity extends FusionSplashActivity {
}

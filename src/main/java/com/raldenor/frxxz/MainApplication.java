/*
 * Application class that takes all its behaviour from FusionApplication and adds nothing of its
 * own.
 */
package com.raldenor.frxxz;

import com.raldenor.txsdk.fusion.FusionApplication;

public class MainApplication extends FusionApplication{
}

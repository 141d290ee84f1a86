package com.raldenor.frxxz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start command (see README): launches it under Robolectric with the stand-in server up
 * and prints what the screen shows as the flow goes on. Kept out of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        AppRunner app = new AppRunner().launch();
        String last = "";
        for (int i = 0; i < 20; i++) {
            String now = app.screen();
            if (!now.equals(last)) {
                System.out.println("SCREEN " + now);
                last = now;
            }
            app.pump(500);
        }
    }
}

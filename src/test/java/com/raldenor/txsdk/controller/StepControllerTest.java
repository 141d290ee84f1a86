/*
 * Checks three startup steps on their own: StepController's queue, OBBController when only a patch
 * is configured, and ResourceController's clearing of stale resources. The queue test registers
 * Step handlers and calls doStep again and again, moving their state by hand as a finishing
 * handler would. The other two tests first set static RaldenorConfig fields or database rows, then
 * restore or verify them.
 */
package com.raldenor.txsdk.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import com.raldenor.frxxz.AppRunner;
import com.raldenor.txsdk.InitConfig;
import com.raldenor.txsdk.RaldenorConfig;
import com.raldenor.txsdk.res.DatabaseManager;
import com.raldenor.txsdk.res.ResPath;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StepControllerTest {
    @After
    public void tearDown() {
        AppRunner.reset();
    }

    /** Counts doing() calls; the test sets the state as a handler would. */
    static class Step implements IStepHandler {
        /**
         * state is 0 before a run, 1 once doing() has run, and 2 when the test marks the step
         * finished. runs counts doing() calls.
         */
        int state, runs;

        public int getState() {
            return state;
        }

        public void setState(int s) {
            state = s;
        }

        public void doing() {
            // doing() leaves the step in state 1, which doStep treats as still running, so a
            // further doStep does not start it again.
            state = 1;
            runs++;
        }
    }

    @Test
    public void doStepRunsTheQueueInOrderSkippingUnregisteredAndRunningSteps() {
        // QUEUE_START lists step ids in order: 2, then 5, then 1. No handler is registered for 5,
        // so it is passed over. With this queue init sets needAgreement; with 2,3 below it stays
        // false.
        InitConfig.settingMap.put("QUEUE_START", "2,5,1");
        StepController step = new StepController();
        step.init();
        assertTrue(step.needAgreement);
        Step two = new Step(), one = new Step();
        step.registStep(1, one);
        step.registStep(2, two);
        // The first doStep runs step two. The second finds two in state 1 and runs nothing, so one
        // has not run yet.
        step.doStep();
        step.doStep();
        assertEquals(1, two.runs);
        assertEquals(0, one.runs);
        // With two finished, the next doStep moves past it and past unregistered 5, and runs one.
        two.state = 2;
        step.doStep();
        assertEquals(1, one.runs);
        // With both finished, a further doStep runs neither of them again.
        one.state = 2;
        step.doStep();
        assertEquals(1, two.runs);
        assertEquals(1, one.runs);

        InitConfig.settingMap.put("QUEUE_START", "2,3");
        StepController noAgreement = new StepController();
        noAgreement.init();
        assertFalse(noAgreement.needAgreement);
    }

    @Test
    public void obbStepEndsWhenOnlyAPatchIsConfigured() {
        new AppRunner().launch();
        // No main OBB version plus patch version 2 of size 100: doing() must end the step at state
        // 2 straight away and flag the patch for download.
        RaldenorConfig.mainObbVer = 0;
        RaldenorConfig.patchObbVer = 2;
        RaldenorConfig.patchObbSize = 100L;
        try {
            OBBController obb = new OBBController();
            obb.doing();
            assertEquals(2, obb.getState());
            assertTrue(RaldenorConfig.isPatchObbNeedDownload);
        } finally {
            // These are static fields, so they are put back to main version 1 and no patch, and
            // this setup does not reach later tests in the same JVM.
            RaldenorConfig.mainObbVer = 1;
            RaldenorConfig.patchObbVer = 0;
            RaldenorConfig.patchObbSize = 0L;
            RaldenorConfig.isPatchObbNeedDownload = false;
        }
    }

    @Test
    public void resourceStepDropsStaleResourcesOnlyWhenTheStoredVersionIsOlder() throws Exception {
        // The app's GAME_VERSION_DATE is the version the stored resource version is compared
        // against.
        int current = Integer.parseInt(InitConfig.getSetting("GAME_VERSION_DATE"));
        DatabaseManager db = DatabaseManager.getInstance();
        // A file in the core resource folder. Whether it survives shows whether the step cleared
        // the folder.
        File stale = new File(ResPath.getCoreResourceFilePath("0123abcd"));
        // Two rounds: first the stored version equals current, then it is one lower. For example,
        // with current 20, round one stores 20 and nothing is dropped, and round two stores 19 and
        // everything is dropped.
        for (int stored : new int[]{current, current - 1}) {
            // In the second round the file may still exist from the first, so createNewFile
            // returning false is accepted when exists is true.
            assertTrue(stale.createNewFile() || stale.exists());
            ContentValues row = new ContentValues();
            row.put("filepath", "res/logo.png?v=1");
            row.put("curversion", 1);
            // The FileInfos row is inserted or updated under its path key, so each round starts
            // with exactly one row.
            db.updateOrInsert("FileInfos", "res/logo.png?v=1", row);
            db.saveResVersion(stored);
            new ResourceController().doing();
            // Only an older stored version clears both the file and all FileInfos rows. An equal
            // version leaves both in place.
            boolean dropped = stored < current;
            assertEquals(dropped, !stale.exists());
            Cursor c = db.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM FileInfos", null);
            c.moveToFirst();
            assertEquals(dropped ? 0 : 1, c.getInt(0));
            c.close();
            db.closeDatabase();
            // Whichever version was stored beforehand, checkResVersion(current) is false once the
            // step has run.
            assertFalse(db.checkResVersion(current));
        }
    }
}

/*
 * Checks the first launch from the manifest's launcher. Once its timers and the activities it
 * starts have run out, the splash must leave the app on the language screen and be finishing
 * itself.
 */
package com.valvira.manager.passwords;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valvira.manager.passwords.features.Language.LanguageStartActivity;
import com.valvira.manager.passwords.features.Splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Before
    public void setUp() throws Exception {
        // Reset clears the statics left by earlier tests, such as fetched flags and the open
        // database.
        TestSupport.reset();
    }

    @Test
    public void launcherSplashHandsOverToTheLanguageScreen() throws Exception {
        Activity splash = AppStart.launch();
        assertTrue(splash instanceof SplashActivity);
        Activity next = AppStart.settle(splash);
        assertTrue(next instanceof LanguageStartActivity);
        assertTrue(splash.isFinishing());
    }
}

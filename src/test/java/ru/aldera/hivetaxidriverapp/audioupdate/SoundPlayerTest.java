package ru.aldera.hivetaxidriverapp.audioupdate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.hivetaxi.driver.salom.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import ru.aldera.hivetaxidriverapp.CoreTestReset;
import ru.aldera.hivetaxidriverapp.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {

    @After
    public void tearDown() throws Exception {
        CoreTestReset.reset();
    }

    /** Waits for the player's loader thread to load the sound, then completes the load. */
    private static boolean playedAfterLoad(ShadowSoundPool pool, int resId) throws InterruptedException {
        for (int i = 0; i < 100 && !pool.wasResourcePlayed(resId); i++) {
            Thread.sleep(20);
            try {
                pool.notifyResourceLoaded(resId, true);
            } catch (RuntimeException notLoadedYet) {
                // the loader thread has not called load yet
            }
        }
        return pool.wasResourcePlayed(resId);
    }

    @Test
    public void rawSoundPlaysWithoutARingtoneAndPreOrderFollowsItsSetting() throws Exception {
        SoundPlayer player = ServiceLocator.getSoundPlayer();
        SoundPool pool = player.getSoundPool();
        // No ringtone is configured for the second offer sound, so the raw file plays.
        player.playSound(SoundPlayer.SOUND_OFFER_2, false);
        assertTrue(playedAfterLoad(shadowOf(pool), R.raw.offer2));

        ServiceLocator.getPreferencesStore().putBooleanSetting("enabled_pre_order", false);
        player.playSound(SoundPlayer.SOUND_PRE_ORDER, false);
        assertFalse(playedAfterLoad(shadowOf(pool), R.raw.pre_order));
    }
}

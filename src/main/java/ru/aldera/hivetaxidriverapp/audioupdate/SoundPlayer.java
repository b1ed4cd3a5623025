/*
 * Plays the app's event sounds, choosing per event between a user-picked ringtone and a bundled
 * raw sample. playSound first applies the pre-order switch and stops any playing ringtone, then
 * reads that event's preference. A value other than -1 plays that ringtone at the stored volume;
 * otherwise playSoundAsync loads and plays the bundled sample through a SoundPool on a new thread.
 * Samples are loaded on first use with their ids cached per index, and the last looping stream id
 * is kept so stopAll can stop it; reset or getSoundPool builds the pool that loadAndPlay uses.
 */
package ru.aldera.hivetaxidriverapp.audioupdate;

import android.annotation.TargetApi;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.SoundPool;
import android.os.Build;

import com.hivetaxi.driver.salom.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusStopPlayRingtone;

public final class SoundPlayer {
    /**
     * Event constants are indexes into soundResIds and streamIds: 0 is beep, 2 and 3 the two offer
     * sounds, 6 pre_order, 8 and 9 both push, 10 close_tariff; indexes 1, 4, 5 and 7 have no
     * constant here but playSound still accepts them.
     */
    public static final int SOUND_GOT_NEW_ORDER = 0;
    public static final int SOUND_OFFER = 2;
    public static final int SOUND_OFFER_2 = 3;
    public static final int SOUND_PRE_ORDER = 6;
    public static final int SOUND_PUSH = 8;
    public static final int SOUND_NEWS = 9;
    public static final int SOUND_CLOSE_TARIFF = 10;

    /**
     * Per soundResIds index, the sample id returned by SoundPool.load, or -1 when that sample has
     * not been requested from the current pool; its 11 entries match soundResIds because both are
     * indexed with the same value.
     */
    private final int[] streamIds = new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    private MediaPlayer startRidePlayer = MediaPlayer.create(App.instance, R.raw.start_ride);
    private final int[] soundResIds = {
            R.raw.beep,
            R.raw.confirm,
            R.raw.offer1,
            R.raw.offer2,
            R.raw.work_order,
            R.raw.change_call,
            R.raw.pre_order,
            R.raw.alert_status,
            R.raw.push,
            R.raw.push, //news
            R.raw.close_tariff
    };
    /**
     * Looping flag requested for each soundResIds index while its sample loads.
     */
    private final boolean[] loopingByIndex = new boolean[soundResIds.length];
    private Ringtone ringtone;
    /**
     * Stream id of the most recent looping play; 0 means none, since SoundPool.play returns 0 on
     * failure.
     */
    private int lastStreamId = 0;

    private SoundPool soundPool;

    private void initSoundPool() {
        if (soundPool != null)
            return;

        // SoundPool.Builder exists only from API 21, so older devices use the deprecated
        // constructor.
        if (Build.VERSION.SDK_INT < 21) {
            createLegacySoundPool();
        } else {
            createModernSoundPool();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void createModernSoundPool() {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        soundPool = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .build();
    }

    @SuppressWarnings("deprecation")
    private void createLegacySoundPool() {
        // Up to 10 simultaneous streams, on the alarm stream rather than the usage-based
        // attributes of the modern pool.
        soundPool = new SoundPool(10, AudioManager.STREAM_ALARM, 0);
    }

    public void playSound(int resource, boolean looping) {
        // Pre-order sounds are dropped, ringtone or sample, when enabled_pre_order is off; other
        // events ignore that setting.
        if (!ServiceLocator.getPreferencesStore().getBooleanSetting("enabled_pre_order") && resource == SOUND_PRE_ORDER) {
            return;
        }

        try {
            if (ringtone != null && ringtone.isPlaying()) {
                ringtone.stop();
            }

            int ringtoneResId = -1;
            // Indexes without a case, such as 1 or 4, keep -1 and always use the bundled sample.
            switch (resource) {
                case SOUND_GOT_NEW_ORDER:
                    ringtoneResId = ServiceLocator.getPreferencesStore().getIntSetting("got_new_order");
                    break;
                case SOUND_OFFER:
                    ringtoneResId = ServiceLocator.getPreferencesStore().getIntSetting("order_offer1");
                    break;
                case SOUND_OFFER_2:
                    ringtoneResId = ServiceLocator.getPreferencesStore().getIntSetting("order_offer2");
                    break;
                case SOUND_PUSH:
                    ringtoneResId = ServiceLocator.getPreferencesStore().getIntSetting("push_sound");
                    break;
                case SOUND_NEWS:
                    ringtoneResId = ServiceLocator.getPreferencesStore().getIntSetting("news_sound");
                    break;
                case SOUND_PRE_ORDER:
                    ringtoneResId = ServiceLocator.getPreferencesStore().getIntSetting("pre_order");
                    break;
                case SOUND_CLOSE_TARIFF:
                    ringtoneResId = ServiceLocator.getPreferencesStore().getIntSetting("close_tariff_sound");
                    break;

            }

            // A stored value of -1 selects the bundled sample with the requested looping; the
            // looping flag has no effect on the ringtone path.
            if (ringtoneResId != -1) {
                if (ringtone != null) {
                    ringtone.stop();
                }
                ringtone = ServiceLocator.getPreferencesStore().getRingtone(ringtoneResId);
                // The event is posted even when getRingtone returns null and nothing plays.
                App.instance.getBus().post(new BusStopPlayRingtone(ringtoneResId));
                if (ringtone != null) {

                    try {
                        Class<?> clazz = ringtone.getClass();
                        // A reflection failure is only logged, so the ringtone still plays at its
                        // default volume.
                        setRingtoneVolume(clazz);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ringtone.play();

                }
            } else {
                playSoundAsync(resource, looping);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Ringtone.setVolume is hidden, so it is called through reflection
    private void setRingtoneVolume(Class<?> clazz) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method method = clazz.getDeclaredMethod("setVolume", float.class);
        method.setAccessible(true);
        Object[] arrayOfObject = new Object[1];
        float v = getVolume();
        arrayOfObject[0] = v;
        method.invoke(ringtone, arrayOfObject);
    }

    private float getVolume() {
        // Cubing the stored value lowers middle settings sharply, e.g. 0.5 gives 0.125 and 0.8
        // gives 0.512.
        return (float) Math.pow(ServiceLocator.getPreferencesStore().getSoundValue(), 3);
    }

    private void playSoundAsync(final int resource, final boolean looping) {
        // Out-of-range indexes are dropped before any thread starts, so loadAndPlay can index both
        // arrays directly.
        if (resource < 0 || resource >= streamIds.length)
            return;

        new Thread(() -> loadAndPlay(resource, looping)).start();
    }

    private void loadAndPlay(int resource, boolean looping) {
        try {
            // A cached id plays at once; loop -1 repeats until stopped and 0 plays once.
            if (streamIds[resource] >= 0) {
                int streamId = soundPool.play(
                        streamIds[resource], getVolume(), getVolume(), 1, looping ? -1 : 0, 1f);

                if (looping)
                    lastStreamId = streamId;
            } else {
                // The listener plays whichever sample finishes loading. A pool has one
                // listener, so each load replaces it.
                loopingByIndex[resource] = looping;
                soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) ->
                        playLoadedSound(resource, looping, soundPool, sampleId, status));

                // load returns the sample id before loading finishes, and caching it keeps later
                // calls from loading the same sample again.
                streamIds[resource] = soundPool.load(App.instance, soundResIds[resource], 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playLoadedSound(int resource, boolean looping, SoundPool soundPool,
                                 int sampleId, int status) {
        // A non-zero status means the load failed, and nothing plays.
        if (status != 0)
            return;
        // The captured flag is only a default for a sample whose id is not yet in streamIds;
        // otherwise its index's saved flag wins, so if index 6 was requested looping and index 8
        // once, index 8's listener firing for index 6's sample still loops it.
        boolean loop = looping;
        for (int i = 0; i < streamIds.length; i++) {
            if (streamIds[i] == sampleId) loop = loopingByIndex[i];
        }
        int streamId = soundPool.play(
                sampleId, getVolume(), getVolume(), 1, loop ? -1 : 0, 1f);

        if (loop)
            lastStreamId = streamId;
    }

    public void playStartRide() {
        startRidePlayer.setVolume(getVolume(), getVolume());
        startRidePlayer.start();
    }

    /**
     * Releases everything, including startRidePlayer, and then builds a fresh pool and player.
     */
    public void reset() {
        // On the first call no pool exists, so only the pool is built and the player from
        // construction is kept.
        if (soundPool != null) {
            release();
            startRidePlayer = MediaPlayer.create(App.instance, R.raw.start_ride);
        }
        initSoundPool();
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = null;
        for (int i = 0, streamIdsLength = streamIds.length; i < streamIdsLength; i++) {
            // Ids from the released pool mean nothing to a new one, so each sample is loaded again
            // on its next play.
            streamIds[i] = -1;
        }
        // MediaPlayer.create returns null when the sound cannot be prepared.
        if (startRidePlayer != null) startRidePlayer.release();
    }

    public void stopAll() {
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }

        // Only the last looping stream is stopped; one-shot streams play to their end.
        if (soundPool != null && lastStreamId != 0) {
            soundPool.stop(lastStreamId);
        }
        lastStreamId = 0;
    }

    public SoundPool getSoundPool() {
        if (soundPool != null) {
            return soundPool;
        } else {
            if (Build.VERSION.SDK_INT < 21) {
                createLegacySoundPool();
            } else {
                createModernSoundPool();
            }
        }
        return soundPool;
    }

}

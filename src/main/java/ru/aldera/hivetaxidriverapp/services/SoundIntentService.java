/*
 * Plays push or news sounds on an IntentService worker thread. startPushSound sends a PLAY_PUSH
 * intent, and onHandleIntent routes it to playSound, where true selects the push sound and false
 * the news sound. The BAZ action carries two string extras to handleCustomAction.
 */
package ru.aldera.hivetaxidriverapp.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.SoundPlayer;

public final class SoundIntentService extends IntentService {

    public SoundIntentService() {
        super("SoundIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_PLAY_PUSH.equals(action)) {
                // A missing extra defaults to true, which means the push sound.
                boolean isTypePush = intent.getBooleanExtra("isTypePush", true);
                playSound(isTypePush);
            } else if (ACTION_BAZ.equals(action)) {
                final String param1 = intent.getStringExtra(EXTRA_PARAM1);
                final String param2 = intent.getStringExtra(EXTRA_PARAM2);
                handleCustomAction(param1, param2);
            }
        }
    }

    public static void startPushSound(Context context, boolean isTypePush) {
        Intent intent = new Intent(context, SoundIntentService.class);
        intent.setAction(ACTION_PLAY_PUSH);
        intent.putExtra("isTypePush", isTypePush);
        // Each call queues one more intent, handled in order on the worker thread.
        context.startService(intent);
    }

    private static final String ACTION_PLAY_PUSH = "ru.aldera.hivetaxidriverapp.action.PLAY_PUSH";
    private static final String ACTION_BAZ = "ru.aldera.hivetaxidriverapp.action.BAZ";

    private static final String EXTRA_PARAM1 = "ru.aldera.hivetaxidriverapp.extra.PARAM1";
    private static final String EXTRA_PARAM2 = "ru.aldera.hivetaxidriverapp.extra.PARAM2";

    private void playSound(boolean is) {
        // Nothing plays when ServiceLocator has no app context.
        if (ServiceLocator.getAppContext() == null) return;
        SoundPlayer soundPlayer = ServiceLocator.getSoundPlayer();
        // The returned pool is not used.
        soundPlayer.getSoundPool();
        // Example: startPushSound(ctx, true) plays SOUND_PUSH; startPushSound(ctx, false) plays
        // SOUND_NEWS.
        soundPlayer.playSound(is ? SoundPlayer.SOUND_PUSH : SoundPlayer.SOUND_NEWS, false);
    }


    private void handleCustomAction(String param1, String param2) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}

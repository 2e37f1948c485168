// Stand-in for iFlytek's SpeechRecognizer (speech service, not served here). No audio is recognised:
// a run or test hands it result JSON with giveResult(); stopListening() ends the session and hands
// the listener each given result (the last one with isLast), or an error when none was given;
// cancel() and destroy() end it without handing anything on.
// Calls are logged under the tag "StandIn".
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechRecognizer {
    public static final int NO_SPEECH = 10118;
    private static final List<String> GIVEN = new ArrayList<>();

    private final Map<String, String> params = new HashMap<>();
    private RecognizerListener listener;

    public static synchronized void giveResult(String json) {
        GIVEN.add(json);
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        Log.i("StandIn", "SpeechRecognizer.createRecognizer");
        if (initListener != null) {
            initListener.onInit(0);
        }
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    /**
     * No audio is recorded here, and onBeginOfSpeech fires at once on the caller's thread;
     * iFlytek's recognizer records from the microphone and reports speech as it hears it.
     */
    public int startListening(RecognizerListener listener) {
        Log.i("StandIn", "SpeechRecognizer.startListening " + params);
        this.listener = listener;
        listener.onBeginOfSpeech();
        return 0;
    }

    public boolean isListening() {
        return listener != null;
    }

    public void stopListening() {
        RecognizerListener l = listener;
        if (l == null) {
            return;
        }
        listener = null;
        Log.i("StandIn", "SpeechRecognizer.stopListening");
        l.onEndOfSpeech();
        List<String> results;
        synchronized (SpeechRecognizer.class) {
            results = new ArrayList<>(GIVEN);
            GIVEN.clear();
        }
        if (results.isEmpty()) {
            l.onError(new SpeechError(NO_SPEECH, "No speech was given"));
            return;
        }
        for (int i = 0; i < results.size(); i++) {
            l.onResult(new RecognizerResult(results.get(i)), i == results.size() - 1);
        }
    }

    public void cancel() {
        listener = null;
        Log.i("StandIn", "SpeechRecognizer.cancel");
    }

    public boolean destroy() {
        cancel();
        return true;
    }
}

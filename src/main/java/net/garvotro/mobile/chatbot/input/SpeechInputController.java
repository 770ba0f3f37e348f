/*
 * Wraps Android's SpeechRecognizer to turn a spoken utterance into text, reporting progress and
 * results to one SpeechListener. startRecognition creates a fresh recognizer and starts two
 * countdowns. The 3 s one reports no speech unless a partial result arrives first. Each partial
 * result restarts the 5 s one, and when it expires it hands back the last partial result as the
 * final answer. While speech is in progress the music stream is muted, and stopRecognition cancels
 * both timers, destroys the recognizer and restores the saved volume. The listening flag, shared
 * by the callbacks and timers, decides whether a timeout is acted on and whether a no-match
 * restarts capture.
 */
package net.garvotro.mobile.chatbot.input;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import net.garvotro.libedutto.util.AppLog;

/**
 * Speech to text 기능
 */
public class SpeechInputController
{
    private static final String LOG_TAG   = SpeechInputController.class.getSimpleName();

    private final AudioManager       audioManager;
    private final Context            context;
    private final Intent             recognizerIntent;
    private final CountDownTimer     timeoutTimer;
    private final CountDownTimer     noSpeechTimer;
    /**
     * Receives events from the recognizer and, for the timeout, from timeoutTimer, which calls
     * onError directly.
     */
    private final RecognitionListener recognitionListener = new RecognitionListener()
    {
        @Override
        public void onBeginningOfSpeech()
        {
            // The level is saved only on the first speech start of a session, so a restart after a
            // no-match, which mutes again, does not overwrite the real level with 0.
            if(!volumeSaved)
            {
                savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                volumeSaved = true;
            }

            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);

            if(listener != null)
            {
                listener.onSpeechStart();
            }
        }

        @Override
        public void onBufferReceived(byte[] buffer)
        {
        }

        @Override
        public void onEndOfSpeech()
        {
        }

        @Override
        public void onError(int error)
        {
            // Only logs; codes not listed here fall to the default message.
            switch(error)
            {
                case SpeechRecognizer.ERROR_CLIENT:
                    AppLog.logErrorMessage(LOG_TAG, "Voice recognition error : Unknown factor");
                    break;
                case SpeechRecognizer.ERROR_NETWORK:
                case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                    AppLog.logErrorMessage(LOG_TAG, "Voice recognition error : Network connection failure");
                    break;
                case SpeechRecognizer.ERROR_NO_MATCH:
                    AppLog.logErrorMessage(LOG_TAG, "Voice recognition error : No match");
                    break;
                case SpeechRecognizer.ERROR_AUDIO:
                    AppLog.logErrorMessage(LOG_TAG, "Voice recotnition error : Multiple recognition running");
                    break;
                case SpeechRecognizer.ERROR_SERVER:
                default:
                    AppLog.logErrorMessage(LOG_TAG, "Voice recognition error : Unknown factor");
                    break;
                case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                    AppLog.logErrorMessage(LOG_TAG, "Voice recognition error : Timeout");
                    break;
            }

            if(error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT)
            {
                // 5초 동안 발화가 멈추면 마지막 partial result를 돌려준다
                if(listener != null)
                {
                    listener.onResults(partialResults);
                }
            }
            else
            {
                // A no-match while still listening restarts capture on the same recognizer and
                // intent without restarting the timers; a no-match after a stop, like every other
                // error, ends recognition and is reported.
                if((error == SpeechRecognizer.ERROR_NO_MATCH) && listening)
                {
                    recognizer.startListening(recognizerIntent);
                }
                else
                {
                    stopRecognition();

                    if(listener != null)
                    {
                        listener.onError(error);
                    }
                }
            }
        }

        @Override
        public void onEvent(int eventType, Bundle params)
        {
        }

        @Override
        public void onPartialResults(Bundle partialResults2)
        {
            // Kept so a later timeout can return it; each call replaces the previous bundle rather
            // than merging.
            partialResults = partialResults2;
            // Calling start again restarts the 5 s countdown from now, so the timeout measures the
            // gap since the latest partial result; partials at 1 s and 4 s push expiry to 9 s.
            timeoutTimer.start();
            // The first partial result shows speech was heard, so the no-speech report is dropped
            // for the rest of the session.
            noSpeechTimer.cancel();

            if(listener != null)
            {
                listener.onPartialResult(partialResults);
            }
        }

        @Override
        public void onReadyForSpeech(Bundle params)
        {
            if(listener != null)
            {
                listener.onReady();
            }
        }

        @Override
        public void onResults(Bundle results)
        {
            // Stopping first cancels the timers and restores the volume before the listener sees
            // the result, so the timeout cannot deliver a second result afterwards.
            stopRecognition();

            if(listener != null)
            {
                listener.onResults(results);
            }
        }

        @Override
        public void onRmsChanged(float rmsdB)
        {
        }
    };

    private SpeechListener   listener;
    private SpeechRecognizer recognizer;
    /**
     * Null until the first partial result; a timeout before any partial result hands the listener
     * null.
     */
    private Bundle           partialResults;
    private boolean          listening;
    /**
     * The music volume before muting; meaningful only while volumeSaved is true.
     */
    private int              savedVolume;
    private boolean          volumeSaved;

    public SpeechInputController(final Context context)
    {
        this.savedVolume = 0;

        this.context      = context;
        this.audioManager = (AudioManager)this.context.getSystemService(Context.AUDIO_SERVICE);

        this.recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        this.recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.context.getPackageName());
        this.recognizerIntent.putExtra("android.speech.extra.DICTATION_MODE", true);
        // Asks for partial results and a single best match; the three 5000 ms extras below are
        // hints to the recognition service.
        this.recognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        this.recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "en_US");
        this.recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        this.recognizerIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS, Long.valueOf(5000L));
        this.recognizerIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, Long.valueOf(5000L));
        this.recognizerIntent.putExtra(RecognizerIntent.
                                    EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, Long.valueOf(5000L));

        // Ticks every millisecond but only onFinish does anything; the listening check keeps a
        // timeout that races with a stop from reporting.
        this.timeoutTimer = new CountDownTimer(5000L, 1L)
        {
            @Override
            public void onFinish()
            {
                if (listening)
                {
                    recognitionListener.onError(SpeechRecognizer.ERROR_SPEECH_TIMEOUT);
                }
            }

            @Override
            public void onTick(long millisUntilFinished)
            {
            }
        };

        // Fires onNoSpeech after 3 s unless a partial result or stopRecognition cancels it first;
        // it does not stop recognition itself.
        this.noSpeechTimer = new CountDownTimer(3000L, 1L)
        {
            @Override
            public void onFinish()
            {
                if (listener != null)
                {
                    listener.onNoSpeech();
                }
            }

            @Override
            public void onTick(long millisUntilFinished)
            {
            }
        };
    }

    public void setListener(final SpeechListener listener)
    {
        this.listener = listener;
    }

    /**
     * Only stopRecognition destroys the recognizer, so call it before starting again. The language
     * is written into the shared intent and stays there for restarts after a no-match.
     */
    public void startRecognition(final String language)
    {
        listening = true;
        recognizer = SpeechRecognizer.createSpeechRecognizer(context);
        recognizer.setRecognitionListener(recognitionListener);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
        recognizer.startListening(recognizerIntent);
        timeoutTimer.start();
        noSpeechTimer.start();
    }

    /**
     * Can be called more than once: the timers are cancelled every time, but the recognizer is
     * stopped and destroyed and the volume restored only while listening is true.
     */
    public void stopRecognition()
    {
        timeoutTimer.cancel();
        noSpeechTimer.cancel();

        if ((recognizer != null) && listening)
        {
            recognizer.stopListening();
            recognizer.destroy();
            if(volumeSaved)
            {
                // Restores the level saved at the first speech start; clearing the flag lets the
                // next session save afresh.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
                volumeSaved = false;
            }
        }
        listening = false;
    }

    public interface SpeechListener
    {
        void onReady();
        void onSpeechStart();
        void onPartialResult(Bundle result);
        void onResults(Bundle result);
        void onError(int errorCode);
        void onNoSpeech();
    }
}

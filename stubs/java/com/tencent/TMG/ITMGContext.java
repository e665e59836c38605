/*
 * Keeps one process-wide context and ignores the Context argument. Room calls always return 0 and
 * give their outcome only as queued events, each with "result" and "error_info" extras. Poll
 * delivers them in order to the current delegate.
 */
package com.tencent.TMG;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the voice-chat SDK's engine, its room server and its audio device, which can't be
 * had here. Rooms are entered and left locally, events wait in a queue until Poll() delivers them,
 * and the device hears silence. Volume tracking is logged under the tag "TMG".
 */
public class ITMGContext {

    public enum ITMG_MAIN_EVENT_TYPE {
        ITMG_MAIN_EVENT_TYPE_NONE,
        ITMG_MAIN_EVENT_TYPE_ENTER_ROOM,
        ITMG_MAIN_EVENT_TYPE_EXIT_ROOM,
        ITMG_MAIN_EVENT_TYPE_ROOM_DISCONNECT,
        ITMG_MAIN_EVNET_TYPE_USER_UPDATE
    }

    public static abstract class ITMGDelegate {
        public abstract void OnEvent(ITMG_MAIN_EVENT_TYPE type, Intent data);
    }

    public static class AudioCtrl {
        private boolean micEnabled;
        private boolean speakerEnabled;
        private int micVolume = 100;
        private int speakerVolume = 100;

        public int EnableMic(boolean enable) {
            micEnabled = enable;
            return 0;
        }

        public int EnableSpeaker(boolean enable) {
            speakerEnabled = enable;
            return 0;
        }

        public int SetMicVolume(int volume) {
            micVolume = volume;
            return 0;
        }

        public int SetSpeakerVolume(int volume) {
            speakerVolume = volume;
            return 0;
        }

        public int GetMicState() {
            return micEnabled ? 1 : 0;
        }

        public int GetSpeakerState() {
            return speakerEnabled ? 1 : 0;
        }

        public int GetMicVolume() {
            return micVolume;
        }

        public int GetSpeakerVolume() {
            return speakerVolume;
        }

        public int GetMicLevel() {
            return 0;
        }

        public int GetSpeakerLevel() {
            return 0;
        }

        public int TrackingVolume(float interval) {
            Log.i("TMG", "TrackingVolume(" + interval + ")");
            return 0;
        }

        public int StopTrackingVolume() {
            Log.i("TMG", "StopTrackingVolume()");
            return 0;
        }
    }

    private static ITMGContext sInstance;

    private final AudioCtrl audioCtrl = new AudioCtrl();
    private final List<ITMG_MAIN_EVENT_TYPE> eventTypes = new ArrayList<>();
    private final List<Intent> eventData = new ArrayList<>();
    private ITMGDelegate delegate;
    private boolean inited;
    private boolean entered;

    public static synchronized ITMGContext GetInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ITMGContext();
        }
        return sInstance;
    }

    public void SetTMGDelegate(ITMGDelegate delegate) {
        this.delegate = delegate;
    }

    public int Init(String appId, String openId) {
        inited = true;
        return 0;
    }

    public int Uninit() {
        inited = false;
        entered = false;
        return 0;
    }

    /**
     * Events are removed from the queue even when no delegate is set, so events polled before
     * SetTMGDelegate are lost.
     */
    public void Poll() {
        while (!eventTypes.isEmpty()) {
            ITMG_MAIN_EVENT_TYPE type = eventTypes.remove(0);
            Intent data = eventData.remove(0);
            if (delegate != null) {
                delegate.OnEvent(type, data);
            }
        }
    }

    public int EnterRoom(String roomId, int roomType, byte[] authBuffer) {
        if (!inited) {
            queue(ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_ENTER_ROOM, 1, "not initialised");
        } else if (authBuffer == null || authBuffer.length == 0) {
            queue(ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_ENTER_ROOM, 2, "empty auth buffer");
        } else {
            entered = true;
            queue(ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_ENTER_ROOM, 0, "");
        }
        return 0;
    }

    public int ExitRoom() {
        if (entered) {
            entered = false;
            queue(ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_EXIT_ROOM, 0, "");
        } else {
            queue(ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_EXIT_ROOM, 3, "not in a room");
        }
        return 0;
    }

    public boolean IsRoomEntered() {
        return entered;
    }

    public AudioCtrl GetAudioCtrl() {
        return audioCtrl;
    }

    private void queue(ITMG_MAIN_EVENT_TYPE type, int result, String errorInfo) {
        Intent data = new Intent();
        data.putExtra("result", result);
        data.putExtra("error_info", errorInfo);
        eventTypes.add(type);
        eventData.add(data);
    }
}

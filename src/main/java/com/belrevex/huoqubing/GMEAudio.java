/*
 * Bridges game code to the ITMGContext voice engine. Each static entry point posts its engine call
 * to the activity's UI thread. Engine events come back through OnEvent on one shared instance and
 * are passed to native code on the GL thread. initGME must run before enterRoom, because enterRoom
 * builds its auth buffer from the app id and open id stored there. The getters block the caller
 * until a UI-thread task has copied the value into a static field, then return that field.
 */
package com.belrevex.huoqubing;

import android.content.Intent;

import com.tencent.TMG.ITMGContext;
import com.tencent.av.sig.AuthBuffer;

public class GMEAudio
  implements GMEAudioDispatcherBase
{
  /**
   * Set only by initGME and read by enterRoom when it builds the auth buffer; it is zero until
   * initGME has run on the UI thread.
   */
  private static int mAppId;
  private static boolean bEntered;
  private static long mOpenId;
  private static int mMicVolume;
  private static int mMicLevel;
  private static int mMicState;
  private static int mSpeakerVolume;
  private static int mSpeakerLevel;
  private static int mSpeakerState;
  /**
   * Created once in the static initializer, so addDelegate and removeDelegate always pass the same
   * object to the dispatcher.
   */
  private static GMEAudio mInstance;
  // Native event code for each ITMG_MAIN_EVENT_TYPE, indexed by ordinal
  private static int[] ITMG_MAIN_EVENT_TYPE_VALUES;
  
  /**
   * Registers for enter-room, room-disconnect, exit-room and user-update events; OnEvent is
   * reached only through these four registrations.
   */
  private static void addDelegate()
  {
    GMEAudioCallbackDispatcher.getInstance().AddDelegate(ITMGContext.ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_ENTER_ROOM, mInstance);
    GMEAudioCallbackDispatcher.getInstance().AddDelegate(ITMGContext.ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_ROOM_DISCONNECT, mInstance);
    GMEAudioCallbackDispatcher.getInstance().AddDelegate(ITMGContext.ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_EXIT_ROOM, mInstance);
    GMEAudioCallbackDispatcher.getInstance().AddDelegate(ITMGContext.ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVNET_TYPE_USER_UPDATE, mInstance);
  }
  
  /**
   * initGME calls this just before addDelegate, so each init starts from these four registrations
   * removed.
   */
  private static void removeDelegate()
  {
    GMEAudioCallbackDispatcher.getInstance().RemoveDelegate(ITMGContext.ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_ENTER_ROOM, mInstance);
    GMEAudioCallbackDispatcher.getInstance().RemoveDelegate(ITMGContext.ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_ROOM_DISCONNECT, mInstance);
    GMEAudioCallbackDispatcher.getInstance().RemoveDelegate(ITMGContext.ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_EXIT_ROOM, mInstance);
    GMEAudioCallbackDispatcher.getInstance().RemoveDelegate(ITMGContext.ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVNET_TYPE_USER_UPDATE, mInstance);
  }
  
  /**
   * The work is posted to the GL thread, so the native callback runs there. Only enter, disconnect
   * and exit are handled; user-update events are registered but match no case and do nothing.
   */
  public void OnEvent(final ITMGContext.ITMG_MAIN_EVENT_TYPE type, final Intent data)
  {
    ((GameMainActivity)GameMainActivity.getContext()).runOnGLThread(new Runnable()
    {
      public void run()
      {
        switch (type)
        {
        case ITMG_MAIN_EVENT_TYPE_ENTER_ROOM: 
          // The native callback fires only when the parsed error code is 0, so a failed room entry
          // produces no native call.
          if (GMEAudioCallbackHelper.ParseIntentParams2(data).nErrCode == 0)
          {
            ITMGContext.GetInstance(MyApplication.getContext()).GetAudioCtrl().TrackingVolume(2.1F);
            // Maps the Java enum to its native code through the table: for example, an event whose
            // ordinal is 3 sends ITMG_MAIN_EVENT_TYPE_VALUES[3], which is 3.
            GMEAudio.nativeExecuteGMEAudioCallback(GMEAudio.ITMG_MAIN_EVENT_TYPE_VALUES[type.ordinal()]);
          }
          break;
        case ITMG_MAIN_EVENT_TYPE_ROOM_DISCONNECT: 
        // Disconnect and exit share one branch: on success it stops volume tracking and sends the
        // ordinal-mapped code.
        case ITMG_MAIN_EVENT_TYPE_EXIT_ROOM: 
          if (GMEAudioCallbackHelper.ParseIntentParams2(data).nErrCode == 0)
          {
            ITMGContext.GetInstance(MyApplication.getContext()).GetAudioCtrl().StopTrackingVolume();
            GMEAudio.nativeExecuteGMEAudioCallback(GMEAudio.ITMG_MAIN_EVENT_TYPE_VALUES[type.ordinal()]);
          }
          break;
        }
      }
    });
  }
  
  /**
   * Stores the ids, then tears down any earlier engine state (Uninit, poll helper, delegates)
   * before rebuilding it, so a second call also re-initialises. The engine delegate is set before
   * Init, so the dispatcher is in place when Init runs.
   */
  public static void initGME(final int appId, final long openId)
  {
    ((GameMainActivity)GameMainActivity.getContext()).runOnUIThread(new Runnable()
    {
      public void run()
      {
        GMEAudio.mAppId = appId;
        GMEAudio.mOpenId = openId;
        ITMGContext.GetInstance(MyApplication.getContext()).Uninit();
        GMEAudioPollHelper.destroyEnginePollHelper();
        GMEAudio.removeDelegate();
        GMEAudio.addDelegate();
        GMEAudioPollHelper.createEnginePollHelper();
        ITMGContext.GetInstance(MyApplication.getContext()).SetTMGDelegate(GMEAudioCallbackDispatcher.getInstance().getItmgDelegate());
        // The engine takes the ids as strings; for example, openId 42L becomes "42".
        ITMGContext.GetInstance(MyApplication.getContext()).Init(String.valueOf(appId), String.valueOf(openId));
      }
    });
  }
  
  /**
   * Undoes initGME's setup in the same order but leaves mAppId and mOpenId as they were.
   */
  public static void uninitGME()
  {
    ((GameMainActivity)GameMainActivity.getContext()).runOnUIThread(new Runnable()
    {
      public void run()
      {
        ITMGContext.GetInstance(MyApplication.getContext()).Uninit();
        GMEAudioPollHelper.destroyEnginePollHelper();
        GMEAudio.removeDelegate();
      }
    });
  }
  
  /**
   * Returns at once; the outcome arrives later as an enter-room event in OnEvent.
   */
  public static void enterRoom(final long roomId, final int roomType, final String key)
  {
    ((GameMainActivity)GameMainActivity.getContext()).runOnUIThread(new Runnable()
    {
      public void run()
      {
        String roomIdStr = String.valueOf(roomId);
        String openIdStr = String.valueOf(GMEAudio.mOpenId);
        // The room id and the stored open id are turned into strings first; for example, roomId
        // 1001 and openId 42 are passed as "1001" and "42" along with mAppId and key.
        byte[] authBuffer = AuthBuffer.getInstance().genAuthBuffer(GMEAudio.mAppId, roomIdStr, openIdStr, key);
        ITMGContext.GetInstance(MyApplication.getContext()).EnterRoom(roomIdStr, roomType, authBuffer);
      }
    });
  }
  
  /**
   * The caller holds the lock while it posts the task. The UI task cannot enter its synchronized
   * block until wait() releases the lock, so its notify comes after the caller is already waiting.
   */
  public static boolean isRoomEntered()
  {
    final Object lock = new Object();
    synchronized (lock)
    {
      ((GameMainActivity)GameMainActivity.getContext()).runOnUIThread(new Runnable()
      {
        public void run()
        {
          synchronized (lock)
          {
            GMEAudio.bEntered = ITMGContext.GetInstance(MyApplication.getContext()).IsRoomEntered();
            lock.notify();
          }
        }
      });
      // If the wait is interrupted, the stack trace is printed and the method returns whatever
      // bEntered last held.
      try
      {
        lock.wait();
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
    return bEntered;
  }
  
  /**
   * Returns at once; completion is reported through the exit-room event in OnEvent.
   */
  public static void exitRoom()
  {
    ((GameMainActivity)GameMainActivity.getContext()).runOnUIThread(new Runnable()
    {
      public void run()
      {
        ITMGContext.GetInstance(MyApplication.getContext()).ExitRoom();
      }
    });
  }
  
  /**
   * Returns before the UI thread has applied the change; the setters below behave the same way.
   */
  public static void setEnableMic(final boolean enable)
  {
    ((GameMainActivity)GameMainActivity.getContext()).runOnUIThread(new Runnable()
    {
      public void run()
      {
        ITMGContext.GetInstance(MyApplication.getContext()).GetAudioCtrl().EnableMic(enable);
      }
    });
  }
  
  /**
   * The volume is passed to the engine as given, with no range check here.
   */
  public static void setMicVolume(final int volume)
  {
    ((GameMainActivity)GameMainActivity.getContext()).runOnUIThread(new Runnable()
    {
      public void run()
      {
        ITMGContext.GetInstance(MyApplication.getContext()).GetAudioCtrl().SetMicVolume(volume);
      }
    });
  }
  
  public static void setEnableSpeaker(final boolean enable)
  {
    ((GameMainActivity)GameMainActivity.getContext()).runOnUIThread(new Runnable()
    {
      public void run()
      {
        ITMGContext.GetInstance(MyApplication.getContext()).GetAudioCtrl().EnableSpeaker(enable);
      }
    });
  }
  
  public static void setSpeakerVolume(final int volume)
  {
    ((GameMainActivity)GameMainActivity.getContext()).runOnUIThread(new Runnable()
    {
      public void run()
      {
        ITMGContext.GetInstance(MyApplication.getContext()).GetAudioCtrl().SetSpeakerVolume(volume);
      }
    });
  }
  
  /**
   * Uses the same blocking hand-off as isRoomEntered, with the value passed back through
   * mMicVolume.
   */
  public static int getMicVolume()
  {
    final Object lock = new Object();
    synchronized (lock)
    {
      ((GameMainActivity)GameMainActivity.getContext()).runOnUIThread(new Runnable()
      {
        public void run()
        {
          synchronized (lock)
          {
            GMEAudio.mMicVolume = ITMGContext.GetInstance(MyApplication.getContext()).GetAudioCtrl().GetMicVolume();
            lock.notify();
          }
        }
      });
      try
      {
        lock.wait();
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
    // This read happens after wait() returns, once the UI task has stored the value and released
    // the lock.
    return mMicVolume;
  }
  
  /**
   * Same blocking pattern, passing the value back through mMicLevel.
   */
  public static int getMicLevel()
  {
    final Object lock = new Object();
    synchronized (lock)
    {
      ((GameMainActivity)GameMainActivity.getContext()).runOnUIThread(new Runnable()
      {
        public void run()
        {
          synchronized (lock)
          {
            GMEAudio.mMicLevel = ITMGContext.GetInstance(MyApplication.getContext()).GetAudioCtrl().GetMicLevel();
            lock.notify();
          }
        }
      });
      try
      {
        lock.wait();
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
    return mMicLevel;
  }
  
  /**
   * Same blocking pattern, passing the value back through mMicState.
   */
  public static int getMicState()
  {
    final Object lock = new Object();
    synchronized (lock)
    {
      ((GameMainActivity)GameMainActivity.getContext()).runOnUIThread(new Runnable()
      {
        public void run()
        {
          synchronized (lock)
          {
            GMEAudio.mMicState = ITMGContext.GetInstance(MyApplication.getContext()).GetAudioCtrl().GetMicState();
            lock.notify();
          }
        }
      });
      try
      {
        lock.wait();
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
    return mMicState;
  }
  
  /**
   * Same blocking pattern, passing the value back through mSpeakerVolume.
   */
  public static int getSpeakerVolume()
  {
    final Object lock = new Object();
    synchronized (lock)
    {
      ((GameMainActivity)GameMainActivity.getContext()).runOnUIThread(new Runnable()
      {
        public void run()
        {
          synchronized (lock)
          {
            GMEAudio.mSpeakerVolume = ITMGContext.GetInstance(MyApplication.getContext()).GetAudioCtrl().GetSpeakerVolume();
            lock.notify();
          }
        }
      });
      try
      {
        lock.wait();
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
    return mSpeakerVolume;
  }
  
  /**
   * Same blocking pattern, passing the value back through mSpeakerLevel.
   */
  public static int getSpeakerLevel()
  {
    final Object lock = new Object();
    synchronized (lock)
    {
      ((GameMainActivity)GameMainActivity.getContext()).runOnUIThread(new Runnable()
      {
        public void run()
        {
          synchronized (lock)
          {
            GMEAudio.mSpeakerLevel = ITMGContext.GetInstance(MyApplication.getContext()).GetAudioCtrl().GetSpeakerLevel();
            lock.notify();
          }
        }
      });
      try
      {
        lock.wait();
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
    return mSpeakerLevel;
  }
  
  /**
   * Same blocking pattern, passing the value back through mSpeakerState.
   */
  public static int getSpeakerState()
  {
    final Object lock = new Object();
    synchronized (lock)
    {
      ((GameMainActivity)GameMainActivity.getContext()).runOnUIThread(new Runnable()
      {
        public void run()
        {
          synchronized (lock)
          {
            GMEAudio.mSpeakerState = ITMGContext.GetInstance(MyApplication.getContext()).GetAudioCtrl().GetSpeakerState();
            lock.notify();
          }
        }
      });
      try
      {
        lock.wait();
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
    return mSpeakerState;
  }
  
  /**
   * Implemented natively; OnEvent calls it on the GL thread with the mapped event code.
   */
  public static native void nativeExecuteGMEAudioCallback(int type);
  
  /**
   * Runs when the class loads, so mInstance and the table exist before any static method can
   * register delegates or handle an event.
   */
  static
  {
    mInstance = new GMEAudio();
    bEntered = false;
    // Must follow the enum's declaration order, because OnEvent indexes it by ordinal; every
    // ordinal that OnEvent can receive needs an entry.
    ITMG_MAIN_EVENT_TYPE_VALUES = new int[] { 0, 1, 2, 3, 4, 11, 12, 21, 1020, 1090, 5001, 5002, 5003, 5004, 5005, 5005, 1022 };
  }
}

/*
 * Bridges Android SoundPool to JavaScript: createPool builds the pool, addSound loads a raw
 * resource under a name, and play or playCustom return a stream id that pause, resume, stop,
 * setVolume and setRate act on. Every method hops to the UI thread, so the pool, the
 * name-to-sample map and the pending-load promises are only touched there and need no locks.
 * Loading is asynchronous: addSound parks its promise by sample id, and the load-complete listener
 * settles it.
 */
package com.welletor.falcross

import android.media.AudioAttributes
import android.media.SoundPool
import android.util.SparseArray
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.module.annotations.ReactModule

@ReactModule(name = RNSoundPoolModule.NAME)
class RNSoundPoolModule(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

  companion object {
    const val NAME = "RNSoundPool"
    private const val TAG = "RNSoundPool"
  }

  override fun getName(): String = NAME

  /**
   * Null until createPool runs and again after releasePool, and every call that uses it either
   * does nothing or rejects while it is null.
   */
  private var soundPool: SoundPool? = null
  private val soundMap: MutableMap<String, Int> = mutableMapOf()
  /**
   * Holds the promises from addSound that are waiting for the load-complete callback, keyed by
   * sample id and removed once settled.
   */
  private val loadPromises = SparseArray<Promise>()

  @ReactMethod
  fun createPool(maxStreams: Int, promise: Promise) {
    UiThreadUtil.runOnUiThread {
      try {
        release() // Release existing pool and its sounds, if any

        val attributes = AudioAttributes.Builder()
          .setUsage(AudioAttributes.USAGE_GAME)
          .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
          .build()

        soundPool = SoundPool.Builder()
          .setMaxStreams(maxStreams)
          .setAudioAttributes(attributes)
          .build()

        // Status 0 means the sample loaded, and any other value rejects and forgets the name so a
        // later addSound can retry it.
        soundPool?.setOnLoadCompleteListener { _, sampleId, status ->
          UiThreadUtil.runOnUiThread {
            val promise = loadPromises.get(sampleId)
            if (promise != null) {
              if (status != 0) {
                // Remove failed sound from soundMap
                soundMap.entries.find { it.value == sampleId }?.let {
                  soundMap.remove(it.key)
                }
                promise.reject("LOAD_ERROR", "Failed to load sound")
              } else {
                promise.resolve(null)
              }
              loadPromises.remove(sampleId)
            }
          }
        }

        // Resolves as soon as the pool exists, since sounds are loaded separately.
        promise.resolve(null)
      } catch (e: Exception) {
        promise.reject("CREATE_ERROR", "Failed to create sound pool", e)
      }
    }
  }

  @ReactMethod
  fun addSound(name: String, promise: Promise) {
    UiThreadUtil.runOnUiThread {
      // A name that is already queued or loaded resolves at once without reloading, even if its
      // first load has not finished.
      if (soundMap.containsKey(name)) {
        promise.resolve(null)
        return@runOnUiThread
      }

      // Looks the name up under res/raw, so "click" finds the raw resource named click, and a
      // result of 0 means there is no such resource.
      val resId = reactContext.resources.getIdentifier(
        name, "raw", reactContext.packageName
      )

      if (resId == 0) {
        promise.reject("RESOURCE_NOT_FOUND", "Sound resource not found: $name")
        return@runOnUiThread
      }

      try {
        val pool = soundPool
        if (pool == null) {
          promise.reject("LOAD_ERROR", "SoundPool is null - call createPool first")
          return@runOnUiThread
        }

        val soundId = pool.load(reactContext, resId, 1)
        if (soundId == 0) {
          promise.reject("LOAD_ERROR", "SoundPool.load failed to initialize sound: $name")
          return@runOnUiThread
        }

        // The listener's work is also run on the UI thread, so it cannot read loadPromises before
        // this put completes.
        loadPromises.put(soundId, promise)
        soundMap[name] = soundId
      } catch (e: Exception) {
        promise.reject("LOAD_ERROR", "Failed to load sound file: $name", e)
      }
    }
  }

  @ReactMethod
  fun play(name: String, promise: Promise) {
    UiThreadUtil.runOnUiThread {
      val soundId = soundMap[name]
      if (soundId != null) {
        // Plays at full volume on both channels, priority 1, with no repeat and normal rate, and
        // streamId is null when there is no pool and 0 when the pool could not play it.
        val streamId = soundPool?.play(soundId, 1f, 1f, 1, 0, 1f)
        if (streamId != null && streamId != 0) {
          promise.resolve(streamId)
        } else {
          promise.reject("PLAY_ERROR", "Failed to play sound")
        }
      } else {
        promise.reject("SOUND_NOT_FOUND", "Sound not loaded: $name")
      }
    }
  }

  @ReactMethod
  fun playCustom(name: String, loop: Int, rate: Float, volume: Float, promise: Promise) {
    UiThreadUtil.runOnUiThread {
      val soundId = soundMap[name]
      if (soundId != null) {
        // A loop of 0 plays once and -1 repeats until stopped, and the same volume goes to both
        // channels.
        val streamId = soundPool?.play(soundId, volume, volume, 1, loop, rate)
        if (streamId != null && streamId != 0) {
          promise.resolve(streamId)
        } else {
          promise.reject("PLAY_ERROR", "Failed to play sound")
        }
      } else {
        promise.reject("SOUND_NOT_FOUND", "Sound not loaded: $name")
      }
    }
  }

  @ReactMethod
  fun setRate(streamId: Int, rate: Float) {
    UiThreadUtil.runOnUiThread {
      soundPool?.setRate(streamId, rate)
    }
  }

  @ReactMethod
  fun releasePool(promise: Promise) {
    UiThreadUtil.runOnUiThread {
      try {
        release()
        promise.resolve(null)
      } catch (e: Exception) {
        promise.reject("RELEASE_ERROR", "Failed to release sound pool", e)
      }
    }
  }

  @ReactMethod
  fun unload(name: String, promise: Promise) {
    UiThreadUtil.runOnUiThread {
      soundMap.remove(name)?.let { soundId ->
        soundPool?.unload(soundId)
        promise.resolve(null)
      } ?: promise.reject("SOUND_NOT_FOUND", "Sound not loaded: $name")
    }
  }

  @ReactMethod
  fun pause(streamId: Int) {
    UiThreadUtil.runOnUiThread {
      soundPool?.pause(streamId)
    }
  }

  @ReactMethod
  fun resume(streamId: Int) {
    UiThreadUtil.runOnUiThread {
      soundPool?.resume(streamId)
    }
  }

  @ReactMethod
  fun stop(streamId: Int) {
    UiThreadUtil.runOnUiThread {
      soundPool?.stop(streamId)
    }
  }

  @ReactMethod
  fun setVolume(streamId: Int, volume: Float) {
    UiThreadUtil.runOnUiThread {
      soundPool?.setVolume(streamId, volume, volume)
    }
  }

  /**
   * Callers must be on the UI thread. A released pool never calls back, so any promises still
   * waiting for a load are rejected before loadPromises is cleared.
   */
  private fun release() {
    UiThreadUtil.assertOnUiThread()
    soundPool?.release()
    soundPool = null
    soundMap.clear()
    for (i in 0 until loadPromises.size()) {
      loadPromises.valueAt(i).reject("LOAD_ERROR", "Sound pool released before the sound loaded")
    }
    loadPromises.clear()
  }
}

/*
 * Tests the RNSoundPool module against Robolectric's SoundPool, extended to record calls that act
 * on a stream. After each module call the tests run queued main-looper work before reading
 * promises. Load completion is simulated with notifyResourceLoaded on the pool held in the
 * module's soundPool field. The tests cover pool creation, loading sounds by raw resource name,
 * playing with default or custom settings, load failures, reloading after a new pool, stream
 * controls, unload and release.
 */
package com.welletor.falcross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;

import com.facebook.react.BridgeHost;
import com.facebook.react.BridgeHost.RecordingPromise;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSoundPool.Playback;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoundPoolModuleTest.StreamRecordingSoundPool.class)
public class SoundPoolModuleTest {
    /** Robolectric's SoundPool, also recording the calls that act on a stream. */
    @Implements(SoundPool.class)
    public static class StreamRecordingSoundPool extends ShadowSoundPool {
        /**
         * The list belongs to each shadow instance, so each SoundPool the module creates has its
         * own list.
         */
        final List<String> streamCalls = new ArrayList<>();

        @Implementation
        protected void pause(int streamId) { streamCalls.add("pause " + streamId); }

        @Implementation
        protected void resume(int streamId) { streamCalls.add("resume " + streamId); }

        @Implementation
        protected void stop(int streamId) { streamCalls.add("stop " + streamId); }

        @Implementation
        protected void setVolume(int streamId, float left, float right) {
            // Left and right volumes are recorded separately, so a test can see that one value
            // went to both.
            streamCalls.add("volume " + streamId + " " + left + " " + right);
        }

        @Implementation
        protected void setRate(int streamId, float rate) { streamCalls.add("rate " + streamId + " " + rate); }
    }

    private RNSoundPoolModule sound;

    @Before
    public void createModule() {
        // Each test gets a new module from the app's packages.
        sound = new BridgeHost(RuntimeEnvironment.getApplication()).module("RNSoundPool");
    }

    private static void idle() {
        // Runs the main looper's queued work so any promise the module settles there is settled
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private StreamRecordingSoundPool pool() {
        // Reads the module's soundPool field by reflection, so it follows whichever pool was
        // created last.
        SoundPool pool = ReflectionHelpers.getField(sound, "soundPool");
        return Shadow.extract(pool);
    }

    private RecordingPromise createPool() {
        RecordingPromise created = new RecordingPromise();
        sound.createPool(4, created);
        idle();
        return created;
    }

    private RecordingPromise addSound(String name) {
        RecordingPromise added = new RecordingPromise();
        sound.addSound(name, added);
        idle();
        return added;
    }

    private void loaded(int resId, boolean success) {
        // Simulates the platform's load-complete callback for a raw resource, then idles so a
        // waiting add promise can settle.
        pool().notifyResourceLoaded(resId, success);
        idle();
    }

    private static void assertResolved(RecordingPromise promise) {
        // Resolved means settled with no error code; the value is not checked.
        assertTrue(promise.settled);
        assertNull(promise.code);
    }

    private RecordingPromise play(String name) {
        RecordingPromise played = new RecordingPromise();
        sound.play(name, played);
        idle();
        return played;
    }

    @Test
    public void loadsAndPlaysRawSounds() {
        assertResolved(createPool());
        RecordingPromise click = addSound("click");
        RecordingPromise pop = addSound("pop");
        // addSound stays pending until the load callback arrives for that sound's resource.
        assertFalse(click.settled);
        // Sounds are found as raw resources by name, so click is R.raw.click.
        loaded(R.raw.click, true);
        loaded(R.raw.pop, true);
        assertResolved(click);
        assertResolved(pop);

        // play resolves the stream id from SoundPool.play, which is 1 here.
        assertEquals(1, play("click").value);
        Playback clickPlayback = pool().getResourcePlaybacks(R.raw.click).get(0);
        // Default play means no loop at full volume.
        assertEquals(0, clickPlayback.loop);
        assertEquals(1f, clickPlayback.leftVolume, 0f);

        RecordingPromise custom = new RecordingPromise();
        // The arguments are loop -1, rate 1.5 and volume 0.5, each passed through to the pool. The
        // one volume is used for both channels.
        sound.playCustom("pop", -1, 1.5f, 0.5f, custom);
        idle();
        assertEquals(1, custom.value);
        Playback popPlayback = pool().getResourcePlaybacks(R.raw.pop).get(0);
        assertEquals(-1, popPlayback.loop);
        assertEquals(1.5f, popPlayback.rate, 0f);
        assertEquals(0.5f, popPlayback.leftVolume, 0f);
        assertEquals(0.5f, popPlayback.rightVolume, 0f);
    }

    @Test
    public void addSoundRejectsMissingPoolAndUnknownNames() {
        // Before createPool, addSound rejects with LOAD_ERROR.
        assertEquals("LOAD_ERROR", addSound("click").code);
        createPool();
        // A name with no raw resource rejects at once with RESOURCE_NOT_FOUND.
        assertEquals("RESOURCE_NOT_FOUND", addSound("nosuchsound").code);
    }

    @Test
    public void queuedNameResolvesAtOnceAndFailedLoadIsForgotten() {
        createPool();
        RecordingPromise first = addSound("click");
        // A second add of a name that is already loading resolves at once, while the first add
        // still waits.
        assertResolved(addSound("click"));
        assertFalse(first.settled);

        loaded(R.raw.click, false);
        // A failed load rejects the waiting promise and drops the sound, so play no longer finds
        // it.
        assertEquals("LOAD_ERROR", first.code);
        assertEquals("SOUND_NOT_FOUND", play("click").code);

        // Because the failed sound was dropped, adding it again starts a new load.
        RecordingPromise retry = addSound("click");
        assertFalse(retry.settled);
        loaded(R.raw.click, true);
        assertResolved(retry);
    }

    @Test
    public void newPoolReloadsSoundsAndRejectsPendingLoads() {
        createPool();
        addSound("click");
        loaded(R.raw.click, true);
        RecordingPromise pending = addSound("pop");

        // Creating a new pool rejects loads still pending in the old one with LOAD_ERROR.
        createPool();
        assertEquals("LOAD_ERROR", pending.code);
        // A sound loaded in the old pool is not kept, so adding it again waits for a new load.
        RecordingPromise reloaded = addSound("click");
        assertFalse(reloaded.settled);
        loaded(R.raw.click, true);
        assertResolved(reloaded);
    }

    @Test
    public void streamCallsActOnTheStreamAndUnloadAndReleaseForget() {
        createPool();
        addSound("click");
        addSound("pop");
        loaded(R.raw.click, true);
        loaded(R.raw.pop, true);

        // Stream calls pass the id straight to the pool, even though play never returned id 7.
        sound.pause(7);
        sound.resume(7);
        sound.stop(7);
        sound.setVolume(7, 0.25f);
        sound.setRate(7, 2f);
        idle();
        // setVolume's single volume becomes both left and right, and the calls arrive in call
        // order.
        assertEquals(List.of("pause 7", "resume 7", "stop 7", "volume 7 0.25 0.25", "rate 7 2.0"),
                pool().streamCalls);

        RecordingPromise unloaded = new RecordingPromise();
        sound.unload("click", unloaded);
        RecordingPromise unknown = new RecordingPromise();
        // Unloading the same name twice: the second call finds nothing and rejects.
        sound.unload("click", unknown);
        idle();
        assertResolved(unloaded);
        assertEquals("SOUND_NOT_FOUND", unknown.code);
        assertEquals("SOUND_NOT_FOUND", play("click").code);

        RecordingPromise released = new RecordingPromise();
        // After release, sounds that were loaded before can no longer be played.
        sound.releasePool(released);
        idle();
        assertResolved(released);
        assertEquals("SOUND_NOT_FOUND", play("pop").code);
    }
}

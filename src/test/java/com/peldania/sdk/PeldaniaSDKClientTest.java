package com.peldania.sdk;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peldania.sdk.PeldaniaSDKTypes.ErrorCode;
import com.peldania.sdk.PeldaniaSDKTypes.NotifyAction;
import com.peldania.sdk.PeldaniaSDKTypes.NotifyType;
import com.peldania.sdk.PeldaniaSDKTypes.Verbosity;
import com.peldania.sdk.model.DataDescriptions;
import com.peldania.sdk.model.ForcePlates;
import com.peldania.sdk.model.FrameOfAnalogChannelData;
import com.peldania.sdk.model.FrameOfMocapData;
import com.peldania.sdk.model.Marker;
import com.peldania.sdk.model.NotifyMsg;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The SDK's calls against the server stand-in playing the shipped take. */
class PeldaniaSDKClientTest {
    /**
     * Static, so a single server process is started before and destroyed after all tests of the
     * class.
     */
    private static Process server;
    private PeldaniaSDKClient client;

    @BeforeAll
    static void startServer() throws Exception {
        server = StandIns.server(StandIns.TAKE);
    }

    @AfterAll
    static void stopServer() throws Exception {
        StandIns.stop(server);
    }

    @BeforeEach
    void connect() {
        client = new PeldaniaSDKClient();
        // Every test starts from a connection that succeeded, so later failures are not about
        // connecting.
        assertEquals(ErrorCode.ErrorCode_OK, client.initialize("127.0.0.1"));
    }

    @AfterEach
    void disconnect() {
        client.close();
    }

    private void pumpAFrame() {
        // Polls every 5 ms until pumpFrame reports true; the preemptive timeout fails the test
        // after 5 s instead of letting it hang when no frame comes.
        assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
            while (!client.pumpFrame()) {
                Thread.sleep(5);
            }
        });
    }

    @Test
    void anUnknownNameGivesNull() {
        // A frame is pumped first, so the nulls below come from the unknown names and not from an
        // empty last frame; the "Wand" check proves the frame is there.
        pumpAFrame();
        assertNotNull(client.getLastFrameRigidBodyByName("Wand"));
        assertNull(client.getLastFrameRigidBodyByName("Nobody"));
        // Each two-level lookup is tried with an unknown inner name under a known model and with
        // an unknown model; both give null.
        assertNull(client.getLastFrameMarkerByName("Wand", "Nobody"));
        assertNull(client.getLastFrameMarkerByName("Nobody", "Tip"));
        assertNull(client.getLastFrameSkeletonByName("Actor", "Nobody"));
        assertNull(client.getLastFrameSkeletonByName("Nobody", "Hips"));
    }

    private static <T> T next(BlockingQueue<T> received) throws InterruptedException {
        // Waits at most 5 s for an item handed over by a callback thread, failing with "nothing
        // received" instead of blocking the test.
        T item = received.poll(5, TimeUnit.SECONDS);
        assertNotNull(item, "nothing received");
        return item;
    }

    @Test
    void forcePlateDataReachesItsCallbackAndEndsTheWaitForInit() throws Exception {
        BlockingQueue<ForcePlates> received = new LinkedBlockingQueue<>();
        Object context = new Object();
        client.setForcePlateCallback((plates, userData) -> {
            // This assertion runs on the callback's thread, so a failure cannot fail the test
            // directly; the plates would then never be queued, and next() fails after 5 s instead.
            assertSame(context, userData);
            received.add(plates);
        }, context);
        // The callback is set before this wait, so it is in place by the time the wait ends with
        // ErrorCode_OK.
        assertEquals(ErrorCode.ErrorCode_OK, client.waitForForcePlateInit(5000));
        ForcePlates plates = next(received);
        assertEquals(1, plates.getForcePlateCount());
        // The third Fxyz component of the take's single plate is about 700, compared with a
        // tolerance of 2.
        assertEquals(700f, plates.getForcePlates()[0].getFxyz()[2], 2f);
    }

    @Test
    void analogChannelDataReachesItsCallback() throws Exception {
        BlockingQueue<Object[]> received = new LinkedBlockingQueue<>();
        Object context = new Object();
        // Both arguments are packed into an array, so, unlike the force-plate test, every check
        // runs on the test thread.
        client.setAnalogChCallback((analog, userData) -> received.add(new Object[] {analog, userData}), context);
        Object[] call = next(received);
        FrameOfAnalogChannelData analog = (FrameOfAnalogChannelData) call[0];
        assertSame(context, call[1]);
        assertEquals(2, analog.getAnalogDataCount());
        // Entry [1][0] of the analog data is -0.25, the same value getLastFrameAnalogData reads
        // for "EMG2" in analogDataIsFoundByChannelName.
        assertEquals(-0.25f, analog.getAnalogData()[1][0]);
    }

    @Test
    void messagesReachTheirCallbackUpToTheVerbosityLevel() throws Exception {
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        // With verbosity None set before the callback, no message may be queued within 300 ms;
        // raising the level to Info then lets the take's message through.
        client.setVerbosityLevel(Verbosity.Verbosity_None);
        client.setMessageCallback((level, message) -> received.add(level + " " + message));
        assertNull(received.poll(300, TimeUnit.MILLISECONDS));
        client.setVerbosityLevel(Verbosity.Verbosity_Info);
        // The queued string is the level, a space and the text, so "1" is the level that message
        // arrived with.
        assertEquals("1 Take playback started", next(received));
    }

    @Test
    void notificationsReachTheirCallback() throws Exception {
        BlockingQueue<NotifyMsg> received = new LinkedBlockingQueue<>();
        Object context = new Object();
        client.setNotifyMsgCallback((notify, userData) -> {
            assertSame(context, userData);
            received.add(notify);
        }, context);
        NotifyMsg notify = next(received);
        assertEquals(NotifyType.eStartPlay, notify.getType());
        assertEquals(NotifyAction.eActionUpdate, notify.getAction());
        assertEquals("Actor", notify.getName());
    }

    @Test
    void tposeDescriptionsComeFromTheGivenFile(@TempDir Path dir) throws Exception {
        // The single rigid-body description carries a parentId, so the test also shows that the
        // parent link is read from the file.
        Path tpose = Files.writeString(dir.resolve("tpose.json"), "{\"dataDescriptionCount\":1,\"dataDescriptions\":[{\"type\":"
                + "\"Descriptor_RigidBody\",\"rigidBodyDescription\":{\"name\":\"Head\",\"id\":7,\"parentId\":3}}]}");
        DataDescriptions descriptions = client.getTposeDataDescriptions(tpose.toString());
        assertEquals(1, descriptions.getDataDescriptionCount());
        assertEquals("Head", descriptions.getDataDescriptions()[0].getRigidBodyDescription().getName());
        assertEquals(3, descriptions.getDataDescriptions()[0].getRigidBodyDescription().getParentId());
        // A path that does not exist gives null rather than an exception or an empty set.
        assertNull(client.getTposeDataDescriptions(dir.resolve("missing.json").toString()));
    }

    @Test
    void freeEmptiesTheGivenObjects() {
        DataDescriptions descriptions = client.getDataDescriptionsEx();
        // Five descriptions for the shipped take; freeDataDescriptions then empties both the count
        // and the array of this same object in place.
        assertEquals(5, descriptions.getDataDescriptionCount());
        assertEquals(ErrorCode.ErrorCode_OK, client.freeDataDescriptions(descriptions));
        assertEquals(0, descriptions.getDataDescriptionCount());
        assertEquals(0, descriptions.getDataDescriptions().length);
        // Name lookups still work after the returned descriptions were freed, so freeing a
        // caller's result does not empty the set the lookups use.
        pumpAFrame();
        assertNotNull(client.getLastFrameRigidBodyByName("Wand"));
        FrameOfMocapData frame = client.getLastFrameOfMocapData();
        assertEquals(ErrorCode.ErrorCode_OK, client.freeFrame(frame));
        // Counts and array lengths are each checked as one sum, so any count left non-zero or any
        // array left non-empty fails.
        assertEquals(0, frame.getRigidBodyCount() + frame.getSkeletonCount() + frame.getLabeledMarkerCount());
        assertEquals(0, frame.getRigidBodies().length + frame.getSkeletons().length + frame.getLabeledMarkers().length
                + frame.getMocapData().length + frame.getOtherMarkers().length + frame.getAnalogData().length);
        // A null argument gives ErrorCode_External rather than an exception.
        assertEquals(ErrorCode.ErrorCode_External, client.freeDataDescriptions(null));
        assertEquals(ErrorCode.ErrorCode_External, client.freeFrame(null));
    }

    @Test
    void copyFrameCopiesDeeply() {
        pumpAFrame();
        FrameOfMocapData source = client.getLastFrameOfMocapData();
        FrameOfMocapData copy = client.copyFrame(source);
        assertEquals(source.getFrame(), copy.getFrame());
        // Marker 2 of the first rigid body is compared element by element, then overwritten in the
        // copy; the source keeping z = 200 shows the arrays were not shared.
        assertArrayEquals(source.getRigidBodies()[0].getMarkers()[2], copy.getRigidBodies()[0].getMarkers()[2]);
        copy.getRigidBodies()[0].getMarkers()[2][2] = -1f;
        // The same check one level deeper: a skeleton bone's y is changed in the copy, while the
        // source's stays near 1100.
        copy.getSkeletons()[0].getRigidBodyData()[1].setY(-1f);
        assertEquals(200f, source.getRigidBodies()[0].getMarkers()[2][2]);
        assertEquals(1100f, source.getSkeletons()[0].getRigidBodyData()[1].getY(), 2f);
        assertNull(client.copyFrame(null));
    }

    @Test
    void timecodesDecodeAndStringifyFromTheHighByteDown() {
        // 0x01020304 splits one byte per field from the high byte down (1, 2, 3, 4), followed by
        // the subframe 1. The string pads each byte field to two digits and puts the subframe
        // after a dot.
        assertArrayEquals(new int[] {1, 2, 3, 4, 1}, client.decodeTimecode(0x01020304, 1));
        assertEquals("01:02:03:04.1", client.timecodeStringify(0x01020304, 1));
    }

    @Test
    void labeledMarkersAreExactlyTheLastFramesCount() {
        pumpAFrame();
        Marker[] markers = client.getLastFrameLabeledMarker();
        // Only the three counted markers come back, in the frame's order: z 300 first and 200
        // last.
        assertEquals(3, markers.length);
        assertEquals(300f, markers[0].getZ());
        assertEquals(200f, markers[2].getZ());
    }

    @Test
    void analogDataIsFoundByChannelName() {
        // Before any pump there is no last frame, so the lookup gives NaN; JUnit's float
        // assertEquals treats NaN as equal to NaN.
        assertEquals(Float.NaN, client.getLastFrameAnalogData("EMG2"));
        pumpAFrame();
        assertEquals(-0.25f, client.getLastFrameAnalogData("EMG2"));
        // An unknown channel also gives NaN, not 0.
        assertEquals(Float.NaN, client.getLastFrameAnalogData("Nobody"));
    }

    @Test
    void closeEndsTheConnectionAndEveryCall() throws Exception {
        AtomicInteger frames = new AtomicInteger();
        // Counts data callbacks, so the test can show that they stop once close returns.
        client.setDataCallback((frame, userData) -> frames.incrementAndGet(), null);
        assertEquals(ErrorCode.ErrorCode_OK, client.initialize("127.0.0.1")); // a second one replaces the first connection
        pumpAFrame();
        client.close();
        // The count is read right after close and again 100 ms later; an unchanged value means no
        // callback ran in between.
        int received = frames.get();
        Thread.sleep(100);
        assertEquals(received, frames.get());
        // Once closed, initialize gives ErrorCode_Internal instead of reconnecting, and the other
        // calls give empty results: a zero version, false, null and NaN.
        assertEquals(ErrorCode.ErrorCode_Internal, client.initialize("127.0.0.1"));
        assertArrayEquals(new byte[4], client.getPeldaniaSDKVersion());
        assertFalse(client.pumpFrame());
        assertNull(client.getServerDescription());
        assertNull(client.getLastFrameOfMocapData());
        assertEquals(Float.NaN, client.getLastFrameAnalogData("EMG2"));
    }

    @Test
    void aCallbackCanEndTheConnection() throws Exception {
        CountDownLatch ended = new CountDownLatch(1);
        client.setDataCallback((frame, userData) -> {
            // Uninitializing from inside the data callback must return on the thread that delivers
            // frames; if it blocked, the latch would not count down within 5 s.
            client.uninitialize();
            ended.countDown();
        }, null);
        assertTrue(ended.await(5, TimeUnit.SECONDS));
    }
}

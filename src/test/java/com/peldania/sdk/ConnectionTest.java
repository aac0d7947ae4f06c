package com.peldania.sdk;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.Gson;
import com.peldania.sdk.PeldaniaSDKTypes.ErrorCode;
import com.peldania.sdk.model.FrameOfMocapData;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** With no server listening on loopback, or one of the test's own. */
class ConnectionTest {

    /** The server stand-in playing a take of no descriptions and the one given frame (in JSON). */
    private static Process serverPlaying(Path dir, String frame) throws Exception {
        // The take is a JSON array of three entries: a server description with the host present,
        // an empty description set, and the caller's frame.
        Path take = Files.writeString(dir.resolve("take.json"), "[{\"type\":1,\"server\":{\"hostPresent\":true}},"
                + "{\"type\":5,\"descriptions\":{\"dataDescriptionCount\":0,\"dataDescriptions\":[]}},{\"type\":7,\"frame\":" + frame + "}]");
        return StandIns.server(take.toString());
    }

    @Test
    void initializeWithNoServerFailsWithANetworkError() throws Exception {
        try (PeldaniaSDKClient client = new PeldaniaSDKClient()) {
            // waitForForcePlateInit on a client that never connected also gives ErrorCode_Network,
            // not the ErrorCode_Other that the timeout test below expects.
            assertEquals(ErrorCode.ErrorCode_Network, client.initialize("127.0.0.1"));
            assertEquals(ErrorCode.ErrorCode_Network, client.waitForForcePlateInit(10));
        }
        // The predicate never ends reading, so output is collected until SampleClient closes its
        // stream, bounded by the 20 s timeout in StandIns.sampleClient.
        String out = StandIns.sampleClient("127.0.0.1", "", o -> false);
        SampleClientTest.assertPrints(out, "Unable to connect to server at 127.0.0.1. Error code: ErrorCode_Network (value: 3). Exiting");
    }

    @Test
    void waitForForcePlateInitTimesOutOnATakeWithoutForcePlates(@TempDir Path dir) throws Exception {
        Process server = serverPlaying(dir, "{\"frame\":1}");
        try (PeldaniaSDKClient client = new PeldaniaSDKClient()) {
            assertEquals(ErrorCode.ErrorCode_OK, client.initialize("127.0.0.1"));
            // The only frame in this take carries nothing but a frame number, so the 200 ms wait
            // ends with ErrorCode_Other rather than ErrorCode_OK.
            assertEquals(ErrorCode.ErrorCode_Other, client.waitForForcePlateInit(200));
        } finally {
            StandIns.stop(server);
        }
    }

    @Test
    void completeFramesPrintOnlyTheCountedEntriesOfTheModelsArrays(@TempDir Path dir) throws Exception {
        // Each count is set to 1, while the model's arrays may hold more entries than that; the
        // checks below show that only the counted first entries are printed.
        FrameOfMocapData frame = new FrameOfMocapData();
        frame.setFrame(1);
        frame.setMarkerSetCount(1);
        frame.getMocapData()[0].setName("Wand");
        frame.setRigidBodyCount(1);
        frame.getRigidBodies()[0].setId(1);
        frame.setSkeletonCount(1);
        frame.getSkeletons()[0].setSkeletonId(2);
        Process server = serverPlaying(dir, new Gson().toJson(frame));
        try {
            String out = StandIns.sampleClient("127.0.0.1", "2", SampleClientTest::twoFrames);
            // twoFrames stops reading once a second "FrameNO:" appears, so this slice runs from
            // the first header up to the second and holds exactly the first frame.
            String first = out.substring(out.indexOf("FrameNO:"), out.lastIndexOf("FrameNO:"));
            SampleClientTest.assertPrints(first, "Markerset1: Wand", "\tname:RigidBody1\tid:01", "Markerset2 [Name=Skeleton2]");
            // Splitting at each line that starts with "Markerset" plus a digit or with "\tname:"
            // gives one more piece than there are such lines. A result of 3 means the marker set,
            // the rigid body and the skeleton each printed once and no uncounted entry showed up;
            // the slice is the failure message.
            assertEquals(3, first.split("\n(Markerset\\d|\tname:)").length - 1, first);
        } finally {
            StandIns.stop(server);
        }
    }
}

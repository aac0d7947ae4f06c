package com.peldania.sdk;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Pattern;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SampleClientTest {
    private static Process server;

    @BeforeAll
    static void startServer() throws Exception {
        server = StandIns.server(StandIns.TAKE);
    }

    @AfterAll
    static void stopServer() throws Exception {
        StandIns.stop(server);
    }

    static void assertPrints(String out, String... expected) {
        // Each expected piece is checked as a substring, in any order, and a failure prints the
        // whole output.
        for (String line : expected) {
            assertTrue(out.contains(line), () -> "missing \"" + line + "\" in:\n" + out);
        }
    }

    /** Whether a frame has been printed whole: the next one has begun. */
    static boolean twoFrames(String out) {
        // With no "FrameNO:" the inner indexOf is -1, so the search restarts at 0 and still finds
        // none; only a second occurrence gives a positive index.
        return out.indexOf("FrameNO:", out.indexOf("FrameNO:") + 1) > 0;
    }

    /** From the mode's first line on, a whole frame of the take as printCompleteFrameData prints it. */
    private static void assertCompleteFrames(String out, String modeLine) {
        assertPrints(out, modeLine);
        // Only output from the mode line on is checked.
        String frames = out.substring(out.indexOf(modeLine));
        // Accepts any of frames 1 to 3 with a timestamp of 1010, 1020 or 1030.
        assertTrue(Pattern.compile("FrameNO:[123]\tTimeStamp:10[123]0\n").matcher(frames).find(), frames);
        assertPrints(frames, "MarkerSet [Count=1]", "Markerset1: Wand",
                "Markerset.RigidBodies [Count=1]", "\tname:Wand\tid:01", "Vx: 50.00", "\ty: 20.00\tz:200.00",
                "Markerset2 [Name=Actor].Skeleton [nRigidBodies Count=2]", "\tname:Spine\tid:02",
                "Other Markers [Count=1]", "Marker00(mm)\tx:-5");
    }

    @Test
    void printsTheServerAndTheDescriptionsItFound() throws Exception {
        // Reading stops once "Selected mode" is printed, so only the startup output is collected.
        String out = StandIns.sampleClient("127.0.0.1", "3", o -> o.contains("Selected mode"));
        assertPrints(out, "Host Computer: MocapHost", "Host App Version: 2.1.0.0", "Host Address: 127.0.0.1",
                "MarkerSet: Wand (3 markers)", "RigidBody: Wand (ID: 1)", "Bone: Hips (ID: 1, Parent: 0)",
                "Bone: Spine (ID: 2, Parent: 1)", "Skeleton: Actor (ID: 2, Bones: 2)",
                "Total descriptions: 4", "Other type: Descriptor_ForcePlate");
        // No "Descriptor_Param" entry may be printed, although force plates do get an "Other
        // type:" line.
        assertFalse(out.contains("Descriptor_Param"), out);
    }

    @Test
    void modeOnePrintsCompleteFramesThroughTheCallback() throws Exception {
        String out = StandIns.sampleClient("127.0.0.1", "1", SampleClientTest::twoFrames);
        assertCompleteFrames(out, "Data callback set.");
    }

    @Test
    void modeTwoPrintsCompleteFramesThroughPumping() throws Exception {
        String out = StandIns.sampleClient("127.0.0.1", "2", SampleClientTest::twoFrames);
        assertCompleteFrames(out, "Host reading mode started.");
    }

    @Test
    void modeThreeReadsDataByNameOnEveryTenthFrame() throws Exception {
        // An empty answer selects mode 3; reading goes on until "(total: 11)" appears, so the
        // report made at the tenth frame is complete.
        String out = StandIns.sampleClient("127.0.0.1", "", o -> o.contains("(total: 11)"));
        assertPrints(out, "Selected mode: 3", "(total: 9)",
                "Summary: MarkerSets=1, RigidBodies=1, Skeletons=1, LabeledMarkers=3, OtherMarkers=1",
                "(total received: 10)", "Latency: 1.5 ms", "MarkerSet [Wand] - 3 markers",
                "V(mm/s)\tVx: 50.00", "Markerset2 [Name=Actor].Skeleton [nRigidBodies Count=2]", "\tname:Hips\tid:01");
        // The Tip and Base checks below look only at the output from the tenth frame's report on.
        String tenth = out.substring(out.indexOf("(total received: 10)"));
        // x may have any value, while y and z must match the take's figures exactly, padded to the
        // printed widths.
        assertTrue(Pattern.compile("\tTip +\tx: +[0-9.]+\ty:  20.00\tz: 300.00\n").matcher(tenth).find(), tenth);
        assertTrue(Pattern.compile("\tBase +\tx: +[0-9.]+\ty:  20.00\tz: 200.00\n").matcher(tenth).find(), tenth);
        // No line anywhere in the output may contain "Error".
        assertFalse(out.contains("Error"), out);
    }
}

package com.peldania.sdk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The SDK's calls against the server stand-in playing the shipped take. */
class PeldaniaSDKClientTest {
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
        assertEquals(PeldaniaSDKTypes.ErrorCode.ErrorCode_OK, client.initialize("127.0.0.1"));
    }

    @AfterEach
    void disconnect() {
        client.close();
    }

    private void pumpAFrame() {
        assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
            while (!client.pumpFrame()) {
                Thread.sleep(5);
            }
        });
    }

    @Test
    void anUnknownNameGivesNull() {
        pumpAFrame();
        assertNotNull(client.getLastFrameRigidBodyByName("Wand"));
        assertNull(client.getLastFrameRigidBodyByName("Nobody"));
        assertNull(client.getLastFrameMarkerByName("Wand", "Nobody"));
        assertNull(client.getLastFrameMarkerByName("Nobody", "Tip"));
        assertNull(client.getLastFrameSkeletonByName("Actor", "Nobody"));
        assertNull(client.getLastFrameSkeletonByName("Nobody", "Hips"));
    }
}

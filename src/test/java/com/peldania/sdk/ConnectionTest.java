package com.peldania.sdk;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** With no server listening on loopback. */
class ConnectionTest {

    @Test
    void initializeWithNoServerFailsWithANetworkError() throws Exception {
        try (PeldaniaSDKClient client = new PeldaniaSDKClient()) {
            assertEquals(PeldaniaSDKTypes.ErrorCode.ErrorCode_Network, client.initialize("127.0.0.1"));
        }
        String out = StandIns.sampleClient("127.0.0.1", "", o -> false);
        SampleClientTest.assertPrints(out, "Unable to connect to server at 127.0.0.1. Error code: ErrorCode_Network (value: 3). Exiting");
    }
}

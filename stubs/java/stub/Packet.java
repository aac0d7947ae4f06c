package stub;

import com.peldania.sdk.model.DataDescriptions;
import com.peldania.sdk.model.ForcePlates;
import com.peldania.sdk.model.FrameOfAnalogChannelData;
import com.peldania.sdk.model.FrameOfMocapData;
import com.peldania.sdk.model.NotifyMsg;
import com.peldania.sdk.model.ServerDescription;

/**
 * Stand-in wire and take format shared by the native SDK's replacement (NativeSdk) and the mocap server's
 * stand-in (MocapServer): TCP on loopback, one packet a line as JSON, its type a NAT_* constant of PeldaniaSDKTypes.
 */
public class Packet {
    public static final int PORT = 3884;

    int type;
    ServerDescription server;
    DataDescriptions descriptions;
    FrameOfMocapData frame;
    ForcePlates forcePlates;
    FrameOfAnalogChannelData analog;
    NotifyMsg notify;
    String message;
    int level;
    String file;

    Packet(int type) {
        this.type = type;
    }
}

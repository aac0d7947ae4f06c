package stub;

import static com.peldania.sdk.PeldaniaSDKTypes.*;

import com.google.gson.Gson;
import com.peldania.sdk.PeldaniaSDKTypes.ErrorCode;
import com.peldania.sdk.PeldaniaSDKTypes.MocapDataType;
import com.peldania.sdk.callback.AnalogChannelCallback;
import com.peldania.sdk.callback.DataCallback;
import com.peldania.sdk.callback.ForcePlateCallback;
import com.peldania.sdk.callback.MessageCallback;
import com.peldania.sdk.callback.NotifyCallback;
import com.peldania.sdk.model.DataDescription;
import com.peldania.sdk.model.DataDescriptions;
import com.peldania.sdk.model.FrameExtendData;
import com.peldania.sdk.model.FrameOfMocapData;
import com.peldania.sdk.model.Marker;
import com.peldania.sdk.model.MarkerSetData;
import com.peldania.sdk.model.MarkerSetDescription;
import com.peldania.sdk.model.RigidBodyData;
import com.peldania.sdk.model.RigidBodyDescription;
import com.peldania.sdk.model.RigidBodyExtendData;
import com.peldania.sdk.model.ServerDescription;
import com.peldania.sdk.model.SkeletonData;
import com.peldania.sdk.model.SkeletonDescription;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * Stand-in for the maker's native SDK, which can't be had here: the Java side of stubs/jni/peldania_sdk_jni.c,
 * whose every native method of PeldaniaSDKClient calls the method of the same name here. It talks to the mocap
 * server's stand-in (MocapServer) over loopback, in the Packet format.
 */
public class NativeSdk {
    private static final long ANSWER_TIMEOUT_MS = 2000;

    private final Gson gson = new Gson();
    private final BlockingQueue<Packet> answers = new LinkedBlockingQueue<>();
    private final AtomicReference<FrameOfMocapData> newest = new AtomicReference<>();
    private Socket socket;
    private PrintWriter out;
    private Thread receiver;
    private ServerDescription server;
    private volatile DataDescriptions descriptions;
    private FrameOfMocapData last;
    private volatile DataCallback dataCallback;
    private volatile Object dataContext;
    private volatile ForcePlateCallback forcePlateCallback;
    private volatile Object forcePlateContext;
    private volatile AnalogChannelCallback analogCallback;
    private volatile Object analogContext;
    private volatile MessageCallback messageCallback;
    private volatile NotifyCallback notifyCallback;
    private volatile Object notifyContext;
    private volatile int verbosity = Verbosity.Verbosity_Debug.getValue();
    private volatile CountDownLatch forcePlateInit;

    public void nativeDestroy() {
        nativeUninitialize();
    }

    public int nativeInitialize(String address) {
        nativeUninitialize();
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(address, Packet.PORT), (int) ANSWER_TIMEOUT_MS);
            out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            forcePlateInit = new CountDownLatch(1);
            receiver = new Thread(() -> receive(in), "peldania-sdk-receiver");
            receiver.setDaemon(true);
            receiver.start();
            Packet ping = request(new Packet(NAT_PING));
            if (ping == null || nativeGetDataDescriptionsEx() == null) {
                nativeUninitialize();
                return ErrorCode.ErrorCode_Network.getValue();
            }
            server = ping.server;
            return ErrorCode.ErrorCode_OK.getValue();
        } catch (IOException e) {
            socket = null;
            return ErrorCode.ErrorCode_Network.getValue();
        }
    }

    public int nativeUninitialize() {
        if (socket == null) return ErrorCode.ErrorCode_Network.getValue();
        try {
            socket.close();
            if (receiver != Thread.currentThread()) receiver.join();
        } catch (IOException | InterruptedException e) {
            // closed all the same
        }
        socket = null;
        return ErrorCode.ErrorCode_OK.getValue();
    }

    public byte[] nativeGetVersion() {
        return new byte[] {1, 0, 0, 0};
    }

    public void nativeSetVerbosityLevel(int level) {
        verbosity = level;
    }

    public int nativeWaitForForcePlateInit(long timeoutMs) {
        if (socket == null) return ErrorCode.ErrorCode_Network.getValue();
        try {
            return (forcePlateInit.await(timeoutMs, TimeUnit.MILLISECONDS) ? ErrorCode.ErrorCode_OK : ErrorCode.ErrorCode_Other).getValue();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return ErrorCode.ErrorCode_Other.getValue();
        }
    }

    public int nativeSetForcePlateCallback(ForcePlateCallback callback, Object context) {
        forcePlateCallback = callback;
        forcePlateContext = context;
        return ErrorCode.ErrorCode_OK.getValue();
    }

    public int nativeSetDataCallback(DataCallback callback, Object context) {
        dataCallback = callback;
        dataContext = context;
        return ErrorCode.ErrorCode_OK.getValue();
    }

    public int nativeSetMessageCallback(MessageCallback callback) {
        messageCallback = callback;
        return ErrorCode.ErrorCode_OK.getValue();
    }

    public int nativeSetNotifyMsgCallback(NotifyCallback callback, Object context) {
        notifyCallback = callback;
        notifyContext = context;
        return ErrorCode.ErrorCode_OK.getValue();
    }

    public int nativeSetAnalogChCallback(AnalogChannelCallback callback, Object context) {
        analogCallback = callback;
        analogContext = context;
        return ErrorCode.ErrorCode_OK.getValue();
    }

    public ServerDescription nativeGetServerDescription() {
        return server;
    }

    public DataDescriptions nativeGetDataDescriptions() {
        return descriptionsFor(new Packet(NAT_REQUEST_MODELDEF));
    }

    public DataDescriptions nativeGetDataDescriptionsEx() {
        DataDescriptions answer = descriptionsFor(new Packet(NAT_REQUEST_MODELDEFEX));
        if (answer != null) descriptions = answer;
        return deepCopy(answer, DataDescriptions.class);
    }

    public DataDescriptions nativeGetTposeDataDescriptions(String file) {
        Packet request = new Packet(NAT_REQUEST_TPOSEDATA);
        request.file = file;
        return descriptionsFor(request);
    }

    private DataDescriptions descriptionsFor(Packet request) {
        Packet answer = request(request);
        return answer == null ? null : answer.descriptions;
    }

    public int nativeFreeDataDescriptions(DataDescriptions descriptions) {
        if (descriptions == null) return ErrorCode.ErrorCode_External.getValue();
        descriptions.setDataDescriptionCount(0);
        descriptions.setDataDescriptions(new DataDescription[0]);
        return ErrorCode.ErrorCode_OK.getValue();
    }

    /** The timecode packs hours, minutes, seconds and frames, a byte each, from the high byte down. */
    public int[] nativeDecodeTimecode(int timecode, int subframe) {
        return new int[] {timecode >>> 24, timecode >> 16 & 0xFF, timecode >> 8 & 0xFF, timecode & 0xFF, subframe};
    }

    public String nativeTimecodeStringify(int timecode, int subframe) {
        int[] t = nativeDecodeTimecode(timecode, subframe);
        return String.format("%02d:%02d:%02d:%02d.%d", t[0], t[1], t[2], t[3], t[4]);
    }

    public FrameOfMocapData nativeCopyFrame(FrameOfMocapData src) {
        return deepCopy(src, FrameOfMocapData.class);
    }

    private <T> T deepCopy(T source, Class<T> type) {
        return source == null ? null : gson.fromJson(gson.toJson(source), type);
    }

    public int nativeFreeFrame(FrameOfMocapData frame) {
        if (frame == null) return ErrorCode.ErrorCode_External.getValue();
        frame.setMarkerSetCount(0);
        frame.setMocapData(new MarkerSetData[0]);
        frame.setOtherMarkerCount(0);
        frame.setOtherMarkers(new float[0][]);
        frame.setRigidBodyCount(0);
        frame.setRigidBodies(new RigidBodyData[0]);
        frame.setSkeletonCount(0);
        frame.setSkeletons(new SkeletonData[0]);
        frame.setLabeledMarkerCount(0);
        frame.setLabeledMarkers(new Marker[0]);
        frame.setAnalogDataCount(0);
        frame.setAnalogData(new float[0]);
        frame.setExtendData(new FrameExtendData());
        frame.getExtendData().setRigidBodyExtendData(new RigidBodyExtendData[0]);
        return ErrorCode.ErrorCode_OK.getValue();
    }

    public boolean nativePumpFrame() {
        FrameOfMocapData frame = newest.getAndSet(null);
        if (frame == null) return false;
        last = frame;
        return true;
    }

    public FrameOfMocapData nativeGetLastFrameOfMocapData() {
        return last;
    }

    public int nativeGetLastFrameDataByType(int type) {
        if (last == null) return 0;
        switch (MocapDataType.values()[type - 1]) {
            case MocapDataFrameNO: return last.getFrame();
            case MocapDataMarkerSetNum: return last.getMarkerSetCount();
            case MocapDataRigidBodyNum: return last.getRigidBodyCount();
            case MocapDataSkeletonNum: return last.getSkeletonCount();
            case MocapDataLabeledMarkerNum: return last.getLabeledMarkerCount();
            case MocapDataOtherMarkerNum: return last.getOtherMarkerCount();
            case MocapDataAnalogChNum: return last.getAnalogDataCount();
            default: return last.getParams();
        }
    }

    public float nativeGetLastFrameLatency() {
        return last == null ? 0 : last.getLatency();
    }

    public int nativeGetLastFrameSubframe() {
        return last == null ? 0 : last.getTimecodeSubframe();
    }

    public int nativeGetLastFrameTimecode() {
        return last == null ? 0 : last.getTimecode();
    }

    public long nativeGetLastFrameTimeStamp() {
        return last == null ? 0 : last.getTimeStamp();
    }

    public FrameExtendData nativeGetLastFrameExtendData() {
        return last == null ? null : last.getExtendData();
    }

    public Marker[] nativeGetLastFrameLabeledMarker() {
        return last == null ? null : Arrays.copyOf(last.getLabeledMarkers(), last.getLabeledMarkerCount());
    }

    /** The channel's index in the kept descriptions' DataParam, then the last frame's analog value there. */
    public float nativeGetLastFrameAnalogData(String channel) {
        int index = described(DataDescription::getDataParam).mapToInt(p -> Arrays.asList(p.getAnalogChannelNames()).indexOf(channel))
                .filter(i -> i >= 0).findFirst().orElse(-1);
        return last == null || index < 0 || index >= last.getAnalogDataCount() ? Float.NaN : last.getAnalogData()[index];
    }

    public float[] nativeGetLastFrameUndefined(int index) {
        if (last == null || index < 0 || index >= last.getOtherMarkerCount()) return null;
        return last.getOtherMarkers()[index];
    }

    public float[] nativeGetLastFrameMarkerByName(String model, String marker) {
        MarkerSetDescription set = described(DataDescription::getMarkerSetDescription, MarkerSetDescription::getName, model);
        if (set == null || last == null) return null;
        int index = Arrays.asList(set.getMarkerNames()).indexOf(marker);
        MarkerSetData data = first(last.getMocapData(), last.getMarkerSetCount(), d -> model.equals(d.getName()));
        return index < 0 || data == null ? null : data.getMarker(index);
    }

    public RigidBodyData nativeGetLastFrameRigidBodyByName(String name) {
        RigidBodyDescription body = described(DataDescription::getRigidBodyDescription, RigidBodyDescription::getName, name);
        if (body == null || last == null) return null;
        return first(last.getRigidBodies(), last.getRigidBodyCount(), b -> b.getId() == body.getId());
    }

    public RigidBodyData nativeGetLastFrameSkeletonByName(String skeleton, String rigidBody) {
        SkeletonDescription described = described(DataDescription::getSkeletonDescription, SkeletonDescription::getName, skeleton);
        if (described == null || last == null) return null;
        RigidBodyDescription bone = first(described.getRigidBodies(), described.getRigidBodyCount(), b -> rigidBody.equals(b.getName()));
        SkeletonData data = first(last.getSkeletons(), last.getSkeletonCount(), s -> s.getSkeletonId() == described.getSkeletonId());
        if (bone == null || data == null) return null;
        return first(data.getRigidBodyData(), data.getRigidBodyCount(), b -> b.getId() == bone.getId());
    }

    /** The kept descriptions' parts of one kind (those that the given getter finds). */
    private <T> Stream<T> described(Function<DataDescription, T> part) {
        DataDescriptions kept = descriptions;
        return kept == null ? Stream.empty()
                : Arrays.stream(kept.getDataDescriptions(), 0, kept.getDataDescriptionCount()).map(part).filter(Objects::nonNull);
    }

    private <T> T described(Function<DataDescription, T> part, Function<T, String> name, String wanted) {
        return described(part).filter(t -> wanted.equals(name.apply(t))).findFirst().orElse(null);
    }

    private static <T> T first(T[] items, int count, Predicate<T> wanted) {
        return Arrays.stream(items, 0, count).filter(wanted).findFirst().orElse(null);
    }

    /** Sends a request and waits, bounded, for its answer; null when none comes or when not connected. */
    private synchronized Packet request(Packet request) {
        if (socket == null) return null;
        answers.clear();
        out.println(gson.toJson(request));
        try {
            return answers.poll(ANSWER_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    private void receive(BufferedReader in) {
        try {
            for (String line; (line = in.readLine()) != null; ) {
                Packet packet = gson.fromJson(line, Packet.class);
                if (packet.type == NAT_FRAMEOFDATA) {
                    receiveFrame(packet);
                } else if (packet.type == NAT_MESSAGESTRING) {
                    receiveMessage(packet);
                } else {
                    answers.add(packet);
                }
            }
        } catch (IOException e) {
            // the connection was closed
        }
    }

    private void receiveFrame(Packet packet) {
        newest.set(packet.frame);
        DataCallback data = dataCallback;
        if (data != null) data.onDataReceived(packet.frame, dataContext);
        if (packet.forcePlates != null) {
            forcePlateInit.countDown();
            ForcePlateCallback forcePlates = forcePlateCallback;
            if (forcePlates != null) forcePlates.onForcePlateReceived(packet.forcePlates, forcePlateContext);
        }
        AnalogChannelCallback analog = analogCallback;
        if (packet.analog != null && analog != null) analog.onAnalogChannelReceived(packet.analog, analogContext);
    }

    private void receiveMessage(Packet packet) {
        MessageCallback message = messageCallback;
        if (packet.message != null && message != null && packet.level <= verbosity) message.onMessage(packet.level, packet.message);
        NotifyCallback notify = notifyCallback;
        if (packet.notify != null && notify != null) notify.onNotify(packet.notify, notifyContext);
    }
}

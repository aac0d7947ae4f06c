package stub;

import static com.peldania.sdk.PeldaniaSDKTypes.*;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.peldania.sdk.PeldaniaSDKTypes.DataDescriptors;
import com.peldania.sdk.model.DataDescription;
import com.peldania.sdk.model.DataDescriptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

/**
 * Stand-in for the mocap server (the motion-capture system's host), which can't be had here: it plays back a
 * take file to every client on loopback, one stream packet every 10 ms, looping, and answers the requests of the
 * native SDK's replacement. Usage: MocapServer take.json
 */
public class MocapServer {
    private static final Gson GSON = new Gson();
    private static final EnumSet<DataDescriptors> BASIC = EnumSet.of(DataDescriptors.Descriptor_MarkerSet,
            DataDescriptors.Descriptor_RigidBody, DataDescriptors.Descriptor_Skeleton, DataDescriptors.Descriptor_ForcePlate);

    private static String pingResponse;
    private static DataDescriptions modelDef;
    private static final List<String> stream = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        for (JsonElement e : JsonParser.parseString(Files.readString(Path.of(args[0]))).getAsJsonArray()) {
            Packet p = GSON.fromJson(e, Packet.class);
            if (p.type == NAT_PINGRESPONSE) pingResponse = e.toString();
            else if (p.type == NAT_MODELDEF) modelDef = p.descriptions;
            else stream.add(e.toString());
        }
        ServerSocket server = new ServerSocket(Packet.PORT, 50, InetAddress.getLoopbackAddress());
        System.out.println("Mocap server stand-in playing " + args[0] + " on 127.0.0.1:" + Packet.PORT);
        while (true) {
            Socket client = server.accept();
            new Thread(() -> serve(client)).start();
        }
    }

    private static void serve(Socket client) {
        try (client; BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8))) {
            PrintWriter out = new PrintWriter(client.getOutputStream(), true, StandardCharsets.UTF_8);
            Thread player = new Thread(() -> play(out));
            player.setDaemon(true);
            player.start();
            for (String line; (line = in.readLine()) != null; ) {
                String answer = answer(GSON.fromJson(line, Packet.class));
                synchronized (out) {
                    out.println(answer);
                }
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    private static void play(PrintWriter out) {
        for (int i = 0; !out.checkError(); i = (i + 1) % stream.size()) {
            synchronized (out) {
                out.println(stream.get(i));
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static String answer(Packet request) {
        Packet answer = new Packet(NAT_MODELDEF);
        switch (request.type) {
            case NAT_PING:
                return pingResponse;
            case NAT_REQUEST_MODELDEFEX:
                answer.descriptions = modelDef;
                break;
            case NAT_REQUEST_MODELDEF:
                DataDescription[] basic = Arrays.stream(modelDef.getDataDescriptions())
                        .filter(d -> BASIC.contains(d.getType())).toArray(DataDescription[]::new);
                answer.descriptions = new DataDescriptions();
                answer.descriptions.setDataDescriptions(basic);
                answer.descriptions.setDataDescriptionCount(basic.length);
                break;
            case NAT_REQUEST_TPOSEDATA:
                try {
                    answer.descriptions = GSON.fromJson(Files.readString(Path.of(request.file)), DataDescriptions.class);
                } catch (IOException | RuntimeException e) {
                    answer.type = NAT_UNRECOGNIZED_REQUEST;
                }
                break;
            default:
                answer.type = NAT_UNRECOGNIZED_REQUEST;
        }
        return GSON.toJson(answer);
    }
}

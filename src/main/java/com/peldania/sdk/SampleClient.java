/*
 * Runs an interactive console demo of the mocap client: it connects to a server, reads the
 * server's data descriptions into static name tables, then prints live frames in one of three
 * modes until the process is stopped. main must call initialize on the shared client before
 * anything else, and it fills the name tables before any mode starts, because every printer uses
 * those names to label or query data. Modes 1 and 2 print from a whole frame object through
 * printCompleteFrameData. Mode 3 instead asks the client for each value of the latest frame by
 * type, name or index. A shutdown hook releases the connection when the JVM exits.
 */
package com.peldania.sdk;

import com.peldania.sdk.callback.DataCallback;
import com.peldania.sdk.model.DataDescription;
import com.peldania.sdk.model.DataDescriptions;
import com.peldania.sdk.model.FrameExtendData;
import com.peldania.sdk.model.FrameOfMocapData;
import com.peldania.sdk.model.MarkerSetData;
import com.peldania.sdk.model.MarkerSetDescription;
import com.peldania.sdk.model.RigidBodyData;
import com.peldania.sdk.model.RigidBodyDescription;
import com.peldania.sdk.model.RigidBodyExtendData;
import com.peldania.sdk.model.ServerDescription;
import com.peldania.sdk.model.SkeletonData;
import com.peldania.sdk.model.SkeletonDescription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * SampleClient - Demonstrates how to use the PeldaniaSDK for Java.
 * 
 * This sample connects to a mocap server, downloads descriptions of
 * the active data and displays real-time mocap data.
 */
public class SampleClient {
    /**
     * The single SDK connection, created in main and used by every mode and print helper. It is
     * static so the shutdown-hook lambda and the anonymous callback can reach it. It stays null
     * until main creates it, which is why the hook checks for null.
     */
    private static PeldaniaSDKClient client;
    /**
     * Marker names per marker set, filled from the descriptions. A set gets an entry only if it
     * has at least one non-empty marker name, and a repeated set name replaces the earlier list.
     * Mode 3 walks these pairs to query labeled markers by set and marker name.
     */
    private static Map<String, List<String>> markerSetMarkers = new HashMap<>();
    /**
     * Non-empty marker set names in description order, duplicates kept; printMarkerSets numbers
     * them by position.
     */
    private static List<String> markerSetNames = new ArrayList<>();
    /**
     * Rigid body names in description order. The frame printers pair the i-th name with the i-th
     * rigid body of a frame, so a label is correct only when the frame lists bodies in the same
     * order as the descriptions.
     */
    private static List<String> rigidBodyNames = new ArrayList<>();
    /**
     * Skeletons keyed by name. When a name repeats, only the last SkeletonInfo stays here, while
     * skeletonInfoList keeps both. Iteration follows HashMap order, not description order.
     */
    private static Map<String, SkeletonInfo> skeletonInfoMap = new HashMap<>();
    /**
     * Holds the same SkeletonInfo objects as skeletonInfoMap, but in description order;
     * printSkeletons walks this list.
     */
    private static List<SkeletonInfo> skeletonInfoList = new ArrayList<>();
    
    // Skeleton information collected from the data descriptions
    private static class SkeletonInfo {
        String name;
        /**
         * The ID from the skeleton description; printCompleteFrameData compares it with a frame
         * skeleton's ID to find that skeleton's name.
         */
        int skeletonId;
        String markerSetName; // Used to get skeleton data from MarkerSet
        /**
         * Filled in description order after construction, so index k is the name used for the k-th
         * bone of the skeleton's frame data.
         */
        List<String> rigidBodyNames; // Bone names
        
        /**
         * The bone list starts empty; main adds names to it after construction.
         */
        SkeletonInfo(String name, int skeletonId, String markerSetName) {
            this.name = name;
            this.skeletonId = skeletonId;
            this.markerSetName = markerSetName;
            this.rigidBodyNames = new ArrayList<>();
        }
    }
    
    /**
     * Print detailed RigidBody data
     */
    private static void printRigidBodyData(String bodyName, RigidBodyData rigidBody, RigidBodyExtendData extend) {
        // Prints one rigid body as a brace-delimited block: the pose, then motion values when
        // extend data is passed, then at most MAX_MARKERS_TO_PRINT markers.
        System.out.println("{");
        // %02d pads the ID to two digits, so 7 prints as 07; larger IDs print in full.
        System.out.printf("\tname:%s\tid:%02d\n", bodyName, rigidBody.getId());
        // Pose
        System.out.printf("\t     (mm)\tx:%6.2f\ty:%6.2f\tz:%6.2f\n", 
            rigidBody.getX(), rigidBody.getY(), rigidBody.getZ());
        // The orientation is printed as the four quaternion components straight from the getters,
        // with no conversion.
        System.out.printf("\t\t\tqx:%6.2f\tqy:%6.2f\tqz:%6.2f\tqw:%6.2f\n", 
            rigidBody.getQx(), rigidBody.getQy(), rigidBody.getQz(), rigidBody.getQw());
        // Velocity & angular velocity (requires ExtendData)
        if (extend != null) {
            // This block appears only when the caller found a matching extend entry. The %20s
            // field right-aligns each unit label so the value columns line up across the five
            // rows.
            System.out.printf("%20s\tVx:%6.2f\tVy:%6.2f\tVz:%6.2f\tVr:%6.2f\n", "V(mm/s)",
                extend.getXVel(), extend.getYVel(), 
                extend.getZVel(), extend.getRVel());
            System.out.printf("%20s\tAx:%6.2f\tAy:%6.2f\tAz:%6.2f\tAr:%6.2f\n", "A(mm/s^2)",
                extend.getXAvel(), extend.getYAvel(), 
                extend.getZAvel(), extend.getRAvel());
            System.out.printf("%20s\troll:%6.2f\tpitch:%6.2f\tyaw:%6.2f\n", "Angle(deg)",
                extend.getRoll(), extend.getPitch(),
                extend.getYaw());
            System.out.printf("%20s\tVroll:%6.2f\tVpitch:%6.2f\tVyaw:%6.2f\n", "Angle V(deg)",
                extend.getRollVel(), extend.getPitchVel(),
                extend.getYawVel());
            System.out.printf("%20s\tAroll:%6.2f\tApitch:%6.2f\tAyaw:%6.2f\n", "Angle A(deg/s^2)",
                extend.getRollAvel(), extend.getPitchAvel(),
                extend.getYawAvel());
        }
        // Print Marker information (if available) - limit to avoid excessive output
        try {
            // The whole marker section sits inside a try, so a failing getter prints one error
            // line and the block is still closed with "}".
            int markerCount = rigidBody.getMarkerCount();
            // Always print marker info if markerCount > 0, even if markers array is null
            if (markerCount > 0) {
                System.out.println("\tRigidBody markers [Count=" + markerCount + "]");
                // The marker array and the ID array may each be null or shorter than markerCount,
                // so the loop below checks both.
                float[][] markers = rigidBody.getMarkers();
                int[] markerIds = rigidBody.getMarkerIds();
                // Print markers if array exists
                if (markers != null) {
                    // With markerCount 14, for example, only 10 rows are printed and the trailer
                    // reports 4 more.
                    int markersToPrint = Math.min(markerCount, MAX_MARKERS_TO_PRINT);
                    // The loop also stops at the array length. With a 6-entry array and
                    // markerCount 14, 6 rows print, yet the trailer still says 4 more, because it
                    // is based on the count alone.
                    for (int m = 0; m < markersToPrint && m < markers.length; m++) {
                        // Use marker ID as label if available, otherwise use index
                        if (markerIds != null && m < markerIds.length) {
                            System.out.printf("\tMarker%d(mm)", markerIds[m]);
                        } else {
                            System.out.printf("\tMarker%d(mm)", m);
                        }
                        
                        // A marker needs at least x, y and z. A shorter or null entry leaves its
                        // label alone on the line.
                        if (markers[m] != null && markers[m].length >= 3) {
                            System.out.printf("\tx:%6.2f\ty:%6.2f\tz:%6.2f\n", 
                                markers[m][0], markers[m][1], markers[m][2]);
                        } else {
                            System.out.println(); // Print line even if marker data is null
                        }
                    }
                    
                    // The trailer compares the reported count with the cap, not with the rows that
                    // were actually printed.
                    if (markerCount > MAX_MARKERS_TO_PRINT) {
                        System.out.println("\t... (" + (markerCount - MAX_MARKERS_TO_PRINT) + " more markers not shown)");
                    }
                }
            }
        } catch (Exception e) {
            System.err.println("\tError accessing marker data: " + e.getMessage());
        }
        System.out.println("}");
    }
    
    // Maximum number of markers to print for RigidBodies
    private static final int MAX_MARKERS_TO_PRINT = 10;
    
    /**
     * The startup order matters: create the client, initialize it with the server address, read
     * the descriptions, choose a mode, register the shutdown hook, then enter a mode loop that
     * does not return.
     */
    public static void main(String[] args) {
        System.out.println("PeldaniaSDK Java Sample Client");
        System.out.println("==========================================\n");
        
        // One Scanner reads both the server address and the mode choice, and it is closed in the
        // finally block.
        Scanner scanner = new Scanner(System.in);
        
        // Get server IP from command line or use default
        String serverIp = null;
        // A first command-line argument skips the prompt entirely and is used as the address
        // without trimming.
        if (args.length > 0) {
            serverIp = args[0];
        } else {
            System.out.print("Please input the server IP\n");
            serverIp = scanner.nextLine().trim();
            // Empty input falls back to a fixed default address written into the code.
            if (serverIp.isEmpty()) {
                serverIp = "10.1.1.198";
            }
        }
        
        try {
            // Create client
            client = new PeldaniaSDKClient();
            
            // Get PeldaniaSDK version
            byte[] ver = client.getPeldaniaSDKVersion();
            // Java bytes are signed, so & 0xFF turns each one into 0..255 before printing; the
            // byte -1, for example, prints as 255. This needs a version array of at least four
            // bytes.
            System.out.printf("PeldaniaSDK Sample Client (PeldaniaSDK ver. %d.%d.%d.%d)\n",
                ver[0] & 0xFF, ver[1] & 0xFF, ver[2] & 0xFF, ver[3] & 0xFF);
            
            // Initialize client
            PeldaniaSDKTypes.ErrorCode result = client.initialize(serverIp);
            // Any result other than OK ends the process with status 1. This happens before the
            // shutdown hook is registered further down.
            if (result != PeldaniaSDKTypes.ErrorCode.ErrorCode_OK) {
                System.err.println("Unable to connect to server at " + serverIp + ". Error code: " 
                    + result + " (value: " + result.getValue() + "). Exiting");
                System.exit(1);
            }
            
            System.out.println("Client initialized and ready.\n");
            
            // Get server description
            ServerDescription serverDesc = client.getServerDescription();
            // Host details print only when a description is returned and it reports a host;
            // otherwise the program moves on without a message.
            if (serverDesc != null) {
                if (serverDesc.isHostPresent()) {
                    System.out.println("Successfully connected to server:");
                    System.out.println("  Host Computer: " + serverDesc.getHostComputerName());
                    System.out.println("  Host App: " + serverDesc.getHostApp());
                    System.out.println("  Host App Version: " + serverDesc.getHostAppVersionString());
                    System.out.println("  Host Address: " + serverDesc.getHostComputerAddressString());
                }
            }
            
            // Get data descriptions
            System.out.println("\nFetching data descriptions...");
            // Flushing shows the progress line before the description request, which may take
            // time.
            System.out.flush();
            // Failures while reading descriptions are caught and logged here, so the mode menu is
            // still offered with whatever names were collected. Printers then use generated labels
            // or placeholder messages.
            try {
                DataDescriptions dataDescs = client.getDataDescriptions();
                if (dataDescs != null) {
                    DataDescription[] descriptions = dataDescs.getDataDescriptions();
                    if (descriptions != null) {
                        System.out.println("  Total descriptions: " + dataDescs.getDataDescriptionCount());
                        // Collect marker set names and marker names from descriptions
                        for (int i = 0; i < dataDescs.getDataDescriptionCount() && i < descriptions.length; i++) {
                            // The loop is bounded by both the reported count and the array length,
                            // so a count that disagrees with the array cannot index past the end.
                            DataDescription desc = descriptions[i];
                            // A null entry is reported and skipped; the remaining entries are
                            // still read.
                            if (desc == null) {
                                System.out.println("  Description " + i + ": NULL");
                                continue;
                            }
                            
                            PeldaniaSDKTypes.DataDescriptors type = desc.getType();
                            System.out.println("  Description " + i + ": type=" + type);
                            
                            // Each descriptor type fills its own table. Any type other than marker
                            // set, rigid body or skeleton is only logged.
                            if (type == PeldaniaSDKTypes.DataDescriptors.Descriptor_MarkerSet) {
                                MarkerSetDescription ms = desc.getMarkerSetDescription();
                                if (ms != null) {
                                    String setName = ms.getName();
                                    int markerCount = ms.getMarkerCount();
                                    String[] markerNames = ms.getMarkerNames();
                                    System.out.println("  MarkerSet: " + setName + " (" + markerCount + " markers)");
                                    // Null or empty set names are left out of markerSetNames, but
                                    // the marker map below still uses setName as its key.
                                    if (setName != null && !setName.isEmpty()) {
                                        markerSetNames.add(setName);
                                    }
                                    // Only non-empty marker names are kept. A set whose names are
                                    // all empty gets no map entry, so mode 3 never queries it.
                                    if (markerNames != null && markerNames.length > 0) {
                                        List<String> names = new ArrayList<>();
                                        for (String name : markerNames) {
                                            if (name != null && !name.isEmpty()) {
                                                names.add(name);
                                            }
                                        }
                                        if (!names.isEmpty()) {
                                            // put replaces the list of an earlier set with the
                                            // same name.
                                            markerSetMarkers.put(setName, names);
                                        }
                                    }
                                }
                            } else if (type == PeldaniaSDKTypes.DataDescriptors.Descriptor_RigidBody) {
                                System.out.println("    Found RigidBody descriptor!");
                                // Only named rigid bodies are recorded. The ID is printed but not
                                // stored, so later lookups go by name alone.
                                RigidBodyDescription rb = desc.getRigidBodyDescription();
                                if (rb != null) {
                                    String name = rb.getName();
                                    System.out.println("    RigidBody name: " + (name != null ? name : "NULL"));
                                    if (name != null && !name.isEmpty()) {
                                        rigidBodyNames.add(name);
                                        System.out.println("  RigidBody: " + name + " (ID: " + rb.getId() + ")");
                                    } else {
                                        System.out.println("    WARNING: RigidBody name is null or empty");
                                    }
                                } else {
                                    System.out.println("    WARNING: RigidBodyDescription is NULL");
                                }
                            } else if (type == PeldaniaSDKTypes.DataDescriptors.Descriptor_Skeleton) {
                                System.out.println("    Found Skeleton descriptor!");
                                // Each skeleton description carries its bones as rigid body
                                // descriptions, which supply the bone names.
                                SkeletonDescription skel = desc.getSkeletonDescription();
                                if (skel != null) {
                                    String name = skel.getName();
                                    int skeletonId = skel.getSkeletonId();
                                    int rigidBodyCount = skel.getRigidBodyCount();
                                    RigidBodyDescription[] rigidBodies = skel.getRigidBodies();
                                    System.out.println("    Skeleton name: " + (name != null ? name : "NULL"));
                                    System.out.println("    Skeleton ID: " + skeletonId + ", RigidBodies: " + rigidBodyCount);
                                    // Unnamed skeletons are not stored, so their frame data later
                                    // prints under the generated label "Skeleton" plus its ID.
                                    if (name != null && !name.isEmpty()) {
                                        // Create skeleton information
                                        SkeletonInfo skelInfo = new SkeletonInfo(name, skeletonId, name); // Use skeleton name as MarkerSet name
                                        // Collect rigid body names from skeleton
                                        if (rigidBodies != null) {
                                            // Bones with a null or empty name are dropped. Every
                                            // later name then moves down one index compared with
                                            // the skeleton's bone order.
                                            for (RigidBodyDescription rb : rigidBodies) {
                                                if (rb != null) {
                                                    String rbName = rb.getName();
                                                    if (rbName != null && !rbName.isEmpty()) {
                                                        skelInfo.rigidBodyNames.add(rbName);
                                                        System.out.println("      Bone: " + rbName + " (ID: " + rb.getId() + ", Parent: " + rb.getParentId() + ")");
                                                    }
                                                }
                                            }
                                        }
                                        // The map and the list hold the same SkeletonInfo object,
                                        // so either collection sees the same bone list.
                                        skeletonInfoMap.put(name, skelInfo);
                                        skeletonInfoList.add(skelInfo);
                                        System.out.println("  Skeleton: " + name + " (ID: " + skeletonId + ", Bones: " + skelInfo.rigidBodyNames.size() + ")");
                                    } else {
                                        System.out.println("    WARNING: Skeleton name is null or empty");
                                    }
                                } else {
                                    System.out.println("    WARNING: SkeletonDescription is NULL");
                                }
                            } else {
                                System.out.println("    Other type: " + type);
                            }
                        }
                        // The summary sizes count distinct map keys, so repeated set or skeleton
                        // names are counted once here.
                        if (markerSetMarkers.isEmpty()) {
                            System.out.println("  No marker sets found.");
                        } else {
                            System.out.println("  Found " + markerSetMarkers.size() + " marker sets.");
                        }
                        if (rigidBodyNames.isEmpty()) {
                            System.out.println("  No rigid body names found in descriptions.");
                            System.out.println("  Will try to get rigid body data by common names or from frame data.");
                        } else {
                            System.out.println("  Found " + rigidBodyNames.size() + " rigid body names.");
                        }
                        if (skeletonInfoMap.isEmpty()) {
                            System.out.println("  No skeleton names found in descriptions.");
                        } else {
                            System.out.println("  Found " + skeletonInfoMap.size() + " skeleton(s).");
                        }
                    }
                }
            } catch (Exception e) {
                System.err.println("ERROR fetching data descriptions: " + e.getMessage());
                e.printStackTrace();
            }
            
            // Select mode
            System.out.println("\n1: Callback passive receiving data");
            System.out.println("2: Host reading data");
            System.out.println("3: Read Data By Name");
            System.out.print("Enter 1, 2, or 3 to select: ");
            System.out.flush();
            // The same Scanner is reused, and only the first character of the trimmed input
            // decides the mode.
            String modeInput = scanner.nextLine().trim();
            // Empty input selects mode 3.
            char mode = modeInput.isEmpty() ? '3' : modeInput.charAt(0);
            
            // This message and the flush appear before the one-second pause, so the prompt's
            // result shows before frame output starts.
            System.out.println("\nSelected mode: " + mode);
            System.out.println("Press Ctrl+C to stop...\n");
            System.out.flush();
            
            // Small delay to ensure output is visible
            Thread.sleep(1000);
            
            // Add shutdown hook
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                // The hook runs at JVM shutdown, for example on Ctrl+C. The mode loops never
                // return normally, so this is where uninitialize is called. Exceptions are caught
                // so a failing disconnect only prints a message.
                try {
                    if (client != null) {
                        client.uninitialize();
                        System.out.println("\nClient disconnected.");
                    }
                } catch (Exception e) {
                    System.err.println("Error during shutdown: " + e.getMessage());
                }
            }));
            
            // Any first character other than '1' or '2', such as 'x', runs mode 3.
            if (mode == '1') {
                runCallbackMode();
            } else if (mode == '2') {
                runHostReadingMode();
            } else {
                runReadByNameMode();
            }
            
        } catch (Exception e) {
            // Exceptions that escape client creation, the version query or a mode method end the
            // process with status 1 after printing the stack trace.
            System.err.println("Error: " + e.getMessage());
            e.printStackTrace();
            System.exit(1);
        } finally {
            // The finally block runs only when control leaves this try. In modes 1 and 2 that
            // happens only if the mode method returns or throws.
            if (scanner != null) {
                scanner.close();
            }
        }
    }
    
    /**
     * Mode 1: Callback - passively receive data
     */
    private static void runCallbackMode() {
        // The main thread only registers the callback and then sleeps, so all printing in this
        // mode happens inside onDataReceived.
        try {
            // Create and set data callback
            DataCallback callback = new DataCallback() {
                @Override
                public void onDataReceived(FrameOfMocapData frame, Object userData) {
                    // Null frames are ignored. Each non-null frame is printed in full with
                    // printCompleteFrameData.
                    if (frame != null) {
                        printCompleteFrameData(frame);
                    }
                }
            };
            
            // Null is passed as user data, and the callback never reads its userData argument.
            PeldaniaSDKTypes.ErrorCode result = client.setDataCallback(callback, null);
            if (result != PeldaniaSDKTypes.ErrorCode.ErrorCode_OK) {
                System.err.println("ERROR: Failed to set data callback. Error code: " 
                    + result + " (value: " + result.getValue() + ")");
                // If registration fails, the method returns to main without waiting for any data.
                return;
            }
            
            System.out.println("Data callback set. Receiving complete frame data...\n");
            System.out.flush();
            
            // Keep main thread alive
            while (true) {
                // The sleep loop keeps this thread alive. Only an interrupt leaves it, through the
                // catch below.
                Thread.sleep(1000);
            }
            
        } catch (InterruptedException e) {
            // The interrupt flag is restored so callers can still see the interrupt.
            Thread.currentThread().interrupt();
        } catch (Exception e) {
            System.err.println("Error in callback mode: " + e.getMessage());
            e.printStackTrace();
        }
    }
    
    /**
     * Mode 2: Host reading data
     */
    private static void runHostReadingMode() {
        // Polls the client in a tight loop and prints each frame that pumpFrame reports with
        // printCompleteFrameData.
        System.out.println("Host reading mode started. Polling for frames...\n");
        System.out.flush();
        
        while (true) {
            try {
                // When pumpFrame returns false, Thread.yield gives up the processor and the loop
                // polls again at once. This loop therefore spins while no frame is ready.
                if (client.pumpFrame()) {
                    FrameOfMocapData frame = client.getLastFrameOfMocapData();
                    if (frame != null) {
                        printCompleteFrameData(frame);
                    }
                } else {
                    Thread.yield();
                }
            } catch (Exception e) {
                // Any exception is logged and polling resumes after a 100 ms pause. An interrupt
                // during that pause restores the flag and ends the loop.
                System.err.println("Error in host reading mode: " + e.getMessage());
                e.printStackTrace();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
    }
    
    /**
     * Mode 3: Read data by name
     */
    private static void runReadByNameMode() {
        // -1 means that no frame has been handled yet.
        int lastFrameNum = -1;
        // Counts handled frames. Every tenth one gets the detailed output.
        int frameCount = 0;
        
        while (true) {
            try {
                // Pump frame
                if (!client.pumpFrame()) {
                    // If pumpFrame returns false, there is nothing to read yet, so the loop yields
                    // and polls again.
                    Thread.yield();
                    continue;
                }
                
                // Get last frame number
                int frameNum = client.getLastFrameDataByType(PeldaniaSDKTypes.MocapDataType.MocapDataFrameNO);
                
                // Check if new frame
                if (frameNum == lastFrameNum && (frameNum != 0 || lastFrameNum != -1)) {
                    // When frameNum equals lastFrameNum, the second clause always holds: a
                    // repeated 0 makes lastFrameNum 0, not -1. So a frame is skipped exactly when
                    // its number repeats the last one handled. The first frame, numbered 0 for
                    // example, differs from -1 and is processed.
                    Thread.yield();
                    continue;
                }
                
                // lastFrameNum is saved only at the end of the try. If a frame throws partway
                // through, a later pump with the same number is treated as new and counted again.
                frameCount++;

                // Frames 10, 20, 30 and so on get the banner plus timestamp, latency and timecode;
                // other frames get one line.
                if (frameCount % 10 == 0) {
                    // Detailed output every 10th frame
                    System.out.println("\n========================================");
                    System.out.println("Frame: " + frameNum + " (total received: " + frameCount + ")");
                    System.out.println("========================================");
            
                    // These extra getters are called only on detailed frames.
                    long timeStamp = client.getLastFrameTimeStamp();
                    float latency = client.getLastFrameLatency();
                    int timecode = client.getLastFrameTimecode();
                    int subframe = client.getLastFrameSubframe();
                    
                    System.out.println("Timestamp: " + timeStamp);
                    System.out.println("Latency: " + latency + " ms");
                    System.out.println("Timecode: " + timecode + ":" + subframe);
                }
                else{
                    System.out.println("Frame: " + frameNum + " (total: " + frameCount + ")");
                    System.out.flush();
                }
                
                // Get statistics
                int markerSetCount = client.getLastFrameDataByType(PeldaniaSDKTypes.MocapDataType.MocapDataMarkerSetNum);
                // All counts come from the client's latest frame, and each one decides whether its
                // section below is printed.
                int rigidBodyCount = client.getLastFrameDataByType(PeldaniaSDKTypes.MocapDataType.MocapDataRigidBodyNum);
                int skeletonCount = client.getLastFrameDataByType(PeldaniaSDKTypes.MocapDataType.MocapDataSkeletonNum);
                int labeledMarkerCount = client.getLastFrameDataByType(PeldaniaSDKTypes.MocapDataType.MocapDataLabeledMarkerNum);
                int otherMarkerCount = client.getLastFrameDataByType(PeldaniaSDKTypes.MocapDataType.MocapDataOtherMarkerNum);
                
                // The summary line prints on every handled frame, including frames whose counts
                // are all zero.
                System.out.println("Summary: MarkerSets=" + markerSetCount + 
                                 ", RigidBodies=" + rigidBodyCount +
                                 ", Skeletons=" + skeletonCount + 
                                 ", LabeledMarkers=" + labeledMarkerCount + 
                                 ", OtherMarkers=" + otherMarkerCount);
                System.out.flush();
                
                // Print Labeled Markers
                if (frameCount % 10 == 0 && labeledMarkerCount > 0) {
                    // Labeled markers print only on detailed frames, and only when the frame
                    // reports at least one.
                    System.out.println("\nLabeled Markers [Count=" + labeledMarkerCount + "]");
                    // Without marker names from the descriptions, labeled markers cannot be
                    // queried here, so a placeholder block is printed instead.
                    if (!markerSetMarkers.isEmpty()) {
                        int printedMarkers = 0;
                        // Sets come out in HashMap order, not description order.
                        for (Map.Entry<String, List<String>> entry : markerSetMarkers.entrySet()) {
                            String setName = entry.getKey();
                            List<String> names = entry.getValue();
                            System.out.println("MarkerSet [" + setName + "] - " + names.size() + " markers");
                            System.out.println("{");
                            int printedCount = 0;
                            for (String markerName : names) {
                                try {
                                    // Each marker is fetched by set and marker name. Null or short
                                    // results are skipped and not counted, so a set whose markers
                                    // are all missing prints an empty block.
                                    float[] marker = client.getLastFrameMarkerByName(setName, markerName);
                                    if (marker != null && marker.length >= 3) {
                                        System.out.printf("\t%-20s\tx:%7.2f\ty:%7.2f\tz:%7.2f\n", 
                                            markerName, marker[0], marker[1], marker[2]);
                                        printedMarkers++;
                                        printedCount++;
                                        // The cap applies only to markers that were found. With 15
                                        // names, the tenth found marker triggers a trailer of 15 -
                                        // 10 = 5 more, even if some earlier names were skipped.
                                        if (printedCount >= MAX_MARKERS_TO_PRINT && names.size() > MAX_MARKERS_TO_PRINT) {
                                            System.out.println("\t... (" + (names.size() - printedCount) + " more markers not shown)");
                                            // break leaves only this set's loop; the next set
                                            // still prints.
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    // Skip
                                }
                            }
                            System.out.println("}");
                        }
                        // The counter covers all sets, so this note appears only when no labeled
                        // marker was found in any set.
                        if (printedMarkers == 0) {
                            System.out.println("  (No markers visible in this frame)");
                        }
                    } else {
                        System.out.println("{");
                        System.out.println("\t(Marker names not available - run getDataDescriptions first)");
                        System.out.println("}");
                    }
                }
                
                // Print RigidBodies
                if (rigidBodyCount > 0) {
                    // Unlike labeled markers, rigid bodies print on every handled frame whose
                    // count is above zero.
                    System.out.println("\nMarkerset.RigidBodies [Count=" + rigidBodyCount + "]");
                    // Extend data is fetched once per frame and shared by both name passes below.
                    FrameExtendData extendData = client.getLastFrameExtendData();
                    RigidBodyExtendData[] rbExts = null;
                    if (extendData != null && extendData.getRigidBodyExtendData() != null) {
                        rbExts = extendData.getRigidBodyExtendData();
                    }
                    
                    // printedCount caps output at the reported count. rbIndex picks the extend
                    // entry and advances only when a body prints, so extend data is paired with
                    // bodies by print order.
                    int printedCount = 0;
                    int rbIndex = 0;
                    
                    // Try to get RigidBody data by known names
                    if (!rigidBodyNames.isEmpty()) {
                        for (String rbName : rigidBodyNames) {
                            // With three known names and a count of 2, for example, the third name
                            // is never queried.
                            if (printedCount >= rigidBodyCount) break;
                            try {
                                // A failed lookup is swallowed, so one bad name does not stop the
                                // remaining names from being tried.
                                RigidBodyData rb = client.getLastFrameRigidBodyByName(rbName);
                                if (rb != null) {
                                    RigidBodyExtendData rbExt = null;
                                    if (rbExts != null && rbIndex < rbExts.length) {
                                        rbExt = rbExts[rbIndex];
                                    }
                                    printRigidBodyData(rbName, rb, rbExt);
                                    printedCount++;
                                    rbIndex++;
                                }
                            } catch (Exception e) {
                                // Skip
                            }
                        }
                    }
                    
                    // If not all were found, try common naming patterns
                    if (printedCount < rigidBodyCount) {
                        // These fixed guesses are tried only when the known names found fewer
                        // bodies than reported. A guess already in rigidBodyNames is skipped, so
                        // the same body is not printed twice.
                        String[] possibleNames = {"RigidBody1", "RigidBody_1", "RB1", "RigidBody", "Body1"};
                        for (String name : possibleNames) {
                            if (printedCount >= rigidBodyCount) break;
                            if (!rigidBodyNames.contains(name)) {
                                try {
                                    RigidBodyData rb = client.getLastFrameRigidBodyByName(name);
                                    if (rb != null) {
                                        RigidBodyExtendData rbExt = null;
                                        if (rbExts != null && rbIndex < rbExts.length) {
                                            rbExt = rbExts[rbIndex];
                                        }
                                        printRigidBodyData(name, rb, rbExt);
                                        printedCount++;
                                        rbIndex++;
                                    }
                                } catch (Exception e) {
                                    // Skip
                                }
                            }
                        }
                    }
                    
                    // This note appears only when neither pass found a body, even though the frame
                    // reports some.
                    if (printedCount == 0) {
                        System.out.println("  (Rigid bodies exist but names not found. Try calling getDataDescriptions to get names)");
                    }
                }
                
                // Print Skeletons
                if (skeletonCount > 0) {
                    // Skeletons are queried by the names collected from the descriptions.
                    System.out.println("\nMarkerset.Skeletons [Count=" + skeletonCount + "]");
                    int printedCount = 0;
                    
                    // Skeletons come out in HashMap order. The cap counts skeletons listed,
                    // whether or not any of their bones were found.
                    for (Map.Entry<String, SkeletonInfo> entry : skeletonInfoMap.entrySet()) {
                        if (printedCount >= skeletonCount) break;
                        String skeletonName = entry.getKey();
                        SkeletonInfo skelInfo = entry.getValue();
                        
                        // Skeleton header information
                        System.out.println("Markerset" + skelInfo.skeletonId + " [Name=" + skeletonName + "].Skeleton [nRigidBodies Count=" + skelInfo.rigidBodyNames.size() + "]");
                        System.out.println("{");
                        
                        int printedBones = 0;
                        // The cap of 50 applies per skeleton.
                        int maxBones = 50; // Limit printing to avoid too much output
                        
                        // Get data by bone names
                        int boneIndex = 0;
                        for (String boneName : skelInfo.rigidBodyNames) {
                            // boneIndex increases before each lookup, so a bone that is not found
                            // still uses one of the 50 slots.
                            if (boneIndex >= maxBones) break; // Limit bones to print
                            boneIndex++;
                            try {
                                // The lookup passes markerSetName, which main set to the
                                // skeleton's own name.
                                RigidBodyData boneData = client.getLastFrameSkeletonByName(skelInfo.markerSetName, boneName);
                                if (boneData != null) {
                                    // Prints the same pose layout as printRigidBodyData but
                                    // without extend data. Marker labels here are zero-padded to
                                    // two digits.
                                    System.out.printf("\tname:%s\tid:%02d\n", boneName, boneData.getId());
                                    System.out.printf("\t     (mm)\tx:%6.2f\ty:%6.2f\tz:%6.2f\n", 
                                        boneData.getX(), boneData.getY(), boneData.getZ());
                                    System.out.printf("\t\t\tqx:%6.2f\tqy:%6.2f\tqz:%6.2f\tqw:%6.2f\n", 
                                        boneData.getQx(), boneData.getQy(), boneData.getQz(), boneData.getQw());
                                    
                                    // Print markers if available
                                    int markerCount = boneData.getMarkerCount();
                                    if (markerCount > 0) {
                                        System.out.println("\tRigidBody markers [Count=" + markerCount + "]");
                                        float[][] markers = boneData.getMarkers();
                                        int[] markerIds = boneData.getMarkerIds();
                                        if (markers != null) {
                                            int markersToPrint = Math.min(markerCount, MAX_MARKERS_TO_PRINT);
                                            // As for rigid bodies, the loop stops at the cap or at
                                            // the array length, whichever comes first.
                                            for (int m = 0; m < markersToPrint && m < markers.length; m++) {
                                                if (markerIds != null && m < markerIds.length) {
                                                    System.out.printf("\tMarker%02d(mm)", markerIds[m]);
                                                } else {
                                                    System.out.printf("\tMarker%02d(mm)", m);
                                                }
                                                
                                                if (markers[m] != null && markers[m].length >= 3) {
                                                    System.out.printf("\tx:%6.2f\ty:%6.2f\tz:%6.2f\n", 
                                                        markers[m][0], markers[m][1], markers[m][2]);
                                                } else {
                                                    System.out.println(); // Print line even if marker data is null
                                                }
                                            }
                                            
                                            if (markerCount > MAX_MARKERS_TO_PRINT) {
                                                System.out.println("\t... (" + (markerCount - MAX_MARKERS_TO_PRINT) + " more markers not shown)");
                                            }
                                        }
                                    }
                                    // Only bones that were found are counted here, which decides
                                    // the "no bones" note below.
                                    printedBones++;
                                }
                            } catch (Exception e) {
                                // Skip if not found
                            }
                        }
                        
                        if (printedBones == 0) {
                            System.out.println("\t(No bones tracked in this frame)");
                        }
                        
                        System.out.println("}");
                        System.out.flush();
                        // Counted even when no bones were found, so printedCount stays 0 only when
                        // skeletonInfoMap is empty.
                        printedCount++;
                    }
                    
                    if (printedCount == 0) {
                        System.out.println("  (Skeletons exist but data not found. Try calling getDataDescriptions to get names)");
                    }
                }
                
                // Print Other Markers (not labeled)
                if (otherMarkerCount > 0) {
                    // Other markers are read by index from 0 to count - 1. Missing or short
                    // results are skipped, so fewer rows than the count can print.
                    System.out.println("\nOther Markers [Count=" + otherMarkerCount + "]");
                    System.out.println("{");
                    for (int i = 0; i < otherMarkerCount; i++) {
                        try {
                            float[] marker = client.getLastFrameUndefined(i);
                            if (marker != null && marker.length >= 3) {
                                System.out.printf("\tMarker%02d(mm)\tx:%6.2f\ty:%6.2f\tz:%6.2f\n", 
                                    i, marker[0], marker[1], marker[2]);
                            }
                        } catch (Exception e) {
                            // Skip
                        }
                    }
                    System.out.println("}");
                }
                System.out.flush();
                
                // Saved last so that only a frame printed without an exception is treated as
                // handled by the repeat check.
                lastFrameNum = frameNum;
                
            } catch (Exception e) {
                // An exception anywhere in the frame is logged, and after a 100 ms pause the loop
                // continues. An interrupt during the pause ends the loop.
                System.err.println("Error reading data: " + e.getMessage());
                e.printStackTrace();
                System.err.flush();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
    }
    
    /**
     * Print complete frame data
     */
    private static void printCompleteFrameData(FrameOfMocapData frame) {
        // Frame information
        System.out.printf("\nFrameNO:%d\tTimeStamp:%d\n", frame.getFrame(), frame.getTimeStamp());
        
        // MarkerSet information
        int markerSetCount = frame.getMarkerSetCount();
        // Used by modes 1 and 2. Everything is read from the frame object itself rather than
        // queried by name, and every section prints on every call.
        System.out.printf("MarkerSet [Count=%d]\n", markerSetCount);
        // Only the set names are printed, numbered from 1. The markers inside the sets are not
        // shown.
        if (markerSetCount > 0 && frame.getMocapData() != null) {
            MarkerSetData[] markerSets = frame.getMocapData();
            for (int i = 0; i < markerSetCount && i < markerSets.length; i++) {
                MarkerSetData ms = markerSets[i];
                if (ms != null) {
                    System.out.printf("Markerset%d: %s\n", i + 1, ms.getName());
                }
            }
        }
        
        // RigidBodies information
        int rigidBodyCount = frame.getRigidBodyCount();
        System.out.printf("Markerset.RigidBodies [Count=%d]\n", rigidBodyCount);
        if (rigidBodyCount > 0 && frame.getRigidBodies() != null) {
            // Loops here are bounded by both the reported count and the array length.
            RigidBodyData[] rigidBodies = frame.getRigidBodies();
            FrameExtendData extendData = frame.getExtendData();
            RigidBodyExtendData[] rigidBodiesExt = null;
            if (extendData != null && extendData.getRigidBodyExtendData() != null) {
                rigidBodiesExt = extendData.getRigidBodyExtendData();
            }
            
            for (int i = 0; i < rigidBodyCount && i < rigidBodies.length; i++) {
                RigidBodyData rb = rigidBodies[i];
                if (rb != null) {
                    // Try to get RigidBody name from description if available
                    String rbName = "RigidBody" + rb.getId();
                    // Names are assigned by position. With one known name, body 0 gets it, and
                    // body 1 with ID 5 falls back to "RigidBody5".
                    if (i < rigidBodyNames.size()) {
                        rbName = rigidBodyNames.get(i);
                    }
                    RigidBodyExtendData rbExt = null;
                    // The extend entry is chosen by the same index as the body.
                    if (rigidBodiesExt != null && i < rigidBodiesExt.length) {
                        rbExt = rigidBodiesExt[i];
                    }
                    printRigidBodyDataFromFrame(rbName, rb, rbExt);
                }
            }
        }
        
        // Skeletons information
        int skeletonCount = frame.getSkeletonCount();
        System.out.printf("Markerset.Skeletons [Count=%d]\n", skeletonCount);
        if (skeletonCount > 0 && frame.getSkeletons() != null) {
            SkeletonData[] skeletons = frame.getSkeletons();
            
            for (int i = 0; i < skeletonCount && i < skeletons.length; i++) {
                SkeletonData skel = skeletons[i];
                if (skel != null) {
                    // Try to get skeleton name from description if available
                    String skeletonNameOnly = "Skeleton" + skel.getSkeletonId();
                    // The name is found by scanning for an entry with the same skeletonId, taking
                    // the first match in HashMap order. With no match, the generated label stays.
                    for (Map.Entry<String, SkeletonInfo> entry : skeletonInfoMap.entrySet()) {
                        if (entry.getValue().skeletonId == skel.getSkeletonId()) {
                            skeletonNameOnly = entry.getKey(); // For [Name=xxx]
                            break;
                        }
                    }
                    
                    // Format: Markerset0 [Name=xxx].Skeleton [nRigidBodies Count=xxx]
                    System.out.printf("Markerset%d [Name=%s].Skeleton [nRigidBodies Count=%d]\n", 
                        skel.getSkeletonId(), skeletonNameOnly, skel.getRigidBodyCount());
                    System.out.println("{");
                    // Every non-null bone in the array is printed; the count from
                    // getRigidBodyCount is shown but does not limit the loop.
                    if (skel.getRigidBodyData() != null) {
                        RigidBodyData[] boneDataArray = skel.getRigidBodyData();
                        for (int boneIdx = 0; boneIdx < boneDataArray.length; boneIdx++) {
                            RigidBodyData bone = boneDataArray[boneIdx];
                            if (bone != null) {
                                // Try to get bone name from skeleton info
                                String boneName = "Bone" + bone.getId();
                                // The lookup uses the label chosen above. A generated label such
                                // as "Skeleton3" has no entry, so its bones are labeled "Bone"
                                // plus their ID.
                                SkeletonInfo skelInfo = skeletonInfoMap.get(skeletonNameOnly);
                                // The k-th bone of the frame gets the k-th bone name from the
                                // descriptions.
                                if (skelInfo != null && boneIdx < skelInfo.rigidBodyNames.size()) {
                                    boneName = skelInfo.rigidBodyNames.get(boneIdx);
                                }
                                System.out.printf("\tname:%s\tid:%02d\n", boneName, bone.getId());
                                System.out.printf("\t     (mm)\tx:%6.2f\ty:%6.2f\tz:%6.2f\n", bone.getX(), bone.getY(), bone.getZ());
                                System.out.printf("\t\t\tqx:%6.2f\tqy:%6.2f\tqz:%6.2f\tqw:%6.2f\n", bone.getQx(), bone.getQy(), bone.getQz(), bone.getQw());
                                // All markers are printed with no cap, labeled by array index
                                // rather than marker ID.
                                if (bone.getMarkerCount() > 0 && bone.getMarkers() != null) {
                                    System.out.printf("\tRigidBody markers [Count=%d]\n", bone.getMarkerCount());
                                    float[][] markers = bone.getMarkers();
                                    for (int m = 0; m < markers.length; m++) {
                                        float[] marker = markers[m];
                                        if (marker != null && marker.length >= 3) {
                                            System.out.printf("\tMarker%02d(mm)\tx:%6.2f\ty:%6.2f\tz:%6.2f\n", m, marker[0], marker[1], marker[2]);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    System.out.println("}");
                }
            }
        }
        
        // Other Markers information
        int otherMarkerCount = frame.getOtherMarkerCount();
        System.out.printf("Other Markers [Count=%d]\n", otherMarkerCount);
        // Rows are bounded by both the count and the array length. Short or null entries are
        // skipped.
        if (otherMarkerCount > 0 && frame.getOtherMarkers() != null) {
            System.out.println("{");
            float[][] otherMarkers = frame.getOtherMarkers();
            for (int i = 0; i < otherMarkerCount && i < otherMarkers.length; i++) {
                float[] marker = otherMarkers[i];
                if (marker != null && marker.length >= 3) {
                    System.out.printf("\tMarker%02d(mm)\tx:%6.2f\ty:%6.2f\tz:%6.2f\n", i, marker[0], marker[1], marker[2]);
                }
            }
            System.out.println("}");
        }
        
        // The blank line separates consecutive frames in the output.
        System.out.println();
        System.out.flush();
    }
    
    /**
     * Print RigidBody data from FrameOfMocapData
     */
    private static void printRigidBodyDataFromFrame(String rbName, RigidBodyData rb, RigidBodyExtendData rbExt) {
        // Same block layout as printRigidBodyData, except that markers are not capped, are labeled
        // by index rather than ID, and are read without a try block.
        System.out.println("{");
        System.out.printf("\tname:%s\tid:%02d\n", rbName, rb.getId());
        // Pose
        System.out.printf("\t     (mm)\tx:%6.2f\ty:%6.2f\tz:%6.2f\n", rb.getX(), rb.getY(), rb.getZ());
        System.out.printf("\t\t\tqx:%6.2f\tqy:%6.2f\tqz:%6.2f\tqw:%6.2f\n", rb.getQx(), rb.getQy(), rb.getQz(), rb.getQw());
        // Velocity & angular velocity (if available)
        if (rbExt != null) {
            System.out.printf("%20s\tVx:%6.2f\tVy:%6.2f\tVz:%6.2f\tVr:%6.2f\n", "V(mm/s)",
                rbExt.getXVel(), rbExt.getYVel(), rbExt.getZVel(), rbExt.getRVel());
            System.out.printf("%20s\tAx:%6.2f\tAy:%6.2f\tAz:%6.2f\tAr:%6.2f\n", "A(mm/s^2)",
                rbExt.getXAvel(), rbExt.getYAvel(), rbExt.getZAvel(), rbExt.getRAvel());
            System.out.printf("%20s\troll:%6.2f\tpitch:%6.2f\tyaw:%6.2f\n", "Angle(deg)",
                rbExt.getRoll(), rbExt.getPitch(), rbExt.getYaw());
            System.out.printf("%20s\tVroll:%6.2f\tVpitch:%6.2f\tVyaw:%6.2f\n", "Angle V(deg)",
                rbExt.getRollVel(), rbExt.getPitchVel(), rbExt.getYawVel());
            System.out.printf("%20s\tAroll:%6.2f\tApitch:%6.2f\tAyaw:%6.2f\n", "Angle A(deg/s^2)",
                rbExt.getRollAvel(), rbExt.getPitchAvel(), rbExt.getYawAvel());
        }
        // Print Marker information
        if (rb.getMarkerCount() > 0 && rb.getMarkers() != null) {
            // The printed count is the reported value, while the loop below walks the whole array,
            // so the two can differ.
            System.out.printf("\tRigidBody markers [Count=%d]\n", rb.getMarkerCount());
            float[][] markers = rb.getMarkers();
            for (int m = 0; m < markers.length; m++) {
                float[] marker = markers[m];
                if (marker != null && marker.length >= 3) {
                    System.out.printf("\tMarker%02d(mm)\tx:%6.2f\ty:%6.2f\tz:%6.2f\n", m, marker[0], marker[1], marker[2]);
                }
            }
        }
        System.out.println("}");
    }
    
    /**
     * Print marker sets
     */
    private static void printMarkerSets() {
        // Reads the count from the client's latest frame. Names come only from the descriptions,
        // because the frame's own set names are not queried here.
        int markerSetCount = client.getLastFrameDataByType(PeldaniaSDKTypes.MocapDataType.MocapDataMarkerSetNum);
        System.out.printf("MarkerSet [Count=%d]\n", markerSetCount);
        if (markerSetCount == 0) {
            return;
        }
        
        // Print marker set names
        for (int i = 0; i < markerSetNames.size() && i < markerSetCount; i++) {
            // With three known names and a count of 2, for example, only Markerset1 and Markerset2
            // are printed.
            String setName = markerSetNames.get(i);
            System.out.printf("Markerset%d: %s\n", i + 1, setName);
        }
    }
    
    /**
     * Print rigid bodies
     */
    private static void printRigidBodies() {
        // Queries each known rigid body by name from the client's latest frame, printing at most
        // as many bodies as the frame reports.
        int rigidBodyCount = client.getLastFrameDataByType(PeldaniaSDKTypes.MocapDataType.MocapDataRigidBodyNum);
        System.out.printf("Markerset.RigidBodies [Count=%d]\n", rigidBodyCount);
        if (rigidBodyCount == 0) {
            return;
        }
        
        // Get extend data for detailed information
        FrameExtendData extendData = client.getLastFrameExtendData();
        RigidBodyExtendData[] rigidBodiesExt = null;
        // The extend array is taken whenever extend data exists; the per-index check below
        // protects each access.
        if (extendData != null) {
            rigidBodiesExt = extendData.getRigidBodyExtendData();
        }
        
        // Try to get RigidBody data using our tracked names
        for (int i = 0; i < rigidBodyNames.size() && i < rigidBodyCount; i++) {
            // Name i is paired with extend entry i by position, whether or not earlier names were
            // found.
            String rbName = rigidBodyNames.get(i);
            // Exceptions from the lookup are not caught here, so they reach the caller.
            RigidBodyData rb = client.getLastFrameRigidBodyByName(rbName);
            if (rb == null) {
                // The debug line is printed only when the first name is missing; later missing
                // names are skipped silently.
                if (i == 0) {
                    System.out.printf("\t[DEBUG] getLastFrameRigidBodyByName(\"%s\") returned null\n", rbName);
                }
                continue;
            }
            
            System.out.println("{");
            System.out.printf("\tname:%s\tid:%02d\n", rbName, rb.getId());
            // Print RigidBody pose information (name, id, position, rotation)
            System.out.printf("\t     (mm)\tx:%6.2f\ty:%6.2f\tz:%6.2f\n", 
                rb.getX(), rb.getY(), rb.getZ());
            System.out.printf("\t\t\tqx:%6.2f\tqy:%6.2f\tqz:%6.2f\tqw:%6.2f\n", 
                rb.getQx(), rb.getQy(), rb.getQz(), rb.getQw());
            // Motion rows need extend data covering this index with a non-null entry; otherwise
            // only the pose is printed.
            if (rigidBodiesExt != null && i < rigidBodiesExt.length && rigidBodiesExt[i] != null) {
                RigidBodyExtendData ext = rigidBodiesExt[i];
                System.out.printf("%20s\tVx:%6.2f\tVy:%6.2f\tVz:%6.2f\tVr:%6.2f\n", "V(mm/s)",
                    ext.getXVel(), ext.getYVel(), ext.getZVel(), ext.getRVel());
                System.out.printf("%20s\tAx:%6.2f\tAy:%6.2f\tAz:%6.2f\tAr:%6.2f\n", "A(mm/s^2)",
                    ext.getXAvel(), ext.getYAvel(), ext.getZAvel(), ext.getRAvel());
                System.out.printf("%20s\troll:%6.2f\tpitch:%6.2f\tyaw:%6.2f\n", "Angle(deg)",
                    ext.getRoll(), ext.getPitch(), ext.getYaw());
                System.out.printf("%20s\tVroll:%6.2f\tVpitch:%6.2f\tVyaw:%6.2f\n", "Angle V(deg)",
                    ext.getRollVel(), ext.getPitchVel(), ext.getYawVel());
                System.out.printf("%20s\tAroll:%6.2f\tApitch:%6.2f\tAyaw:%6.2f\n", "Angle A(deg/s^2)",
                    ext.getRollAvel(), ext.getPitchAvel(), ext.getYawAvel());
            }
            System.out.println("}");
        }

    }
    
    /**
     * Print skeletons
     */
    private static void printSkeletons() {
        // Once the frame reports any skeleton, every entry in skeletonInfoList is printed,
        // whatever the reported count.
        int skeletonCount = client.getLastFrameDataByType(PeldaniaSDKTypes.MocapDataType.MocapDataSkeletonNum);
        System.out.printf("Markerset.Skeletons [Count=%d]\n", skeletonCount);
        if (skeletonCount == 0) {
            return;
        }
        
        // Print all tracked skeletons
        for (SkeletonInfo skelInfo : skeletonInfoList) {
            // The header count comes from the description's bone list, not from the frame.
            System.out.printf("Markerset%d [Name=%s].Skeleton [nRigidBodies Count=%d]\n", 
                skelInfo.skeletonId, skelInfo.markerSetName, skelInfo.rigidBodyNames.size());
            System.out.println("{");
            
            // Get rigid body names within the skeleton and print their data
            int boneIndex = 0;
            for (String boneName : skelInfo.rigidBodyNames) {
                // Try to get skeleton rigid body data directly
                RigidBodyData boneData = client.getLastFrameSkeletonByName(skelInfo.markerSetName, boneName);
                if (boneData == null) {
                    // Reported until the first bone has been printed
                    if (boneIndex == 0) {
                        System.out.printf("\t[DEBUG] getLastFrameSkeletonByName(\"%s\", \"%s\") returned null\n", 
                            skelInfo.markerSetName, boneName);
                    }
                    continue;
                }
                System.out.printf("\tname:%s\tid:%02d\n", boneName, boneData.getId());
                System.out.printf("\t     (mm)\tx:%6.2f\ty:%6.2f\tz:%6.2f\n", boneData.getX(), boneData.getY(), boneData.getZ());
                System.out.printf("\t\t\tqx:%6.2f\tqy:%6.2f\tqz:%6.2f\tqw:%6.2f\n", boneData.getQx(), boneData.getQy(), boneData.getQz(), boneData.getQw());
                // boneIndex counts bones that were printed, not bones that were tried.
                boneIndex++;
            }
            System.out.println("}");
        }
    }
}

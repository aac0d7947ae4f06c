package com.peldania.sdk;

import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Starts the mocap server's stand-in and SampleClient as child processes, on this test JVM's class and library path. */
final class StandIns {
    static final String TAKE = "stubs/take.json";

    private StandIns() {
    }

    static Process java(String main, String... args) throws IOException {
        // The child uses this JVM's java, class path and library path, so it finds the same
        // classes and native library as the tests.
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "-Djava.library.path=" + System.getProperty("java.library.path"), main));
        command.addAll(List.of(args));
        // Error output is merged into what the tests read.
        return new ProcessBuilder(command).redirectErrorStream(true).start();
    }

    /** The server stand-in playing the take, once it listens on loopback. */
    static Process server(String take) throws IOException {
        Process server = java("stub.MocapServer", take);
        // Blocks until the server prints its first line, which comes once it listens; a client
        // started earlier could find nothing to connect to.
        server.inputReader().readLine();
        return server;
    }

    static void stop(Process process) throws InterruptedException {
        process.destroy();
        // Waiting for the exit keeps the next test from starting beside a server that still runs.
        process.waitFor();
    }

    /** What SampleClient, given the server address and the answer to its mode prompt, prints until done says so. */
    static String sampleClient(String address, String answer, Predicate<String> done) throws Exception {
        Process client = java("com.peldania.sdk.SampleClient", address);
        // The answer is sent ahead of SampleClient's prompt, and flushed so that it is not held in
        // this side's buffer.
        client.getOutputStream().write((answer + "\n").getBytes());
        client.getOutputStream().flush();
        StringBuilder out = new StringBuilder();
        try (BufferedReader in = client.inputReader()) {
            assertTimeoutPreemptively(Duration.ofSeconds(20), () -> {
                // done is checked before each read, so reading stops as soon as it holds or the
                // output ends; the child is then killed.
                for (String line; !done.test(out.toString()) && (line = in.readLine()) != null; ) {
                    out.append(line).append('\n');
                }
            });
        } finally {
            stop(client);
        }
        return out.toString();
    }
}

/*
 * Shared test support that starts the Python server script once per JVM and collects verification
 * codes from its output. It can also run code with HTTP routed to a dead port, poll the
 * Robolectric main looper until a condition holds, and gather the visible texts under a view. The
 * static state is the child process and the phone-to-code map that its reader thread fills.
 */
package com.torlania;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the backend stand-in (stubs/server/server.py) on this machine, and waiting for the app's async replies. */
public final class StandIn {
    /**
     * This port is passed to the script on its command line and probed by listening().
     */
    public static final int PORT = 8080;
    /** The verify codes the stand-in logged, by phone. */
    public static final Map<String, String> CODES = new ConcurrentHashMap<>();
    /**
     * Non-null once this JVM has started the server, after which start() does nothing.
     */
    private static Process process;

    private StandIn() {
    }

    /** Starts the stand-in once per test run, unless one already listens on the port. */
    public static synchronized void start() throws Exception {
        // A server already listening on the port is reused. In that case no reader thread exists,
        // so CODES stays empty.
        if (process != null || listening()) {
            return;
        }
        // The script runs in the working directory so its relative path resolves. stderr is merged
        // into stdout so that one reader drains both and the child cannot stall on a full pipe.
        process = new ProcessBuilder("python3", "stubs/server/server.py", String.valueOf(PORT))
                .directory(new File(System.getProperty("user.dir"))).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
        // A line of exactly three space-separated words that starts with CODE maps phone to code;
        // 'CODE 13800000000 4821' stores 4821 under 13800000000, and a later code for the same
        // phone replaces it.
        Thread reader = new Thread(() -> {
            try {
                for (String line; (line = out.readLine()) != null; ) {
                    String[] parts = line.trim().split(" ");
                    if (parts.length == 3 && parts[0].equals("CODE")) {
                        CODES.put(parts[1], parts[2]);
                    }
                }
            } catch (Exception ignored) {
            }
        });
        // A daemon thread, so the reader never keeps the JVM alive.
        reader.setDaemon(true);
        reader.start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // Polls every 100 ms, for up to 20 s, until the port accepts a connection.
        long end = System.currentTimeMillis() + 20000;
        while (!listening()) {
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("stand-in server did not start");
            }
            Thread.sleep(100);
        }
    }

    private static boolean listening() {
        try (Socket ignored = new Socket("127.0.0.1", PORT)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs action with the server unreachable: every HTTP request goes through a port nothing listens on. */
    public static void unreachable(Runnable action) throws Exception {
        // Binding port 0 gets a free port from the system; closing the socket leaves that port
        // with no listener, so connecting to it is refused.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        ProxySelector direct = ProxySelector.getDefault();
        // Clients that consult the default ProxySelector, such as HttpURLConnection, now send
        // every request to that closed port.
        ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("localhost", closed)));
        try {
            action.run();
        } finally {
            // Restored in finally, so a failing action cannot leave later tests offline.
            ProxySelector.setDefault(direct);
        }
    }

    /** Runs the main looper until the condition holds (the app's HTTP replies arrive on it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idles before the first check, so callbacks already queued have run by then.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                // The short sleep gives background threads time to deliver the next reply before
                // the looper is idled again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the visible views under root, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view hides its whole subtree, so nothing below it is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are skipped and the rest are trimmed, so ' 50 ' is added as '50'.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        // Children are walked depth first in index order, which gives the layout order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}

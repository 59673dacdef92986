package cn.dordelio.assistant.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpgradeManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** What the manager tells the screen, in order: copies of the messages it sends. */
    private final List<Message> sent = new CopyOnWriteArrayList<>();
    private final Handler screen = new Handler(Looper.getMainLooper()) {
        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            sent.add(Message.obtain(msg));
            return super.sendMessageAtTime(msg, uptimeMillis);
        }
    };

    @Test
    public void downloadsIntoItsFolderReportingProgress() throws Exception {
        byte[] apk = new byte[200_000];
        new Random(7).nextBytes(apk);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", ex -> {
            ex.sendResponseHeaders(200, apk.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        File dir = new File(tmp.getRoot(), "cache/upgrade");
        try {
            new UpgradeManager(screen, dir.getPath())
                    .download("http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk", "app.apk");
            Message last = awaitEnd();
            assertEquals(1, last.what);
            assertEquals("app.apk", last.obj);
        } finally {
            server.stop(0);
        }
        assertArrayEquals(apk, Files.readAllBytes(new File(dir, "app.apk").toPath()));
        List<Integer> progress = sent.stream().filter(m -> m.what == 3).map(m -> m.arg1).collect(Collectors.toList());
        assertTrue(progress.toString(), progress.size() > 1 && progress.get(progress.size() - 1) == 100);
        for (int i = 1; i < progress.size(); i++) {
            assertTrue(progress.toString(), progress.get(i) > progress.get(i - 1));
        }
    }

    @Test
    public void unreachableServerReportsTheFailure() throws Exception {
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        File dir = new File(tmp.getRoot(), "upgrade");
        new UpgradeManager(screen, dir.getPath()).download("http://127.0.0.1:" + port + "/app.apk", "app.apk");
        assertEquals(UpgradeManager.MSG_DOWNLOAD_FAILED, awaitEnd().what);
        assertFalse(new File(dir, "app.apk").exists());
    }

    private Message awaitEnd() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            for (Message m : sent) {
                if (m.what == 1 || m.what == UpgradeManager.MSG_DOWNLOAD_FAILED) {
                    return m;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no end of download: " + sent);
    }
}

package com.autonavi.tbt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestTaskTest {
    @Test
    public void sendsTheRequestAndReturnsTheReplysBytes() throws Exception {
        List<String> seen = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ws/route", ex -> {
            seen.add(ex.getRequestMethod() + " " + ex.getRequestURI().getQuery() + " " + ex.getRequestHeaders().getFirst("Content-Type")
                    + " " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = {1, 2, 3, (byte) 0xff};
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ws/route";
        byte[] reply = new RequestTask(null, RuntimeEnvironment.getApplication(), url, 0,
                "Content-Type:application/octet-stream\nX-Route:1", 0, 0, "from=a".getBytes(), 5000).requestBytes();
        assertArrayEquals(new byte[] {1, 2, 3, (byte) 0xff}, reply);
        // another mode asks with a plain GET and no body
        new RequestTask(null, RuntimeEnvironment.getApplication(), url, 1, null, 0, 0, null, 5000).requestBytes();
        server.stop(0);
        assertEquals(2, seen.size());
        assertTrue(seen.get(0), seen.get(0).matches("POST pkg=cn\\.dordelio\\.assistant&ver=.*&os=android35 application/octet-stream from=a"));
        assertTrue(seen.get(1), seen.get(1).matches("GET pkg=cn\\.dordelio\\.assistant&.* null "));
    }
}

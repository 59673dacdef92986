package cn.dordelio.assistant.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.dordelio.assistant.AppConstants;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilTest {
    @Test
    public void readsAnImageFromItsAddressAndSavesItAsJpegInTheAlbum() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/car.png", ex -> {
            ex.sendResponseHeaders(200, png.size());
            ex.getResponseBody().write(png.toByteArray());
            ex.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try (InputStream in = BitmapUtil.openStream(base + "/car.png")) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            BitmapUtil.saveJpeg(bitmap, "car.jpg");
        }
        // an address with no image gives no stream
        assertNull(BitmapUtil.openStream(base + "/none.png"));
        server.stop(0);
        File saved = new File(AppConstants.ALBUM_PATH + "car.jpg");
        byte[] bytes = Files.readAllBytes(saved.toPath());
        assertEquals(0xff, bytes[0] & 0xff);
        assertEquals(0xd8, bytes[1] & 0xff);
        BufferedImage back = ImageIO.read(saved);
        assertEquals(40, back.getWidth());
        assertEquals(30, back.getHeight());
    }
}

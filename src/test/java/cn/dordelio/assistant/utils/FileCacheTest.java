package cn.dordelio.assistant.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {
    @Test
    public void keepsEntriesOnDiskUntilTheirTimeRunsOut() throws Exception {
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        cache.put("city", "广州");
        cache.put("fix", "23.12,113.32", 1);
        // a second cache over the same directory finds what the first one wrote
        ACache later = ACache.get(RuntimeEnvironment.getApplication());
        assertEquals("广州", later.getAsString("city"));
        assertEquals("23.12,113.32", later.getAsString("fix"));
        Thread.sleep(1100);
        assertNull(later.getAsString("fix"));
        assertEquals("广州", later.getAsString("city"));
        assertEquals(1, new File(RuntimeEnvironment.getApplication().getCacheDir(), "ACache").list().length);
    }

    @Test
    public void aFullCacheDropsTheFileUsedLeastRecently() throws Exception {
        File dir = Files.createTempDirectory("cache").toFile();
        File a = new File(dir, "a".hashCode() + "");
        File b = new File(dir, "b".hashCode() + "");
        Files.write(a.toPath(), "1".getBytes());
        Files.write(b.toPath(), "2".getBytes());
        a.setLastModified(System.currentTimeMillis() - 2000);
        b.setLastModified(System.currentTimeMillis() - 1000);
        // the index of what the directory already holds is built in the background
        FileCache cache = new FileCache(null, dir, 1000, 2);
        for (int t = 0; t < 100 && cache.fileCount.get() < 2; t++) {
            Thread.sleep(10);
        }
        cache.touch("a");
        File c = cache.getFileFor("c");
        Files.write(c.toPath(), "3".getBytes());
        cache.makeRoom(c);
        assertTrue(a.exists() && c.exists());
        assertFalse(b.exists());
    }
}

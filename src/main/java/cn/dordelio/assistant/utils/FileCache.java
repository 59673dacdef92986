package cn.dordelio.assistant.utils;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 基于文件的缓存管理类
 * <p/>
 * Stores things in a directory watching its total size, when things are added it
 * checks the size and removes old files
 */
public class FileCache {
	protected File cacheDir;
	/**
	 * Maps File to last-use millis. The map is synchronized, but iterating it still needs its
	 * lock, as in evictOldest.
	 */
	final Map fileTimes;
	private final long maxSize;
	private final int maxCount;
	final AtomicLong totalSize;
	final AtomicInteger fileCount;
	
	/** 调用管理器 */
	final ACache owner;

	FileCache(ACache cache, File cacheDir, long maxSize, int maxCount) {
		owner = cache;
		fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());
		this.cacheDir = cacheDir;
		totalSize = new AtomicLong();
		fileCount = new AtomicInteger();
		this.maxSize = maxSize;
		this.maxCount = maxCount;
		init();
	}

	/**
	 * 在后台线程中统计缓存目录中已有的文件
	 */
	private void init() {
		// Indexing runs asynchronously. Until the loader finishes, the totals count only files
		// added since, and the loader then replaces them with set().
		new Thread(new CacheIndexLoader(this)).start();
	}

	/**
	 * Updates both the disk mtime and fileTimes, so the file counts as most recently used.
	 */
	File touch(String key) {
		File file = getFileFor(key);
		Long now = System.currentTimeMillis();
		file.setLastModified(now);
		fileTimes.put(file, now);
		return file;
	}

	/**
	 * Call after forFile is written, since its length is read here. It evicts until one more file
	 * fits under maxCount, then until its size fits under maxSize. Example: maxSize 100, total 90,
	 * new file 20, so the oldest files go until the total is at most 80.
	 */
	void makeRoom(File forFile) {
		// baby steps first
		while (fileCount.get() + 1 > maxCount) {
			long removedSize = evictOldest();
			totalSize.addAndGet(-removedSize);
			fileCount.addAndGet(-1);
		}

		fileCount.addAndGet(1);
		long size = fileSize(forFile);
		// Ends once nothing is left to evict, e.g. for a file larger than maxSize on its own.
		while (totalSize.get() + size > maxSize && !fileTimes.isEmpty()) {
			long removedSize = evictOldest();
			totalSize.addAndGet(-removedSize);
		}
		totalSize.addAndGet(size);

		Long now = System.currentTimeMillis();
		forFile.setLastModified(now);
		fileTimes.put(forFile, now);

	}

	/**
	 * Where the file size is bytes
	 * @return 文件大小
	 */
	long fileSize(File f) {
		return f.length();
	}

	/**
	 * Where the file is named the hashcode of the input key
	 * @return 文件
	 */
	File getFileFor(String key) {
		// Keys with equal hashCode share one file.
		return new File(cacheDir, key.hashCode() + "");
	}

	/**
	 * Clear就是删除缓存
	 */
	final void clear() {
		fileTimes.clear();
		totalSize.set(0);
		fileCount.set(0);
		// delete all the cache files
		File[] files = cacheDir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			f.delete();
		}
	}

	/**
	 * 删除最旧的，返回被删除文件的大小
	 */
	private long evictOldest() {
		// Returns 0 when nothing is tracked, so callers' subtractions leave the totals unchanged.
		if (fileTimes.isEmpty())
			return 0;
		Iterator<Map.Entry<File, Long>> iter = null;
		File oldest = null;
		synchronized (fileTimes) {
			Set<Map.Entry<File, Long>> entries = fileTimes.entrySet();
			iter = entries.iterator();
			Long oldestT = null;
			while (iter.hasNext()) {
				if (oldest == null) {
					Map.Entry<File, Long> entry = iter.next();
					oldest = entry.getKey();
					oldestT = entry.getValue();
					continue;
				}

				Map.Entry<File, Long> entry = iter.next();

				Long t = entry.getValue();
				if (t < oldestT) {
					oldest = entry.getKey();
					oldestT = t;
				}
			}
		}
		long size = fileSize(oldest);
		// The entry is dropped even if the delete fails (a file already gone, or one that cannot
		// be deleted), so the next call moves on to another file. Its size is returned either way.
		oldest.delete();
		fileTimes.remove(oldest);
		return size;
	}

	/**
	 * 删除key
	 */
	final boolean delete(String key) {
		// The deleted file leaves fileTimes and the totals.
		File file = touch(key);
		long size = fileSize(file);
		fileTimes.remove(file);
		if (file.delete()) {
			totalSize.addAndGet(-size);
			fileCount.addAndGet(-1);
			return true;
		}
		return false;
	}
}

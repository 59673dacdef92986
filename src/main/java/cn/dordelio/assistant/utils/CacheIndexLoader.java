/*
 * Indexes an existing cache directory for its FileCache. It records each file's last-modified time
 * in fileTimes, then stores the summed size and the count. If listing fails, nothing is set.
 */
package cn.dordelio.assistant.utils;

import java.io.File;

class CacheIndexLoader implements Runnable {

	/** 调用管理器 */
	final FileCache owner;

	CacheIndexLoader(FileCache fileCache) {
		super();
		owner = fileCache;
	}

	@Override
	public void run() {
		int total = 0;
		int count = 0;
		File[] fileList = owner.cacheDir.listFiles();
		if (fileList == null) {
			return;
		}
		for (File f : fileList) {
			long size = owner.fileSize(f);
			total += size;
			count += 1;
			owner.fileTimes.put(f, f.lastModified());
		}
		owner.totalSize.set(total);
		owner.fileCount.set(count);

	}
}

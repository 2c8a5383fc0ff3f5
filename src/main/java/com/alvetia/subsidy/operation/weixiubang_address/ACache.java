/*
 * Stores Serializable objects as files under the app cache directory, each file starting with an
 * expiry time in milliseconds followed by the object. Reading checks that time first and deletes
 * the file once it has passed, so expired entries are cleared on read rather than in the
 * background. Write and read failures are printed and swallowed, and a failed read returns null.
 */
package com.alvetia.subsidy.operation.weixiubang_address;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 本地缓存：对象序列化后存在缓存目录里，可以设置保存时间（秒）
 */
public class ACache {
	private File mCacheDir = null;

	private ACache(File cacheDir) {
		this.mCacheDir = cacheDir;
	}

	public static ACache get(Context context) {
		// Each call returns a new instance over the same "ACache" subdirectory, so separate
		// instances see the same files.
		return new ACache(new File(context.getCacheDir(), "ACache"));
	}

	/**
	 * 保存对象，不过期
	 */
	public void put(String key, Serializable value) {
		// -1 is the never-expires marker written at the start of the file.
		put(key, value, -1);
	}

	/**
	 * 保存对象，saveTime 秒后过期
	 */
	public void put(String key, Serializable value, int saveTime) {
		// Creates the directory before opening the file, or FileOutputStream would fail on first
		// use.
		mCacheDir.mkdirs();
		// 文件开头是过期的时间点，-1 表示不过期
		long deadline = saveTime < 0 ? -1 : System.currentTimeMillis() + saveTime * 1000L;
		// try-with-resources closes the stream even when writing throws; any error is only
		// printed, so the caller cannot tell that the put failed.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(newFile(key)))) {
			out.writeLong(deadline);
			out.writeObject(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取对象，没有或已过期时返回 null
	 */
	public Object getAsObject(String key) {
		File file = newFile(key);
		if (!file.exists()) {
			return null;
		}
		// Reads must follow the write order: the long deadline first, then the object.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			long deadline = in.readLong();
			// An entry exactly at its deadline is still returned; only a time strictly after it
			// expires the entry.
			if (deadline != -1 && System.currentTimeMillis() > deadline) {
				file.delete();
				return null;
			}
			return in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The file name is the key's hashCode in decimal, so keys with equal hash codes share one
	 * file.
	 */
	private File newFile(String key) {
		return new File(mCacheDir, String.valueOf(key.hashCode()));
	}
}

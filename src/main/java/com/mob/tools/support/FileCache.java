/*
 * Keeps a string-keyed map in memory and persists the whole map to one file with Java
 * serialization. load reads the file into the map, and every put updates the map and then rewrites
 * the file. Arbitrary objects are serialized separately and stored as Base64 strings, which
 * getObject decodes again through getString. load must run first to set the file; until then puts
 * only change memory, because save returns early while file is null.
 */
package com.mob.tools.support;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.channels.FileLock;
import java.util.HashMap;

/** 用于存储和读取一些轻量级的存储内容 */
public class FileCache {
	private File file;
	@SuppressWarnings("rawtypes")
	private HashMap cache;
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void save() {
		if (cache == null || file == null) {
			return;
		}
		
		try {
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			synchronized (cache) {
				// The file is opened in append mode so it is not emptied before the lock is held;
				// truncation happens only after tryLock succeeds.
				try (FileOutputStream fos = new FileOutputStream(file, true)) {
					// 获得 文件锁，之后才清空文件
					FileLock fl = fos.getChannel().tryLock();
					// If another holder has the lock, tryLock returns null and this save is
					// skipped, so the file keeps its previous contents.
					if (fl != null) {
						fos.getChannel().truncate(0);
						ObjectOutputStream osw = new ObjectOutputStream(fos);
						osw.writeObject(cache);
						osw.flush();
						osw.close();
					}
				}
			}
		} catch (Throwable t) {
	        Logger.warn(t);
		}
	}
	
	@SuppressWarnings("unchecked")
	private void putValue(String key, Object value) {
		if (cache == null) {
			cache = new HashMap();
		}
		cache.put(key, value);
	}
	
	private Object getValue(String key) {
		return cache == null ? null : cache.get(key);
	}
	
	/**
	 * 从指定的文件路径中加载数据
	 * @param path 指定的文件路径
	 */
	@SuppressWarnings("unchecked")
	public void load(String path) {
		try {
			if (!TextUtils.isEmpty(path)) {
				file = new File(path);
				// A missing file leaves the current map unchanged, but the file reference is still
				// recorded so later saves create it.
				if (file.exists()) {
					try (FileInputStream fis = new FileInputStream(file)) {
						ObjectInputStream ois = new ObjectInputStream(fis);
						cache = (HashMap<String, Object>) ois.readObject();
						ois.close();
					}
				}
			}
		} catch(Throwable t) {
	        Logger.warn(t);
		}
	}
	
	/**
	 * 将指定的key-value键值对存放到缓存文件中
	 * @param key 键
	 * @param value 值
	 */
	public void putLong(String key, Long value) {
		putValue(key, value);
		save();
	}
	
	/**
	 * 将指定的key-value键值对存放到缓存文件中
	 * @param key 键
	 * @param value 值
	 */
	public void putObject(String key, Object value) {
		// A null value is ignored, so it cannot clear an existing key.
		if (value != null) {
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream(baos);
				oos.writeObject(value);
				oos.flush();
				oos.close();
				byte[] data = baos.toByteArray();
				// NO_WRAP gives a single-line string, which getObject decodes with the same flag.
				String base64 = Base64.encodeToString(data, Base64.NO_WRAP);
				putString(key, base64);
			}catch(Throwable t) {
				Logger.warn(t);
			}
		}
	}

	/**
	 * 将指定的key-value键值对存放到缓存文件中
	 * @param key 键
	 * @param value 值
	 */
	public void putString(String key, String value) {
		putValue(key, value);
		save();
	}
	
	/** 从缓存中获取一个字符串值，如果获取不到，则返回null */
	public String getString(String key) {
		Object value = getValue(key);
		// Non-string values, such as stored Longs, come back in their String.valueOf form.
		return value == null ? null : value instanceof String ? (String) value : String.valueOf(value);
	}
	
	/** 从缓存中获取一个数值，如果获取不到，则返回0 */
	public long getLong(String key) {
		long result = 0;
		Object value = getValue(key);
		if(value != null){
			// Values of any other type, including strings that hold digits, read as 0.
			if(value instanceof Long){
				result = (Long) value;
			}
		}
		return result;
	}

	/** 从缓存中获取一个字符串值，按照Java对象反序列化，如果获取不到，则返回null */
	public Object getObject(String key) {
		Object result = null;
		try {
			String base64 = getString(key);
			if (!TextUtils.isEmpty(base64)) {
				byte[] data = Base64.decode(base64, Base64.NO_WRAP);
				ByteArrayInputStream bais = new ByteArrayInputStream(data);
				ObjectInputStream ois = new ObjectInputStream(bais);
				result = ois.readObject();
				ois.close();
			}
		} catch(Throwable t) {
			Logger.warn(t);
		}
		return result;
	}
}

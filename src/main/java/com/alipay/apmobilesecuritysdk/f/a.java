/*
 * Stores and reads encrypted string values under a key, either inside a JSON object kept in a file
 * or in shared preferences through PrefsUtils. Every value is encrypted with CipherUtils.getKey()
 * on write and decrypted with the same key on read. The file-based pair locks on the class, so one
 * read-modify-write of a file cannot interleave with another. All four methods swallow errors:
 * readers return null and writers do nothing.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import unnamed.StringUtil;
import unnamed.CipherUtils;
import unnamed.FileIo;
import unnamed.StorageUtils;
import unnamed.PrefsUtils;

public class a
{
	/**
	 * The first argument is the file path. The result is null for a blank path or key, an empty
	 * file, a missing key, or any parse or decryption failure.
	 */
	public static String a(String prefix, String key) {
		synchronized (a.class) {
			if (StringUtil.isBlank(prefix) || StringUtil.isBlank(key)) {
				return null;
			}

			try {
				String content = FileIo.readFile(prefix);
				if (StringUtil.isBlank(content)) {
					return null;
				}

				JSONObject jsonObject=new JSONObject(content);
				// optString gives an empty string for an absent key, which the blank check below
				// turns into null.
				String value = jsonObject.optString(key);
				if (StringUtil.isBlank(value)) {
					return null;
				}
				return CipherUtils.decrypt(CipherUtils.getKey(), value);
			} catch (Throwable t) {
				return null;
			}
		}
	}

	public static void a(String filepath, String key, String value) {
		synchronized (a.class) {
			if (StringUtil.isBlank(filepath) || StringUtil.isBlank(key)) {
				return;
			}

			try {
				String content = FileIo.readFile(filepath);
				JSONObject jsonObject = new JSONObject();
				if (StringUtil.isNotBlank(content)) {
					try {
						jsonObject = new JSONObject(content);
					} catch (Exception e2) {
						// Unparseable content is replaced by an empty object, so existing entries
						// in a corrupt file are dropped.
						jsonObject = new JSONObject();
					}
				}
				jsonObject.put(key, CipherUtils.encrypt(CipherUtils.getKey(), value));
				
				content = jsonObject.toString();

				// The whole file is rewritten with the merged object, not appended to.
				FileWriter writer = new FileWriter(new File(filepath));
				try {
					writer.write(content);
				} finally {
					writer.close();
				}

				// Remove any copy kept in system properties and on external storage.
				try {
					System.clearProperty(filepath);
				} catch (Throwable ex) {
					// ignore
				}

				if(StorageUtils.isExternalStorageAvailable()){
					// The external copy sits at .SystemConfig/<filepath> under the external
					// storage root.
					String fileName=".SystemConfig"+File.separator+filepath;
					try {
						if (StorageUtils.isExternalStorageAvailable()) {
							File file = new File(Environment.getExternalStorageDirectory(), fileName);
							if(file.exists()&&file.isFile()){
								file.delete();
							}
						}
					}catch (Exception e){

					}
				}

			} catch (Throwable x) {
				// ignore
			}
		}
	}

	public static String a(Context context, String filename, String key) {
		String filepath = filename;
		if (context == null || StringUtil.isBlank(filepath)) {
			return null;
		}

		if (StringUtil.isBlank(key)) {
			return null;
		}

		try {
			// The empty default makes a missing key return null.
			String value = PrefsUtils.getString(context, filepath, key, "");
			if (StringUtil.isBlank(value)) {
				return null;
			}
			return CipherUtils.decrypt(CipherUtils.getKey(), value);
		} catch (Throwable t) {
			return null;
		}
	}

	public static void a(Context context, String filename, String key, String value) {
		String filepath = filename;

		if (StringUtil.isBlank(filepath) || StringUtil.isBlank(key)) {
			return;
		}

		if (context == null) {
			return;
		}

		try {
            String encryptValue = CipherUtils.encrypt(CipherUtils.getKey(), value);
            Map<String, String> map = new HashMap<String, String>();
            map.put(key, encryptValue);
            PrefsUtils.putStrings(context, filepath, map);
        } catch (Throwable x) {
            // ignore
        }
    }
}

package com.velroto.superyellowpage.business;

import com.velroto.android.common.io.IOUtils;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.utils.JsonMappingUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the shops of a category from the offline data. The index file (d0_ic.dat) is one JSON
 * object mapping each category id to the offsets of its shops in the data file (d0.dat); each
 * record there is 2 bytes, then a gzip stream without its 10-byte header holding the shop's JSON,
 * as TelNumberDatDecoder reads them.
 */
public class CategoryDatDecoder {
	private static final String TAG = "CategoryDatDecoder";

	/**
	 * The index of the file, or null when it is missing or unreadable.
	 */
	public String loadIcDataHeader(String fileDir, String icFileName) {
		File f = new File(fileDir + icFileName);
		if (!f.exists()) {
			return null;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(f);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			IOUtils.copy(in, out);
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(in);
		}
		return null;
	}

	public List<ShopItem> decodeDataById(int cityId, String path, String icFileName, String datFileName,
			String catId) {
		String header = loadIcDataHeader(path, icFileName);
		if (header == null) {
			return null;
		}
		try {
			JSONArray offsets = new JSONObject(header).optJSONArray(catId);
			List<Integer> list = new ArrayList<Integer>();
			for (int i = 0; offsets != null && i < offsets.length(); i++) {
				list.add(offsets.getInt(i));
			}
			return readShops(path, datFileName, list);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The shops at the given offsets of the data file, in that order.
	 */
	protected List<ShopItem> readShops(String path, String datFileName, List<Integer> offsets) {
		if (offsets.isEmpty()) {
			return new ArrayList<ShopItem>();
		}
		StringBuilder json = new StringBuilder("[");
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(new File(path + datFileName), "r");
			for (int offset : offsets) {
				String record = readRecord(raf, offset);
				if (record == null) {
					continue;
				}
				if (json.length() > 1) {
					json.append(',');
				}
				json.append(record);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		json.append(']');
		Logger.i(TAG, "offline shops:" + json);
		return JsonMappingUtils.parseShopItemList(json.toString());
	}

	private String readRecord(RandomAccessFile raf, int offset) throws IOException {
		raf.seek(offset + 2);
		Inflater inflater = new Inflater(true);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] input = new byte[1024];
			byte[] output = new byte[4096];
			while (!inflater.finished()) {
				if (inflater.needsInput()) {
					int n = raf.read(input);
					if (n == -1) {
						return null;
					}
					inflater.setInput(input, 0, n);
				}
				int n = inflater.inflate(output);
				out.write(output, 0, n);
			}
			return out.toString("UTF-8");
		} catch (DataFormatException e) {
			e.printStackTrace();
			return null;
		} finally {
			inflater.end();
		}
	}
}

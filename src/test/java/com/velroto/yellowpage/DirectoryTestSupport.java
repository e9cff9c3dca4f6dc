package com.velroto.yellowpage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.velroto.yellowpage.entity.City;
import com.velroto.yellowpage.util.AppConfig;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** What the older directory screens' tests share: waiting for pool jobs, the device, and offline city files. */
public final class DirectoryTestSupport {

    private DirectoryTestSupport() {
    }

    public static void waitUntil(String what, java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(30);
        }
    }

    /** A device with a mounted card, a device id, and the given network; the offline folder on the card. */
    public static void device(boolean network) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppConfig.offlineDataPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/appdata01/";
        if (!network) {
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(null);
        }
    }

    /** The city's package as the server stand-in serves it (the city's pkg in the city list), unpacked into its offline folder. */
    public static void offlineCity(String cityId) throws Exception {
        File list = File.createTempFile("city", ".json");
        fetch("http://api.directory.example/city/?uid=1", list);
        for (Object o : CityListLoader.parseCities(new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8))) {
            City city = (City) o;
            if (cityId.equals(String.valueOf(city.getId()))) {
                File zip = File.createTempFile("city", ".zip");
                fetch(city.getPkg(), zip);
                ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
                for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                    File f = new File(AppConfig.offlineDataPath + cityId, e.getName());
                    f.getParentFile().mkdirs();
                    if (!e.isDirectory()) {
                        Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                }
                in.close();
                return;
            }
        }
        throw new AssertionError("no city " + cityId);
    }

    /** What the download manager does: the url's content into the file. */
    public static void fetch(String url, File to) throws IOException {
        InputStream in = new URL(url).openStream();
        to.getParentFile().mkdirs();
        Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        in.close();
    }

    /**
     * Writes the offline files of a city the way the decoders read them: d<city>.dat (the shops),
     * d<city>_ic.dat (shops by category id) and d<city>_id.dat (shops by name). Each shop is a JSON
     * object with at least id and name; cats maps a category id to the shops' indexes.
     * Returns the offset of each shop in d<city>.dat.
     */
    public static int[] writeOfflineCity(File dir, String cityId, List<String> shops, Map<String, int[]> cats)
            throws IOException {
        dir.mkdirs();
        ByteArrayOutputStream dat = new ByteArrayOutputStream();
        int[] offsets = new int[shops.size()];
        int[] lengths = new int[shops.size()];
        for (int i = 0; i < shops.size(); i++) {
            byte[] record = stored(2, shops.get(i));
            offsets[i] = dat.size();
            lengths[i] = record.length;
            dat.write(record);
        }
        dat.write(new byte[] { 1, 1 });
        write(new File(dir, "d" + cityId + ".dat"), dat.toByteArray());

        // category index: a header {"cat": offset} then per category [offset, length, ...]
        ByteArrayOutputStream records = new ByteArrayOutputStream();
        Map<String, Integer> header = new LinkedHashMap<String, Integer>();
        for (Map.Entry<String, int[]> e : cats.entrySet()) {
            StringBuilder ids = new StringBuilder("[");
            for (int k = 0; k < e.getValue().length; k++) {
                int shop = e.getValue()[k];
                ids.append(k == 0 ? "" : ",").append(offsets[shop]).append(',').append(lengths[shop]);
            }
            header.put(e.getKey(), records.size());
            records.write(stored(6, ids.append(']').toString()));
        }
        records.write(new byte[] { 1, 1 });
        StringBuilder headerJson = new StringBuilder("{");
        for (Map.Entry<String, Integer> e : header.entrySet()) {
            headerJson.append(headerJson.length() == 1 ? "" : ",").append('"').append(e.getKey()).append("\":").append(e.getValue());
        }
        ByteArrayOutputStream ic = new ByteArrayOutputStream();
        ic.write(stored(6, headerJson.append('}').toString()));
        ic.write(records.toByteArray());
        write(new File(dir, "d" + cityId + "_ic.dat"), ic.toByteArray());

        // name index: a table of block offsets, then one block of "name\toffset\tlength" lines
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < shops.size(); i++) {
            String name = com.alibaba.fastjson.JSON.parseObject(shops.get(i)).getString("name");
            lines.append(name).append('\t').append(offsets[i]).append('\t').append(lengths[i]).append('\n');
        }
        ByteArrayOutputStream id = new ByteArrayOutputStream();
        id.write(stored(3, "[0]"));
        id.write(stored(3, lines.toString()));
        write(new File(dir, "d" + cityId + "_id.dat"), id.toByteArray());
        return offsets;
    }

    /**
     * A gzip stream without its 10-byte header, after a prefix of non-zero bytes, as the decoders
     * store it. The readers find its end at a non-zero byte after two zeros, so none may come
     * earlier; the JSON is padded with spaces until that holds.
     */
    static byte[] stored(int prefix, String text) throws IOException {
        for (int pad = 0; ; pad++) {
            char[] spaces = new char[pad];
            Arrays.fill(spaces, ' ');
            ByteArrayOutputStream gz = new ByteArrayOutputStream();
            GZIPOutputStream out = new GZIPOutputStream(gz);
            out.write((text + new String(spaces)).getBytes(StandardCharsets.UTF_8));
            out.close();
            byte[] zipped = gz.toByteArray();
            byte[] stored = new byte[prefix + zipped.length - 10];
            Arrays.fill(stored, 0, prefix, (byte) 1);
            System.arraycopy(zipped, 10, stored, prefix, zipped.length - 10);
            if (endsOnlyAtTheEnd(stored)) {
                return stored;
            }
        }
    }

    private static boolean endsOnlyAtTheEnd(byte[] b) {
        for (int i = 2; i < b.length; i++) {
            if (b[i] != 0 && b[i - 2] == 0 && b[i - 1] == 0) {
                return false;
            }
        }
        return b[b.length - 1] == 0 && b[b.length - 2] == 0;
    }

    private static void write(File file, byte[] data) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        out.write(data);
        out.close();
    }

    public static List<String> list(String... items) {
        return new ArrayList<String>(Arrays.asList(items));
    }
}

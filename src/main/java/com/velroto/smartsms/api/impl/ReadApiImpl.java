/*
 * Looks up a notification record for a phone number or tag in three files under one directory, and
 * turns the stored JSON into a NotificationNumber with a sorted menu tree. The constructor fixes
 * the three files and fails fast if any is absent. Each query picks an index file, asks readIndex
 * for a Position, reads that byte range of the data file with readData and parses the result. The
 * string overload tries the number against the number index and falls back to the tag against the
 * key index. Menus are ordered by one MenuComparator, which holds no state and is reused across
 * calls.
 */
package com.velroto.smartsms.api.impl;

import android.text.TextUtils;

import com.velroto.log.Logger;
import com.velroto.smartsms.api.ReadApi;
import com.velroto.smartsms.bean.NotificationNumber;
import com.velroto.smartsms.bean.Position;
import com.velroto.smartsms.bean.SmsMenu;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadApiImpl extends ReadApi {

    /**
     * Searched for type 0 lookups; keyIndexFile serves every other type, and a Position from
     * either index is read against dataFile.
     */
    private File indexFile;
    private File dataFile;
    private File keyIndexFile;

    private ReadApiImpl.MenuComparator menuComparator;

    /**
     * Throws IllegalArgumentException when any of the three files is missing, so a constructed
     * instance saw all three present at creation; the key index case is the only one not logged
     * before throwing.
     */
    public ReadApiImpl(File rootDir, String indexFileName, String keyIndexFileName, String dataFileName) {
        indexFile = new File(rootDir, indexFileName);
        dataFile = new File(rootDir, dataFileName);
        keyIndexFile = new File(rootDir, keyIndexFileName);

        if (!indexFile.exists()) {
            Logger.e(TAG, "indexFile file not exists:" + indexFile.getAbsolutePath());
            throw new IllegalArgumentException("indexFile file not exists:" + indexFile.getAbsolutePath());
        }

        if (!dataFile.exists()) {
            Logger.e(TAG, "dataFile file not exists:" + dataFile.getAbsolutePath());
            throw new IllegalArgumentException("dataFile file not exists:" + dataFile.getAbsolutePath());
        }

        if (!keyIndexFile.exists()) {
            throw new IllegalArgumentException("keyIndexFile file not exists" + keyIndexFile.getAbsolutePath());
        }

        menuComparator = new MenuComparator();
    }

    @Override
    public NotificationNumber queryByNumber(String telephoneNumber, int type) {
        if (TextUtils.isEmpty(telephoneNumber)) {
            return null;
        }

        Position position;
        // A type of 0 selects the number index; any other value, such as 1, selects the key index.
        if (type == 0) {
            position = readIndex(telephoneNumber, indexFile);
        } else {
            position = readIndex(telephoneNumber, keyIndexFile);
        }

        if (position == null) {
            return null;
        }

        try {
            String dataStr = readData(dataFile, position.getStart(), position.getLen());

            if (TextUtils.isEmpty(dataStr)) {
                Logger.w(TAG, "read data is empty");
                return null;
            }

            NotificationNumber notificationNumber = new NotificationNumber();

            JSONObject data = new JSONObject(dataStr);

            notificationNumber.setName(data.getString("name"));
            notificationNumber.setType(data.getInt("type"));

            // get services
            JSONArray tmpServices = data.getJSONArray("services");
            // getJSONArray throws when services is absent, so such a record ends in the
            // JSONException branch and returns null; an empty array leaves services unset.
            if (tmpServices != null && tmpServices.length() > 0) {
                List<SmsMenu> menuList = new ArrayList<SmsMenu>();
                Map<Integer,List<SmsMenu>> smsMenuMap = new HashMap<Integer, List<SmsMenu>>();

                for (int i = 0; i < tmpServices.length(); i++) {
                    JSONObject item = tmpServices.getJSONObject(i);
                    SmsMenu menu = new SmsMenu();
                    menu.setId(item.getInt("id"));

                    int pid = item.getInt("pid");
                    menu.setPid(pid);

                    // Optional fields fall back to 0 or an empty string when the key is missing.
                    menu.setPriority(item.optInt("priority"));
                    menu.setTitle(item.optString("title"));
                    menu.setAction(item.optString("action"));
                    menu.setData(item.optString("data"));
                    menu.setType(item.optString("type"));
                    menu.setCategory(item.optString("category"));
                    menu.setPkg(item.optString("package"));


                    // A pid of 0 marks a top-level menu; other entries are grouped by parent id,
                    // each group keeping input order until sorted.
                    if (pid == 0) {
                        menuList.add(menu);
                    } else {
                        if(smsMenuMap.containsKey(pid)) {
                            smsMenuMap.get(pid).add(menu);
                        } else {
                            List<SmsMenu> subList = new ArrayList<SmsMenu>();
                            subList.add(menu);
                            smsMenuMap.put(pid,subList);
                        }
                    }
                }

                // Only one level is built: a child is attached only when its pid matches a
                // top-level id, so children of children, or of a parent not in the list, are
                // dropped.
                for(int i = 0; i < menuList.size(); i++) {
                    SmsMenu menu = menuList.get(i);
                    List<SmsMenu> subMenus = smsMenuMap.get(menu.getId());
                    if (subMenus != null) {
                        Collections.sort(subMenus, menuComparator);
                        menu.setSubList(subMenus);
                    }
                }

                // Top-level menus are sorted after their children are attached, by the same rule
                // used for each sub-list.
                Collections.sort(menuList, menuComparator);
                notificationNumber.setServices(menuList);
            }
            return notificationNumber;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public NotificationNumber queryByNumber(String number, String tag) {
        // A miss on the number index, whether no entry or a parse failure, falls back to querying
        // the tag against the key index.
        NotificationNumber notificationNumber = queryByNumber(number, 0);
        if(notificationNumber == null) {
            Logger.d(TAG,"根据标签索引查询");
            notificationNumber = queryByNumber(tag,1);
        }
        return notificationNumber;
    }

    /**
     * Orders by descending priority, then descending id: for priorities 2 and 5, compare returns 5
     * - 2 = 3, putting the priority-5 menu first; with equal priorities, ids 7 and 9 put id 9
     * first.
     */
    protected static class MenuComparator implements Comparator<SmsMenu> {

        @Override
        public int compare(SmsMenu lhs, SmsMenu rhs) {
            final int priorityOffset = rhs.getPriority() - lhs.getPriority();
            if (priorityOffset != 0) {
                return priorityOffset;
            }

            return rhs.getId() - lhs.getId();
        }
    }
}

/*
 * Builds a navigable menu of matching activities. onCreate reads the current path extra, getData
 * turns the query results into title/intent maps, and onListItemClick starts the intent stored in
 * the tapped row. A label that goes more than one level below the current path becomes a browse
 * row, which relaunches this activity with a longer path, so each screen shows a single level.
 * Rows are sorted by title.
 */
package com.velroto.sdk.smartsms.filter;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 列出响应该action和SAMPLE_CODE类别的activity，按标签中以“/”分隔的路径分级展示
public class SmartSmsMainActivity extends ListActivity {
    private static final String action = "android.intent.action.SDK";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String path = intent.getStringExtra("com.example.android.sdk.Path");
        // A missing extra means the root level, and the empty prefix makes getData accept every
        // label.
        if (path == null) {
            path = "";
        }
        // The adapter displays only the title key; the intent key stays in each map for
        // onListItemClick.
        setListAdapter(new SimpleAdapter(this, getData(path), android.R.layout.simple_list_item_1,
                new String[] { "title" }, new int[] { android.R.id.text1 }));
        // 打开文本过滤
        getListView().setTextFilterEnabled(true);
    }

    protected List<Map<String, Object>> getData(String prefix) {
        // 列表数据
        List<Map<String, Object>> myData = new ArrayList<Map<String, Object>>();

        // 建立该action的intent，并添加上对应的类别
        Intent mainIntent = new Intent(action, null);
        mainIntent.addCategory("android.intent.category.SAMPLE_CODE");
        // 获取一个PackageManager的对象
        PackageManager pm = getPackageManager();
        // queryIntentActivities：通过动作，类别，数据，等条件来查询符合的要求所有Activity
        // 返回结果为一个List<ResolveInfo>
        List<ResolveInfo> list = pm.queryIntentActivities(mainIntent, 0);

        // A null query result yields an empty list instead of an exception further down.
        if (null == list)
            return myData;

        String[] prefixPath;

        String prefixWithSlash = prefix;

        // 拆分当前路径，并在非空时补上“/”用于前缀匹配
        if (prefix.equals("")) {
            prefixPath = null;
        } else {
            prefixPath = prefix.split("/");
            // The trailing slash stops prefix "Apps" from matching a label such as "Apps2/X".
            prefixWithSlash = prefix + "/";
        }

        int len = list.size();

        // Records which sub-level names already have a browse row, so several deep labels under
        // one name produce only one row.
        Map<String, Boolean> entries = new HashMap<String, Boolean>();

        for (int i = 0; i < len; i++) {
            ResolveInfo info = list.get(i);
            // 取出activity的标签
            CharSequence labelSeq = info.loadLabel(pm);
            // 标签为空时使用activity的类名
            String label = labelSeq != null ? labelSeq.toString() : info.activityInfo.name;

            // 只处理当前路径下的标签
            if (prefixWithSlash.length() == 0 || label.startsWith(prefixWithSlash)) {

                // 将标签按“/”拆分
                String[] labelPath = label.split("/");

                // 取出当前路径的下一级名称
                String nextLabel = prefixPath == null ? labelPath[0] : labelPath[prefixPath.length];

                // 标签只比当前路径多一级时直接指向该activity
                if ((prefixPath != null ? prefixPath.length : 0) == labelPath.length - 1) {
                    // Example: at prefix "A" (one part), label "A/B" splits into two parts, so 1
                    // == 2 - 1 and B launches the activity directly, while "A/B/C" takes the
                    // browse branch.
                    addItem(myData, nextLabel,
                            activityIntent(info.activityInfo.applicationInfo.packageName, info.activityInfo.name));

                } else {
                    // The browse path is nextLabel alone at the root and prefix + "/" + nextLabel
                    // below it, e.g. "A/B".
                    if (entries.get(nextLabel) == null) {
                        // 否则添加一个进入下一级的条目
                        addItem(myData, nextLabel, browseIntent(prefix.equals("") ? nextLabel : prefix + "/" + nextLabel));
                        entries.put(nextLabel, true);
                    }
                }
            }
        }

        // Sorting runs after every row is added, so the order of the query results does not affect
        // the display.
        Collections.sort(myData, sDisplayNameComparator);
        return myData;
    }

    /**
     * Compares rows by their title values using the default-locale Collator, which gives
     * locale-aware ordering rather than raw character order.
     */
    private final static Comparator<Map<String, Object>> sDisplayNameComparator = new Comparator<Map<String, Object>>() {
        private final Collator collator = Collator.getInstance();

        public int compare(Map<String, Object> map1, Map<String, Object> map2) {
            return collator.compare(map1.get("title"), map2.get("title"));
        }
    };

    /**
     * Names an explicit package and class, so the chosen activity is launched directly.
     */
    protected Intent activityIntent(String pkg, String componentName) {
        Intent result = new Intent();
        result.setClassName(pkg, componentName);
        return result;
    }

    /**
     * Points back at this activity and puts the deeper path in the extra that onCreate reads.
     */
    protected Intent browseIntent(String path) {
        Intent result = new Intent();
        result.setClass(this, SmartSmsMainActivity.class);
        result.putExtra("com.example.android.sdk.Path", path);
        return result;
    }

    /**
     * Each row map holds the display title and the intent to fire; both keys are looked up
     * elsewhere by name.
     */
    protected void addItem(List<Map<String, Object>> data, String name, Intent intent) {
        Map<String, Object> temp = new HashMap<String, Object>();
        temp.put("title", name);
        temp.put("intent", intent);
        data.add(temp);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The cast holds because every row comes from addItem, and the stored intent is started
        // unchanged.
        Map<String, Object> map = (Map<String, Object>) l.getItemAtPosition(position);

        Intent intent = (Intent) map.get("intent");
        startActivity(intent);
    }
}

package com.velroto.yellowpage.app;

import java.util.Comparator;
import java.util.Map;

class SdkManager$1 implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareByValueDesc((Map.Entry<String, Long>) o1, (Map.Entry<String, Long>) o2);
    }
    /**
     * Orders entries by their Long value, largest first, for example 30 before 10.
     */
    public int compareByValueDesc(Map.Entry<String, Long> e1, Map.Entry<String, Long> e2) {
        //降序排序
        return Long.compare(e2.getValue(), e1.getValue());
    }
}

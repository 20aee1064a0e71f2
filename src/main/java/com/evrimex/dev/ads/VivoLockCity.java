/*
 * Supplies the framework with a fixed list of city names, filled on first request and returned for
 * the lifetime of the process.
 */
package com.evrimex.dev.ads;

import com.evrimex.base.proxy.ALockCity;

import java.util.ArrayList;
import java.util.List;

public final class VivoLockCity extends ALockCity {
    /**
     * Static, so every instance shares one list, and callers receive the list object itself rather
     * than a copy.
     */
    private static final List<String> cities = new ArrayList<>();

    @Override
    public List<String> lockCities() {
        // Filled only while empty, so repeat calls return the same thirteen entries without adding
        // them again.
        if (cities.isEmpty()) {
            cities.add("东莞");
            cities.add("深圳");
            cities.add("南京");
            cities.add("重庆");
            cities.add("北京");
            cities.add("上海");
            cities.add("西安");
            cities.add("广州");
            cities.add("杭州");
            cities.add("武汉");
            cities.add("成都");
            cities.add("长沙");
            cities.add("廊坊");
        }
        return cities;
    }

}

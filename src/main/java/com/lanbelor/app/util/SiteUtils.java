/*
 * Loads the cached JSON list of provinces, which nest cities and then districts, into a static
 * list when the singleton is first requested. It then turns numeric ids into names by linear
 * search through that nesting. The cache is read once, in the constructor. An unknown id, or an
 * empty cache, gives null.
 */
package com.lanbelor.app.util;

import android.text.TextUtils;

import com.lanbelor.app.bean.AreaInfo;
import com.lanbelor.app.tool.CacheUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 可配送区域
 */
public class SiteUtils {
    private static SiteUtils instance = null;
    /**
     * Starts empty and is replaced only when the cached "siteListJson" string is non-empty.
     */
    private static List<AreaInfo> areaList = new ArrayList<AreaInfo>();

    private SiteUtils() {
        String siteListJson = CacheUtil.getString("siteListJson");
        if (!TextUtils.isEmpty(siteListJson)) {
            areaList = JsonUtil.parseArray(siteListJson, AreaInfo.class);
        }
    }

    public static SiteUtils getInstance() {
        // Lazy creation is where the cache read happens; later calls reuse the list loaded the
        // first time.
        if (instance == null) {
            instance = new SiteUtils();
        }
        return instance;
    }


    /**
     * 通过省id，得到省名称
     */
    public String getProvinceName(int selectProvinceSysno) {
        // The first province whose id matches wins.
        if (!CollectionUtils.isEmpty(areaList)) {
            for (int i = 0; i < areaList.size(); i++) {
                if (areaList.get(i).getProvinceSysno() == selectProvinceSysno) {
                    return areaList.get(i).getProvinceName();
                }
            }
        }
        return null;
    }

    /**
     * 通过市id，得到市名称
     */
    public String getCityName(int selectCitySysno) {
        if (!CollectionUtils.isEmpty(areaList)) {
            for (int i = 0; i < areaList.size(); i++) {
                List<AreaInfo> citys = areaList.get(i).getCitys();
                // Each province's city list is iterated without a null check, so each one must be
                // non-null.
                for (int j = 0; j < citys.size(); j++) {
                    if (citys.get(j).getCitySyso() == selectCitySysno) {
                        return citys.get(j).getCityName();
                    }
                }
            }
        }
        return null;
    }

    /**
     * 通过区县id，得到区县名称
     */
    public String getDistrictName(int selectDistrictSysno) {
        if (!CollectionUtils.isEmpty(areaList)) {
            for (int i = 0; i < areaList.size(); i++) {
                List<AreaInfo> citys = areaList.get(i).getCitys();
                for (int j = 0; j < citys.size(); j++) {
                    // Likewise, each city's district list must be non-null.
                    List<AreaInfo> districts = citys.get(j).getDistricts();
                    for (int k = 0; k < districts.size(); k++) {
                        // Searches every province and city and returns the first district with
                        // that sysno.
                        if (districts.get(k).getSysno() == selectDistrictSysno) {
                            return districts.get(k).getDistrictname();
                        }
                    }
                }
            }
        }
        return null;
    }

}

/*
 * Reads the province, city and district tree from the asset address.json and flattens it into
 * three static tables. The tables hold province names in file order, the city names under each
 * province, and the district names under each city. Callers read these static fields after getData
 * has run.
 */
package com.belsatec.user.picker;

import android.content.Context;
import android.support.annotation.NonNull;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Function:地址数据
 */
public class AddressBean {
    /**
     * Reallocated on each getData call to the length of the top-level array, then filled in JSON
     * order.
     */
    public static String[] mProvinceDatas;
    /**
     * Keyed by province name. A province without a "sub" array gets no entry, and entries are
     * never removed, so a later call only overwrites the keys it meets again.
     */
    public static Map<String, String[]> mCitisDatasMap = new HashMap<>();
    /**
     * Keyed by city name alone, so when two provinces share a city name, only the districts of the
     * one read last are kept.
     */
    public static Map<String, String[]> mDistrictDatasMap = new HashMap<>();

    /**
     * Any I/O or JSON exception is caught and printed. The fields then keep whatever was filled
     * before the failure, so the province array holds nulls after the entry that failed.
     */
    public static List<AddressBean> getData(@NonNull Context context) {
        //解析省市区的JSON数据
        try {
            // 打开assets的address.json文件，该文件存放的是省市级联的json数据
            InputStream dataInput = context.getResources().getAssets().open("address.json");
            // 将address.json的文件内容输入到BufferedReader缓冲区
            BufferedReader br = new BufferedReader(new InputStreamReader(dataInput));
            String line;
            StringBuilder sb = new StringBuilder();
            // 将BufferedReader中的内容放到了StringBuilder中
            while ((line = br.readLine()) != null) {
                // readLine drops the line breaks, which JSON tolerates because they only separate
                // tokens.
                sb.append(line);
            }
            // 关闭BufferedReader
            br.close();
            // For [{"name":"P","sub":[{"name":"C","sub":[{"name":"D"}]}]}], mProvinceDatas becomes
            // ["P"], P maps to ["C"] and C maps to ["D"].
            JSONArray jsonArray = new JSONArray(sb.toString());
            mProvinceDatas = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonP = jsonArray.getJSONObject(i);// 从索引0开始遍历第一层
                String pName = jsonP.getString("name");// 省名字
                mProvinceDatas[i] = pName;
                if (jsonP.has("sub")) {
                    JSONArray jsonCs = jsonP.getJSONArray("sub");
                    String[] cName = new String[jsonCs.length()];// 省级对应下面的所有市
                    for (int j = 0; j < jsonCs.length(); j++) {
                        JSONObject jsonC = jsonCs.getJSONObject(j);// 从索引0开始遍历第二层
                        String cityName = jsonC.getString("name");
                        cName[j] = cityName;
                        if (jsonC.has("sub")) {
                            JSONArray jsonAs = jsonC.getJSONArray("sub");
                            String[] AreaName = new String[jsonAs.length()];// 市级对应下面的所有区
                            for (int k = 0; k < jsonAs.length(); k++) {
                                JSONObject jsonA = jsonAs.getJSONObject(k);// 从索引0开始遍历第三层
                                String areaName = jsonA.getString("name");
                                AreaName[k] = areaName;
                            }
                            mDistrictDatasMap.put(cityName, AreaName);// 需要的地区数据
                        }
                    }
                    mCitisDatasMap.put(pName, cName);// 需要的市级数据
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

/*
 * Stores strings and objects in the private preferences file "ccx_user", committing each write
 * synchronously. One instance, built from the application context, holds a single shared editor.
 * Objects are kept in one of two ways. putObject stores them as Gson JSON under their class name,
 * read back by getObject or getListData. putObjectByInput stores them as Base64 text of Java
 * serialization under a caller key, read back by getObjectByInput.
 */
package com.belsatec.user.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class SpUtils {
    private static SharedPreferences mSharedPreferences;
    /**
     * One editor serves every write, and each put, remove or clear commits before returning.
     */
    private static SharedPreferences.Editor edit;
    private static SpUtils mSpUtils;
    private static Gson mGson;

    private SpUtils(Context context) {
        mGson = new Gson();
        mSharedPreferences = context.getSharedPreferences("ccx_user", Context.MODE_PRIVATE);
        edit = mSharedPreferences.edit();
    }

    public static SpUtils getmSpUtils(Context context) {
        if (mSpUtils == null)
            mSpUtils = new SpUtils(context.getApplicationContext());
        return mSpUtils;
    }

    public void put(String key, String values) {
        edit.putString(key, values);
        edit.commit();
    }

    public void remove(String key) {
        edit.remove(key);
        edit.commit();
    }

    /**
     * A list is stored under the class name of its first element, and an empty list stores
     * nothing; a saved list of B objects is read back with getListData(B.class).
     */
    public void putObject(Object obj) {
        if (obj == null) {
            return;
        }


        if (obj instanceof List) {
            if (((List) obj).size() > 0) {
                put("" + ((List) obj).get(0).getClass().getName(), mGson.toJson(obj));
            }
        } else {
            put("" + obj.getClass().getName(), mGson.toJson(obj));
        }
    }

    /**
     * 获取列表数据
     */
    public <T> List<T> getListData(Class<T> tClass) {
        // Returns null when nothing is stored or the text is not a JSON array of tClass, and an
        // empty list when the stored text is "[]".
        String string = getValuesByKey("" + tClass.getName());
        List<T> objects;

        if (TextUtils.isEmpty(string)) {
            objects = null;
        } else {
            objects = new ArrayList<>();
            try {
                JsonParser jsonParser = new JsonParser();
                JsonArray arry = jsonParser.parse(string).getAsJsonArray();
                for (JsonElement jsonElement : arry) {
                    objects.add(mGson.fromJson(jsonElement, tClass));
                }
            } catch (Exception e) {
                objects = null;
            }
        }
        return objects;
    }

    public <T> T getObject(Class<T> object) {
        String string = getValuesByKey("" + object.getName());

        if (TextUtils.isEmpty(string)) {
            return null;
        } else {
            // Unlike getListData, malformed JSON is not caught here, so the Gson exception reaches
            // the caller.
            return mGson.fromJson(string, object);
        }
    }

    public String getValuesByKey(String key) {
        // A missing key reads as the empty string, and every caller here treats that as absent.
        return mSharedPreferences.getString(key, "");
    }

    /**
     * Removes every key in this preferences file, including the counters written by
     * MediaPlayerUtils.
     */
    public void clearKey() {
        edit.clear();
        edit.commit();
    }

    /**
     * Returns the stored Base64 text. A null object gives "", and so does any failure, such as an
     * object that is not Serializable, in which case nothing is written.
     */
    public String putObjectByInput(String key, Object obj) {
        if (obj == null) {
            return "";
        }
        try {
            // 创建字节输出流
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 创建对象输出流，并封装字节输出流
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // 将对象写入字节流
            oos.writeObject(obj);

            // 将字节流编码成base64的字符串
            String oAuth_Base64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            baos.close();
            oos.close();
            put(key, oAuth_Base64);

            return oAuth_Base64;
        } catch (Throwable t) {
            return "";
        }
    }

    /**
     * Reverses putObjectByInput; an absent key and any decode or class error both give null, so
     * callers cannot tell a missing value from a broken one.
     */
    public Object getObjectByInput(String key) {
        String wordBase64 = getValuesByKey(key);
        if (TextUtils.isEmpty(wordBase64)) {
            return null;
        } else {
            try {
                byte[] objBytes = Base64.decode(wordBase64.getBytes(), Base64.DEFAULT);
                // 用字节数组创建底层字节输入流
                ByteArrayInputStream bais = new ByteArrayInputStream(objBytes);
                // 创建作用在底层字节流上的对象输入流
                ObjectInputStream ois = new ObjectInputStream(bais);

                Object result = ois.readObject();
                bais.close();
                ois.close();

                return result;
            } catch (Throwable t) {
                return null;
            }
        }
    }


}

/*
 * Holds a response with an api name, a message and a data part left as a raw Gson JsonElement, so
 * the reader decides how to parse it.
 */
package com.belsatec.user.model;

import com.google.gson.JsonElement;

public class CarInfoWzModel {

    private String api;
    private JsonElement data;
    private String msg;

    public String getApi() {
        return api;
    }

    public JsonElement getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}

package com.belsatec.user.model;

import java.util.List;

public class YuesListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}

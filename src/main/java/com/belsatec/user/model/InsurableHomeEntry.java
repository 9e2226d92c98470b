package com.belsatec.user.model;

/**
 * One row of an insurance plan: a title with its colour and sizes, the paid info and the tags.
 */
public class InsurableHomeEntry {

    private String title;
    private int titleColor;
    private String subTitle;
    private int titleSize;
    private int subTitleSize;
    private String tags;

    /**
     * The colour and both sizes are adjacent ints, so passing them in the wrong order still
     * compiles.
     */
    public InsurableHomeEntry(String title, int titleColor, String subTitle, int titleSize, int subTitleSize, String tags) {
        this.title = title;
        this.titleColor = titleColor;
        this.subTitle = subTitle;
        this.titleSize = titleSize;
        this.subTitleSize = subTitleSize;
        this.tags = tags;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTags() {
        return tags;
    }
}

/*
 * Mutable holder for one file: a path, an int type code and two more strings, videoImg and
 * videoNew, each read and written through a plain get/set pair with no checks.
 */
package com.belsatec.user.model;

public class QuanFileBean {

    private String filePath;
    /**
     * No fileType values are defined here, and it reads 0 until setFileType is called.
     */
    private int fileType;
    private String videoImg;
    private String videoNew;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public String getVideoNew() {
        return videoNew;
    }

    public void setVideoNew(String videoNew) {
        this.videoNew = videoNew;
    }
}

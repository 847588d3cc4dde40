/*
 * Plain serializable data holder for one culture entry: an int id, a title, and four strings for
 * video, image, poster and video time. Every field is public and also has a getter and setter that
 * only read or assign it, so both kinds of access share the same value.
 */
package com.ralviLia.model;

import java.io.Serializable;

public class CultureItem implements Serializable{

    public int cultureId;
    public String cultureTitle;
    public String videoUrl;
    public String imageUrl;
    public String posterUrl;
    /**
     * Kept as a String rather than a number, so the text is stored exactly as given and nothing
     * here parses it.
     */
    public String videoTime;

    public int getCultureId() {
        return cultureId;
    }

    public void setCultureId(int cultureId) {
        this.cultureId = cultureId;
    }

    public String getCultureTitle() {
        return cultureTitle;
    }

    public void setCultureTitle(String cultureTitle) {
        this.cultureTitle = cultureTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }
}

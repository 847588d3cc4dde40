/*
 * Serializable container for a lesson's dialog section: cover, video and poster links, a title and
 * subtitle, a score and a status, plus a list of titled groups. Each group holds its own list of
 * DialogDetailItem lines, so the data nests from LessonDialogItem through dialogList to
 * DialogDetailItem. Every accessor passes the list reference straight through, so a list changed
 * after it is returned is changed in this object too.
 */
package com.ralviLia.model;

import java.io.Serializable;
import java.util.List;

public class LessonDialogItem implements Serializable{

    public int dialogId;
    public String dialogCoverUrl;
    public String dialogVideoUrl;
    /**
     * The field has the same name as the inner class that is its element type. Java reads
     * dialogList as the inner class in type positions and as this field in expressions.
     */
    public List<dialogList> dialogList;
    public String dialogPosterUrl;
    public int score;
    public String title;
    public String subTitle;
    public int status;

    public int getDialogId() {
        return dialogId;
    }

    public void setDialogId(int dialogId) {
        this.dialogId = dialogId;
    }

    public String getDialogCoverUrl() {
        return dialogCoverUrl;
    }

    public void setDialogCoverUrl(String dialogCoverUrl) {
        this.dialogCoverUrl = dialogCoverUrl;
    }

    public String getDialogVideoUrl() {
        return dialogVideoUrl;
    }

    public void setDialogVideoUrl(String dialogVideoUrl) {
        this.dialogVideoUrl = dialogVideoUrl;
    }

    /**
     * Returns the stored list itself, not a copy; it is null until setDialogList or a direct
     * assignment sets it.
     */
    public List<LessonDialogItem.dialogList> getDialogList() {
        return dialogList;
    }

    public void setDialogList(List<LessonDialogItem.dialogList> dialogList) {
        this.dialogList = dialogList;
    }

    public String getDialogPosterUrl() {
        return dialogPosterUrl;
    }

    public void setDialogPosterUrl(String dialogPosterUrl) {
        this.dialogPosterUrl = dialogPosterUrl;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A non-static inner class, so each instance keeps a hidden reference to an enclosing
     * LessonDialogItem and must be created through one, for example outer.new dialogList().
     */
    public class dialogList implements Serializable{
        public String dialogTitle;
        /**
         * The lines of one group, null until set; each element is a full DialogDetailItem with its
         * own scores and audio links.
         */
        public List<DialogDetailItem> detailList;

        public String getDialogTitle() {
            return dialogTitle;
        }

        public void setDialogTitle(String dialogTitle) {
            this.dialogTitle = dialogTitle;
        }

        public List<DialogDetailItem> getDetailList() {
            return detailList;
        }

        public void setDetailList(List<DialogDetailItem> detailList) {
            this.detailList = detailList;
        }
    }
}

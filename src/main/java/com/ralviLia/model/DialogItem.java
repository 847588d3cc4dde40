/*
 * Serializable summary of one dialog: an id, a number, a title, an image link, a creation time
 * kept as a String and an int deleted marker. Each is a public field with a getter and setter that
 * neither copy nor check the value.
 */
package com.ralviLia.model;

import java.io.Serializable;

public class DialogItem implements Serializable{

    public int dialogId;
    public int dialogNum;
    public String dialogTitle;
    public String imageUrl;
    public String createTime;
    /**
     * An int marker, not a boolean; nothing here gives its values a meaning or limits them.
     */
    public int deleted;

    public int getDialogId() {
        return dialogId;
    }

    public void setDialogId(int dialogId) {
        this.dialogId = dialogId;
    }

    public int getDialogNum() {
        return dialogNum;
    }

    public void setDialogNum(int dialogNum) {
        this.dialogNum = dialogNum;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }
}

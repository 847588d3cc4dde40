/*
 * Mutable selectable entry with an int id, a display name and a chosed flag that starts false; it
 * does not implement Serializable.
 */
package com.ralviLia.model;

public class IndustryItem {

    public int dictDataId;

    public String dictDataName;
    public boolean chosed;

    public boolean isChosed() {
        return chosed;
    }

    public void setChosed(boolean chosed) {
        this.chosed = chosed;
    }

    public int getDictDataId() {
        return dictDataId;
    }

    public void setDictDataId(int dictDataId) {
        this.dictDataId = dictDataId;
    }

    public String getDictDataName() {
        return dictDataName;
    }

    public void setDictDataName(String dictDataName) {
        this.dictDataName = dictDataName;
    }
}

/*
 * Plain holder pairing two int ids with a name string and a code string. No logic or validation
 * runs here.
 */
package com.ralviLia.model;

public class TradeTypeItem {
   /**
    * The fields are public, so they can be set directly as well as through the setters.
    */
   public int dictDataId;
   public int dictId;
   public String dictDataName;
   public String dictDataCode;

    public String getDictDataCode() {
        return dictDataCode;
    }

    public int getDictDataId() {
        return dictDataId;
    }

    public String getDictDataName() {
        return dictDataName;
    }

    public int getDictId() {
        return dictId;
    }

    public void setDictDataCode(String dictDataCode) {
        this.dictDataCode = dictDataCode;
    }

    public void setDictDataId(int dictDataId) {
        this.dictDataId = dictDataId;
    }

    public void setDictDataName(String dictDataName) {
        this.dictDataName = dictDataName;
    }

    public void setDictId(int dictId) {
        this.dictId = dictId;
    }
}

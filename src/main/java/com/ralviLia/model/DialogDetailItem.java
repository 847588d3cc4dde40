/*
 * Serializable record for one line in a dialog, linked to its dialog through dialogId. It carries
 * the line's text, translation, rich text, audio links, four int sub-scores plus a separate score,
 * and settings for recording evaluation. Each accessor only reads or assigns its public field,
 * with no checks, so code that uses the fields directly shares state with code that uses the
 * methods. No method here derives one value from another; in particular, score is never computed
 * from the four sub-scores.
 */
package com.ralviLia.model;

import java.io.Serializable;

public class DialogDetailItem implements Serializable{

    public int detailId;
    /**
     * Only holds the parent dialog's id; nothing here checks that a DialogItem with this id
     * exists.
     */
    public int dialogId;
    public String roleImage;
    public String roleName;
    public String content;
    public String translation;
    public String richText;
    /**
     * These int sub-scores default to 0 on a new object, so a stored 0 cannot be told apart from a
     * score that was never set.
     */
    public int integrity;
    public int fluency;
    public int pronunciation;
    public int rhythm;
    public String evalContent;

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    /**
     * Reads score, which is declared a few lines below; Java lets methods use fields declared
     * later in the class.
     */
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int score;
    public String audioUrl;
    /**
     * Only stored; no method here sorts by it, so ordering depends on the code that builds lists
     * of these items.
     */
    public int sortNumber;
    public String aliyunUrl;


    public String createTime;
    /**
     * An int marker rather than a boolean, and no range of values is enforced.
     */
    public int deleted;
    /**
     * False on a new object until setNeedEval or a direct assignment changes it.
     */
    public boolean needEval;
    public int evalDuration; //录音评测时长
    public String userAnswer; //用户之前的答案
    /**
     * Stored as given with no parsing; it stays null until set.
     */
    public String customizedPron;

    public String getCustomizedPron() {
        return customizedPron;
    }

    public void setCustomizedPron(String customizedPron) {
        this.customizedPron = customizedPron;
    }

    public int getDetailId() {
        return detailId;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public int getDialogId() {
        return dialogId;
    }

    public void setDialogId(int dialogId) {
        this.dialogId = dialogId;
    }

    public String getRoleImage() {
        return roleImage;
    }

    public void setRoleImage(String roleImage) {
        this.roleImage = roleImage;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRichText() {
        return richText;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }

    public String getEvalContent() {
        return evalContent;
    }

    public void setEvalContent(String evalContent) {
        this.evalContent = evalContent;
    }

    public int getIntegrity() {
        return integrity;
    }

    public void setIntegrity(int integrity) {
        this.integrity = integrity;
    }

    public int getFluency() {
        return fluency;
    }

    public void setFluency(int fluency) {
        this.fluency = fluency;
    }

    public int getPronunciation() {
        return pronunciation;
    }

    public void setPronunciation(int pronunciation) {
        this.pronunciation = pronunciation;
    }

    public int getRhythm() {
        return rhythm;
    }

    public void setRhythm(int rhythm) {
        this.rhythm = rhythm;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getSortNumber() {
        return sortNumber;
    }

    public void setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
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

    public String getAliyunUrl() {
        return aliyunUrl;
    }

    public void setAliyunUrl(String aliyunUrl) {
        this.aliyunUrl = aliyunUrl;
    }

    public boolean isNeedEval() {
        return needEval;
    }

    public void setNeedEval(boolean needEval) {
        this.needEval = needEval;
    }

    public int getEvalDuration() {
        return evalDuration;
    }

    public void setEvalDuration(int evalDuration) {
        this.evalDuration = evalDuration;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }
}

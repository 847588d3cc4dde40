/*
 * Mutable description of one step in a listening paper: an actionType code, audio file names, a
 * play hint and parameters, a play time, ids that tie it to a question, part, paper and task, and
 * a list of ListenQuestionItem entries. ListenPaperModel.isComplete reads actionType, fileName and
 * fineNameMp3 from each item to decide which file must exist. The accessors only read and assign
 * the public fields.
 */
package com.ralviLia.model;

import java.util.ArrayList;
import java.util.List;

public class ListenActionItem {
    public long id;

    public String playHint;

    /**
     * Checked by ListenPaperModel.isComplete only when actionType is 1, appended to the string
     * from g_2.a for the paper id.
     */
    public String fileName;

    /**
     * Used in place of fileName when actionType is 4 or 5 in ListenPaperModel.isComplete.
     */
    public String fineNameMp3;
    /**
     * 重复次数
     */
    public int mEvaCount;
    /**
     * Only the values 1, 4 and 5 trigger a file check in ListenPaperModel.isComplete; items with
     * any other value are passed over there.
     */
    public int actionType;
    public long playTime;
    public long questionId;
    public int subPosition;
    public int synchro;
    public long taskId;

    /**
     * Starts false; it is not tied to questionList, so an item can have questions in the list
     * while this flag is still false.
     */
    public boolean hasQuestion = false;

    public long partId;
    public int paperId;

    /**
     * recordFile and alyunFile are plain strings stored as given; no method here checks them
     * against the disk.
     */
    public String recordFile;

    public String alyunFile;

    /**
     * Starts as an empty ArrayList, so getQuestionList returns a usable list unless null is
     * assigned.
     */
    public List<ListenQuestionItem> questionList = new ArrayList<>();

    public String playParams;

    public String getPlayParams() {
        return playParams;
    }

    public void setPlayParams(String playParams) {
        this.playParams = playParams;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPlayHint() {
        return playHint;
    }

    public void setPlayHint(String playHint) {
        this.playHint = playHint;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFineNameMp3() {
        return fineNameMp3;
    }

    public void setFineNameMp3(String fineNameMp3) {
        this.fineNameMp3 = fineNameMp3;
    }

    public int getmEvaCount() {
        return mEvaCount;
    }

    public void setmEvaCount(int mEvaCount) {
        this.mEvaCount = mEvaCount;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public int getSubPosition() {
        return subPosition;
    }

    public void setSubPosition(int subPosition) {
        this.subPosition = subPosition;
    }

    public int getSynchro() {
        return synchro;
    }

    public void setSynchro(int synchro) {
        this.synchro = synchro;
    }

    public boolean isHasQuestion() {
        return hasQuestion;
    }

    public void setHasQuestion(boolean hasQuestion) {
        this.hasQuestion = hasQuestion;
    }

    public long getPartId() {
        return partId;
    }

    public void setPartId(long partId) {
        this.partId = partId;
    }

    public String getRecordFile() {
        return recordFile;
    }

    public void setRecordFile(String recordFile) {
        this.recordFile = recordFile;
    }

    public List<ListenQuestionItem> getQuestionList() {
        return questionList;
    }

    /**
     * Keeps the caller's list reference rather than copying it into the existing ArrayList.
     */
    public void setQuestionList(List<ListenQuestionItem> questionList) {
        this.questionList = questionList;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getAlyunFile() {
        return alyunFile;
    }

    public void setAlyunFile(String alyunFile) {
        this.alyunFile = alyunFile;
    }
}

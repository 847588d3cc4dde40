/*
 * Serializable description of one lesson within a course. It holds names and titles, an
 * introduction, image, poster and video links for several sections, a dialog id, int type and
 * status codes, two double scores and a list of LessonContentItem entries. All accessors read or
 * assign the public fields directly. showContent is transient, so Java serialization leaves it
 * out, and it reads false after deserialization.
 */
package com.ralviLia.model;

import java.io.Serializable;
import java.util.List;

public class LessonItem implements Serializable{

    public int lessonId;
    public int courseId;
    public String courseName;
    public String lessonName;
    /**
     * lessonIndex is a String, so comparing it as text puts "10" before "9"; convert it to a
     * number first if numeric order is needed.
     */
    public String lessonIndex;
    public String chineseTitle;
    public String englishTitle;
    public String introduction;
    public String imageUrl;
    /**
     * The intro, word, sentence and culture sections each have a poster and video link pair, while
     * the dialog section has only dialogVideoUrl here.
     */
    public String introPosterUrl;
    public String introVideoUrl;
    public String wordPosterUrl;
    public String wordVideoUrl;
    public String sentencePosterUrl;
    public String sentenceVideoUrl;
    public String culturePosterUrl;
    public String cultureVideoUrl;
    public String dialogVideoUrl;
    /**
     * Links to a dialog only by id; dialogVideoUrl is stored separately, and nothing here keeps
     * the two in step.
     */
    public int dialogId;
    /**
     * type and status are raw int codes; statusName is a separate String and is never derived from
     * status in this class.
     */
    public int type;
    public int status;
    /**
     * score and allScore are separate doubles; nothing here computes either one from the other or
     * from the scores in contentList.
     */
    public double score;

    /**
     * Reads allScore, which is declared just below this accessor pair.
     */
    public double getAllScore() {
        return allScore;
    }

    public void setAllScore(double allScore) {
        this.allScore = allScore;
    }

    public double allScore;
    public String statusName;
    /**
     * Marked transient, so it is not written by Java serialization; a lesson that was serialized
     * with true comes back with false.
     */
    public transient boolean showContent;
    /**
     * Null until set. The getter returns this list itself, so entries a caller adds become part of
     * the lesson.
     */
    public List<LessonContentItem> contentList;

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public String getLessonIndex() {
        return lessonIndex;
    }

    public void setLessonIndex(String lessonIndex) {
        this.lessonIndex = lessonIndex;
    }

    public String getChineseTitle() {
        return chineseTitle;
    }

    public void setChineseTitle(String chineseTitle) {
        this.chineseTitle = chineseTitle;
    }

    public String getEnglishTitle() {
        return englishTitle;
    }

    public void setEnglishTitle(String englishTitle) {
        this.englishTitle = englishTitle;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIntroPosterUrl() {
        return introPosterUrl;
    }

    public void setIntroPosterUrl(String introPosterUrl) {
        this.introPosterUrl = introPosterUrl;
    }

    public String getIntroVideoUrl() {
        return introVideoUrl;
    }

    public void setIntroVideoUrl(String introVideoUrl) {
        this.introVideoUrl = introVideoUrl;
    }

    public String getWordPosterUrl() {
        return wordPosterUrl;
    }

    public void setWordPosterUrl(String wordPosterUrl) {
        this.wordPosterUrl = wordPosterUrl;
    }

    public String getWordVideoUrl() {
        return wordVideoUrl;
    }

    public void setWordVideoUrl(String wordVideoUrl) {
        this.wordVideoUrl = wordVideoUrl;
    }

    public String getSentencePosterUrl() {
        return sentencePosterUrl;
    }

    public void setSentencePosterUrl(String sentencePosterUrl) {
        this.sentencePosterUrl = sentencePosterUrl;
    }

    public String getSentenceVideoUrl() {
        return sentenceVideoUrl;
    }

    public void setSentenceVideoUrl(String sentenceVideoUrl) {
        this.sentenceVideoUrl = sentenceVideoUrl;
    }

    public String getCulturePosterUrl() {
        return culturePosterUrl;
    }

    public void setCulturePosterUrl(String culturePosterUrl) {
        this.culturePosterUrl = culturePosterUrl;
    }

    public String getCultureVideoUrl() {
        return cultureVideoUrl;
    }

    public void setCultureVideoUrl(String cultureVideoUrl) {
        this.cultureVideoUrl = cultureVideoUrl;
    }

    public String getDialogVideoUrl() {
        return dialogVideoUrl;
    }

    public void setDialogVideoUrl(String dialogVideoUrl) {
        this.dialogVideoUrl = dialogVideoUrl;
    }

    public int getDialogId() {
        return dialogId;
    }

    public void setDialogId(int dialogId) {
        this.dialogId = dialogId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * Reports only the in-memory flag; after deserialization it is false whatever its value was
     * before.
     */
    public boolean isShowContent() {
        return showContent;
    }

    public void setShowContent(boolean showContent) {
        this.showContent = showContent;
    }

    public List<LessonContentItem> getContentList() {
        return contentList;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list are seen through
     * this lesson.
     */
    public void setContentList(List<LessonContentItem> contentList) {
        this.contentList = contentList;
    }
}

/*
 * Holds one practice text with its content, phonogram, translation, media references, the user's
 * answer, and per-text evaluation results. The class is Serializable and declares no
 * serialVersionUID, so the JVM derives one from the class shape. Adding, removing or retyping a
 * field changes that id, and instances serialized before the change then fail to deserialize. All
 * fields are strings or ints, so they serialize without extra work.
 */
package com.ralviLia.model;

import java.io.Serializable;

public class TradeExerciseTextsItem implements Serializable {
    public int textId;
    public String content;
    public String phonogram;
    public String translation;
    public String customizedPron;
    public String userAnswer;
    public String audioUrl;
    /**
     * The score and the pronunciation, fluency, integrity and rhythm values are ints, so a
     * fractional value cannot be stored in them.
     */
    public int score;
    public String imageUrl;
    public int  pronunciation;
    public int  fluency;
    public int  integrity;
    public String evalContent;
    /**
     * An int, and this class records no unit for it.
     */
    public int  evalDuration;
    /**
     * Stored as a plain string, and nothing here parses or checks its markup.
     */
    public String  richText;
    public int  rhythm;

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getContent() {
        return content;
    }

    public String getCustomizedPron() {
        return customizedPron;
    }

    public String getEvalContent() {
        return evalContent;
    }

    public int getEvalDuration() {
        return evalDuration;
    }

    public int getFluency() {
        return fluency;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIntegrity() {
        return integrity;
    }

    public String getPhonogram() {
        return phonogram;
    }

    public int getPronunciation() {
        return pronunciation;
    }

    public int getRhythm() {
        return rhythm;
    }

    public String getRichText() {
        return richText;
    }

    public int getScore() {
        return score;
    }

    public int getTextId() {
        return textId;
    }

    public String getTranslation() {
        return translation;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCustomizedPron(String customizedPron) {
        this.customizedPron = customizedPron;
    }

    public void setEvalContent(String evalContent) {
        this.evalContent = evalContent;
    }

    public void setEvalDuration(int evalDuration) {
        this.evalDuration = evalDuration;
    }

    public void setFluency(int fluency) {
        this.fluency = fluency;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIntegrity(int integrity) {
        this.integrity = integrity;
    }

    public void setPhonogram(String phonogram) {
        this.phonogram = phonogram;
    }

    public void setPronunciation(int pronunciation) {
        this.pronunciation = pronunciation;
    }

    public void setRhythm(int rhythm) {
        this.rhythm = rhythm;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTextId(int textId) {
        this.textId = textId;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }
}

/*
 * Holds one listening part and splits its action items into segments, where each segment starts at
 * an item with action type 6. setListenActionItemList stores the items and then rebuilds the
 * segment start indices (mInts), the list of type-6 items, and the subset of those whose segment
 * contains questions. The query methods take a segment index and walk that segment's items. For
 * each question they look up the stored AnswerRecord, keyed by user, part id, question id and
 * resourceViewId. From this they report the question type, whether every question is done, the
 * earned score, the total score, or the first question id.
 */
package com.ralviLia.model;

import android.content.Context;

import b.b.f.AnswerRecord;
import b.b.f.AnswerRecordManager;

import java.util.ArrayList;
import java.util.List;

public class ListenPartModel {
    /**
     * Set by setListenActionItemList, which keeps the caller's list rather than a copy. The field
     * is public, so assigning it directly skips rebuilding mInts and the type-6 lists, and the
     * segment indices then no longer match the items.
     */
    public List<ListenActionItem> listenActionItemList = new ArrayList<>();
    /**
     * This list object is cleared and refilled, never replaced, so a list taken from the getter
     * reflects later rebuilds. Entry k is the item at listenActionItemList index mInts.get(k).
     */
    public List<ListenActionItem> actionItemList6 = new ArrayList<>();
    /**
     * Holds the entries of actionItemList6 whose hasQuestion flag is set, in the same order. An
     * index into this list is not a segment index, so queryScore and queryQuestionId translate it
     * first.
     */
    public List<ListenActionItem> actionItemList6HasQuestion = new ArrayList<>();
    // positions in listenActionItemList of the items with action type 6
    public List<Integer> mInts = new ArrayList<>();
    /**
     * Part id passed to every queryAnswer lookup, alongside the question id.
     */
    public long id;
    public String name;
    public String fileName;
    public String remark;
    public long partType;
    public long answerViewId;

    public List<ListenActionItem> getActionItemList6() {
        return actionItemList6;
    }

    public List<ListenActionItem> getActionItemList6HasQuestion() {
        return actionItemList6HasQuestion;
    }

    public long getAnswerViewId() {
        return answerViewId;
    }

    public String getFileName() {
        return fileName;
    }

    public long getId() {
        return id;
    }

    public List<ListenActionItem> getListenActionItemList() {
        return listenActionItemList;
    }


    public String getName() {
        return name;
    }

    public long getPartType() {
        return partType;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * The position is a segment index into mInts. The first item in the segment with a non-empty
     * question list decides the result, which is whether its first question's questionType is
     * non-zero. The method returns false when no item in the segment has questions. A position
     * outside mInts, or any position when mInts is empty, makes mInts.get throw
     * IndexOutOfBoundsException.
     */
    public boolean isEva(int position) {
        // The last segment runs to the end of the list, and the others stop before the next type-6
        // index. Example: action types [6,1,1,6,1] give mInts [0,3], so position 0 scans items 0
        // to 2 and position 1 scans items 3 to 4.
        if (position == mInts.size() - 1) {
            for (int i = mInts.get(position); i < listenActionItemList.size(); i++) {
                if (listenActionItemList.get(i).getQuestionList().size() > 0) {
                    return listenActionItemList.get(i).getQuestionList().get(0).getQuestionType() != 0;
                }
            }
        } else {
            for (int i = mInts.get(position); i < mInts.get(position + 1); i++) {
                if (listenActionItemList.get(i).getQuestionList().size() > 0) {
                    return listenActionItemList.get(i).getQuestionList().get(0).getQuestionType() != 0;

                }
            }
        }
        return false;
    }


    /**
     * Returns false at the first question that has no stored AnswerRecord, so the result is true
     * only when every question in the segment has a record. A segment without questions returns
     * true. Each question costs one queryAnswer lookup.
     */
    public boolean hasDone(Context context, long userId, int adapterPos, long resourceViewId) {
        if (adapterPos == mInts.size() - 1) { //最后一个
            for (int i = mInts.get(adapterPos); i < listenActionItemList.size(); i++) {
                if (listenActionItemList.get(i).getQuestionList().size() > 0) {
                    for (int j = 0; j < listenActionItemList.get(i).getQuestionList().size(); j++) {
                        AnswerRecord answerRecord = AnswerRecordManager.getInstance(context).queryAnswer(userId, id, listenActionItemList.get(i).getQuestionList().get(j).getId(), resourceViewId);
                        if (answerRecord == null) {
                            return false;
                        }
                    }
                }
            }
        } else {
            for (int i = mInts.get(adapterPos); i < mInts.get(adapterPos + 1); i++) {
                if (listenActionItemList.get(i).getQuestionList().size() > 0) {
                    for (int j = 0; j < listenActionItemList.get(i).getQuestionList().size(); j++) {
                        AnswerRecord answerRecord = AnswerRecordManager.getInstance(context).queryAnswer(userId, id, listenActionItemList.get(i).getQuestionList().get(j).getId(), resourceViewId);
                        if (answerRecord == null) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Adds getScore of each record that is found, and unanswered questions add nothing. A segment
     * with no answers therefore returns 0, the same as one answered with all-zero scores; hasDone
     * tells the two apart.
     */
    public double getListenDataDouble(Context context, long userId, int adapterPos, long resourceViewId) {
        double listenScore = 0;
        if (adapterPos == mInts.size() - 1) { //最后一个
            for (int i = mInts.get(adapterPos); i < listenActionItemList.size(); i++) {
                if (listenActionItemList.get(i).getQuestionList().size() > 0) {
                    for (int j = 0; j < listenActionItemList.get(i).getQuestionList().size(); j++) {
                        AnswerRecord answerRecord = AnswerRecordManager.getInstance(context).queryAnswer(userId, id, listenActionItemList.get(i).getQuestionList().get(j).getId(), resourceViewId);
                        if (answerRecord != null) {
                            listenScore += answerRecord.getScore();
                        }
                    }
                }
            }
        } else {
            for (int i = mInts.get(adapterPos); i < mInts.get(adapterPos + 1); i++) {
                if (listenActionItemList.get(i).getQuestionList().size() > 0) {
                    for (int j = 0; j < listenActionItemList.get(i).getQuestionList().size(); j++) {
                        AnswerRecord answerRecord = AnswerRecordManager.getInstance(context).queryAnswer(userId, id, listenActionItemList.get(i).getQuestionList().get(j).getId(), resourceViewId);
                        if (answerRecord != null) {
                            listenScore += answerRecord.getScore();
                        }
                    }
                }
            }
        }
        return listenScore;
    }


    /**
     * Sums the score stored on each question item itself, with no record lookups. Together with
     * getListenDataDouble for the same adapterPos, this gives the earned and total scores of one
     * segment.
     */
    public double getListenDataAllDouble(Context context, long userId, int adapterPos, long resourceViewId) {
        double listenAllScore = 0;
        if (adapterPos == mInts.size() - 1) { //最后一个
            for (int i = mInts.get(adapterPos); i < listenActionItemList.size(); i++) {
                if (listenActionItemList.get(i).getQuestionList().size() > 0) {
                    for (int j = 0; j < listenActionItemList.get(i).getQuestionList().size(); j++) {
                        listenAllScore += listenActionItemList.get(i).getQuestionList().get(j).getScore();
                    }
                }
            }
        } else {
            for (int i = mInts.get(adapterPos); i < mInts.get(adapterPos + 1); i++) {
                if (listenActionItemList.get(i).getQuestionList().size() > 0) {
                    for (int j = 0; j < listenActionItemList.get(i).getQuestionList().size(); j++) {
                        listenAllScore += listenActionItemList.get(i).getQuestionList().get(j).getScore();
                    }
                }
            }
        }
        return listenAllScore;
    }


    /**
     * The position indexes actionItemList6HasQuestion. The loop maps it to the first
     * actionItemList6 entry with the same subPosition, and that index picks the segment. Example:
     * subPositions [10,11,12] with only 11 and 12 having questions; position 0 gives subPosition
     * 11, so x is 1. If nothing matches, x stays equal to position and is used directly. The
     * method returns two values: the earned sum first, then the total.
     */
    public List<Double> queryScore(Context context, long userId, int position, long resourceViewId) {
        double score = 0;
        double allScore = 0;
        int x = position;
        List<Double> list = new ArrayList<>();
        for (int i = 0; i < actionItemList6.size(); i++) {
            if (actionItemList6HasQuestion.get(position).getSubPosition() == actionItemList6.get(i).getSubPosition()) {
                x = i;
                break;
            }
        }

        // A single pass accumulates both sums for each question, matching what getListenDataDouble
        // and getListenDataAllDouble would return separately.
        if (x == mInts.size() - 1) {
            for (int i = mInts.get(x); i < listenActionItemList.size(); i++) {
                if (listenActionItemList.get(i).getQuestionList().size() > 0) {
                    for (int j = 0; j < listenActionItemList.get(i).getQuestionList().size(); j++) {
                        AnswerRecord answerRecord = AnswerRecordManager.getInstance(context).queryAnswer(userId, id, listenActionItemList.get(i).getQuestionList().get(j).getId(), resourceViewId);
                        if (answerRecord != null) {
                            score += answerRecord.getScore();
                        }
                        allScore += listenActionItemList.get(i).getQuestionList().get(j).getScore();
                    }
                }
            }
        } else {
            for (int i = mInts.get(x); i < mInts.get(x + 1); i++) {
                if (listenActionItemList.get(i).getQuestionList().size() > 0) {
                    for (int j = 0; j < listenActionItemList.get(i).getQuestionList().size(); j++) {
                        AnswerRecord answerRecord = AnswerRecordManager.getInstance(context).queryAnswer(userId, id, listenActionItemList.get(i).getQuestionList().get(j).getId(), resourceViewId);
                        if (answerRecord != null) {
                            score += answerRecord.getScore();
                        }
                        allScore += listenActionItemList.get(i).getQuestionList().get(j).getScore();
                    }
                }
            }
        }
        list.add(score);
        list.add(allScore);
        return list;
    }


    /**
     * Uses the same position-to-segment mapping as queryScore. Returns the id of the first
     * question of the first item with questions in that segment, or 0 when the segment has none.
     */
    public long queryQuestionId(int position) {
        int x = position;
        long questionId = 0;
        for (int i = 0; i < actionItemList6.size(); i++) {
            if (actionItemList6HasQuestion.get(position).getSubPosition() == actionItemList6.get(i).getSubPosition()) {
                x = i;
                break;
            }
        }
        if (x == mInts.size() - 1) {
            for (int i = mInts.get(x); i < listenActionItemList.size(); i++) {
                if (listenActionItemList.get(i).getQuestionList().size() > 0) {
                    questionId = listenActionItemList.get(i).getQuestionList().get(0).getId();
                    break;
                }
            }
        } else {
            for (int i = mInts.get(x); i < mInts.get(x + 1); i++) {
                if (listenActionItemList.get(i).getQuestionList().size() > 0) {
                    questionId = listenActionItemList.get(i).getQuestionList().get(0).getId();
                    break;
                }
            }
        }
        return questionId;
    }

    /**
     * Clearing first keeps repeated calls from duplicating entries. The hasQuestion flag is only
     * ever set to true here, so an item reused from an earlier list keeps a true flag even if its
     * new segment has no questions.
     */
    public void setActionItemList6(List<ListenActionItem> actionItems) {
        mInts.clear();
        actionItemList6.clear();
        for (int i = 0; i < actionItems.size(); i++) {
            if (actionItems.get(i).getActionType() == 6) {
                mInts.add(i);
                actionItemList6.add(actionItems.get(i));
            }
        }

        // This pass needs the complete mInts from the first loop, because each segment's end is
        // read from the next entry.
        for (int i = 0; i < mInts.size(); i++) {
            if (i == mInts.size() - 1) {
                for (int j = mInts.get(i); j < actionItems.size(); j++) {
                    if (actionItems.get(j).getQuestionList().size() > 0) {
                        actionItemList6.get(i).setHasQuestion(true);
                    }
                }
            } else {
                for (int j = mInts.get(i); j < mInts.get(i + 1); j++) {
                    if (actionItems.get(j).getQuestionList().size() > 0) {
                        actionItemList6.get(i).setHasQuestion(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Reads the hasQuestion flags that setActionItemList6 sets, so it gives the right subset only
     * after that method has run on the same items.
     */
    public void setActionItemList6HasQuestion(List<ListenActionItem> listenActionItemList6) {
        actionItemList6HasQuestion.clear();
        for (int i = 0; i < listenActionItemList6.size(); i++) {
            if (listenActionItemList6.get(i).isHasQuestion()) {
                actionItemList6HasQuestion.add(listenActionItemList6.get(i));
            }
        }
    }

    public void setAnswerViewId(long answerViewId) {
        this.answerViewId = answerViewId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The order matters: store the items, build the segments and flags, then filter by those
     * flags. Later changes the caller makes to the same list are seen by the query methods, but
     * they do not rebuild mInts.
     */
    public void setListenActionItemList(List<ListenActionItem> listenActionItemList) {
        this.listenActionItemList = listenActionItemList;
        setActionItemList6(listenActionItemList);
        setActionItemList6HasQuestion(actionItemList6);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPartType(long partType) {
        this.partType = partType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

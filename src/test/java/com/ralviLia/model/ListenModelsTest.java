package com.ralviLia.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import b.b.f.AnswerRecord;
import b.b.f.AnswerRecordManager;
import b.b.i.g_2;

@RunWith(RobolectricTestRunner.class)
public class ListenModelsTest {
    private static final long USER = 9;
    private static final long PART = 30;
    private static final long VIEW = 5;

    private static ListenActionItem action(int type, String file, int subPosition, ListenQuestionItem... questions) {
        ListenActionItem item = new ListenActionItem();
        item.setActionType(type);
        item.setFileName(file);
        item.setFineNameMp3(file);
        item.setSubPosition(subPosition);
        item.setQuestionList(new ArrayList<>(Arrays.asList(questions)));
        return item;
    }

    private static ListenQuestionItem question(long id, double score, int type) {
        ListenQuestionItem question = new ListenQuestionItem();
        question.setId(id);
        question.setScore(score);
        question.setQuestionType(type);
        return question;
    }

    @Test
    public void paperIsCompleteOnlyWhenEveryAudioFileIsInItsFolder() throws Exception {
        ListenPaperModel paper = ListenPaperModel.getInstance();
        assertSame(paper, ListenPaperModel.getInstance());
        paper.setId(77);
        paper.setAllAction(new ArrayList<>());
        assertFalse(paper.isComplete());

        paper.setAllAction(Arrays.asList(action(1, "a.mp3", 0), action(4, "b.mp3", 0), action(5, "c.mp3", 0), action(2, "none.mp3", 0)));
        File folder = new File(g_2.a(77));
        folder.mkdirs();
        assertTrue(new File(folder, "a.mp3").createNewFile());
        assertTrue(new File(folder, "b.mp3").createNewFile());
        assertFalse(paper.isComplete());
        assertTrue(new File(folder, "c.mp3").createNewFile());
        assertTrue(paper.isComplete());
    }

    @Test
    public void showScoreFollowsTheStatus() {
        ListenPaperModel paper = ListenPaperModel.getInstance();
        paper.setShowScore(1);
        assertTrue(paper.isShowScore());
        paper.setShowScore(0);
        assertFalse(paper.isShowScore());
        paper.setShowScore(2);
        assertTrue(paper.isShowScore());
        paper.setShowScore(3);
        assertTrue(paper.isShowScore());
    }

    /** Segments [0,2) with two questions, [2,4) without, and the last [4,6) with one. */
    private ListenPartModel part() {
        ListenPartModel part = new ListenPartModel();
        part.setId(PART);
        part.setListenActionItemList(Arrays.asList(
                action(6, null, 0), action(1, null, 0, question(101, 5, 1), question(102, 10, 1)),
                action(6, null, 1), action(1, null, 1),
                action(6, null, 2), action(1, null, 2, question(103, 8, 0))));
        return part;
    }

    @Test
    public void partSplitsItsActionsIntoSegmentsAtType6() {
        ListenPartModel part = part();
        assertEquals(Arrays.asList(0, 2, 4), part.mInts);
        assertEquals(3, part.getActionItemList6().size());
        List<ListenActionItem> withQuestions = part.getActionItemList6HasQuestion();
        assertEquals(2, withQuestions.size());
        assertEquals(0, withQuestions.get(0).getSubPosition());
        assertEquals(2, withQuestions.get(1).getSubPosition());

        assertTrue(part.isEva(0));
        assertFalse(part.isEva(1));
        assertFalse(part.isEva(2));
        assertEquals(101, part.queryQuestionId(0));
        assertEquals(103, part.queryQuestionId(1));
    }

    @Test
    public void scoresComeFromTheSavedAnswers() {
        Context context = RuntimeEnvironment.getApplication();
        AnswerRecordManager records = AnswerRecordManager.getInstance(context);
        ListenPartModel part = part();
        records.saveAnswer(new AnswerRecord(USER, PART, 101, VIEW, 4));

        assertFalse(part.hasDone(context, USER, 0, VIEW));
        assertTrue(part.hasDone(context, USER, 1, VIEW));
        assertEquals(4.0, part.getListenDataDouble(context, USER, 0, VIEW), 0);
        assertEquals(15.0, part.getListenDataAllDouble(context, USER, 0, VIEW), 0);
        assertEquals(Arrays.asList(4.0, 15.0), part.queryScore(context, USER, 0, VIEW));
        assertEquals(Arrays.asList(0.0, 8.0), part.queryScore(context, USER, 1, VIEW));

        records.saveAnswer(new AnswerRecord(USER, PART, 103, VIEW, 7));
        assertTrue(part.hasDone(context, USER, 2, VIEW));
        assertFalse(part.hasDone(context, USER, 2, VIEW + 1));
        assertEquals(7.0, part.getListenDataDouble(context, USER, 2, VIEW), 0);
        assertEquals(8.0, part.getListenDataAllDouble(context, USER, 2, VIEW), 0);
        assertEquals(Arrays.asList(7.0, 8.0), part.queryScore(context, USER, 1, VIEW));
    }
}

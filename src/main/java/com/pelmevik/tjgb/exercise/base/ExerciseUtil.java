/*
 * Static helpers for exam and exercise screens. Two converters build ExamDetailModel objects with
 * their answer options, one from a JSON array and one from ExamPaper beans. Other helpers render
 * HTML with inline base64 images into a TextView, grade a ResQuestion by comparing checked and
 * right option ids, and format a millisecond span as hh:mm:ss. Both converters append to a list
 * the caller supplies, so items already in it stay in front. decodeExam passes every question,
 * analysis and option text through getRightString. The class holds no fields, so calls share no
 * state and need no order.
 */
package com.pelmevik.tjgb.exercise.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.Base64;
import android.widget.TextView;

import com.pelmevik.tjgb.exam.base.ExamUtil;
import com.pelmevik.tjgb.exam.bean.ExamDetailAnswerModel;
import com.pelmevik.tjgb.exam.bean.ExamDetailModel;
import com.pelmevik.tjgb.exam.bean.ExamPaper;
import com.pelmevik.tjgb.exam.bean.QuestionAnswer;
import com.pelmevik.tjgb.exam.bean.ResQuestion;
import com.pelmevik.tjgb.exam.bean.ResQuestionAnswer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExerciseUtil {

    /**
     * Every key is read with a strict getter, so a missing key or a value of the wrong type throws
     * JSONException mid-loop. The models added before that point stay in the caller's list.
     */
    public static void decodeExam(List<ExamDetailModel> examDetailModels, JSONArray jsonArray) throws JSONException {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject data = jsonArray.getJSONObject(i);
            ExamDetailModel model = new ExamDetailModel();
            model.setId(data.getInt("id"));
            // Analysis, question text and option text all go through getRightString, which prefers
            // the HTML field and falls back to the plain one.
            model.setAnalysis(getRightString(data.getString("analysisContent"), data.getString("analysisText")));
            model.setAudioUrl(data.getString("audioUrl"));
            model.setPicUrl(data.getString("picUrls"));
            model.setVideoUrl(data.getString("videoUrl"));
            model.setText(getRightString(data.getString("content"), data.getString("text")));
            model.setType(data.getInt("questionType"));
            model.setTypeStr(data.getString("questionTypeStr"));
            model.setOrderIndex(data.getInt("orderIndex"));

            JSONArray answersData = data.getJSONArray("answers");
            List<ExamDetailAnswerModel> answers = new ArrayList<>();
            for (int j = 0; j < answersData.length(); j++) {
                JSONObject answerData = answersData.getJSONObject(j);
                ExamDetailAnswerModel answerModel = new ExamDetailAnswerModel();
                answerModel.setId(answerData.getInt("id"));
                answerModel.setText(getRightString(answerData.getString("content"), answerData.getString("text")));
                // isRight arrives as an int, and any nonzero value counts as right.
                answerModel.setIsRight(answerData.getInt("isRight") != 0);
                answerModel.setBlankIndex(answerData.getInt("blankIndex"));
                answerModel.setOrderIndex(answerData.getInt("orderIndex"));
                answers.add(answerModel);
            }
            model.setAnswers(answers);
            examDetailModels.add(model);
        }
    }

    /**
     * A null or empty resData adds nothing. Otherwise each paper yields one model. Options come
     * from getQuestionAnswer when it is non-empty; otherwise they are built from the question
     * type. Any other type gets an empty answer list.
     */
    public static void ExamPaperChange(List<ExamDetailModel> examDetailModels, List<ExamPaper> resData) {

        if (resData != null && resData.size() != 0) {

            for (ExamPaper data : resData) {
                ExamDetailModel model = new ExamDetailModel();
                model.setId(data.getQuestionId());
                model.setAnalysis(data.getQuestionAnalysis());
                model.setText(data.getQuestionContent());
                model.setType(data.getqType());
                model.setTypeStr(data.getqTypeShow());
                model.setOrderIndex(data.getQuestionOrder());
                model.setScore(data.getScore());
                model.setMyScore(data.getMyScore());
                model.setUserAnswerContent(data.getUserAnswer());
                List<ExamDetailAnswerModel> answers = new ArrayList<>();
                List<QuestionAnswer> questionAnswer = data.getQuestionAnswer();
                if (questionAnswer != null && questionAnswer.size() > 0) {
                    for (QuestionAnswer answerData : questionAnswer) {
                        ExamDetailAnswerModel answerModel = new ExamDetailAnswerModel();
                        answerModel.setId(answerData.getOptionId());
                        answerModel.setText(answerData.getAnswerContent());
                        answerModel.setIsRight(answerData.getAnswerFlag() != 0);
                        answerModel.setOrderIndex(answerData.getOrder());
                        answers.add(answerModel);
                    }
                } else if (data.getqType() == ExerciseDetailFactory.EXAM_TYPE_FILL) {
                    if (data.getTrueAnswers() != null && data.getTrueAnswers().size() > 0)
                        for (int j = 0; j < data.getTrueAnswers().size(); j++) {
                            ExamDetailAnswerModel answerModel = new ExamDetailAnswerModel();
                            String s = data.getTrueAnswers().get(j);
                            answerModel.setText(s);
                            answerModel.setBlankIndex(j + 1);
                            answers.add(answerModel);
                        }
                    else {
                        // With no true answers, getFillBlankCount decides how many empty options
                        // to create. A count of 3 gives three "" texts at indexes 1 to 3.
                        for (int j = 0; j < data.getFillBlankCount(); j++) {
                            ExamDetailAnswerModel answerModel = new ExamDetailAnswerModel();
                            answerModel.setText("");
                            answerModel.setBlankIndex(j + 1);
                            answers.add(answerModel);
                        }
                    }
                } else if (data.getqType() == ExerciseDetailFactory.EXAM_TYPE_JUDE) {
                    // Judgement questions always get the same two options, 正确 at order 1 and 错误 at
                    // order 2. A first true answer of "1" marks the first as right and "0" marks
                    // the second. Any other value marks neither.
                    if (data.getTrueAnswers() != null && data.getTrueAnswers().size() > 0) {
                        ExamDetailAnswerModel answerRight = new ExamDetailAnswerModel();
                        answerRight.setText("正确");
                        answerRight.setOrderIndex(1);
                        answerRight.setIsRight("1".equals(data.getTrueAnswers().get(0)));
                        answers.add(answerRight);
                        ExamDetailAnswerModel answerWrong = new ExamDetailAnswerModel();
                        answerWrong.setText("错误");
                        answerWrong.setIsRight("0".equals(data.getTrueAnswers().get(0)));
                        answerWrong.setOrderIndex(2);
                        answers.add(answerWrong);
                    } else {
                        ExamDetailAnswerModel answerRight = new ExamDetailAnswerModel();
                        answerRight.setText("正确");
                        answerRight.setOrderIndex(1);
                        answers.add(answerRight);
                        ExamDetailAnswerModel answerWrong = new ExamDetailAnswerModel();
                        answerWrong.setText("错误");
                        answerWrong.setOrderIndex(2);
                        answers.add(answerWrong);
                    }
                } else if (data.getqType() == ExerciseDetailFactory.EXAM_TYPE_ASK) {
                    ExamDetailAnswerModel answerModel = new ExamDetailAnswerModel();
                    answerModel.setText("主观题没有正确答案");
                    answerModel.setOrderIndex(1);
                    answerModel.setIsRight(true);
                    answers.add(answerModel);
                }
                model.setAnswers(answers);
                examDetailModels.add(model);
            }
        }


    }

    /**
     * Prefers content over text; an empty content or the literal string "null" falls back to text.
     * A single paragraph ending in "</p>" is unwrapped: "<p>abc</p>" and "<p class=x>abc</p>"
     * both give "abc".
     */
    private static String getRightString(String content, String text) {
        if (content.length() > 0 && !content.equals("null")) {
            if (content.startsWith("<p>") && ExamUtil.isSingleParagraph(content)) {
                // The offsets 3 and 4 are the lengths of "<p>" and "</p>".
                content = content.substring(3, content.length() - 4);
            }
            // This second check runs on the string as the first step left it, so it only changes a
            // paragraph that opens with attributes.
            if (content.startsWith("<p") && ExamUtil.isSingleParagraph(content)) {
                content = content.substring(content.indexOf(">") + 1, content.length() - 4);
            }
            return content;
        } else {
            return text;
        }
    }

    /**
     * Each image source is treated as a data URI: only the text after the first comma is
     * base64-decoded. With no comma, indexOf gives -1 and the whole source is decoded. Any
     * exception while decoding is caught and printed, and null is returned for that image. The
     * HTML is parsed even when textView is null, and the result is then dropped.
     */
    public static void setHtmlText(TextView textView, String html) {
        Spanned spanned = Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                try {
                    String base64 = source.substring(source.indexOf(",") + 1);
                    byte[] decode = Base64.decode(base64, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                    // Bounds are twice the bitmap's intrinsic size, so a 40x30 image is laid out
                    // at 80x60.
                    bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth() * 2, bitmapDrawable.getIntrinsicHeight() * 2);
                    return bitmapDrawable;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, null);
        if (textView != null) {
            textView.setText(spanned);
        }
    }

    // Returns 1 if the answer is fully right, 0 if partially right, -1 if wrong.
    public static int checkAnswerIsRight(ResQuestion data) {
        String user_answer = "";
        String the_real_answer = "";

        switch (data.getQuestionType()) {
            case ExerciseDetailFactory.EXAM_TYPE_SINGLE: {
                for (ResQuestionAnswer a : data.getAnswers()) {
                    if (a.isChecked()) {
                        user_answer = "" + a.getId();
                    }
                    if (a.getIsRight() == 1) {
                        the_real_answer = "" + a.getId();
                    }
                }
            }
            break;

            case ExerciseDetailFactory.EXAM_TYPE_MULTIPLE: {
                boolean is_user_empty = true;
                for (ResQuestionAnswer a : data.getAnswers()) {
                    if (a.isChecked()) {
                        user_answer += "," + a.getId();
                        is_user_empty = false;
                    }
                    if (a.getIsRight() == 1) {
                        the_real_answer += "," + a.getId();
                    }
                }
                // The user string is trimmed only when something was checked, so an empty
                // selection stays "".
                if (!is_user_empty)
                    user_answer = user_answer.substring(1);
                the_real_answer = the_real_answer.substring(1);
            }
            break;

            case ExerciseDetailFactory.EXAM_TYPE_JUDE: {
                for (ResQuestionAnswer a : data.getAnswers()) {
                    if (a.isChecked()) {
                        user_answer = "" + a.getId();
                    }
                    if (a.getIsRight() == 1) {
                        the_real_answer = "" + a.getId();
                    }
                }
            }
            break;
        }

        // The partial check tests whether every chosen id is among the right ids. With real
        // "3,5,7", user "3,5" or "3,7" gives 0. No selection gives -1 unless the real answer is
        // empty too.
        if (the_real_answer.equals(user_answer)) {
            return 1;
        } else if (!user_answer.isEmpty() && Arrays.asList(the_real_answer.split(",")).containsAll(Arrays.asList(user_answer.split(",")))) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Splits a millisecond count into hours, minutes and seconds, and drops leftover milliseconds.
     * 3,725,000 gives h=1, half=125,000, m=2 and s=5, so "01:02:05". Hours are not wrapped at 24,
     * and values of 100 or more print all their digits.
     */
    public static String formatTime(long l) {
        long h = l / (3600 * 1000);
        long half = l - h * (3600 * 1000);
        long m = half / (60 * 1000);
        long s = (half - m * (60 * 1000)) / 1000;

        String time = "";
        // Each part below 10 gets a leading zero, so each of the three parts has at least two
        // digits.
        time += h < 10 ? "0" + h : "" + h;
        time += ":";
        time += m < 10 ? "0" + m : "" + m;
        time += ":";
        time += s < 10 ? "0" + s : "" + s;
        return time;
    }
}

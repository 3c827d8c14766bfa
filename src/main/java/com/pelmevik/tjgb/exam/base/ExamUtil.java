/*
 * Converts exam questions from two sources into the shared ExamDetailModel and
 * ExamDetailAnswerModel display objects, and renders question HTML into a TextView. decodeExam
 * reads a raw JSON array and passes every content/text pair through getRightString, which prefers
 * the content field and strips one outer paragraph tag with help from isSingleParagraph.
 * ExamPaperChange maps already-parsed ExamPaper objects and builds answer rows by question type
 * when a paper has no option list. Both converters append to a list the caller owns instead of
 * returning a new one, so calling twice with the same list adds to it. setHtmlText works on its
 * own and decodes inline base64 images while building the styled text.
 */
package com.pelmevik.tjgb.exam.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.Base64;
import android.widget.TextView;

import com.pelmevik.tjgb.exam.bean.ExamDetailAnswerModel;
import com.pelmevik.tjgb.exam.bean.ExamDetailModel;
import com.pelmevik.tjgb.exam.bean.ExamPaper;
import com.pelmevik.tjgb.exam.bean.QuestionAnswer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamUtil {
    /**
     * 将json数组转换成考试列表
     *
     * @param models
     * @param jsonArray
     * @throws JSONException
     */
    public static void decodeExam(List<ExamDetailModel> models, JSONArray jsonArray)
            throws JSONException {
        // Each element becomes one model, appended in array order; a missing key or wrong type
        // makes getInt or getString throw JSONException, and models appended before the failing
        // element stay in the caller's list.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);

            ExamDetailModel model = new ExamDetailModel();

            model.setId(jsonObject.getInt("id"));
            // A JSON null read through getString comes back as the text "null", which
            // getRightString treats like empty content and falls back to the text field.
            model.setAnalysis(getRightString(jsonObject.getString("analysisContent"), jsonObject.getString("analysisText")));
            model.setAudioUrl(jsonObject.getString("audioUrl"));
            // picUrls is stored unchanged as one string, without splitting.
            model.setPicUrl(jsonObject.getString("picUrls"));
            model.setVideoUrl(jsonObject.getString("videoUrl"));
            model.setText(getRightString(jsonObject.getString("content"), jsonObject.getString("text")));
            model.setType(jsonObject.getInt("questionType"));
            model.setTypeStr(jsonObject.getString("questionTypeStr"));
            model.setOrderIndex(jsonObject.getInt("orderIndex"));

            // answers must be present as an array; an empty array gives the model an empty answer
            // list rather than null.
            JSONArray answersData = jsonObject.getJSONArray("answers");
            List<ExamDetailAnswerModel> examAnswers = new ArrayList<ExamDetailAnswerModel>();
            for (int j = 0; j < answersData.length(); j++) {
                JSONObject answerData = answersData.getJSONObject(j);

                ExamDetailAnswerModel examDetailAnswer = new ExamDetailAnswerModel();
                examDetailAnswer.setId(answerData.getInt("id"));
                examDetailAnswer.setText(getRightString(answerData.getString("content"), answerData.getString("text")));
                // Any nonzero isRight counts as correct, so 1 and 2 both become true and only 0
                // becomes false.
                examDetailAnswer.setIsRight(answerData.getInt("isRight") != 0);
                examDetailAnswer.setBlankIndex(answerData.getInt("blankIndex"));
                examDetailAnswer.setOrderIndex(answerData.getInt("orderIndex"));

                examAnswers.add(examDetailAnswer);
            }
            model.setAnswers(examAnswers);
            models.add(model);
        }
    }

    /**
     * 考试试题转换为公共显示类
     * @param models
     * @param examPapers
     */
    public static void ExamPaperChange(List<ExamDetailModel> models, List<ExamPaper> examPapers){
        // Null or empty input returns before touching models, so the caller's list is left
        // unchanged.
        if(examPapers==null||examPapers.size()==0){
            return;
        }
        ExamDetailModel model;
        for (ExamPaper examPaper : examPapers) {
            model = new ExamDetailModel();
            model.setId(examPaper.getQuestionId());
            model.setAnalysis(examPaper.getQuestionAnalysis());
            model.setText(examPaper.getQuestionContent());
            model.setType(examPaper.getqType());
            model.setTypeStr(examPaper.getqTypeShow());
            model.setOrderIndex(examPaper.getQuestionOrder());
            model.setScore(examPaper.getScore());
            model.setMyScore(examPaper.getMyScore());
            model.setUserAnswerContent(examPaper.getUserAnswer());

            // Options from the paper take precedence; the type-specific branches below run only
            // when questionAnswer is null or empty, and a type that matches none of them ends up
            // with an empty answer list.
            List<QuestionAnswer> answers=examPaper.getQuestionAnswer();
            List<ExamDetailAnswerModel> answerModels = new ArrayList<ExamDetailAnswerModel>();
            if(answers!=null &&answers.size()>0) {
                ExamDetailAnswerModel answerModel;
                for (QuestionAnswer answer : answers) {
                    answerModel = new ExamDetailAnswerModel();
                    answerModel.setId(answer.getOptionId());
                    answerModel.setText(answer.getAnswerContent());
                    // Option rows get no blankIndex; any nonzero answerFlag marks the option
                    // correct.
                    answerModel.setIsRight(answer.getAnswerFlag() != 0);
                    answerModel.setOrderIndex(answer.getOrder());

                    answerModels.add(answerModel);
                }
            }else if (examPaper.getqType()==ExamDetailFactory.EXAM_TYPE_FILL){
                // Each true answer becomes one blank numbered from 1 in list order, so ["a", "b"]
                // gives blank 1 "a" and blank 2 "b".
                if(examPaper.getTrueAnswers()!=null&&examPaper.getTrueAnswers().size()>0) {
                    for (int i = 0; i < examPaper.getTrueAnswers().size(); i++) {
                        String s = examPaper.getTrueAnswers().get(i);
                        ExamDetailAnswerModel examDetailAnswer = new ExamDetailAnswerModel();
                        examDetailAnswer.setText(s);
                        examDetailAnswer.setBlankIndex(i+1);
                        answerModels.add(examDetailAnswer);
                    }
                }else {
                    // Without true answers, fillBlankCount empty blanks are made, still numbered
                    // from 1; a count of 0 or less leaves the list empty.
                    for (int i = 0; i < examPaper.getFillBlankCount(); i++) {
                        ExamDetailAnswerModel examDetailAnswer = new ExamDetailAnswerModel();
                        examDetailAnswer.setText("");
                        examDetailAnswer.setBlankIndex(i + 1);
                        answerModels.add(examDetailAnswer);
                    }
                }
            }else if (examPaper.getqType()==ExamDetailFactory.EXAM_TYPE_JUDE){
                // The two fixed choices always appear in this order with orderIndex 1 and 2; only
                // the first true answer is read, "1" marks the first choice right, "0" the second,
                // and any other value leaves both false.
                if(examPaper.getTrueAnswers()!=null&&examPaper.getTrueAnswers().size()>0) {
                    ExamDetailAnswerModel examDetailAnswer = new ExamDetailAnswerModel();
                    examDetailAnswer.setText("正确");
                    examDetailAnswer.setOrderIndex(1);
                    examDetailAnswer.setIsRight("1".equals(examPaper.getTrueAnswers().get(0)));
                    answerModels.add(examDetailAnswer);
                    ExamDetailAnswerModel examDetailAnswer2 = new ExamDetailAnswerModel();
                    examDetailAnswer2.setText("错误");
                    examDetailAnswer2.setIsRight("0".equals(examPaper.getTrueAnswers().get(0)));
                    examDetailAnswer2.setOrderIndex(2);
                    answerModels.add(examDetailAnswer2);
                }else{
                    // With no true answers the same two choices are built, with isRight left at
                    // its default.
                    ExamDetailAnswerModel examDetailAnswer = new ExamDetailAnswerModel();
                    examDetailAnswer.setText("正确");
                    examDetailAnswer.setOrderIndex(1);
                    answerModels.add(examDetailAnswer);
                    ExamDetailAnswerModel examDetailAnswer2 = new ExamDetailAnswerModel();
                    examDetailAnswer2.setText("错误");
                    examDetailAnswer2.setOrderIndex(2);
                    answerModels.add(examDetailAnswer2);
                }
            }else if (examPaper.getqType()==ExamDetailFactory.EXAM_TYPE_ASK){
                    // A subjective question gets one placeholder row flagged right, whose text
                    // says there is no correct answer.
                    ExamDetailAnswerModel examDetailAnswer = new ExamDetailAnswerModel();
                    examDetailAnswer.setText("主观题没有正确答案");
                    examDetailAnswer.setOrderIndex(1);
                    examDetailAnswer.setIsRight(true);
                    answerModels.add(examDetailAnswer);
            }
            model.setAnswers(answerModels);
            models.add(model);
        }
    }


    /**
     * 优先获取content属性, 否则返回text属性.
     *
     * @param contextStr
     * @param textStr
     * @return
     */
    private static String getRightString(String contextStr, String textStr) {
        // Content wins only when it is non-empty and not the text "null"; otherwise textStr is
        // returned as it is, even when empty.
        if (contextStr.length() > 0 && !contextStr.equals("null")) {
            // Strips a plain paragraph wrapper, so "<p>abc</p>" becomes "abc". The wrapper is
            // stripped only when the content is a single paragraph ending in "</p>".
            if (contextStr.startsWith("<p>") && isSingleParagraph(contextStr)) {
                contextStr = contextStr.substring(3, contextStr.length() - 4);
            }

            // Handles an opening tag with attributes: for <p class="a">abc</p> the first '>' is at
            // index 12, so substring(13, length - 4) gives "abc". Both strips can run in turn, so
            // <p><p class="a">abc</p></p> loses both wrappers.
            if (contextStr.startsWith("<p") && isSingleParagraph(contextStr)) {
                contextStr = contextStr.substring(contextStr.indexOf(">") + 1, contextStr.length() - 4);
            }

            return contextStr;
        } else {
            return textStr;
        }
    }

    public static boolean isSingleParagraph(String str) {
        // The third character must be '>' or whitespace, which accepts "<p>" and "<p class=...>"
        // but rejects "<pre>"; the first two characters are not checked here, so callers test
        // startsWith first.
        if (str.length() < 3 || !(str.charAt(2) == '>' || Character.isWhitespace(str.charAt(2)))
                || !str.endsWith("</p>")) {
            return false;
        }
        // inner is the text between the first '>' and the trailing "</p>".
        String inner = str.substring(str.indexOf(">") + 1, str.length() - 4);
        int close = inner.indexOf("</p>");
        int open = inner.indexOf("<p");
        // True when inner has no "</p>", or when an opening "<p" comes before its first "</p>" (a
        // nested paragraph). For <p>a</p><p>b</p> inner is "a</p><p>b", close is 1 and open is 5,
        // so it returns false and sibling paragraphs stay intact.
        return close < 0 || (open >= 0 && open < close);
    }

    /**
     * 设置HTML文本
     *
     * @param textView
     * @param str
     */
    public static void setHtmlText(TextView textView, String str) {
        // Images are fetched only through this getter, synchronously during fromHtml; the null tag
        // handler leaves unknown tags to Html's default handling.
        Spanned spanned = Html.fromHtml(str, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                try {
                    // 图片以 base64 data URI 形式内嵌
                    byte[] decode = Base64.decode(source.substring(source.indexOf(",") + 1), Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    Drawable drawable = new BitmapDrawable(bitmap);
                    // Bounds are twice the intrinsic size, so a drawable reporting 40 by 20 is
                    // laid out at 80 by 40.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2, drawable.getIntrinsicHeight() * 2);
                    return drawable;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, null);

        // The HTML is parsed and its images decoded even when textView is null; the result is then
        // dropped.
        if (textView != null) {
            textView.setText(spanned);
        }
    }
}

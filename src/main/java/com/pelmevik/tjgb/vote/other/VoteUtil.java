/*
 * Turns a JSON array of questions into VoteDetailModel objects appended to the caller's list, each
 * with choices parsed from its "voteanswers" array. A missing key makes getInt, getString or
 * getJSONArray throw JSONException, leaving the questions already parsed in the list.
 */
package com.pelmevik.tjgb.vote.other;

import com.pelmevik.tjgb.vote.model.VoteDetailModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoteUtil {

	public static void decodeVoteDetail(List<VoteDetailModel> data,
			JSONArray questionsJsonArray) throws JSONException {
		JSONObject questionJson = null,answerJson = null;
		for (int i = 0; i < questionsJsonArray.length(); i++) {
			questionJson = questionsJsonArray.getJSONObject(i);

			VoteDetailModel question = new VoteDetailModel();
			question.setId(questionJson.getInt("id"));
			question.setText(questionJson.getString("text"));
			// The question's "checkBox" code is stored as its type.
			question.setType(questionJson.getInt("checkBox"));

			JSONArray answersJsonArray = questionJson
					.getJSONArray("voteanswers");
			List<VoteDetailModel.VoteDetailChoiceModel> choices = new ArrayList<VoteDetailModel.VoteDetailChoiceModel>();
			for (int j = 0; j < answersJsonArray.length(); j++) {
				answerJson = answersJsonArray.getJSONObject(j);
				// The choice model is an inner class, so it is created through its owning
				// question.
				VoteDetailModel.VoteDetailChoiceModel mChoice = question.new VoteDetailChoiceModel();
				mChoice.setId(answerJson.getInt("id"));
				mChoice.setVoteCount(answerJson.getInt("voteCount"));
				mChoice.setAnswer(answerJson.getString("answer"));
				choices.add(mChoice);
			}
			question.setChoices(choices);
			data.add(question);
		}
		
	}

}

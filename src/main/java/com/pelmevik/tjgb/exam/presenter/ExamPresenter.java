/*
 * Routes exam-paper requests from a view to the model, choosing which model method to call from a
 * numeric source code (fromSrc or from). There are four kinds of request: loading a paper's
 * questions, submitting answers, loading a past attempt's answers, and polling exam monitoring.
 * Every method except monitoring first shows the view's loading indicator. The callback handed to
 * the model then hides the indicator when results arrive or data is unavailable, and forwards any
 * results to the same ExamPaperView. The presenter keeps no request state beyond the model and
 * view references set in its constructor.
 */
package com.pelmevik.tjgb.exam.presenter;

import com.pelmevik.tjgb.exam.ExamContract;
import com.pelmevik.tjgb.exam.bean.ExamDetailParams;
import com.pelmevik.tjgb.exam.bean.ResQuestion;
import com.pelmevik.tjgb.exam.model.ExamModel;
import com.pelmevik.tjgb.exercise.bean.MoniSubmitResult;

import java.util.List;

/**
 * Each call builds its own anonymous callback, so overlapping requests do not share state, but all
 * of them report to one view.
 */
public class ExamPresenter implements ExamContract.Presenter {

	/**
	 * Assigned only by the constructor; every dispatch below calls through it without a null
	 * check, so a null model fails on the first request.
	 */
	private ExamModel mModel = null;
	/**
	 * Receives showLoading and hideLoading calls plus every result the model reports back.
	 */
	private ExamContract.ExamPaperView mPaperView;
	
	/**
	 * Both references are stored as given; neither is checked for null here.
	 */
	public ExamPresenter(ExamModel model ,ExamContract.ExamPaperView paperView){
		this.mModel = model;
		this.mPaperView = paperView;
	}

	@Override  
	public void loadPaperQuestion(Integer wareId,Integer spClassResId, Integer courseId,Integer classId,Integer fromSrc) {
		// The indicator is shown before dispatch. For a code with no case, such as 7, the default
		// branch calls nothing, so nothing in this method hides it again.
		mPaperView.showLoading();
		// Unboxing a null fromSrc throws NullPointerException after showLoading has already run.
		// courseId is not used by any branch of this method.
		switch (fromSrc.intValue()) {
		// Sources 1 and 14 fall through to the same branch and load by wareId.
		case 1:
		case 14:
			// On success the list is shown before loading is hidden. On unavailability only the
			// indicator is hidden, so the view keeps whatever it showed before.
			mModel.getPaperQuestion(wareId, new ExamContract.getPaperQuestionCallback() {
				@Override
				public void onPaperQuestionLoaded(List<ResQuestion> list) {
					mPaperView.showPaperQuestion(list);
					mPaperView.hideLoading();
				}
				@Override
				public void onDataNotAvailable() {
					mPaperView.hideLoading();
				}});
			break;

		case 2:
			// Source 2 makes the same getPaperQuestion call by wareId as sources 1, 4, 10 and 14.
			mModel.getPaperQuestion(wareId, new ExamContract.getPaperQuestionCallback() {
				@Override
				public void onPaperQuestionLoaded(List<ResQuestion> list) {
					mPaperView.showPaperQuestion(list);
					mPaperView.hideLoading();
				}
				@Override
				public void onDataNotAvailable() {
					mPaperView.hideLoading();
				}});
			break;

		case 3:
			// Source 3 looks the paper up by spClassResId instead of wareId.
			mModel.getSpClassPaperQuestion(spClassResId, new ExamContract.getPaperQuestionCallback() {
				@Override
				public void onPaperQuestionLoaded(List<ResQuestion> list) {
					mPaperView.showPaperQuestion(list);
					mPaperView.hideLoading();
				}
				@Override
				public void onDataNotAvailable() {
					mPaperView.hideLoading();
				}});
			break;

		case 4:
			mModel.getPaperQuestion(wareId, new ExamContract.getPaperQuestionCallback() {
				@Override
				public void onPaperQuestionLoaded(List<ResQuestion> list) {
					mPaperView.showPaperQuestion(list);
					mPaperView.hideLoading();
				}
				@Override
				public void onDataNotAvailable() {
					mPaperView.hideLoading();
				}});
			break;
			
		case 5:
			// Source 5 also keys on spClassResId but goes through the schedule loader.
			mModel.getSchdulePaperQuestion(spClassResId, new ExamContract.getPaperQuestionCallback() {
				@Override
				public void onPaperQuestionLoaded(List<ResQuestion> list) {
					mPaperView.showPaperQuestion(list);
					mPaperView.hideLoading();
				}
				@Override
				public void onDataNotAvailable() {
					mPaperView.hideLoading();
				}});
			break;
			
		case 6:
			// Source 6 loads through getTestQuestion, still keyed by wareId.
			mModel.getTestQuestion(wareId, new ExamContract.getPaperQuestionCallback() {
				@Override
				public void onPaperQuestionLoaded(List<ResQuestion> list) {
					mPaperView.showPaperQuestion(list);
					mPaperView.hideLoading();
				}
				@Override
				public void onDataNotAvailable() {
					mPaperView.hideLoading();
				}});
			break;
		case 10:
			mModel.getPaperQuestion(wareId, new ExamContract.getPaperQuestionCallback() {
				@Override
				public void onPaperQuestionLoaded(List<ResQuestion> list) {
					mPaperView.showPaperQuestion(list);
					mPaperView.hideLoading();
				}
				@Override
				public void onDataNotAvailable() {
					mPaperView.hideLoading();
				}});
			break;
		case 11:
			// Source 11 passes spClassResId to the exam loader.
			mModel.getExamPaperQuestion(spClassResId, new ExamContract.getPaperQuestionCallback() {
				@Override
				public void onPaperQuestionLoaded(List<ResQuestion> list) {
					mPaperView.showPaperQuestion(list);
					mPaperView.hideLoading();
				}
				@Override
				public void onDataNotAvailable() {
					mPaperView.hideLoading();
				}});
			break;
		case 12:
			// Sources 12 and 13 key on classId and use a callback that also delivers leftMin and
			// userExAmId, which go to the three-argument showPaperQuestion.
			mModel.getSubSatanceExamPaperQuestion(classId,new ExamContract.getPaperSubstanceQuestionCallback() {
				@Override
				public void onPaperQuestionLoaded(List<ResQuestion> questionList, int leftMin, int userExAmId) {
					mPaperView.showPaperQuestion(questionList,leftMin,userExAmId);
					mPaperView.hideLoading();
				}
				@Override
				public void onDataNotAvailable() {
					mPaperView.hideLoading();
				}
            });
			break;
		case 13:
			// Same as source 12 except for the model method called.
			mModel.getSubSatanceExamWbPaperQuestion(classId,new ExamContract.getPaperSubstanceQuestionCallback() {
				@Override
				public void onPaperQuestionLoaded(List<ResQuestion> questionList, int leftMin, int userExAmId) {
					mPaperView.showPaperQuestion(questionList,leftMin,userExAmId);
					mPaperView.hideLoading();
				}
				@Override
				public void onDataNotAvailable() {
					mPaperView.hideLoading();
				}
            });
			break;
		default:
			break;
		}
	
	}  
	
	@Override
	public void submitPaperAnswer(Integer wareId,Integer courseId,String dataJson,Integer paperId,Integer classResId,Integer spClassId, Integer fromSrc,int leftMin,int userExAmId) {
		// As in loading, a code without a case leaves the indicator shown, and a null fromSrc
		// throws when the switch unboxes it.
		mPaperView.showLoading();
		
		// The groupings differ from loadPaperQuestion: here 14 shares a branch with 3, while when
		// loading it shares one with 1.
		switch (fromSrc) {
		case 1:
			// Sources 1 and 4 make the identical call with wareId, courseId and the answer JSON.
			// paperId, classResId and spClassId go unused for them.
			mModel.submitPaperAnswer(wareId,courseId,dataJson,new ExamContract.submitPaperAnswerCallback() {
				@Override
				public void onPaperAnswerSubmit(boolean isSuccess, String message) {
					// The view gets the outcome before loading is hidden, whether isSuccess is true or
					// false.
					mPaperView.afterSubmitPaperAnswer(isSuccess,message,new MoniSubmitResult());
					mPaperView.hideLoading();
				}
				@Override
				public void onDataNotAvailable() {
					mPaperView.hideLoading();
				} });	
		break;
		case 2:
			// Source 2 adds spClassId to the ware and course identifiers.
			mModel.submitSpClassCoursePaperAnswer(wareId,courseId,dataJson,spClassId,new ExamContract.submitPaperAnswerCallback() {
				@Override
				public void onPaperAnswerSubmit(boolean isSuccess, String message) {
					mPaperView.afterSubmitPaperAnswer(isSuccess,message,new MoniSubmitResult());
					mPaperView.hideLoading();
				}
				@Override
				public void onDataNotAvailable() {
					mPaperView.hideLoading();
				} });	
			break;
		case 3:
		case 14:
			// fromSrc itself is passed on, so the model receives whether the call came from 3 or
			// 14.
			mModel.submitSpClassPaperAnswer(courseId,wareId,fromSrc,paperId,classResId,dataJson,spClassId,new ExamContract.submitPaperAnswerCallback() {
				@Override
				public void onPaperAnswerSubmit(boolean isSuccess, String message) {
					mPaperView.afterSubmitPaperAnswer(isSuccess,message,new MoniSubmitResult());
					mPaperView.hideLoading();
				}
				@Override
				public void onDataNotAvailable() {
					mPaperView.hideLoading();
				} });	
			break;
		case 4:
			mModel.submitPaperAnswer(wareId,courseId,dataJson,new ExamContract.submitPaperAnswerCallback() {
				@Override
				public void onPaperAnswerSubmit(boolean isSuccess, String message) {
					mPaperView.afterSubmitPaperAnswer(isSuccess,message,new MoniSubmitResult());
					mPaperView.hideLoading();
				}
				@Override
				public void onDataNotAvailable() {
					mPaperView.hideLoading();
				} });	
			break;
			
		case 5:
			// Source 5 identifies the submission by classResId alone.
			mModel.submitSchdulePaperAnswer(classResId, dataJson,new ExamContract.submitPaperAnswerCallback() {
				@Override
				public void onPaperAnswerSubmit(boolean isSuccess, String message) {
					mPaperView.afterSubmitPaperAnswer(isSuccess,message,new MoniSubmitResult());
					mPaperView.hideLoading();
				}
				@Override
				public void onDataNotAvailable() {
					mPaperView.hideLoading();
				} });	
			break;
	case 6:
			// Only source 6 gets a MoniSubmitResult from the model and forwards it. Every other
			// branch hands the view a freshly constructed one.
			mModel.submitTestPaperAnswer(wareId, dataJson,leftMin,new ExamContract.submitTestPaperAnswerCallback() {
				@Override
				public void onPaperAnswerSubmit(boolean isSuccess, String message,MoniSubmitResult result) {
					mPaperView.afterSubmitPaperAnswer(isSuccess,message,result);
					mPaperView.hideLoading();
				}
				@Override
				public void onDataNotAvailable() {
					mPaperView.hideLoading();
				} });	
			break;
			
	case 10:
		// Source 10 sends leftMin and spClassId together with the ware and course identifiers.
		mModel.submitOclassCoursePaperAnswer(wareId,courseId,dataJson,leftMin,spClassId,new ExamContract.submitPaperAnswerCallback() {
			@Override
			public void onPaperAnswerSubmit(boolean isSuccess, String message) {
				mPaperView.afterSubmitPaperAnswer(isSuccess,message,new MoniSubmitResult());
				mPaperView.hideLoading();
			}
			@Override
			public void onDataNotAvailable() {
				mPaperView.hideLoading();
			} });	
		break;
	case 11:
		// Sources 11 to 13 identify the attempt by userExAmId and ignore wareId, courseId,
		// paperId, classResId and spClassId.
		mModel.submitExamPaperAnswer(userExAmId,dataJson,leftMin,new ExamContract.submitPaperAnswerCallback() {
			@Override
			public void onPaperAnswerSubmit(boolean isSuccess, String message) {
				mPaperView.afterSubmitPaperAnswer(isSuccess,message,new MoniSubmitResult());
				mPaperView.hideLoading();
			}
			@Override
			public void onDataNotAvailable() {
				mPaperView.hideLoading();
			} });	
		break;
	case 12:
		// Same shape as source 11, but routed to the substance submit method.
		mModel.submitSubstanceExamPaperAnswer(userExAmId,dataJson,leftMin,new ExamContract.submitPaperAnswerCallback() {
			@Override
			public void onPaperAnswerSubmit(boolean isSuccess, String message) {
				mPaperView.afterSubmitPaperAnswer(isSuccess,message,new MoniSubmitResult());
				mPaperView.hideLoading();
			}
			@Override
			public void onDataNotAvailable() {
				mPaperView.hideLoading();
			} });	
		break;
	case 13:
		// Same as source 12 except for the model method called.
		mModel.submitSubstanceWbExamPaperAnswer(userExAmId,dataJson,leftMin,new ExamContract.submitPaperAnswerCallback() {
			@Override
			public void onPaperAnswerSubmit(boolean isSuccess, String message) {
				mPaperView.afterSubmitPaperAnswer(isSuccess,message,new MoniSubmitResult());
				mPaperView.hideLoading();
			}
			@Override
			public void onDataNotAvailable() {
				mPaperView.hideLoading();
			} });	
		break;
	
		default:
			break;
		}
	}

/**用户考试历史数据**/
	@Override
	public void loadPaperQuestionAnswer(Integer wareId,Integer courseId,Integer spClassId,Integer paperId,Integer classResId, Integer fromSrc) {  
		// Only codes 1 to 5, 10 and 11 have branches here. For 6, 12, 13 or 14 nothing is loaded
		// and the indicator stays shown.
		mPaperView.showLoading();
		
		switch (fromSrc) {
		case 1:
				// Sources 1 and 4 fetch the history by wareId and courseId.
				mModel.getPaperQuestionAnswer(wareId,courseId, new ExamContract.getPaperQuestionCallback() {
					@Override
					public void onPaperQuestionLoaded(List<ResQuestion> list) {
						mPaperView.showPaperQuestion(list);
						mPaperView.hideLoading();
					}
					@Override
					public void onDataNotAvailable() {
						mPaperView.hideLoading();
					}});
				break;

			case 2:
				// Source 2 adds spClassId and goes through the class-course history loader.
				mModel.getSpClassCoursePaperQuestionAnswer(wareId,courseId,spClassId,new ExamContract.getPaperQuestionCallback() {
					@Override
					public void onPaperQuestionLoaded(List<ResQuestion> list) {
						mPaperView.showPaperQuestion(list);
						mPaperView.hideLoading();
					}
					@Override
					public void onDataNotAvailable() {
						mPaperView.hideLoading();
					}});
				break;

			case 3:
				// Source 3 keys the history on paperId and classResId plus spClassId, not on
				// wareId.
				mModel.getSpClassPaperQuestionAnswer(paperId,classResId,spClassId,new ExamContract.getPaperQuestionCallback() {
					@Override
					public void onPaperQuestionLoaded(List<ResQuestion> list) {
						mPaperView.showPaperQuestion(list);
						mPaperView.hideLoading();
					}
					@Override
					public void onDataNotAvailable() {
						mPaperView.hideLoading();
					}});
				break;

			case 4:
				mModel.getPaperQuestionAnswer(wareId,courseId, new ExamContract.getPaperQuestionCallback() {
				@Override
				public void onPaperQuestionLoaded(List<ResQuestion> list) {
					mPaperView.showPaperQuestion(list);
					mPaperView.hideLoading();
				}
				@Override
				public void onDataNotAvailable() {
					mPaperView.hideLoading();
				}});
				break;

			case 5:
				// Source 5 needs only classResId.
				mModel.getSchdulePaperQuestionAnswer(classResId, new ExamContract.getPaperQuestionCallback() {
					@Override
					public void onPaperQuestionLoaded(List<ResQuestion> list) {
						mPaperView.showPaperQuestion(list);
						mPaperView.hideLoading();
					}
					@Override
					public void onDataNotAvailable() {
						mPaperView.hideLoading();
					}});
				break;

			case 10:
				// Source 10 sends the same three identifiers as source 2 but to the course history
				// loader.
				mModel.getOclassCoursePaperQuestionAnswer(wareId,courseId,spClassId,new ExamContract.getPaperQuestionCallback() {
					@Override
					public void onPaperQuestionLoaded(List<ResQuestion> list) {
						mPaperView.showPaperQuestion(list);
						mPaperView.hideLoading();
					}
					@Override
					public void onDataNotAvailable() {
						mPaperView.hideLoading();
					}});
				break;

			case 11: 
				// Source 11 passes classResId to getUserExamDetail.
				mModel.getUserExamDetail(classResId,new ExamContract.getPaperQuestionCallback() {
					@Override
					public void onPaperQuestionLoaded(List<ResQuestion> list) {
						mPaperView.showPaperQuestion(list);
						mPaperView.hideLoading();
					}
					@Override
					public void onDataNotAvailable() {
						mPaperView.hideLoading();
					}});
					break;
			default:
				break;
		}

	}

	@Override
	public void loadPaperQuestionAnswer(ExamDetailParams detailParams) {
		mPaperView.showLoading();
		if(detailParams.getFrom() == 12){
			// The whole params object goes to the model unchanged.
			mModel.getSubClassExamPaperQuestion(detailParams, new ExamContract.getPaperQuestionCallback() {
				@Override
				public void onPaperQuestionLoaded(List<ResQuestion> list) {
					mPaperView.showPaperQuestion(list);
					mPaperView.hideLoading();
				}
				@Override
				public void onDataNotAvailable() {
					mPaperView.hideLoading();
				}});
		}
	}
	
	/*
	 * 获取考试监控信息
	 */
	@Override
	public void getMoniterInfor(int userExamId,int from) {
		// Monitoring neither shows nor hides loading. Only codes 11, 12 and 13 issue a request;
		// others do nothing.
		switch (from) {
		case 11:  
			// The empty onDataNotAvailable means a failed poll produces no view call at all.
			mModel.getMoniterInfor(userExamId,new ExamContract.moniterCallback() {
				@Override
				public void onMoniter(int overFlag) {
					// overFlag is passed to the view unchanged.
					mPaperView.afterMoniter(overFlag);
				}
				@Override
				public void onDataNotAvailable() {
				}});
			break;
		case 12:
			// Source 12 uses the substance monitoring call, with the same callback behaviour as
			// source 11.
			mModel.getSubstanceMoniterInfor(userExamId,new ExamContract.moniterCallback() {
				@Override
				public void onMoniter(int overFlag) {
					mPaperView.afterMoniter(overFlag);
				}
				@Override
				public void onDataNotAvailable() {
				}});
			break;
		case 13:
			// Source 13 differs from source 12 only in the model method called.
			mModel.getSubstanceWbMoniterInfor(userExamId,new ExamContract.moniterCallback() {
				@Override
				public void onMoniter(int overFlag) {
					mPaperView.afterMoniter(overFlag);
				}
				@Override
				public void onDataNotAvailable() {
				}});
			break;
		default:
			break;
		}
		
	}
	
}

/*
 * Mediates between a vote model and four possible vote screens: it forwards survey list, detail,
 * result and answer requests and routes each reply to a view. Each constructor stores the model
 * and exactly one view and leaves the other view fields null, so a presenter may only receive
 * calls that use the view it was built with. Most requests show a loading indicator first and hide
 * it in both callbacks, after handing any data to the view. An int flag picks the model variant: 0
 * is the standard request, 999 a special answer form for results, and any other value the Wb
 * request.
 */
package com.pelmevik.tjgb.vote.presenter;

import com.pelmevik.tjgb.substantiveClass.bean.OffSurveyDetail;
import com.pelmevik.tjgb.vote.VoteContract;
import com.pelmevik.tjgb.vote.bean.Survey;
import com.pelmevik.tjgb.vote.bean.SurveyDetail;
import com.pelmevik.tjgb.vote.model.VoteModel;

import java.util.List;

public class VotePresenter implements VoteContract.VotePresenter {
    /**
     * Every method passes the model an anonymous callback that updates one view.
     */
    VoteModel mModel;
    VoteContract.VoteView mView;
    VoteContract.VoteDetailView mDetailView;
    VoteContract.VoteDetailResultView mDetailResultView;
    VoteContract.VoteSpecialSurveyView mSpecialSurveyView;

    /**
     * For list screens, getSurveyList, refreshSurveyList and toSurveyDetail use only this view.
     */
    public VotePresenter(VoteModel mModel, VoteContract.VoteView view) {
        this.mModel = mModel;
        this.mView = view;
    }

    /**
     * For detail screens, getSurveyDetail, getSurveyDetailResult and saveSurveyAnswer all report
     * to this view, results included.
     */
    public VotePresenter(VoteModel mModel, VoteContract.VoteDetailView mDetailView) {
        this.mModel = mModel;
        this.mDetailView = mDetailView;
    }

    public VotePresenter(VoteModel mModel, VoteContract.VoteDetailResultView mDetailResultView) {
        this.mModel = mModel;
        this.mDetailResultView = mDetailResultView;
    }

    /**
     * For special surveys, the three getVoteSpecial and saveVoteSpecial methods use only this
     * view.
     */
    public VotePresenter(VoteModel mModel, VoteContract.VoteSpecialSurveyView mSpecialSurveyView) {
        this.mModel = mModel;
        this.mSpecialSurveyView = mSpecialSurveyView;
    }


    @Override
    public void getSurveyList(Integer subId) {
        // Loading is shown before the request and hidden in either callback.
        mView.showLoading();
        mModel.getSurveyList(subId, new VoteContract.LoadSurveyListCallback() {
            @Override
            public void onSurveyListLoaded(List<Survey> surveyList) {
                // The data reaches the view before the indicator is hidden.
                mView.showVoteList(surveyList);
                mView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void refreshSurveyList(Integer subId) {
        // Refresh shows no loading indicator and ignores failure, so the current list stays as it
        // is.
        mModel.getSurveyList(subId, new VoteContract.LoadSurveyListCallback() {
            @Override
            public void onSurveyListLoaded(List<Survey> surveyList) {
                mView.showRefreshVoteList(surveyList);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    @Override
    public void getSurveyDetail(Integer surveyId, Integer type,int flag) {
        mDetailView.showLoading();
        // Only flag 0 selects the standard request. Every other value goes to the Wb variant.
        // type is not passed on in either branch.
        if(flag==0) {
            mModel.getSurveyDetail(surveyId, new VoteContract.LoadSurveyDetailCallback() {
                @Override
                public void onSurveyDetailLoaded(SurveyDetail detail) {
                    mDetailView.showVoteDetailView(detail);
                    mDetailView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mDetailView.hideLoading();
                }
            });
        }else{
            // getWbSurveyDetail takes the same surveyId and callback type as the standard request,
            // so the view handling is identical in both branches.
            mModel.getWbSurveyDetail(surveyId, new VoteContract.LoadSurveyDetailCallback() {
                @Override
                public void onSurveyDetailLoaded(SurveyDetail detail) {
                    mDetailView.showVoteDetailView(detail);
                    mDetailView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mDetailView.hideLoading();
                }
            });
        }
    }

    @Override
    public void getSurveyDetailResult(Integer surveyId, Integer type, Integer isMe, Integer subId,int flag) {
        // This reports to mDetailView, like getSurveyDetail, so the presenter must be built with a
        // VoteDetailView.
        mDetailView.showLoading();
        // The standard branch and the Wb branch both send type and isMe and show the result
        // through showVoteDetailResultView.
        if(flag==0){
            mModel.getSurveyResult(surveyId,type,isMe,subId, new VoteContract.LoadSurveyResultCallback() {
                @Override
                public void onSurveyResultLoaded(SurveyDetail details) {
                    mDetailView.showVoteDetailResultView(details);
                    mDetailView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mDetailView.hideLoading();
                }
            });
        }else if(flag==999){
            // The special answer request sends only surveyId and subId. It yields an
            // OffSurveyDetail and is shown through showVoteDetailView2.
            mModel.getSurveyDetailSpecialAnswer(surveyId,subId,new VoteContract.LoadSurveyDetailCallback2() {
                @Override
                public void onSurveyDetailLoaded2(OffSurveyDetail detail) {
                    mDetailView.showVoteDetailView2(detail);
                    mDetailView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mDetailView.hideLoading();
                }
            });
        }else{
            mModel.getWbSurveyResult(surveyId,type,isMe,subId, new VoteContract.LoadSurveyResultCallback() {
                @Override
                public void onSurveyResultLoaded(SurveyDetail details) {
                    mDetailView.showVoteDetailResultView(details);
                    mDetailView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mDetailView.hideLoading();
                }
            });
        }
    }

    @Override
    public void saveSurveyAnswer(Integer objId, Integer paperId, String answer, Integer type,int flag,String remark) {
        mDetailView.showLoading();
        // Only flag 0 selects the standard save, so flag 999 saves through saveWbSurveyAnswer
        // here. remark is forwarded in both branches.
        if(flag==0){
            mModel.saveSurveyAnswer(objId, paperId, answer, type,remark, new VoteContract.SaveSurveyAnswerCallback() {
                @Override
                public void onSurveyAnswerSaved(boolean res, String msg) {
                    // res and msg go to the view unchanged, and hideLoading follows, so the view
                    // sees the outcome first.
                    mDetailView.afterVoteSubmit(res, msg);
                    mDetailView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mDetailView.hideLoading();
                }
            });
        }else{
            mModel.saveWbSurveyAnswer(objId, paperId, answer, type,remark, new VoteContract.SaveSurveyAnswerCallback() {
                @Override
                public void onSurveyAnswerSaved(boolean res, String msg) {
                    mDetailView.afterVoteSubmit(res, msg);
                    mDetailView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mDetailView.hideLoading();
                }
            });
        }
    }

    @Override
    public void toSurveyDetail(Survey survey) {
        // Navigation only, with no model call and no loading indicator.
        mView.toVoteDetail(survey);
    }

    @Override
    public void getVoteSpecialSurveyDetailResult(Integer surveyId, Integer type, Integer isMe, Integer subId) {
        mSpecialSurveyView.showLoading();
        // This always uses the standard result request, because no flag is taken here.
        mModel.getSurveyResult(surveyId,type,isMe,subId, new VoteContract.LoadSurveyResultCallback() {
            @Override
            public void onSurveyResultLoaded(SurveyDetail details) {
                mSpecialSurveyView.showVoteDetailResultView(details);
                mSpecialSurveyView.hideLoading();
            }
            @Override
            public void onDataNotAvailable() {
                mSpecialSurveyView.hideLoading();
            }
        });
    }

    @Override
    public void getVoteSpecialSurveyDetail(Integer surveyId, Integer type) {
        mSpecialSurveyView.showLoading();
        // type is not sent, so only surveyId reaches the model.
        mModel.getSurveyDetail(surveyId, new VoteContract.LoadSurveyDetailCallback() {
            @Override
            public void onSurveyDetailLoaded(SurveyDetail detail) {
                mSpecialSurveyView.showVoteDetailView(detail);
                mSpecialSurveyView.hideLoading();
            }
            @Override
            public void onDataNotAvailable() {
                mSpecialSurveyView.hideLoading();
            }
        });
    }

    @Override
    public void saveVoteSpecialSurveyAnswer(Integer objId, Integer paperId, String answers,Integer type) {
        mSpecialSurveyView.showLoading();
        // An empty remark is sent, because this method takes no remark parameter.
        mModel.saveSurveyAnswer(objId, paperId, answers,type,"", new VoteContract.SaveSurveyAnswerCallback() {
            @Override
            public void onSurveyAnswerSaved(boolean res, String msg) {
                mSpecialSurveyView.afterVoteSubmit(res, msg);
                mSpecialSurveyView.hideLoading();
            }
            @Override
            public void onDataNotAvailable() {
                mSpecialSurveyView.hideLoading();
            }
        });
    }
}

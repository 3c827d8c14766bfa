/*
 * Connects the news, station news, approval and sign screens to one NewsContract.NewsModel: each
 * public method calls the model with a callback and forwards the result to one view. Each
 * constructor stores the model plus exactly one view, so an instance serves only the screen that
 * built it, and the other view fields stay null. Initial loads, detail loads and submission show a
 * loading indicator first and hide it on both success and failure. Refresh and load-more calls
 * skip the indicator and hand their results to separate refresh and more methods of the view. The
 * to* methods pass a clicked item straight back to the view, with no model call.
 */
package com.pelmevik.tjgb.news.presenter;

import com.pelmevik.tjgb.news.NewsContract;
import com.pelmevik.tjgb.news.bean.Approval;
import com.pelmevik.tjgb.news.bean.ApprovalSignUser;
import com.pelmevik.tjgb.news.bean.News;
import com.pelmevik.tjgb.news.bean.NewsType;
import com.pelmevik.tjgb.news.bean.StationNews;

import java.util.List;

public class NewsPresenter implements NewsContract.NewsPresenter {

    /**
     * Shared by every request method; each constructor sets it.
     */
    NewsContract.NewsModel mModel;
    /**
     * Only the view passed to the constructor is non-null. Calling a method that uses another one,
     * such as loadStationNews on an instance built with a NewsView, throws NullPointerException.
     */
    NewsContract.StationNewsView mStationView;
    NewsContract.NewsView mNewsView;
    NewsContract.ApprovalView mApprovalView;
    NewsContract.StationNewsDetailView mStationDetailView;
    NewsContract.NewsDetailView mNewsDetailView;
    NewsContract.ApprovalDetailView mApprovalDetailView;
    NewsContract.ApprovalApplyView mApprovalApplyView;
    NewsContract.ApprovalDetailSignView mApprovalDetailSignView;

    /**
     * The overloads differ only in the view type, so the argument's static type picks one. A
     * caller implementing two of these view interfaces must cast, or the call is ambiguous and
     * does not compile.
     */
    public NewsPresenter(NewsContract.NewsModel model, NewsContract.ApprovalDetailSignView approvalDetailSignView) {
        mModel = model;
        mApprovalDetailSignView = approvalDetailSignView;
    }

    public NewsPresenter(NewsContract.NewsModel model, NewsContract.StationNewsView stationView) {
        mModel = model;
        mStationView = stationView;
    }

    public NewsPresenter(NewsContract.NewsModel model, NewsContract.NewsView newsView) {
        mModel = model;
        mNewsView = newsView;
    }

    public NewsPresenter(NewsContract.NewsModel model, NewsContract.ApprovalView approvalView) {
        mModel = model;
        mApprovalView = approvalView;
    }

    public NewsPresenter(NewsContract.NewsModel model, NewsContract.NewsDetailView newsDetailView) {
        mModel = model;
        mNewsDetailView = newsDetailView;
    }

    public NewsPresenter(NewsContract.NewsModel model, NewsContract.StationNewsDetailView stationDetailView) {
        mModel = model;
        mStationDetailView = stationDetailView;
    }

    public NewsPresenter(NewsContract.NewsModel model, NewsContract.ApprovalDetailView approvalDetailView) {
        mModel = model;
        mApprovalDetailView = approvalDetailView;
    }

    public NewsPresenter(NewsContract.NewsModel model, NewsContract.ApprovalApplyView approvalApplyView) {
        mModel = model;
        mApprovalApplyView = approvalApplyView;
    }

    @Override
    public void loadStationNews(Integer startId, Integer pageSize) {
        // The indicator goes up before the request so it covers the wait, and both callback
        // branches take it down.
        mStationView.showLoading();
        mModel.getStationNews(startId, pageSize, new NewsContract.loadStationNewsCallback() {
            @Override
            public void onStationNewsLoaded(List<StationNews> newsList, Integer allCount) {
                // The list reaches the view before the indicator is hidden; allCount passes
                // through unchanged.
                mStationView.showStationNewsList(newsList, allCount);
                mStationView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mStationView.hideLoading();
            }
        });
    }

    @Override
    public void refreshStationNews(Integer startId, Integer pageSize) {
        // Refresh makes the same model call as the initial load but shows no indicator and routes
        // the result to showRefreshStationNewsList.
        mModel.getStationNews(startId, pageSize, new NewsContract.loadStationNewsCallback() {
            @Override
            public void onStationNewsLoaded(List<StationNews> newsList, Integer allCount) {
                mStationView.showRefreshStationNewsList(newsList, allCount);
            }

            // On failure the view gets no call at all, not even hideLoading, since none was shown.
            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    @Override
    public void loadMoreStationNews(Integer startId, Integer pageSize) {
        // Same request again; startId and pageSize go to the model unchanged and the result goes
        // to showMoreStationNewsList.
        mModel.getStationNews(startId, pageSize, new NewsContract.loadStationNewsCallback() {
            @Override
            public void onStationNewsLoaded(List<StationNews> newsList, Integer allCount) {
                mStationView.showMoreStationNewsList(newsList, allCount);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    @Override
    public void loadStationNewsDetail(Integer id) {
        // Uses mStationDetailView, which only the StationNewsDetailView constructor sets.
        mStationDetailView.showLoading();
        mModel.getStationNewsDetail(id, new NewsContract.loadStationNewsDetailCallback() {
            @Override
            public void onStationNewsLoaded(StationNews stationNews) {
                mStationDetailView.showStationNewsDetail(stationNews);
                mStationDetailView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mStationDetailView.hideLoading();
            }
        });
    }

    @Override
    public void loadNews(Integer startId, Integer pageSize, Integer type) {
        // The same show, deliver, hide order as the station list; type passes through to the model
        // unchanged.
        mNewsView.showLoading();
        mModel.getNews(startId, pageSize, type, new NewsContract.loadNewsCallback() {
            @Override
            public void onNewsLoaded(List<News> newsList, Integer allCount) {
                mNewsView.showNewsList(newsList, allCount);
                mNewsView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mNewsView.hideLoading();
            }
        });
    }

    @Override
    public void refreshNews(Integer startId, Integer pageSize, Integer type) {
        // No indicator, and a failure leaves the view uncalled.
        mModel.getNews(startId, pageSize, type, new NewsContract.loadNewsCallback() {
            @Override
            public void onNewsLoaded(List<News> newsList, Integer allCount) {
                mNewsView.showRefreshNewsList(newsList, allCount);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    @Override
    public void loadMoreNews(Integer startId, Integer pageSize, Integer type) {
        // Results go to showMoreNewsList rather than showNewsList.
        mModel.getNews(startId, pageSize, type, new NewsContract.loadNewsCallback() {
            @Override
            public void onNewsLoaded(List<News> newsList, Integer allCount) {
                mNewsView.showMoreNewsList(newsList, allCount);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    @Override
    public void loadApproval(String startTime, Integer pageSize, Integer type) {
        // Approval paging takes a startTime string where the news loads take an Integer startId.
        mApprovalView.showLoading();
        mModel.getApproval(startTime, pageSize, type, new NewsContract.loadApprovalCallback() {
            @Override
            public void onApprovalLoaded(List<Approval> approvalList, Integer all) {
                mApprovalView.showApprovalList(approvalList, all);
                mApprovalView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mApprovalView.hideLoading();
            }
        });
    }

    @Override
    public void loadNewsType() {
        // Also uses mNewsView, so it runs on the same instance as loadNews and shares its loading
        // indicator.
        mNewsView.showLoading();
        mModel.getNewsType(new NewsContract.loadNewsTypeCallback() {
            @Override
            public void onNewsTypeLoaded(List<NewsType> typeList) {
                mNewsView.showNewsType(typeList);
                mNewsView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mNewsView.hideLoading();
            }
        });
    }

    @Override
    public void toStationNewsDetail(StationNews stationNews) {
        // Pure pass-through to the list view; nothing is fetched here.
        mStationView.toStationNewsDetail(stationNews);
    }

    @Override
    public void toNewsDetail(News news) {
        mNewsView.toNewsDetail(news);
    }

    @Override
    public void loadNewsDetail(Integer id) {
        mNewsDetailView.showLoading();
        mModel.getNewsDetail(id, new NewsContract.loadNewsDetailCallback() {
            @Override
            public void onNewsDetailLoaded(News news) {
                mNewsDetailView.showNewsDetail(news);
                mNewsDetailView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mNewsDetailView.hideLoading();
            }
        });
    }

    @Override
    public void refreshApproval(String startTime, Integer pageSize, Integer type) {
        // Refresh variant of loadApproval, with no indicator and no call on failure.
        mModel.getApproval(startTime, pageSize, type, new NewsContract.loadApprovalCallback() {
            @Override
            public void onApprovalLoaded(List<Approval> approvalList, Integer all) {
                mApprovalView.showRefreshApprovalList(approvalList, all);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    @Override
    public void loadMoreApproval(String startTime, Integer pageSize, Integer type) {
        // Load-more variant, delivered to showMoreApprovalList.
        mModel.getApproval(startTime, pageSize, type, new NewsContract.loadApprovalCallback() {
            @Override
            public void onApprovalLoaded(List<Approval> approvalList, Integer all) {
                mApprovalView.showMoreApprovalList(approvalList, all);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    @Override
    public void toApprovalDetail(Approval approval) {
        mApprovalView.toApprovalDetail(approval);
    }

    @Override
    public void loadApprovalDetail(Integer id, Integer type, Integer approvalType) {
        // id, type and approvalType all pass to the model unchanged.
        mApprovalDetailView.showLoading();
        mModel.getApprovalDetail(id, type, approvalType, new NewsContract.loadApprovalDetailCallback() {
            @Override
            public void onApprovalDetailLoaded(Approval approval) {
                mApprovalDetailView.showApprovalDetail(approval);
                mApprovalDetailView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mApprovalDetailView.hideLoading();
            }
        });
    }

    @Override
    public void loadApprovalDetailSign(Integer id, Integer appType, Integer deptId) {
        // Uses mApprovalDetailSignView, set only by the first constructor.
        mApprovalDetailSignView.showLoading();
        mModel.getApprovalDetailSign(id, appType, deptId, new NewsContract.loadApprovalDetailSignCallback() {
            @Override
            public void onApprovalDetailSigned(Approval approval) {
                mApprovalDetailSignView.showApprovalDetailSign(approval);
                mApprovalDetailSignView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mApprovalDetailSignView.hideLoading();
            }
        });
    }

    @Override
    public void submitApproval(String id, Integer type, Integer status, String opinion, Integer checked, Integer oneStatus) {
        mApprovalApplyView.showLoading();
        // The success flag and failure text reach the apply view before the indicator is hidden.
        // onDataNotAvailable only hides it, so the view never sees a failure from that path.
        mModel.submitApproval(id, type, status, opinion, checked, oneStatus, new NewsContract.submitApprovalCallback() {
            @Override
            public void onApprovalSubmitted(boolean isSuccessed, String failOpinion) {
                mApprovalApplyView.submitApproval(isSuccessed, failOpinion);
                mApprovalApplyView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mApprovalApplyView.hideLoading();
            }
        });
    }

    @Override
    public void toApprovalSignUser(ApprovalSignUser approvalSignUser) {
        // Hands the chosen sign user back to the sign view, with no model call.
        mApprovalDetailSignView.toApprovalDetailSignView(approvalSignUser);
    }


}

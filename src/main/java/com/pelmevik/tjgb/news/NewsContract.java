/*
 * Declares the news module's model, presenter, view and callback interfaces in a
 * model–view–presenter layout. Each model method takes its inputs plus a callback as its last
 * argument. Each callback either hands back the loaded data or calls onDataNotAvailable with
 * nothing. List results travel with a count. The presenter's load, loadMore and refresh trios
 * match the show, showMore and showRefresh trios on the list views. The to… methods take a single
 * bean and pair with the navigation methods on the views.
 */
package com.pelmevik.tjgb.news;

import com.pelmevik.tjgb.common.ui.BaseView;
import com.pelmevik.tjgb.news.bean.Approval;
import com.pelmevik.tjgb.news.bean.ApprovalSignUser;
import com.pelmevik.tjgb.news.bean.News;
import com.pelmevik.tjgb.news.bean.NewsType;
import com.pelmevik.tjgb.news.bean.StationNews;

import java.util.List;

/**
 * 新闻模块契约
 */

public class NewsContract {

  // Model
  public interface NewsModel {

    void getNewsType(loadNewsTypeCallback callback);

    /**
     * News pages are keyed by the last id already held plus a page size, and filtered by the news
     * type.
     */
    void getNews(Integer lastId, Integer pageSize, Integer type, loadNewsCallback callback);

    void getNewsDetail(Integer id, loadNewsDetailCallback callback);

    /**
     * Station news pages by lastId and pageSize only, with no type filter.
     */
    void getStationNews(Integer lastId, Integer pageSize, loadStationNewsCallback callback);

    void getStationNewsDetail(Integer id, loadStationNewsDetailCallback callback);

    /**
     * Approvals page by a time string rather than an id, and are filtered by status.
     */
    void getApproval(String lastTime, Integer pageSize, Integer status, loadApprovalCallback callback);

    void getApprovalDetail(Integer id, Integer type, Integer appType, loadApprovalDetailCallback callback);

    /**
     * Fetches the signing detail for one approval in a given department; the result comes back as
     * a plain Approval through onApprovalDetailSigned.
     */
    void getApprovalDetailSign(Integer id, Integer appType, Integer deptId, loadApprovalDetailSignCallback callback);

    /**
     * The outcome comes back through submitApprovalCallback as a success flag plus a message.
     */
    void submitApproval(String ids, Integer type, Integer status, String opinion, Integer shijian, Integer oneStatus, submitApprovalCallback callback);

  }

  // Presenter
  public interface NewsPresenter {

    void loadNewsType();

    /**
     * The three variants take identical arguments; they differ only in which of the view's show,
     * showMore or showRefresh methods the result is meant for.
     */
    void loadNews(Integer lastId, Integer pageSize, Integer type);
    void loadMoreNews(Integer lastId, Integer pageSize, Integer type);
    void refreshNews(Integer lastId, Integer pageSize, Integer type);

    void loadNewsDetail(Integer id);

    void loadStationNews(Integer lastId, Integer pageSize);
    void loadMoreStationNews(Integer lastId, Integer pageSize);
    void refreshStationNews(Integer lastId, Integer pageSize);

    void loadStationNewsDetail(Integer id);

    void loadApproval(String lastTime, Integer pageSize, Integer status);
    void loadMoreApproval(String lastTime, Integer pageSize, Integer status);
    void refreshApproval(String lastTime, Integer pageSize, Integer status);

    void loadApprovalDetail(Integer id, Integer type, Integer appType);

    void loadApprovalDetailSign(Integer id, Integer appType, Integer deptId);

    void submitApproval(String ids, Integer type, Integer status, String opinion, Integer shijian, Integer oneStatus);

    /**
     * Navigation entry points: each takes the tapped bean from a list row, as ApprovalAdapter does
     * with toApprovalDetail.
     */
    void toNewsDetail(News news);

    void toStationNewsDetail(StationNews stationNews);

    void toApprovalDetail(Approval approval);

    void toApprovalSignUser(ApprovalSignUser approvalSignUser);
  }

  // View
  public interface NewsView extends BaseView {

    void showNewsType(List<NewsType> newsTypeList);

    /**
     * The count is a primitive int here while callbacks deliver Integer, so passing a null count
     * straight through would throw NullPointerException on unboxing.
     */
    void showNewsList(List<News> newsList, int count);
    void showMoreNewsList(List<News> newsList, int count);
    void showRefreshNewsList(List<News> newsList, int count);

    void toNewsDetail(News news);
  }

  public interface NewsDetailView extends BaseView {

    void showNewsDetail(News news);
  }

  public interface StationNewsView extends BaseView {

    void showStationNewsList(List<StationNews> StationNewsList, Integer count);
    void showMoreStationNewsList(List<StationNews> stationNewsList, Integer count);
    void showRefreshStationNewsList(List<StationNews> stationNewsList, Integer count);

    void toStationNewsDetail(StationNews stationNews);

  }

  public interface StationNewsDetailView extends BaseView {

    void showStationNewsDetail(StationNews stationNews);
  }

  public interface ApprovalView extends BaseView {

    void showApprovalList(List<Approval> approvalList, Integer count);
    void showMoreApprovalList(List<Approval> approvalList, Integer count);
    void showRefreshApprovalList(List<Approval> approvalList, Integer count);

    void toApprovalDetail(Approval approval);
  }

  public interface ApprovalDetailView extends BaseView {

    void showApprovalDetail(Approval approval);
  }

  public interface ApprovalDetailSignView extends BaseView {

    void showApprovalDetailSign(Approval approval);

    void toApprovalDetailSignView(ApprovalSignUser approvalSignUser);
  }

  public interface ApprovalApplyView extends BaseView {

    /**
     * Receives the same success flag and message that submitApprovalCallback.onApprovalSubmitted
     * delivers.
     */
    void submitApproval(boolean success, String message);

  }


  // Callback
  public interface loadNewsTypeCallback {

    void onNewsTypeLoaded(List<NewsType> newsTypeList);

    /**
     * The failure path carries no error detail, so a view can only tell that nothing arrived.
     */
    void onDataNotAvailable();

  }

  public interface loadNewsCallback {

    /**
     * The count comes alongside the page of results, so a caller can compare how much it has
     * loaded against it.
     */
    void onNewsLoaded(List<News> newsList, Integer count);

    void onDataNotAvailable();

  }


  public interface loadNewsDetailCallback {

    void onNewsDetailLoaded(News news);

    void onDataNotAvailable();

  }

  public interface loadStationNewsCallback {

    void onStationNewsLoaded(List<StationNews> stationNewsList, Integer count);

    void onDataNotAvailable();

  }


  public interface loadStationNewsDetailCallback {

    void onStationNewsLoaded(StationNews stationNews);

    void onDataNotAvailable();

  }


  public interface loadApprovalCallback {

    void onApprovalLoaded(List<Approval> approvalList, Integer count);

    void onDataNotAvailable();

  }

  public interface loadApprovalDetailCallback {

    void onApprovalDetailLoaded(Approval approval);

    void onDataNotAvailable();

  }

  public interface loadApprovalDetailSignCallback {

    void onApprovalDetailSigned(Approval approval);

    void onDataNotAvailable();

  }

  public interface submitApprovalCallback {

    /**
     * A reply can report failure through success == false with a message, which is separate from
     * onDataNotAvailable, where no reply is usable at all.
     */
    void onApprovalSubmitted(boolean success, String message);

    void onDataNotAvailable();
  }


}

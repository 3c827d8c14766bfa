/*
 * Implements the course model: most methods send one asynchronous RestClient request and report
 * the parsed JSON reply through the callback passed in. Most replies carry their payload as a
 * string under "data", which the shared Jackson mapper binds to the course beans. Courseware file
 * lookups instead read a "DataList" array by hand and expand it, by ware type, into playable
 * CourseWare or Coursefile entries. Some ware types are resolved locally without any request.
 * Write calls (notes, comments, scores, choosing, study records) post form parameters and pass on
 * the reply's "success" flag. Transport failures go to the callback's not-available method and to
 * RestClient.doResponseError with the context given at construction.
 */
package com.pelmevik.tjgb.course.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.common.util.FileUtil;
import com.pelmevik.tjgb.common.util.UtilFunction;
import com.pelmevik.tjgb.course.CourseContract;
import com.pelmevik.tjgb.course.bean.Category;
import com.pelmevik.tjgb.course.bean.Course;
import com.pelmevik.tjgb.course.bean.CourseCategory;
import com.pelmevik.tjgb.course.bean.CourseComment;
import com.pelmevik.tjgb.course.bean.CourseNote;
import com.pelmevik.tjgb.course.bean.CoursePerson;
import com.pelmevik.tjgb.course.bean.CourseStatic;
import com.pelmevik.tjgb.course.bean.CourseWare;
import com.pelmevik.tjgb.course.bean.CourseWareLearn;
import com.pelmevik.tjgb.course.bean.CourseWareRecord;
import com.pelmevik.tjgb.course.bean.Coursefile;
import com.pelmevik.tjgb.course.bean.FileGet;
import com.pelmevik.tjgb.course.bean.FileUrl;
import com.pelmevik.tjgb.course.bean.QuestionView;
import com.pelmevik.tjgb.course.bean.Scorm;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only the mapper and the context. Every call builds its own RequestParams and anonymous
 * handler, so nothing ties one call's result to another's.
 */
public class CourseModel implements CourseContract.Model
{
	/**
	 * Used by every handler of this instance to bind the "data" strings to beans.
	 */
	private ObjectMapper mMapper;
	/**
	 * Passed to every RestClient call, to doResponseError and to the FileUtil SCORM helpers.
	 */
	private Context mContext;
	public CourseModel(Context context)
	{
		this.mContext = context;
		// The field is still null at this point, so each instance builds its own mapper. Turning
		// off FAIL_ON_UNKNOWN_PROPERTIES lets replies carry fields the beans lack without the
		// whole parse throwing.
		if (mMapper == null)
		{
			mMapper = new ObjectMapper();
			mMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		}
	}

	@Override
	public void loadHotCategory(final CourseContract.loadHotCategoryCallBack callBack)
	{
		RequestParams params = new RequestParams();
		// Fetches all course categories and reshapes them into the hot list: up to five real
		// categories followed by one 更多 entry that holds every category.
		RestClient.get(mContext, "phone/course/getCategory", params, new JsonHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				try
				{
					// getString throws when "data" is absent and readValue throws on malformed
					// JSON; both end in the catch below.
					String data = response.getString("data");
					List<CourseCategory> courseCategories = mMapper.readValue(data, new TypeReference<List<CourseCategory>>()
					{
					});

					// setAll(true) marks this entry apart from the real categories. It gets no id
					// here, only a name, a count and children.
					CourseCategory cc = new CourseCategory();
					cc.setAll(true);
					cc.setName("更多");

					List<CourseCategory> data_more = new ArrayList<>();
					List<CourseCategory> data_reco = new ArrayList<>();

					// Example: course counts 3, 5, 2, 4, 1, 6 give five recommended categories
					// (the first five in reply order), data_more holding all six, and a total of
					// 21 on cc. With a null or empty list, cc keeps its default count and gets an
					// empty child list.
					if (courseCategories != null && courseCategories.size() > 0)//课程总数量
					{
						int countCourse = 0;
						int countCategory = 0;
						for (CourseCategory category : courseCategories)
						{
							countCourse += category.getCourseCount();
							// Set on every pass, so the last assignment leaves the total over all
							// categories.
							cc.setCourseCount(countCourse);
							data_more.add(category);
							// Only the first five categories in reply order become hot entries;
							// the rest appear only among cc's children.
							if (countCategory < 5)
							{
								data_reco.add(category);
								countCategory++;
							}
						}
					}

					cc.setChildren(data_more);
					List<CourseCategory> hotCategory = new ArrayList<>();

					// Recommended entries come first and the 更多 entry is always last, so the
					// result has between one and six items.
					hotCategory.addAll(data_reco);
					hotCategory.add(cc);


					callBack.onHotCategoryLoaded(hotCategory);
				} catch (Exception e)
				{
					// A parse failure is only printed; no callback method runs, so the caller gets
					// no result for this request.
					e.printStackTrace();
				}
			}


			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				// The String overload gets a reply body that was not parsed as JSON, and only the
				// throwable's message is reported. The JSONObject overload below passes the whole
				// JSON error body to doResponseError instead.
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
				callBack.onDataNotAvailable();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, errorResponse, mContext);
			}
		});
	}

	@Override
	public void loadZHuanTi(final CourseContract.loadHotCategoryCallBack callBack)
	{
		RequestParams params = new RequestParams();
		// Reports the list through the same hot-category callback type as loadHotCategory, but
		// with no five-item limit and no trailing summary entry.
		RestClient.get(mContext, "manage/res/zhuanti/getAllZhuanTiList", params, new JsonHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				try
				{
					String data = response.getString("data");
					List<CourseCategory> courseCategories = mMapper.readValue(data, new TypeReference<List<CourseCategory>>()
					{
					});

					// readValue returns null for a JSON null literal; the list is replaced so that
					// the insert below still works.
					if (courseCategories == null)
					{
						courseCategories = new ArrayList<>();
					}
					// A 全部 entry with id 0 is always inserted at index 0, so the callback gets at
					// least one element even when the server sends none.
					CourseCategory courseCategory = new CourseCategory();
					courseCategory.setName("全部");
					courseCategory.setId(0);
					courseCategories.add(0,courseCategory);
					callBack.onHotCategoryLoaded(courseCategories);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
				callBack.onDataNotAvailable();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, errorResponse, mContext);
			}
		});
	}

	@Override
	public void loadCourseList(String lastTime, final Integer lastLearnCount, Integer pageSize, Integer cateId
			, Integer orderBy, Integer haveChoose, String key, Integer year, Integer src,final Integer zhuanti,
							   final CourseContract.loadCourseListCallBack callBack)
	{
		// Each argument maps to one query parameter under its own name. cateId goes out as
		// categoryId, src as source and zhuanti as ztId, so a rename on either side must change
		// both.
		RequestParams params = new RequestParams();
		params.put("lastTime", lastTime);
		params.put("lastLearnCount", lastLearnCount);
		params.put("pageSize", pageSize);
		params.put("categoryId", cateId);
		params.put("orderBy", orderBy);
		params.put("haveChoose", haveChoose);
		params.put("key", key);
		params.put("year", year);
		params.put("source", src);
		params.put("ztId",zhuanti);
		RestClient.get(mContext, "phone/course/list", params, new JsonHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				try
				{
					String data = response.getString("data");
					List<Course> courses = mMapper.readValue(data, new TypeReference<List<Course>>()
					{
					});
					callBack.onCourseListLoaded(courses);
				} catch (Exception e)
				{
					// Unlike the category loaders, a parse failure here is reported as not
					// available, so the caller always hears back.
					callBack.onDataNotAvailable();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, errorResponse, mContext);
			}
		});
	}

	@Override
	public void loadCourseCommentList(Integer courseId, Integer lastId, Integer pageSize, final CourseContract.loadCourseCommentListCallBack callBack)
	{
		RequestParams params = new RequestParams();
		params.put("productId", courseId);
		params.put("pageSize", pageSize);//分页大小
		params.put("lastId", lastId);//上一次的id
		// The course id is sent as productId on this endpoint.
		RestClient.get(mContext, "client/shop/getComment", params, new JsonHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				try
				{
					String data = response.getString("data");
					// Any exception from getString or binding ends in the empty catch below, so no
					// callback method runs in that case.
					List<CourseComment> courseComments = mMapper.readValue(data, new TypeReference<List<CourseComment>>()
					{
					});
					callBack.onCourseCommentListLoaded(courseComments);
				} catch (Exception e)
				{
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, errorResponse, mContext);
			}
		});
	}

	@Override
	public void loadStaticCourse(final Integer courseId, Integer spClassId, Integer courseSrc, final CourseContract.loadCourseStaticCallBack callBack)
	{
		RequestParams params = new RequestParams();
		String url = "client/shop/getStaticProduct";
		// courseSrc decides the extra id name: 2 sends spClassId and 4 sends eoclassId, both with
		// the spClassId value. Any other value, or null, sends only id.
		if (courseSrc != null && 2 == courseSrc)
		{
			params.put("spClassId", spClassId);
		}
		params.put("id", courseId);
		if (courseSrc != null && courseSrc == 4)
		{
			params.put("eoclassId", spClassId);
		}
		RestClient.get(mContext, url, params, new JsonHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				try
				{
					// "data" is read before the flag is checked, so a reply without a data key
					// fails into the catch even when success is false.
					String data = response.getString("data");
					boolean b = response.getBoolean("success");
					// With success false the caller still gets a non-null, empty CourseStatic
					// together with the server's message instead of the not-available call.
					if (b)
					{
						CourseStatic courseStatic = mMapper.readValue(data, CourseStatic.class);
						callBack.onCourseStaticLoaded(courseStatic, b, "");
					} else
					{
						String message = response.getString("message");
						callBack.onCourseStaticLoaded(new CourseStatic(), b, message);
					}
				} catch (Exception e)
				{
					e.printStackTrace();
					callBack.onDataNotAvailable();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, errorResponse, mContext);
			}
		});
	}


	@Override
	public void loadPersonaCourse(Integer courseId, final CourseContract.loadCoursePersonCallBack callBack)
	{
		RequestParams params = new RequestParams();
		// Per-user view of a course from the shop endpoint. The overload below sends eclassId to
		// the eclass endpoint, and its handler is otherwise the same.
		params.put("id", courseId);
		RestClient.get(mContext, "client/shop/getPersonProduct", params, new JsonHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				try
				{
					String data = response.getString("data");
					CoursePerson coursePerson = mMapper.readValue(data, CoursePerson.class);
					callBack.onCoursePersonLoaded(coursePerson);
				} catch (Exception e)
				{
					// A parse failure is only printed, with no callback.
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, errorResponse, mContext);
			}
		});
	}

	@Override
	public void loadPersonaCourse(Integer courseId, Integer eclassId, final CourseContract.loadCoursePersonCallBack callBack)
	{
		RequestParams params = new RequestParams();
		params.put("id", courseId);
		params.put("eclassId", eclassId);
		RestClient.get(mContext, "phone/eclass/getPersonCourse", params, new JsonHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				try
				{
					String data = response.getString("data");
					CoursePerson coursePerson = mMapper.readValue(data, CoursePerson.class);
					callBack.onCoursePersonLoaded(coursePerson);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, errorResponse, mContext);
			}
		});
	}

	@Override
	public void loadSpPersonaCourse(Integer src,Integer courseId, Integer spclassId, final CourseContract.loadCoursePersonCallBack callBack)
	{
		RequestParams params = new RequestParams();
		params.put("id", courseId);
		String url = "phone/spClass/getPersonSpClassCourse";
		// src is unboxed, so a null src throws here before any request is sent. A value of 4
		// switches both the endpoint and the parameter name to eoclassId; any other value uses the
		// spClass endpoint with spClassId.
		if (src == 4)
		{
			params.put("eoclassId", spclassId);
			url = "client/entityClass/online/getPersonEclassOnlineCourse";
		}else {
			params.put("spClassId", spclassId);
		}
		RestClient.get(mContext, url, params, new JsonHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				try
				{
					String data = response.getString("data");
					CoursePerson coursePerson = mMapper.readValue(data, CoursePerson.class);
					callBack.onCoursePersonLoaded(coursePerson);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, errorResponse, mContext);
			}
		});
	}

	@Override
	public void loadWareFiles(final CourseWare courseWare, int canDrag,int spclassId,int subClassId, final CourseContract.loadWareFilesCallBack callBack)
	{
		// Id is set before the type checks but is sent only when the remote lookup branch at the
		// end is reached.
		RequestParams params = new RequestParams();
		params.put("Id", courseWare.getFileId());
		// Without a ware type there is nothing to expand, so the callback gets an empty list right
		// away, inside this call.
		if (courseWare.getWareType() == null)
		{
			callBack.onWareFilesLoaded(new ArrayList<CourseWare>());
			return;
		}

		// Type 6 never hits the network. It yields one entry whose URL FileUtil builds from the
		// logged-in user's id, the ware id and the canDrag and class arguments, so
		// GreenDaoHelper.getUser() must return a user here.
		if (6 == courseWare.getWareType())//h5
		{
			List<CourseWare> courseWares=new ArrayList<CourseWare>();
			CourseWare cw =new CourseWare();
			cw.setFileId(courseWare.getFileId());
			cw.setCourseId(courseWare.getCourseId());
			cw.setId(courseWare.getId());
			cw.setWareType(courseWare.getWareType());
			cw.setDuration(courseWare.getDuration());

			cw.setFileUrl(FileUtil.getH5FilePlayUrl(GreenDaoHelper.getUser().getUserId(),courseWare.getId(),canDrag,spclassId,subClassId));
			courseWares.add(cw);
			callBack.onWareFilesLoaded(courseWares);
			return;
		}
		// Type 5 reuses the URL already on the ware and, like the fileId 0 branch below, completes
		// synchronously.
		if (5 == courseWare.getWareType())//原生
		{
			List<CourseWare> courseWares=new ArrayList<CourseWare>();
			CourseWare cw =new CourseWare();
			cw.setFileId(courseWare.getFileId());
			cw.setCourseId(courseWare.getCourseId());
			cw.setWareType(courseWare.getWareType());
			cw.setId(courseWare.getId());
			cw.setFileUrl(courseWare.getFileUrl());//视频的情况
			cw.setDuration(courseWare.getDuration());
			courseWares.add(cw);
			callBack.onWareFilesLoaded(courseWares);
		} else if (courseWare.getFileId()!=null&&courseWare.getFileId() == 0)
		{
			// Reached when the type is neither 5 nor 6 and fileId is exactly 0. There is no stored
			// file to look up, so the ware's own URL is used, except for type 4, which gets a
			// SCORM player URL from FileUtil.
			List<CourseWare> courseWares=new ArrayList<CourseWare>();
			CourseWare cw =new CourseWare();
			cw.setFileId(courseWare.getFileId());
			cw.setCourseId(courseWare.getCourseId());
			cw.setId(courseWare.getId());
			cw.setWareType(courseWare.getWareType());
			cw.setDuration(courseWare.getDuration());
			if(courseWare.getWareType()!=null&&courseWare.getWareType()==4)
			{
				cw.setFileUrl(FileUtil.getScormFilePlayUrl(mContext,courseWare.getFileUrl(), GreenDaoHelper.getUser().getUserId(),courseWare.getId()));//scrom取另外一个地址
			}else
			{
				cw.setFileUrl(courseWare.getFileUrl());//视频的情况
			}
			courseWares.add(cw);
			callBack.onWareFilesLoaded(courseWares);
		} else
		{
			// All other wares ask the file service for their stored files. Its reply uses
			// capitalised keys and keeps its list under DataList instead of data.
			RestClient.getFileData(mContext, params, new JsonHttpResponseHandler()
			{
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response)
				{
					try
					{
						// First pass: copy each DataList object into a FileGet with its Url list
						// and, when present, its ScormItems. getString throws on any missing key,
						// which fails the whole reply.
						List<FileGet> data_Array = new ArrayList<>();
						String datalist = response.getString("DataList");
						JSONArray jsonArray = new JSONArray(datalist);
						if (jsonArray.length() > 0)
						{
							for (int i = 0; i < jsonArray.length(); i++)
							{
								JSONObject dataObject = (JSONObject) jsonArray.get(i);
								FileGet fileGet = new FileGet();
								fileGet.setOtherInformation(dataObject.getString("OtherInformation"));
								// Url is itself an array, read as a string and parsed again. Each
								// element keeps FileId, FileUrl and ConvertFileUrl.
								JSONArray urlj = new JSONArray(dataObject.getString("Url"));
								List<FileUrl> fileurls = new ArrayList<>();
								if (urlj.length() > 0)
								{
									for (int j = 0; j < urlj.length(); j++)
									{
										JSONObject urlobj = (JSONObject) urlj.get(j);
										FileUrl fileUrl = new FileUrl();
										fileUrl.setFileId(urlobj.getString("FileId"));
										fileUrl.setFileUrl(urlobj.getString("FileUrl"));
										fileUrl.setConvertFileUrl(urlobj.getString("ConvertFileUrl"));
										fileurls.add(fileUrl);
									}
								}
								fileGet.setUrl(fileurls);
								// ScormItems is optional. When it is absent, setScormItems is not
								// called, and case 4 below adds nothing if the list is null or
								// empty.
								if (dataObject.has("ScormItems"))
								{
									JSONArray scornList = new JSONArray(dataObject.getString("ScormItems"));
									List<Scorm> scorms = new ArrayList<>();
									if (scornList.length() > 0)
									{
										for (int j = 0; j < scornList.length(); j++)
										{
											JSONObject urlobj = (JSONObject) scornList.get(j);
											Scorm scorm = new Scorm();
											scorm.setId(urlobj.getInt("Id"));
											scorm.setHref(urlobj.getString("Href"));
											scorm.setTitle(urlobj.getString("Title"));
											scorms.add(scorm);
										}
									}
									fileGet.setScormItems(scorms);
								}
								data_Array.add(fileGet);
							}
						}

						// Second pass: expand every FileGet according to the ware's type. Types
						// other than 0, 1, 4 and 5 add nothing, so the callback may get an empty
						// list.
						List<CourseWare> courseWares = new ArrayList<CourseWare>();
						if (data_Array.size() > 0)
						{
							for (FileGet fileGet : data_Array)
							{
								// getWareType() is non-null here because the null case returned
								// earlier, so unboxing it for the switch cannot fail.
								switch (courseWare.getWareType())
								{
									case 0:
									{
										// Type 0 is a paged document: the first URL's extension is
										// replaced by -N.jpg for N from 1 to getHowLong().
										// Example: doc/abc.html with howLong 3 gives
										// doc/abc-1.jpg, doc/abc-2.jpg and doc/abc-3.jpg. An empty
										// Url list makes get(0) throw, and a URL without a dot
										// makes substring throw; either ends in the catch with no
										// callback.
										String urlfile = fileGet.getUrl().get(0).getFileUrl();
										String htmlName = urlfile.substring(0, urlfile.lastIndexOf("."));
										for (int i = 0; i < courseWare.getHowLong(); i++)
										{
											int page = i + 1;
											urlfile = htmlName + "-" + page + ".jpg";
											CourseWare cw =new CourseWare();
											cw.setFileId(courseWare.getFileId());
											cw.setCourseId(courseWare.getCourseId());
											cw.setId(courseWare.getId());
											cw.setWareType(courseWare.getWareType());
											cw.setFileUrl(urlfile);
											cw.setDuration(courseWare.getDuration());
											courseWares.add(cw);
										}

										break;
									}
									case 1:
										// Type 1 reads quality-labelled URLs from
										// OtherInformation. For example, 标清|a.mp4,原画|b.mp4 splits
										// into two items, and the three-character label prefix is
										// cut, giving fileUrl a.mp4 and fileUrl2 b.mp4. Items with
										// any other label are ignored.
										String[] otherUrl = null;
										if (fileGet.getOtherInformation() != null)
										{
											otherUrl = fileGet.getOtherInformation().split(",");
										}
										if (otherUrl != null && otherUrl.length > 0)
										{
											CourseWare cw =new CourseWare();
											cw.setFileId(courseWare.getFileId());
											cw.setCourseId(courseWare.getCourseId());
											cw.setWareType(courseWare.getWareType());
											cw.setId(courseWare.getId());
											cw.setDuration(courseWare.getDuration());
											// The entry is added before its URLs are set; the list
											// holds the same object, so the setters in the loop
											// still show up in the result.
											courseWares.add(cw);
											for (String ourl : otherUrl)
											{
												if (ourl.startsWith("标清|"))
												{
													cw.setFileUrl(ourl.substring(3));
												} else if (ourl.startsWith("原画|"))
												{
													cw.setFileUrl2(ourl.substring(3));
												}
											}
										}
										break;
									case 4://scrom
										//课程首页url+"/"+href
										String urlpre=fileGet.getUrl().get(0).getFileUrl();
										// Type 4 builds one entry per SCORM item. For example, a
										// first URL pkg/course.zip with href a/index.html gives
										// pkg/course/a/index.html, which FileUtil then wraps with
										// the user id, the file id and the item id.
										String pre = urlpre.substring(0, urlpre.lastIndexOf("."));
										List<Scorm> scorms=fileGet.getScormItems();
										if(scorms!=null&&scorms.size()>0)
										{
											for(Scorm scorm:scorms)
											{
												String url = pre + "/" + scorm.getHref();
												CourseWare cw=new CourseWare();
												cw.setFileId(courseWare.getFileId());
												cw.setCourseId(courseWare.getCourseId());
												cw.setId(courseWare.getId());
												cw.setWareType(courseWare.getWareType());
												cw.setFileUrl(FileUtil.getScormFilePlayUrl2(mContext,url, GreenDaoHelper.getUser().getUserId(),courseWare.getFileId(),scorm.getId()));
												cw.setDuration(courseWare.getDuration());
												courseWares.add(cw);
											}
										}
										break;
									case 5:
									{
										// Type 5 on this path takes the first stored URL as its
										// single entry.
										String videoUrl = fileGet.getUrl().get(0).getFileUrl();
										CourseWare cw = new CourseWare();
										cw.setFileId(courseWare.getFileId());
										cw.setCourseId(courseWare.getCourseId());
										cw.setWareType(courseWare.getWareType());
										cw.setId(courseWare.getId());
										cw.setFileUrl(videoUrl);
										cw.setDuration(courseWare.getDuration());
										courseWares.add(cw);
										break;
									}
								}
							}
						}
						// Called once with the entries from all FileGets, in reply order.
						callBack.onWareFilesLoaded(courseWares);
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
				{
					callBack.onDataNotAvailable();
					RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
				{
					callBack.onDataNotAvailable();
					RestClient.doResponseError(statusCode, errorResponse, mContext);
				}
			});
		}
	}

	@Override
	public void loadMulWareFiles(final CourseWare courseWare, final CourseContract.loadWareMulFilesCallBack callBack)
	{
		// Same file-service lookup as loadWareFiles, but it always goes remote and produces
		// Coursefile records with status 1 and lessonId taken from the ware id. ConvertFileUrl and
		// ScormItems are not read here.
		RequestParams params = new RequestParams();
		params.put("Id", courseWare.getFileId());
		RestClient.getFileData(mContext, params, new JsonHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				try
				{
					List<FileGet> data_Array = new ArrayList<>();
					String datalist = response.getString("DataList");
					JSONArray jsonArray = new JSONArray(datalist);
					if (jsonArray.length() > 0)
					{
						for (int i = 0; i < jsonArray.length(); i++)
						{
							JSONObject dataObject = (JSONObject) jsonArray.get(i);
							FileGet fileGet = new FileGet();
							fileGet.setOtherInformation(dataObject.getString("OtherInformation"));
							JSONArray urlj = new JSONArray(dataObject.getString("Url"));
							List<FileUrl> fileurls = new ArrayList<>();
							if (urlj.length() > 0)
							{
								for (int j = 0; j < urlj.length(); j++)
								{
									JSONObject urlobj = (JSONObject) urlj.get(j);
									FileUrl fileUrl = new FileUrl();
									fileUrl.setFileId(urlobj.getString("FileId"));
									fileUrl.setFileUrl(urlobj.getString("FileUrl"));
									fileurls.add(fileUrl);
								}
							}
							fileGet.setUrl(fileurls);
							data_Array.add(fileGet);
						}
					}
					List<Coursefile> coursefiles = new ArrayList<>();
					if (data_Array.size() > 0)
					{
						for (FileGet fileGet : data_Array)
						{
							// A null ware type throws while being unboxed for this switch and ends
							// in the catch, with no callback.
							switch (courseWare.getWareType())
							{
								// Written first but still matches only types other than 1, so
								// types 0, 4, 5 and any others all get the paged-image expansion
								// traced in loadWareFiles.
								default:
									String urlfile = fileGet.getUrl().get(0).getFileUrl();
									String htmlName = urlfile.substring(0, urlfile.lastIndexOf("."));
									for (int i = 0; i < courseWare.getHowLong(); i++)
									{
										int page = i + 1;
										urlfile = htmlName + "-" + page + ".jpg";
										Coursefile coursefile = new Coursefile();
										coursefile.setFileId(courseWare.getFileId());
										coursefile.setCourseId(courseWare.getCourseId());
										coursefile.setFileType(courseWare.getWareType());
										coursefile.setFileUrl(urlfile);
										coursefile.setLessonId(courseWare.getId());
										coursefile.setStatus(1);

										coursefiles.add(coursefile);
									}

									break;
								case 1:
									String[] otherUrl = null;
									if (fileGet.getOtherInformation() != null)
									{
										otherUrl = fileGet.getOtherInformation().split(",");
									}
									if (otherUrl != null && otherUrl.length > 0)
									{
										Coursefile coursefile = new Coursefile();
										coursefile.setFileId(courseWare.getFileId());
										coursefile.setCourseId(courseWare.getCourseId());
										coursefile.setFileType(courseWare.getWareType());
										coursefile.setStatus(1);
										coursefile.setLessonId(courseWare.getId());
										// Each split item overwrites the URL, so only the last one
										// survives, with its first three characters cut whatever
										// its label. For example, 标清|a.mp4,原画|b.mp4 leaves b.mp4.
										for (String ourl : otherUrl)
										{
											coursefile.setFileUrl(ourl.substring(3));
										}
										coursefiles.add(coursefile);

									}
									break;
							}
						}
					}
					callBack.onWareFilesLoaded(coursefiles);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, errorResponse, mContext);
			}
		});
	}

	@Override
	public void loadCourseNoteList(Integer courseId, Integer wareId, Integer lastId, Integer pageSize, final CourseContract.getCourseNoteCallback callback)
	{
		RequestParams params = new RequestParams();
		params.put("productId", courseId);
		params.put("wareId", wareId);
		params.put("lastId", lastId);
		params.put("pageSize", pageSize);

		// Notes are requested for one ware of one course. A parse failure is swallowed in the
		// empty catch below, with no callback.
		RestClient.get(mContext, "client/shop/getWareNote", params, new JsonHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				try
				{
					String data = response.getString("data");
					List<CourseNote> courseNotes = mMapper.readValue(data, new TypeReference<List<CourseNote>>()
					{
					});
					callback.onCourseNoteLoaded(courseNotes);
				} catch (Exception e)
				{
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				callback.onDataNotAvailable();
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			{
				callback.onDataNotAvailable();
				RestClient.doResponseError(statusCode, errorResponse, mContext);
			}
		});
	}

	@Override
	public void insertCourseNote(CourseNote model, final CourseContract.insertCourseNoteCallback callback)
	{
		// Only courseId, wareId, duration and text are sent; no other CourseNote field is read.
		RequestParams params = new RequestParams();
		params.put("courseId", model.getCourseId());
		params.put("wareId", model.getWareId());
		params.put("duration", model.getDuration());
		params.put("text", model.getText());

		RestClient.post(mContext, "phone/course/saveWareNote", params, new JsonHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				try
				{
					// The success flag is passed straight through; the saved note is not read back
					// from the reply.
					boolean b = response.getBoolean("success");
					callback.onCourseNoteInserted(b);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				callback.onDataNotAvailable();
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			{
				callback.onDataNotAvailable();
				RestClient.doResponseError(statusCode, errorResponse, mContext);
			}
		});

	}

	@Override
	public void deleteCourseNote(Integer id, final CourseContract.deleteCourseNoteCallback callback)
	{
		RequestParams params = new RequestParams();
		params.put("id", id);
		RestClient.post(mContext, "phone/course/delNote", params, new JsonHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				try
				{
					// A reply without a success key is swallowed, with no callback.
					boolean b = response.getBoolean("success");
					callback.onCourseNoteDeleted(b);
				} catch (Exception e)
				{
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			{
				callback.onDataNotAvailable();
				RestClient.doResponseError(statusCode, errorResponse, mContext);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				callback.onDataNotAvailable();
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
			}
		});
	}

	@Override
	public void downloadCoursePic(final Course course, final CourseContract.downloadCoursePicCallback callback)
	{
		// Returns without calling the callback when there is nothing to fetch, so the caller gets
		// neither success nor failure in that case.
		if (course == null || course.getPicUrl() == null)
		{
			return;
		}
		RequestParams params = new RequestParams();
		// A 300-sized variant of the picture URL is requested, but the file is saved under the
		// name taken from the original URL, so the stored name depends only on course.getPicUrl().
		RestClient.getPic(mContext, UtilFunction.getSmallPhotoBySize(course.getPicUrl(),300), params, new AsyncHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
			{
				// decodeByteArray returns null for bytes it cannot decode, and that result is
				// handed to saveFile as it is.
				Bitmap bitmap = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
				// Writes into the app's data directory under course/; the callback fires after
				// saveFile returns.
				FileUtil.saveFile("/data/data/com.pelmevik.tjgb/course/", bitmap, FileUtil.getNameFromUrl(course.getPicUrl()));
				callback.onCoursePicDownloaded();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable)
			{
				callback.onDataNotAvailable();
			}
		});
	}



	public void addComment(CourseComment courseComment, final CourseContract.addCommentCallBack callBack)
	{
		// Posts the comment text for a course. Only the success flag comes back, and a reply
		// without it is reported as not available.
		RequestParams params = new RequestParams();
		params.put("courseId", courseComment.getCourseId());
		params.put("text", courseComment.getText());
		RestClient.post(mContext, "phone/course/saveComment", params, new JsonHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				try
				{
					boolean success = response.getBoolean("success");
					callBack.onCommentAdded(success);
				} catch (Exception e)
				{
					callBack.onDataNotAvailable();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, errorResponse, mContext);
			}
		});
	}

	public void recordStudyCourse(CourseWareLearn wareLearn, final CourseContract.recordStudyCourseCallBack callBack)
	{
		// Sends progress and duration for one ware, then hands back progressPercent from the
		// reply's data rather than the value that was sent.
		RequestParams params = new RequestParams();
		params.put("courseId", wareLearn.getCourseId());
		params.put("wareId", wareLearn.getWareId());
		params.put("progressPercent", wareLearn.getProgressPercent());
		params.put("duration", wareLearn.getDuration());
		RestClient.post(mContext, "phone/course/recordProductWare", params, new JsonHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				try
				{
					boolean success = response.getBoolean("success");
					// Both success and data are required. If data does not bind to
					// CourseWareRecord, the catch reports not available even when success was
					// true.
					String data = response.getString("data");
					CourseWareRecord wareRecord = mMapper.readValue(data, CourseWareRecord.class);
					callBack.onStudyCourseRecorded(success, wareRecord.getProgressPercent());
				} catch (Exception e)
				{
					callBack.onDataNotAvailable();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, errorResponse, mContext);
			}
		});
	}

	@Override
	public void recordStudyCourse(CourseWareLearn wareLearn, Integer classId, final CourseContract.recordStudyCourseCallBack callBack)
	{
		// Same payload as the course variant plus classId, posted to the eclass endpoint.
		RequestParams params = new RequestParams();
		params.put("courseId", wareLearn.getCourseId());
		params.put("wareId", wareLearn.getWareId());
		params.put("progressPercent", wareLearn.getProgressPercent());
		params.put("duration", wareLearn.getDuration());
		params.put("classId", classId);
		RestClient.post(mContext, "phone/eclass/recordCourseWare", params, new JsonHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				try
				{
					boolean success = response.getBoolean("success");
					String data = response.getString("data");
					CourseWareRecord wareRecord = mMapper.readValue(data, CourseWareRecord.class);
					callBack.onStudyCourseRecorded(success, wareRecord.getProgressPercent());
				} catch (Exception e)
				{
					callBack.onDataNotAvailable();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, errorResponse, mContext);
			}
		});
	}

	@Override
	public void recordSpStudyCourse(Integer src,CourseWareLearn wareLearn, Integer classId, final CourseContract.recordStudyCourseCallBack callBack)
	{
		RequestParams params = new RequestParams();
		params.put("courseId", wareLearn.getCourseId());
		params.put("wareId", wareLearn.getWareId());
		params.put("progressPercent", wareLearn.getProgressPercent());
		params.put("duration", wareLearn.getDuration());
		params.put("spClassId", classId);
		// spClassId is always sent. A src of 4 switches to the online eclass endpoint and also
		// sends the same id as classId. src is unboxed, so it must not be null.
		String url = "phone/spClass/recordSpClassCourseWare";
		if (src==4)
		{
			url = "phone/eclass/online/recordEclassOnlineCourseWare";
			params.put("classId",classId);
		}
		RestClient.post(mContext, url, params, new JsonHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				try
				{
					boolean success = response.getBoolean("success");
					String data = response.getString("data");
					CourseWareRecord wareRecord = mMapper.readValue(data, CourseWareRecord.class);
					callBack.onStudyCourseRecorded(success, wareRecord.getProgressPercent());
				} catch (Exception e)
				{
					callBack.onDataNotAvailable();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, errorResponse, mContext);
			}
		});
	}

	@Override
	public void recordOclassStudyCourse(CourseWareLearn wareLearn, Integer oclassId, final CourseContract.recordStudyCourseCallBack callBack)
	{
		// Same progress payload, keyed by oclassId, posted to the oclass endpoint.
		RequestParams params = new RequestParams();
		params.put("courseId", wareLearn.getCourseId());
		params.put("wareId", wareLearn.getWareId());
		params.put("progressPercent", wareLearn.getProgressPercent());
		params.put("duration", wareLearn.getDuration());
		params.put("oclassId", oclassId);
		RestClient.post(mContext, "phone/oclass/recordOclassCourseWare", params, new JsonHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				try
				{
					boolean success = response.getBoolean("success");
					String data = response.getString("data");
					CourseWareRecord wareRecord = mMapper.readValue(data, CourseWareRecord.class);
					callBack.onStudyCourseRecorded(success, wareRecord.getProgressPercent());
				} catch (Exception e)
				{
					callBack.onDataNotAvailable();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, errorResponse, mContext);
			}
		});
	}

	@Override
	public void chooseCourse(Integer courseId, final CourseContract.collectCourseCallback callback)
	{
		// The result of choosing a course is reported through the collect callback; a reply
		// without success is reported as not available.
		RequestParams params = new RequestParams();
		params.put("id", courseId);
		RestClient.post(mContext, "phone/course/chooseCourse", params, new JsonHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				try
				{
					boolean b = response.getBoolean("success");
					callback.onCourseCollected(b);
				} catch (Exception e)
				{
					callback.onDataNotAvailable();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				callback.onDataNotAvailable();
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			{
				callback.onDataNotAvailable();
				RestClient.doResponseError(statusCode, errorResponse, mContext);
			}
		});
	}

	@Override
	public void teacherEvaluateScore(Integer courseId, Double score, final CourseContract.teacherEvaluateScoreCallback callback)
	{
		// The Double score goes out as a form value. The success flag is the only result, and a
		// missing flag is printed with no callback.
		RequestParams params = new RequestParams();
		params.put("courseId", courseId);
		params.put("score", score);
		RestClient.post(mContext, "phone/course/teacherEvaluateScore", params, new JsonHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				try
				{
					boolean b = response.getBoolean("success");
					callback.onTeacherScoreEvaluated(b);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				callback.onDataNotAvailable();
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			{
				callback.onDataNotAvailable();
				RestClient.doResponseError(statusCode, errorResponse, mContext);
			}
		});
	}

	@Override
	public void wareEvaluateScore(Integer courseId, Double score, final CourseContract.wareEvaluateScoreCallback callback)
	{
		// Same shape as teacherEvaluateScore, posted to the ware score endpoint.
		RequestParams params = new RequestParams();
		params.put("courseId", courseId);
		params.put("score", score);
		RestClient.post(mContext, "phone/course/wareEvaluateScore", params, new JsonHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				try
				{
					boolean b = response.getBoolean("success");
					callback.onWareScoreEvaluated(b);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				callback.onDataNotAvailable();
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			{
				callback.onDataNotAvailable();
				RestClient.doResponseError(statusCode, errorResponse, mContext);
			}
		});
	}

	@Override
	public void judgeCanExam(Integer wareId, Integer productId, Integer spClassId, Integer eclassId, Integer classResourceId, Integer paperId, final CourseContract.judgeCanExamCallback callback)
	{
		// All six ids are sent on every call. The answer is both the success flag and the server's
		// message, so a refusal reaches the caller with its text.
		RequestParams params = new RequestParams();
		params.put("wareId", wareId);
		params.put("productId", productId);
		params.put("spClassId", spClassId);
		params.put("eclassId", eclassId);
		params.put("classResourceId", classResourceId);
		params.put("paperId", paperId);
		RestClient.get(mContext, "client/shop/JudgeCanExam", params, new JsonHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				try
				{
					boolean b = response.getBoolean("success");
					// message is read even when success is true; a reply without it throws into
					// the catch, which only prints.
					String message = response.getString("message");
					callback.onCanExamJudged(b, message);
				} catch (Exception e)
				{
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				callback.onDataNotAvailable();
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			{
				callback.onDataNotAvailable();
				RestClient.doResponseError(statusCode, errorResponse, mContext);
			}
		});
	}

	@Override
	public void getHotSearchTags(final CourseContract.getHotSearchTagsCallBack callBack)
	{
		//获取热搜
		RequestParams params = new RequestParams();
		params.put("count", 10);//获取数量
		RestClient.get(mContext, "client/shop/getHotSearchTags", params, new JsonHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				try
				{
					String data = response.getString("data");
					// A JSON null gives a null list, which leaves hotTags empty, so on this path
					// the callback never gets null.
					List<String> list = mMapper.readValue(data, new TypeReference<List<String>>()
					{
					});
					List<String> hotTags=new ArrayList<String>();

					if(list!=null)
					{
						for(String name:list)
						{
							hotTags.add(name);
						}
					}
					callBack.onHotSearchTagsLoaded(hotTags);
				} catch (Exception e)
				{
					callBack.onDataNotAvailable();
				}
			}

			// Here every failure overload, including the JSONObject one, reports only
			// throwable.getMessage(). The extra JSONArray overload covers an error body that is a
			// JSON array.
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
			}
		});
	}

	@Override
	public void getCategory(final CourseContract.getCategoryCallBack callBack)
	{
		//获取目录
		RequestParams params = new RequestParams();
		// Uses client/shop/getCategory rather than the phone/course endpoint of loadHotCategory,
		// and binds to Category instead of CourseCategory.
		RestClient.get(mContext, "client/shop/getCategory", params, new JsonHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				try
				{
					String data = response.getString("data");
					List<Category> list = mMapper.readValue(data, new TypeReference<List<Category>>()
					{
					});
					// The bound list is passed on unchanged, including null for a JSON null.
					callBack.onCategoryLoaded(list);
				} catch (Exception e)
				{
					callBack.onDataNotAvailable();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
			}
		});
	}

	@Override
	public void loadPersonOnline(Integer id, Integer oclassId, final CourseContract.loadCoursePersonCallBack callBack)
	{
		// id and oclassId select the per-user course on the entityonline endpoint; parse failures
		// are only printed.
		RequestParams params = new RequestParams();
		params.put("id", id);
		params.put("oclassId", oclassId);
		RestClient.get(mContext, "client/entityonline/getPersonOclassCourse", params, new JsonHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				try
				{
					String data = response.getString("data");
					CoursePerson coursePerson = mMapper.readValue(data, CoursePerson.class);
					callBack.onCoursePersonLoaded(coursePerson);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			{
				callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, errorResponse, mContext);
			}
		});
	}

	public void courseExamLoaded(int id, final CourseContract.CourseExamCallbacks callBack)
	{
		RequestParams params = new RequestParams();
		// The paper id goes out as EuId. Unlike the other paths here, this one starts with a
		// slash.
		params.put("EuId", id);
		RestClient.get(mContext, "/GetExampaperDetail.html", params, new JsonHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				try
				{
					// The questions sit under exampaper, not data. Arrays.asList is fixed-size, so
					// its result is copied into an ArrayList the caller can add to or remove from.
					String data = response.getString("exampaper");
					QuestionView[] questionViews = mMapper.readValue(data, QuestionView[].class);
					callBack.onCourseExamLoaded(new ArrayList<>(Arrays.asList(questionViews)));
				} catch (Exception e)
				{
					e.printStackTrace();
					// This method has its own not-available callback, used for parse errors as
					// well as transport failures.
					callBack.onCourseExamNotAvailable();
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				callBack.onCourseExamNotAvailable();
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			{
				callBack.onCourseExamNotAvailable();
				RestClient.doResponseError(statusCode, errorResponse, mContext);
			}
		});
	}
}

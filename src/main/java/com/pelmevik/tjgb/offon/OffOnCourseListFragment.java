/*
 * Lists the courses of one class, named by the classId extra of the hosting activity's intent,
 * fetched from client/entityClass/getClassResourceList. The fragment owns mDataList and gives that
 * same list to OnOffCourseListAdapter, so loadData refills it in place and notifies the adapter.
 * Tapping a row opens CourseDetailActivity only when the course's status is 1.
 */
package com.pelmevik.tjgb.offon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.course.view.CourseDetailActivity;
import com.pelmevik.tjgb.course.view.CourseDetailFragment;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OffOnCourseListFragment extends Fragment {

	@BindView(R.id.lv_course_list)
	ListView mListView;
	private OnOffCourseListAdapter mAdapter;

	@BindView(R.id.iv_course_list_nodata)
	ImageView mNoData;
	private List<OffOnCourseItem> mDataList = new ArrayList<>();

	private Unbinder unbinder;
	private int mClassId;

	@Override
	public View onCreateView(LayoutInflater inflater,
											 ViewGroup container,
											 Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_offon_course_list, container, false);

		unbinder = ButterKnife.bind(this, view);

		view.findViewById(R.id.tv_abroad_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getActivity().finish();
			}
		});

		// A missing extra gives 0, which is still sent as the classId parameter.
		mClassId = getActivity().getIntent().getIntExtra("classId", 0);

		mAdapter = new OnOffCourseListAdapter(mDataList);
		mListView.setAdapter(mAdapter);
		mListView.setEmptyView(mNoData);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Position i indexes mDataList directly; this holds because the adapter shows that
				// same list and no header row is added here.
				OffOnCourseItem item = mDataList.get(i);
				// Any status other than 1 shows a toast and opens nothing.
				if (item.getCouStatus() != 1) {
					Toast.makeText(getActivity(), "此门课程不在学习时间范围内", Toast.LENGTH_SHORT).show();
					return;
				}

				Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
				intent.putExtra("data", item.getResId());
				intent.putExtra("from", 8);
				intent.putExtra(CourseDetailFragment.CLASS_ID, mClassId);
				intent.putExtra(CourseDetailFragment.COURSE_SRC, 4);
				intent.putExtra(CourseDetailFragment.EXAM_FROM_SRC, 14);
				getActivity().startActivity(intent);
			}
		});

		// Together with onResume, a first showing fetches twice: once here and once on resume.
		loadData();

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		loadData();
	}

	void loadData() {
		RequestParams params = new RequestParams();
		params.put("classId", mClassId);

		RestClient.get(getActivity(), "client/entityClass/getClassResourceList", params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
				try {
					// getString returns the data array as JSON text, which Jackson then parses
					// into items.
					String jsonString = jsonObject.getString("data");

					ObjectMapper objectMapper = new ObjectMapper();
					// Response fields that OffOnCourseItem lacks are skipped instead of failing
					// the parse.
					objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

					List<OffOnCourseItem> list = objectMapper.readValue(jsonString, new TypeReference<List<OffOnCourseItem>>() {
					});
					// The list changes only after a full parse succeeds; any error leaves old rows
					// and shows a toast.
					mDataList.clear();
					mDataList.addAll(list);
					mAdapter.notifyDataSetChanged();

				} catch (Exception ex) {
					ex.printStackTrace();
					// The response can arrive after the fragment has detached, when getActivity is
					// null.
					if (getActivity() != null) {
						Toast.makeText(getActivity(), "数据加载失败", Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
				// Handles failures whose body is not JSON; only the throwable's message is passed
				// on.
				RestClient.doResponseError(i, throwable.getMessage(), getActivity());
			}

			@Override
			public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
				// Handles failures whose body parsed as a JSON object, which is passed whole to
				// doResponseError.
				RestClient.doResponseError(i, jsonObject, getActivity());
			}
		});
	}
}

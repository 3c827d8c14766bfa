/*
 * Shows a fixed list of four schedule types, marks the one whose number came in the launching
 * Intent's "data" int extra, and returns the tapped type to the caller. onCreateView binds the
 * views, reads the extra, fills types through showData and installs an item listener. Tapping an
 * item sets RESULT_OK with that SchduleType under "data" and finishes the activity. The back view
 * finishes without setting a result.
 */
package com.pelmevik.tjgb.home.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.home.adpter.SchduleTypeAdapter;
import com.pelmevik.tjgb.home.bean.SchduleType;

import java.util.ArrayList;
import java.util.List;

public class SchduleTypeFragment extends Fragment {
    @BindView(R.id.lv_type_list)
    ListView mListView;
    Unbinder unbinder;
    List<SchduleType> types = new ArrayList<>();

    public SchduleTypeFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schdule_type, container, false);
        unbinder = ButterKnife.bind(this, view);
        // If the extra is missing the value is 0, so the first entry is marked.
        int data = getActivity().getIntent().getIntExtra("data", 0);
        showData(data);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes types directly because the adapter was built from this same
                // list.
                SchduleType type = types.get(position);
                Intent intent = new Intent();
                intent.putExtra("data", type);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The first constructor arguments are added in the order 0, 2, 1, 3, so list position and that
     * number differ: tapping position 1 returns the entry built with 2. The flag is true only for
     * the entry whose number equals data.
     */
    private void showData(int data) {
        types.add(new SchduleType(0, "\u5b66\u4e60", data == 0));
        types.add(new SchduleType(2, "\u4f11\u606f", data == 2));
        types.add(new SchduleType(1, "在路上", data == 1));
        types.add(new SchduleType(3, "其他", data == 3));
        SchduleTypeAdapter adapter = new SchduleTypeAdapter(types);
        mListView.setAdapter(adapter);
    }

    @OnClick(R.id.tv_abroad_back)
    void back() {
        getActivity().finish();
    }
}

/*
 * Fills the detail screen of one special class from two serialized beans passed as fragment
 * arguments: a static description of the class and its resources, and one person's progress
 * record. newInstance packs both into the argument bundle. onCreateView binds the views through
 * ButterKnife, unpacks the beans and calls iniData once, and onDestroyView releases the bindings.
 * iniData replaces missing beans with new instances and null totals or counters with zero. It then
 * writes the header text, highlighted progress counters, three circular progress bars with
 * percentage labels, the tags (through initTags and addTextView), the rich introduction text and
 * the teacher list.
 */
package com.pelmevik.tjgb.specialClass.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.FlowLayout;
import com.pelmevik.tjgb.common.ui.ListViewWithoutScroll;
import com.pelmevik.tjgb.common.util.UtilFunction;
import com.pelmevik.tjgb.specialClass.adpter.SpTeacherListAdapter;
import com.pelmevik.tjgb.specialClass.bean.SpClass;
import com.pelmevik.tjgb.specialClass.bean.SpClassPerson;
import com.pelmevik.tjgb.specialClass.bean.SpClassPersonDy;
import com.pelmevik.tjgb.specialClass.bean.SpClassResource;
import com.pelmevik.tjgb.specialClass.bean.SpClassStatic;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.zzhoujay.richtext.RichText;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Must be created through newInstance, or otherwise given arguments, because onCreateView calls
 * getArguments() without a null check and reads the "static" and "dy" entries.
 */
public class SpecialClassInfoFragment extends Fragment {
    //专题班简介
    @BindView(R.id.tv_sp_class_name)
    TextView mTvClassName;
    @BindView(R.id.tv_sp_class_hour)
    TextView mTvClassHour;
    @BindView(R.id.tv_sp_class_course)
    TextView mTvClassCourse;
    @BindView(R.id.tv_sp_class_sign)
    TextView mTvClassSign;

    @BindView(R.id.tv_required)
    TextView mTvRequired;
    @BindView(R.id.tv_required_count)
    TextView mTvRequiredCount;
    @BindView(R.id.tv_elective_count)
    TextView mTvElectiveCount;
    @BindView(R.id.tv_hours_count)
    TextView mTvHoursCount;
    @BindView(R.id.v_split_one)
    View mSplitOne;

    @BindView(R.id.fl_tags)
    FlowLayout mFlowLayout;
    @BindView(R.id.tv_special_class_crowd)
    TextView mTvClassCrowd;
    @BindView(R.id.tv_special_class_content)
    TextView mTvClassContent;
    @BindView(R.id.tv_special_class_no)
    TextView mTvClassNo;
    @BindView(R.id.cpb_bx)
    CircularProgressBar bx;
    @BindView(R.id.cpb_xx)
    CircularProgressBar xx;
    @BindView(R.id.cpb_cs)
    CircularProgressBar cs;
    @BindView(R.id.tv_xx_p)
    TextView xxp;
    @BindView(R.id.tv_bx_p)
    TextView bxp;
    @BindView(R.id.tv_cs_p)
    TextView csp;

    @BindView(R.id.lv_teacher_list)
    ListViewWithoutScroll listView;

    @BindView(R.id.tv_special_class_note)
    TextView note;

    /**
     * Color resource ids cycled over the tags by position modulo five; initTags appends the five
     * ids on each call, so the list always holds at least five entries when indexed.
     */
    private List<Integer> mColors = new ArrayList<>();

    /**
     * Read from the arguments in onCreateView; iniData replaces a null with a new instance, so
     * later code reads from a non-null object.
     */
    private SpClassStatic mSpClassStatic;
    private SpClassPersonDy mSpClassPersonDy;

    Unbinder unbinder;

    /**
     * Either bean may be null here, because iniData substitutes a fresh instance for each missing
     * one.
     */
    public static SpecialClassInfoFragment newInstance(SpClassStatic spClassStatic, SpClassPersonDy spClassPersonDy) {
        SpecialClassInfoFragment sf = new SpecialClassInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("static", spClassStatic);
        args.putSerializable("dy", spClassPersonDy);
        sf.setArguments(args);
        return sf;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_special_class_info, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Beans are unpacked after binding and before iniData, because iniData needs both the
        // bound views and the beans.
        mSpClassStatic = (SpClassStatic) (getArguments().getSerializable("static"));
        mSpClassPersonDy = (SpClassPersonDy) (getArguments().getSerializable("dy"));
        iniData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references held by the fields; the binding throws if it is unbound a
        // second time.
        unbinder.unbind();
    }

    public void updateData(){

    }

    /**
     * Order matters here. sc and person are resolved first, and the resource loop then sets
     * required and resourceCount. Those two counts drive the visibility of the required row and
     * the first and third progress bars.
     */
    private void iniData() {
        if (mSpClassStatic == null) mSpClassStatic = new SpClassStatic();
        SpClass sc;
        if (mSpClassStatic.getSpClass() == null) sc = new SpClass();
        else sc = mSpClassStatic.getSpClass();

        mTvClassName.setText(sc.getName());
        mTvClassHour.setText(String.format("%.1f个学时", sc.getLearnHours() == null ? 0 : sc.getLearnHours()));
        Integer rc = sc.getResourceCount() == null ? 0 : sc.getResourceCount();
        Integer orc = sc.getOptionalResourceCount() == null ? 0 : sc.getOptionalResourceCount();
        // The course total comes from the class bean's two counts, e.g. 6 required plus 2 optional
        // gives 8, independent of the length of the resources list counted below.
        Integer count = rc + orc;
        mTvClassCourse.setText(String.format("%d节课程", count));
        mTvClassSign.setText(String.format("%d人已报名", sc.getSignupUserCount() == null ? 0 : sc.getSignupUserCount()));

        List<SpClassResource> resources = mSpClassStatic.getResources();

        //学时
        Double allHour = 0.0;
        Integer resourceCount = 0;
        Integer required = 0;

        // required counts resources whose isOptional is 0, and resourceCount counts those whose
        // resType is 1. One resource can add to both, and a null or empty list leaves both at
        // zero.
        if (resources != null && resources.size() > 0) {
            for (SpClassResource resource : resources) {
                if (resource.getIsOptional() == 0) required++;
                if(1 == (resource.getResType())) resourceCount++;
            }
        }

        if (mSpClassPersonDy == null) mSpClassPersonDy = new SpClassPersonDy();
        SpClassPerson person;
        if (mSpClassPersonDy.getPersonSpclass() == null) person = new SpClassPerson();
        else person = mSpClassPersonDy.getPersonSpclass();

        Double oa = sc.getOptionalLearnHours() == null ? 0 : sc.getOptionalLearnHours();
        Integer pq = person.getCompleteResCount() == null ? 0 : person.getCompleteResCount();
        Double completedOptionalHours = person.getCompleteOptionalLearnHours() == null ? 0 : person.getCompleteOptionalLearnHours();

        // With no required resources, the required label and count are removed from the layout,
        // while the split becomes INVISIBLE and still takes its space.
        if (required == 0) {
            mSplitOne.setVisibility(View.INVISIBLE);
            mTvRequired.setVisibility(View.GONE);
            mTvRequiredCount.setVisibility(View.GONE);
        } else {
            mSplitOne.setVisibility(View.VISIBLE);
            mTvRequired.setVisibility(View.VISIBLE);
            mTvRequiredCount.setVisibility(View.VISIBLE);
        }

        // E.g. pq 3 and required 4 give "3/4" plus the unit, and the span below colors only the
        // leading "3", since its end is the digit count of pq.
        String requiredText = String.format("%d/%d门", pq, required);
        // Uses Double.toString, so values show as e.g. "1.5/4.0"; the span's end is the length of
        // "1.5", covering only the completed part.
        String electiveText = String.format("%s/%s学时", completedOptionalHours.toString(), oa.toString());
        Double ga = person.getGetLearnHour() == null ? 0 : person.getGetLearnHour();
        // When the class hours are null, %s receives the integer 0 and prints "0"; otherwise it
        // prints their string form, e.g. "12.0".
        String hoursText = String.format("%.1f/%s学时", ga, sc.getLearnHours() == null ? 0 : sc.getLearnHours().toString());

        mTvRequiredCount.setText(UtilFunction.getSpanColor(requiredText, 0, pq.toString().length(), "#d43c33"));
        mTvElectiveCount.setText(UtilFunction.getSpanColor(electiveText, 0, completedOptionalHours.toString().length(), "#d43c33"));
        // the span covers the learned hours as formatted in hoursText
        mTvHoursCount.setText(UtilFunction.getSpanColor(hoursText, 0, String.format("%.1f", ga).length(), "#d43c33"));

        // initTags reads only mSpClassStatic, which is already non-null at this point.
        initTags();
        mTvClassCrowd.setText(sc.getCrowdIntroduction() == null ? "" : sc.getCrowdIntroduction());
        RichText.from(sc.getIntroductionContent()).into(mTvClassContent);

        //课程学习进度
        double bx1 = 0;
        // Percentage of required resources completed, e.g. 3 of 4 gives 75.0; the *1.0 forces
        // floating division so that 1 of 3 gives 33.33 rather than 0. It stays 0 when there are no
        // required resources.
        if (required != 0) bx1 = pq*100/(required*1.0);
        bx.setProgress((float)bx1);
        bx.setProgressWithAnimation((float) bx1, 1000L);
        bx.setProgressMax(100F);
        // The same styling follows for all three bars: a maximum of 100, fixed bar and track
        // colors, width 5, starting angle 0 and growth to the right.
        bx.setProgressBarColor(Color.parseColor("#4B88CE"));
        bx.setProgressBarColorDirection(CircularProgressBar.GradientDirection.TOP_TO_BOTTOM);
        bx.setBackgroundProgressBarColor(Color.parseColor("#E2E2E2"));
        bx.setBackgroundProgressBarColorDirection(CircularProgressBar.GradientDirection.TOP_TO_BOTTOM);
        bx.setProgressBarWidth(5F);
        bx.setBackgroundProgressBarWidth(5F);
        bx.setStartAngle(0F);
        bx.setProgressDirection(CircularProgressBar.ProgressDirection.TO_RIGHT);
        // "#.#" keeps at most one decimal and drops a trailing zero, so 75.0 shows as "75%" and
        // 66.666 as "66.7%".
        DecimalFormat df = new DecimalFormat("#.#");
        bxp.setText(df.format(bx1)+"%");

        double xx1 = 0;
        // Completed over required optional hours, e.g. 1.5 of 4.0 gives 37.5; zero required hours
        // leave 0 instead of producing Infinity or NaN.
        if (oa != 0){
            xx1 = completedOptionalHours * 100 / (oa * 1.0);
        }

        xx.setProgress((float) xx1);
        xx.setProgressWithAnimation((float) xx1, 1000L);
        xx.setProgressMax(100F);
        xx.setProgressBarColor(Color.parseColor("#4B88CE"));
        xx.setProgressBarColorDirection(CircularProgressBar.GradientDirection.TOP_TO_BOTTOM);
        xx.setBackgroundProgressBarColor(Color.parseColor("#E2E2E2"));
        xx.setBackgroundProgressBarColorDirection(CircularProgressBar.GradientDirection.TOP_TO_BOTTOM);
        xx.setProgressBarWidth(5F);
        xx.setBackgroundProgressBarWidth(5F);
        xx.setStartAngle(0F);
        xx.setProgressDirection(CircularProgressBar.ProgressDirection.TO_RIGHT);
        xxp.setText(df.format(xx1)+"%");

        Integer completedExamCount = person.getCompleteExam() == null ? 0 : person.getCompleteExam();

        double cs1 = 0;
        // Completed exams over resources of type 1, e.g. 1 of 3 gives 33.33 and the label "33.3%";
        // the 100.0 factor makes the division floating point.
        if (resourceCount != 0)
            cs1 = completedExamCount * 100.0 / resourceCount;

        cs.setProgress((float) cs1);
        cs.setProgressWithAnimation((float) cs1, 1000L);
        cs.setProgressMax(100F);
        cs.setProgressBarColor(Color.parseColor("#4B88CE"));
        cs.setProgressBarColorDirection(CircularProgressBar.GradientDirection.TOP_TO_BOTTOM);
        cs.setBackgroundProgressBarColor(Color.parseColor("#E2E2E2"));
        cs.setBackgroundProgressBarColorDirection(CircularProgressBar.GradientDirection.TOP_TO_BOTTOM);
        cs.setProgressBarWidth(5F);
        cs.setBackgroundProgressBarWidth(5F);
        cs.setStartAngle(0F);
        cs.setProgressDirection(CircularProgressBar.ProgressDirection.TO_RIGHT);
        csp.setText(df.format(cs1)+"%");

        note.setText(sc.getNoteContent());

        // The teacher list is shown only when it is non-null and non-empty; otherwise it is GONE.
        if (sc.getTeacherList() != null && sc.getTeacherList().size() > 0) {
            SpTeacherListAdapter adapter = new SpTeacherListAdapter(sc.getTeacherList());
            listView.setAdapter(adapter);
            listView.setVisibility(View.VISIBLE);
        } else listView.setVisibility(View.GONE);
    }

    /**
     * Splits the class tags on single spaces and adds one colored TextView per piece to the flow
     * layout. A null class or tag string returns and leaves the layout as it is. An empty tag
     * string splits into one empty element, which hides both the layout and mTvClassNo.
     */
    private void initTags() {
        mColors.add(R.color.course_category_one);
        mColors.add(R.color.course_category_two);
        mColors.add(R.color.course_category_thr);
        mColors.add(R.color.course_category_for);
        mColors.add(R.color.course_category_fiv);

        String[] remark;

        SpClass sc;
        if (mSpClassStatic == null) sc = new SpClass();
        else sc = mSpClassStatic.getSpClass();
        if (sc == null || sc.getTags() == null) return;

        remark = sc.getTags().split(" ");

        if (remark == null || remark.length == 0) return;
        if (remark.length == 1 && TextUtils.isEmpty(remark[0])) {
            mFlowLayout.setVisibility(View.GONE);
            mTvClassNo.setVisibility(View.GONE);
            return;
        }

        if (remark == null) return;

        for (int i = 0; i < remark.length; i++) {
            // Colors repeat every five tags, e.g. the seventh tag (i = 6) gets mColors entry 1.
            addTextView(remark[i], mFlowLayout, mColors.get(i % 5));
        }
    }

    /**
     * Builds one tag chip with the caller's color resource as its background. Padding and margins
     * are raw pixels while the text size is in sp, so only the text follows the user's font scale.
     * The fragment must be attached, since getActivity() supplies the context.
     */
    private void addTextView(String text, FlowLayout flowLayout, int background) {
        TextView tv = new TextView(getActivity());
        tv.setBackgroundResource(background);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#ffffff"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setPadding(12, 12, 12, 12);
        tv.setText(text);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The left and bottom margins of 10 pixels space each chip from its left neighbor and from
        // whatever lies below it.
        ll.setMargins(10, 0, 0, 10);
        flowLayout.addView(tv, ll);
    }
}

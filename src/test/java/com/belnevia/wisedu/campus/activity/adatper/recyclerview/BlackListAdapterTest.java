/*
 * Robolectric test for the rows of the black list adapter. setUp builds three users, a student, a
 * teacher and a media account, and creates the adapter over them. row binds one position into a
 * freshly created holder. text and genderIcon report what a row shows, treating hidden views as
 * null or 0. The single test checks each row's name, gender icon, grade or department line,
 * signature and media flag.
 */
package com.belnevia.wisedu.campus.activity.adatper.recyclerview;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.model.UserComplete;
import com.belnevia.wisedu.widget.recyclerview.base.ViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlackListAdapterTest {

    private BlackListAdapter adapter;
    private RecyclerView list;

    /**
     * Builds a user with only the fields the rows read; the null and empty values exercise the
     * hidden cases.
     */
    private static UserComplete user(String name, String role, String gender, String grade, String academy,
                                     String depart, String signature) {
        UserComplete u = new UserComplete();
        u.setDisplayName(name);
        u.setUserRole(role);
        u.setGender(gender);
        u.setGrade(grade);
        u.setAcademy(academy);
        u.setDepart(depart);
        u.setSignature(signature);
        return u;
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The RecyclerView only serves as the parent for inflating holders; the adapter is never
        // set on it.
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BlackListAdapter(activity, asList(
                user("小红", "STUDENT", "FEMALE", "2017", "财政与金融", null, "好好学习"),
                user("王老师", "TEACHER", "MALE", null, null, "数学学院", ""),
                user("校园号", "MEDIA", "FEMALE", "2019", "新闻", null, null)));
    }

    private View row(int position) {
        // Each call creates a new holder, so every bind starts from a freshly inflated row.
        ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        TextView tv = row.findViewById(id);
        // A hidden text view counts as null, so a test can assert that a field is not shown.
        return tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : null;
    }

    private static int genderIcon(View row) {
        ImageView iv = row.findViewById(R.id.user_gender_icon);
        // The resource id the drawable was created from tells which gender icon was set; a hidden
        // icon gives 0.
        return iv.getVisibility() == View.VISIBLE ? shadowOf(iv.getDrawable()).getCreatedFromResId() : 0;
    }

    @Test
    public void rowsShowGenderGradeOrDepartmentAndSignature() {
        // Pins the two icon resource ids that the assertions below compare against.
        assertEquals(0x7f080e5c, R.drawable.icon_gender_female);
        assertEquals(0x7f080ad3, R.drawable.icon_gender_male);

        View student = row(0);
        assertEquals("小红", text(student, R.id.name_tv));
        assertEquals(R.drawable.icon_gender_female, genderIcon(student));
        // Grade 2017 is shown by its last two digits, then 级, then the academy.
        assertEquals("17级 财政与金融", text(student, R.id.grade_tv));
        assertEquals("好好学习", text(student, R.id.signature_tv));
        assertEquals(View.GONE, student.findViewById(R.id.media_flag).getVisibility());
        assertEquals("17级 财政与金融", text(row(0), R.id.grade_tv));   // a second bind keeps "17"

        View teacher = row(1);
        assertEquals(R.drawable.icon_gender_male, genderIcon(teacher));
        // With no grade or academy, the teacher's line shows the department instead.
        assertEquals("数学学院", text(teacher, R.id.grade_tv));
        // An empty signature hides the signature view.
        assertEquals(null, text(teacher, R.id.signature_tv));

        View media = row(2);
        // The MEDIA role shows the media flag, hides the gender icon although a gender is set, and
        // hides the grade line although grade and academy are set.
        assertEquals(View.VISIBLE, media.findViewById(R.id.media_flag).getVisibility());
        assertEquals(0, genderIcon(media));
        assertEquals(null, text(media, R.id.grade_tv));
    }
}

/*
 * Hosts a single fragment chosen at launch by the fully qualified class name stored under
 * FRAGMENT_NAME, which the static getIntent helper writes. onCreate matches that name against a
 * fixed chain of fragment classes and builds the fragment from further intent extras specific to
 * each class. It then adds the fragment to R.id.container. The chosen instance is kept in a field
 * that onKeyDown and onActivityResult read later: back-key handling depends on the fragment's
 * type, and activity results are forwarded to it.
 */
package com.belnevia.wisedu.plus.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.belnevia.wisedu.BuildConfig;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.base.MvpActivity;
import com.belnevia.wisedu.plus.ui.accountbind.AccountBindFragment;
import com.belnevia.wisedu.plus.ui.bind.BindPhoneFragment;
import com.belnevia.wisedu.plus.ui.kf5.faq.FAQFragment;
import com.belnevia.wisedu.plus.ui.kf5.faqdetail.FAQDetailFragment;
import com.belnevia.wisedu.plus.ui.newmsgnotice.NewMsgNoticeFragment;
import com.belnevia.wisedu.plus.ui.settings.SettingsFragment;
import com.belnevia.wisedu.plus.ui.welcomenew.citypicker.CityPickerFragment;
import com.belnevia.wisedu.todayschool.view.fragment.ChangePasswordFragment;
import com.belnevia.wisedu.todayschool.view.fragment.ContactStaffFragment;
import com.belnevia.wisedu.todayschool.view.fragment.EditClassFragment;
import com.belnevia.wisedu.todayschool.view.fragment.GroupChatFragment;
import com.belnevia.wisedu.todayschool.view.fragment.GroupHeadSetFragment;
import com.belnevia.wisedu.todayschool.view.fragment.GroupMembersFragment;
import com.belnevia.wisedu.todayschool.view.fragment.GroupNameSetFragment;
import com.belnevia.wisedu.todayschool.view.fragment.MyClassmateFragment;
import com.belnevia.wisedu.todayschool.view.fragment.MyFocusFragment;
import com.belnevia.wisedu.todayschool.view.fragment.MySearchFragment;
import com.belnevia.wisedu.todayschool.view.fragment.NoAssociateClassFragment;
import com.belnevia.wisedu.todayschool.view.fragment.PianRenDeFragment;
import com.belnevia.wisedu.todayschool.view.fragment.StaffFragment;
import com.belnevia.wisedu.todayschool.view.fragment.SwitchIdFragment;
import com.belnevia.wisedu.todayschool.view.fragment.SystemMessageFragment;
import com.belnevia.wisedu.todayschool.view.fragment.WrokTimeSettingFragment;
import com.belnevia.wisedu.user.feedback.FeedBackFragment;
import com.ixsalio.http.model.AssociateClassBean;
import com.ixsalio.http.model.GroupDetailBean;
import com.ixsalio.zzxx.fragment.CourseCommonFragment;

import java.util.ArrayList;

/**
 * 容器Activity
 */

public class ContainerActivity extends MvpActivity  {
    /**
     * Set only in onCreate, when the container was empty and a matching class was found; if the
     * fragment manager already holds a fragment in the container, this field is not assigned.
     */
    private Fragment fragment;

    /**
     * Intent extra key whose value is a fragment class name as returned by Class.getName().
     */
    public static final String FRAGMENT_NAME = "FRAGMENT_NAME";

    /**
     * Static overload taking arguments, so it does not clash with the instance getIntent() that
     * onCreate calls. The stored value is the full name, e.g.
     * com.belnevia.wisedu.plus.ui.settings.SettingsFragment, and callers add any other extras that
     * the chosen branch reads to the returned intent.
     */
    public static Intent getIntent(Context context, Class fragmentClass) {
        return new Intent(context, ContainerActivity.class).putExtra(FRAGMENT_NAME, fragmentClass.getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // A fragment already in the container means the fragment manager restored it, so a second
        // one is not added on top.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            String fragmentName = getIntent().getStringExtra(FRAGMENT_NAME);// 根据intent中的fragment name来加载指定的fragment
            // A missing or empty name closes the activity at once; the toast appears only in debug
            // builds.
            if (TextUtils.isEmpty(fragmentName)) {
                if (BuildConfig.DEBUG)
                    Toast.makeText(this, "没有指定FRAGMENT_NAME", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            // 根据Intent传递的包名和Fragment类名加载页面
            if (fragmentName.equals(BindPhoneFragment.class.getName())) {
                // Missing extras default to not forced and back allowed; is_show_back is later
                // read back through getIsShowBack in onKeyDown.
                fragment = BindPhoneFragment.newInstance(getIntent().getBooleanExtra("is_force_bind", false)
                        ,getIntent().getBooleanExtra("is_show_back", true));
            } else if (fragmentName.equals(NewMsgNoticeFragment.class.getName())){
                fragment = NewMsgNoticeFragment.newInstance();
            } else if (fragmentName.equals(AccountBindFragment.class.getName())){
                fragment = AccountBindFragment.newInstance();
            } else if (fragmentName.equals(SettingsFragment.class.getName())){
                fragment = SettingsFragment.newInstance();
            } else if (fragmentName.equals(SwitchIdFragment.class.getName())){
                fragment = SwitchIdFragment.newInstance();
            }else if(fragmentName.equals(FeedBackFragment.class.getName())){
                // Any of these four string extras that was not put on the intent arrives as null.
                fragment=FeedBackFragment.newInstance(getIntent().getStringExtra("feed_type")
                        ,getIntent().getStringExtra("appId")
                        ,getIntent().getStringExtra("appName")
                        ,getIntent().getStringExtra("appVersion"));
            }else if(fragmentName.equalsIgnoreCase(FAQFragment.class.getName())){
                fragment=FAQFragment.newInstance();
            }else if(fragmentName.equalsIgnoreCase(FAQDetailFragment.class.getName())){
                fragment=FAQDetailFragment.newInstance(getIntent().getStringExtra("faq_content"));
            } else if(fragmentName.equals(CityPickerFragment.class.getName())) {
                fragment = CityPickerFragment.newInstance();
            } else if(fragmentName.equals(MyClassmateFragment.class.getName())) {
                fragment = MyClassmateFragment.newInstance();
            } else if(fragmentName.equals(MyFocusFragment.class.getName())) {
                fragment = MyFocusFragment.newInstance();
            } else if(fragmentName.equals(NoAssociateClassFragment.class.getName())) {
                fragment = NoAssociateClassFragment.newInstance();
            } else if(fragmentName.equals(EditClassFragment.class.getName())) {
                // Both flags default to false, and classBean is null when the intent carries no
                // Serializable under that key.
                boolean isEdit = getIntent().getBooleanExtra("isEdit", false);
                boolean hasNoClass = getIntent().getBooleanExtra("hasNoClass", false);
                AssociateClassBean.DataBean classBean = (AssociateClassBean.DataBean) getIntent().getSerializableExtra("classBean");
                fragment = EditClassFragment.newInstance(isEdit, classBean, hasNoClass);
            } else if (fragmentName.equals(WrokTimeSettingFragment.class.getName())) {
                fragment = WrokTimeSettingFragment.newInstance();
            } else if (fragmentName.equals(CourseCommonFragment.class.getName())) {
                // 一个学科的全部课程，"subId" 为学科id
                fragment = CourseCommonFragment.getInstance(getIntent().getIntExtra("subId", 0));
            } else if (fragmentName.equals(GroupChatFragment.class.getName())){
                fragment = GroupChatFragment.newInstance();
            } else if (fragmentName.equals(StaffFragment.class.getName())){
                // Missing parentId or id extras give 0, and a missing titleName gives null.
                int parentId = getIntent().getIntExtra("parentId", 0);
                String titleName = getIntent().getStringExtra("titleName");
                fragment = StaffFragment.newInstance(parentId, titleName);
            } else if (fragmentName.equals(ContactStaffFragment.class.getName())){
                int id = getIntent().getIntExtra("id", 0);
                String titleName = getIntent().getStringExtra("titleName");
                fragment = ContactStaffFragment.newInstance(id, titleName);
            } else if (fragmentName.equals(SystemMessageFragment.class.getName())){
                fragment = SystemMessageFragment.newInstance();
            }else if (fragmentName.equals(PianRenDeFragment.class.getName())){
                fragment = PianRenDeFragment.newInstance();
            } else if (fragmentName.equals(GroupNameSetFragment.class.getName())){
                // The extras are read in one order but passed as (groupName, groupId, groupHead,
                // id), so check the factory's parameter order when changing this.
                String groupName = getIntent().getStringExtra("groupName");
                String groupId = getIntent().getStringExtra("groupId");
                int id = getIntent().getIntExtra("id",0);
                String groupHead = getIntent().getStringExtra("groupHead");
                fragment = GroupNameSetFragment.getInstance(groupName,groupId,groupHead,id);
            } else if (fragmentName.equals(GroupHeadSetFragment.class.getName())){
                String headUrl = getIntent().getStringExtra("headUrl");
                String groupName = getIntent().getStringExtra("groupName");
                String groupId = getIntent().getStringExtra("groupId");
                // The argument order differs from the read order: headUrl, groupId, groupName.
                fragment = GroupHeadSetFragment.getInstance(headUrl,groupId,groupName);
            } else if (fragmentName.equals(MySearchFragment.class.getName())){
                fragment = MySearchFragment.newInstance();
            }
            else if (fragmentName.equals(ChangePasswordFragment.class.getName())) {
                fragment = ChangePasswordFragment.newInstance();
            } else if (fragmentName.equals(GroupMembersFragment.class.getName())){
                // Null when the intent holds no Parcelable list under groupMembers.
                ArrayList<GroupDetailBean.DatasBean.MembersBean> mMembers = getIntent().getParcelableArrayListExtra("groupMembers");
                fragment = GroupMembersFragment.newInstance(mMembers);
            }

            // No branch matched the name, so nothing can be shown; the debug-only toast and finish
            // mirror the empty-name case.
            if (fragment == null) {
                if (BuildConfig.DEBUG)
                    Toast.makeText(this, "没有对应的Fragment", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // The transaction is committed in onCreate, so the fragment becomes the single child
            // of R.id.container for this activity.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is special-cased. For AccountBindFragment it closes the activity. For
        // BindPhoneFragment it is swallowed when back is not allowed, otherwise it falls through
        // to default handling. For FeedBackFragment it shows that fragment's edit dialog instead
        // of leaving.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (fragment instanceof AccountBindFragment) {//帐号绑定功能按返回键直接退出页面
                finish();
                return true;
            } else if (fragment instanceof BindPhoneFragment) {
                if(!((BindPhoneFragment) fragment).getIsShowBack()) {
                    return true;
                }
            }
            else if((fragment instanceof FeedBackFragment)){
                ((FeedBackFragment) fragment).editAlertDialog();
                return true;
            }
        }
        // Other keys, and fragments without special handling, get the default behaviour.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the default handling, the result is also passed to the hosted fragment, when one
        // was assigned in onCreate.
        super.onActivityResult(requestCode, resultCode, data);
        if(fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}

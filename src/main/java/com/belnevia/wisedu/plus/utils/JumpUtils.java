package com.belnevia.wisedu.plus.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.kf5.sdk.im.ui.KF5ChatActivity;
import com.belnevia.wisedu.campus.config.PageHelper;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.campus.manager.SystemManager;
import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.belnevia.wisedu.plus.ui.kf5.faq.FAQFragment;
import com.belnevia.wisedu.plus.ui.kf5.faqdetail.FAQDetailFragment;
import com.belnevia.wisedu.todayschool.view.activity.FeedBackHistoryActivity;
import com.belnevia.wisedu.user.activity.MuduVideoActivity;
import com.belnevia.wisedu.user.feedback.FeedBackFragment;
import com.belnevia.wisedu.user.utils.Goto;
import com.belnevia.wisedu.user.utils.PosterUtils;

public class JumpUtils {
  public static void jumpByUrl(Context context, String data, String title) {
    // Null or empty data does nothing.
    if (TextUtils.isEmpty(data)) {
      return;
    }
    if (data.startsWith("http://") || data.startsWith("https://")) {
      // The login check comes before routing. When it sends the user to login, the link itself is
      // not opened afterward.
      if (data.contains("needLogin=true")) {
        boolean isLogin = SystemManager.getInstance().isLogin();
        if (!isLogin) {
          PageHelper.openLoginPage();
          return;
        }
      }
      if (PosterUtils.isCpdailyUrl(data)) {
        // type[0] is the id passed to the detail screen and type[1] chooses FRESH or INFO; a null
        // result or another kind does nothing.
        String[] type = PosterUtils.getUrlParameterType(data);
        if (type == null) {
          return;
        }
        if ("FRESH".equals(type[1])) {
          Goto.gotoFreshDetailActivity(context, type[0]);
        } else if ("INFO".equals(type[1])) {
          Goto.gotoConsultDetailActivity(context, "", type[0]);
        }
      } else if (data.contains("mudu.tv") || data.contains("mudu.tv/")) {
        Intent intent = new Intent(context, MuduVideoActivity.class);
        intent.putExtra("live_url", data);
        context.startActivity(intent);
      }
    } else if (data.startsWith("mamp://quancun")) {
      // The empty default makes a missing cache entry return early.
      String mampUrl = CacheFactory.loadSpCache("ecard_quan_cun", String.class, "");
      if (TextUtils.isEmpty(mampUrl)) {
        return;
      }
      mampUrl.startsWith("mamp://");
    } else if (data.startsWith("mamp://payment_code")) {
      String mampUrl = CacheFactory.loadSpCache("ecard_pay_code", String.class, "");
      if (TextUtils.isEmpty(mampUrl)) {
        return;
      }
    }
  }

  public static void jump2MakerPublish(Context activity) {
  }

  public static void jump2MakerPublish(Context activity, boolean inner) {
  }

  public static void jump2FAQ(Context activity) {
    // ContainerActivity.getIntent builds the intent that hosts the given fragment; the FAQ list
    // takes no extras.
    activity.startActivity(ContainerActivity.getIntent(activity, FAQFragment.class));
  }

  public static void jump2FAQDetail(Context activity, String faqContent) {
    activity.startActivity(ContainerActivity.getIntent(activity, FAQDetailFragment.class)
            .putExtra("faq_content", faqContent));
  }

  public static void jump2FAQOnlineFeedback(Context activity) {
    activity.startActivity(new Intent(activity, KF5ChatActivity.class));
  }

  public static void jump2FAQHistoryFeedback(Context activity) {
    activity.startActivity(new Intent(activity, FeedBackHistoryActivity.class));
  }


  public static void jump2ExpandModifyData(Context activity, String labelId) {
  }

  public static void jump2AppFeedBack(Context activity, String feedBackType, String appId, String appName, String appVersion) {
    // The four values travel as string extras under the keys "feed_type", "appId", "appName" and
    // "appVersion".
    activity.startActivity(ContainerActivity.getIntent(activity, FeedBackFragment.class)
            .putExtra("feed_type", feedBackType)
            .putExtra("appId", appId)
            .putExtra("appName", appName)
            .putExtra("appVersion", appVersion));
  }

  public static void jump2FeedBack(Context activity, String feedBackType) {
    // General feedback passes empty strings for the app fields.
    jump2AppFeedBack(activity, feedBackType, "", "", "");
  }
}

/*
 * Checks RetrofitManage.getAddPicture against the backend from WithBackend: it blocks on the first
 * emission, unwraps the envelope's data, and asserts the ad fields and that exactly one GET
 * reached the school-id path.
 */
package com.ixsalio.http.rxjava;

import static org.junit.Assert.assertEquals;

import com.belnevia.wisedu.BuildConfig;
import com.ixsalio.http.model.ADBean;
import com.module.basis.BasisTestSupport;
import com.module.basis.BasisTestSupport.WithBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RetrofitManageTest extends WithBackend {

    @Before
    public void setUp() throws Exception {
        BasisTestSupport.init();
        RetrofitManage.BASE_WEB_URL = BuildConfig.BASE_NEWS_WEB_URL;
    }

    @Test
    public void startPageAdIsUnwrappedFromTheEnvelope() {
        ADBean.DataBean ad = RetrofitManage.getInstance().getAddPicture(999).toBlocking().first().getData();

        assertEquals("http://www.school-portal.example/static/ad/welcome.png", ad.getImgUrl());
        assertEquals("http://www.school-portal.example/news-web/ad/open-day.html", ad.getJumpUrl());
        assertEquals(3, ad.getTimeLong());
        // The whole request log is this single GET, so the call made no retries or extra requests.
        assertEquals(Collections.singletonList("GET /news-web/homePage/getThomePageBySchId/999"), backend.requests());
    }
}

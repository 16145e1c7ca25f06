package com.velrimex.gou.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.velrimex.gou.AppTestBase;
import com.velrimex.gou.dto.BaseDTO;
import com.velrimex.gou.dto.HomeProductListDTO;
import com.velrimex.gou.dto.UserInfoDTO;
import com.velrimex.gou.induce.AppUpGradeDto;
import com.velrimex.gou.model.home.MYProductInfo;
import com.velrimex.gou.network.HttpDelegate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

/** The calls no screen makes, against the backend stand-in, each handing its parsed answer to the delegate. */
public class ApiCallsTest extends AppTestBase {
    private static final String PHONE = "13800000000";

    @SuppressWarnings("unchecked")
    private static <T> T run(boolean ok, Consumer<HttpDelegate<T>> call) {
        Object[] r = new Object[2];
        call.accept(new HttpDelegate<T>() {
            @Override
            public void onRequestSuccess(T d) {
                r[0] = d;
                r[1] = true;
            }

            @Override
            public void onRequestError(BaseDTO d) {
                r[0] = d;
                r[1] = false;
            }

            @Override
            public void onNetworkFailure(Exception e) {
                r[1] = e;
            }
        });
        waitFor(() -> r[1] != null);
        assertEquals(ok, r[1]);
        return (T) r[0];
    }

    private static BaseDTO sendCode() {
        return run(true, d -> LoginSendVerifyApi.getLoginVerify(PHONE, d));
    }

    private static UserInfoDTO login() {
        sendCode();
        return run(true, d -> LoginApi.getLogin(PHONE, backend.verifyCode(PHONE), d));
    }

    @Test
    public void sendVerifyCode() {
        assertEquals(200, sendCode().code);
        assertNotNull(backend.verifyCode(PHONE));
    }

    @Test
    public void loginByCode() {
        sendCode();
        UserInfoDTO bad = run(false, d -> LoginApi.getLogin(PHONE, "0", d));
        assertEquals("验证码错误", bad.msg);
        UserInfoDTO dto = run(true, d -> LoginApi.getLogin(PHONE, backend.verifyCode(PHONE), d));
        assertEquals("u" + PHONE, dto.data.user_id);
    }

    @Test
    public void userInfoNeedsLogin() {
        run(true, LoginOutApi::getLoginOut);
        assertTrue(run(false, UserInfoApi::getUserInfo).isNotLogin());
        login();
        assertEquals(PHONE, run(true, UserInfoApi::getUserInfo).data.user_name);
    }

    @Test
    public void logout() {
        login();
        assertEquals(200, run(true, LoginOutApi::getLoginOut).code);
        assertTrue(run(false, UserInfoApi::getUserInfo).isNotLogin());
    }

    @Test
    public void appUpgrade() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        AppUpGradeDto.Data v = run(true, (HttpDelegate<AppUpGradeDto> d) -> InduceApi.appUpgrade(pkg, d)).data;
        assertEquals(pkg, v.pkg);
        assertEquals("1.0.1", v.versionName);
        assertEquals("http://download.shop.example/gou-1.0.1.apk", v.downloadUrl);
    }

    @Test
    public void product99List() {
        HomeProductListDTO dto = run(true, d -> Product99ListApi.getProduct99List(1, d));
        assertEquals(7, dto.data.productInfos.size());
        for (MYProductInfo p : dto.data.productInfos) {
            assertTrue(p.sale_price <= 9.9f);
        }
        assertEquals(10006, run(false, (HttpDelegate<HomeProductListDTO> d) -> Product99ListApi.getProduct99List(2, d)).code);
    }

    @Test
    public void searchKeyWords() {
        assertEquals(8, run(true, SearchKeyWordListApi::getKeyWordList).data.hotWords.size());
    }
}

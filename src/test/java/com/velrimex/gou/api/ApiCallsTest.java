/*
 * Calls API methods directly with a delegate that records which callback fired, and checks the
 * verify code, login, user info and logout flow along with the upgrade, product list and hot word
 * calls against the backend server. run() blocks on the main looper until a callback arrives,
 * asserts whether it was a success or an error answer, and returns the DTO it carried.
 */
package com.velrimex.gou.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.velrimex.gou.AppTestBase;
import com.velrimex.gou.dto.BaseDTO;
import com.velrimex.gou.dto.HomeProductListDTO;
import com.velrimex.gou.dto.UserInfoDTO;
import com.velrimex.gou.induce.AppUpGradeDto;
import com.velrimex.gou.network.HttpDelegate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

/** The calls no screen makes, against the backend stand-in: an answer reaches the delegate parsed, an error as an error. */
public class ApiCallsTest extends AppTestBase {
    /**
     * The same number is used to request the code, to log in, and to look up the code the backend
     * issued.
     */
    private static final String PHONE = "13800000000";

    @SuppressWarnings("unchecked")
    private static <T> T run(boolean ok, Consumer<HttpDelegate<T>> call) {
        // r[0] holds the DTO. r[1] is TRUE on success, FALSE on an error answer, or the exception
        // on a network failure, so every callback sets r[1] and the wait ends.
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
        // A network failure leaves an exception in r[1], which never equals a Boolean, so this
        // fails whichever outcome was expected.
        assertEquals(ok, r[1]);
        return (T) r[0];
    }

    @Test
    public void eachCallHandsItsParsedAnswerToTheDelegate() {
        run(true, (HttpDelegate<BaseDTO> d) -> LoginSendVerifyApi.getLoginVerify(PHONE, d));
        // The code "0" is expected to be rejected, with a message in the error DTO.
        UserInfoDTO wrongCode = run(false, d -> LoginApi.getLogin(PHONE, "0", d));
        assertNotNull(wrongCode.msg);
        // Logs in with the code the backend holds for PHONE after the verify call above.
        UserInfoDTO login = run(true, d -> LoginApi.getLogin(PHONE, backend.verifyCode(PHONE), d));
        assertNotNull(login.data.user_id);
        assertNotNull(login.data.auth_session);
        assertNotNull(login.data.access_Key);
        assertNotNull(run(true, UserInfoApi::getUserInfo).data.user_name);
        run(true, LoginOutApi::getLoginOut);
        // This must come after logout: user info then answers with an error whose isNotLogin()
        // holds.
        assertTrue(run(false, UserInfoApi::getUserInfo).isNotLogin());

        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        assertNotNull(run(true, (HttpDelegate<AppUpGradeDto> d) -> InduceApi.appUpgrade(pkg, d)).data.downloadUrl);
        assertFalse(run(true, (HttpDelegate<HomeProductListDTO> d) -> Product99ListApi.getProduct99List(1, d))
                .data.productInfos.isEmpty());
        assertFalse(run(true, SearchKeyWordListApi::getKeyWordList).data.hotWords.isEmpty());
    }
}

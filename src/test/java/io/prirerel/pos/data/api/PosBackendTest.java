/*
 * Starts a PosServer, points the pos.api.url property at its base URL, starts Koin through
 * DataKoin and builds an APIManager from the MPos and admin APIs, all over one SharedPrefs. The
 * test signs in with wrong and then right credentials and stores the token. It then holds an order
 * on table 1 and reads it back from the tables listing. Teardown undoes each setup step.
 */
package io.prirerel.pos.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briraren.mpos.dto.merchant.TableResponse;
import com.briraren.mpos.dto.order.response.OrderResponse;
import com.briraren.mpos.dto.user.LoginRequest;
import com.briraren.mpos.dto.user.TokenDto;

import io.prirerel.pos.data.DataKoin;
import io.prirerel.pos.data.api.entities.BaseResponse;
import io.prirerel.pos.data.api.entities.RequestList;
import io.prirerel.pos.data.db.SharedPrefs;
import io.prirerel.pos.ui.entities.Order;

import java.util.Collections;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import posserver.PosServer;
import retrofit2.Response;

/** Sign-in and one order through the app's API layer against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PosBackendTest {

    private PosServer server;
    private SharedPrefs sharedPrefs;
    private APIManager apiManager;

    @Before
    public void start() {
        server = PosServer.start(0);
        // Set before the APIs below are built and cleared in teardown, so the address does not
        // carry over into other tests.
        System.setProperty("pos.api.url", server.baseUrl());
        sharedPrefs = DataKoin.start();
        // Seeds a merchant record as JSON before any API call, in the same settings instance that
        // is handed to the API factories.
        sharedPrefs.save(SharedPrefs.Keys.KEY_MERCHANT.name(),
                "{\"id\":1,\"currency\":\"UAH\",\"merchantConfiguration\":{\"roundingMode\":\"NO_ROUNDING\"}}");
        apiManager = new APIManager(MPosApiFactory.Companion.getMPosAPI(sharedPrefs),
                AdminAPIFactory.Companion.getAdminAPI(sharedPrefs), sharedPrefs);
    }

    @After
    public void stop() {
        DataKoin.stop();
        System.clearProperty("pos.api.url");
        server.stop();
    }

    @Test
    public void signInThenAnOrderHeldOnATableIsListedBack() {
        Response<BaseResponse<TokenDto>> wrong =
                apiManager.postLogin(new LoginRequest("manager", "nope", "device-1", "")).blockingGet();
        // A failed sign-in still yields a response; getErrors pulls the first error message out of
        // it.
        assertEquals("Wrong username or password", UtilsKt.getErrors(wrong).get(0).getMessage());

        Response<BaseResponse<TokenDto>> right =
                apiManager.postLogin(new LoginRequest("manager", "manager123", "device-1", "")).blockingGet();
        assertTrue(right.isSuccessful());
        // Stores the token so the hold and tables calls that follow run after a successful
        // sign-in.
        sharedPrefs.save(SharedPrefs.Keys.KEY_TOKEN.name(), right.body().getResponse().getData().getToken());

        Order order = new Order();
        order.setTableId(1L);
        assertTrue(apiManager.holdOrder(new RequestList<>(Collections.singletonList(order.buildHoldOrder(false))), false)
                .blockingGet().isSuccessful());

        // findFirst().get() throws if table 1 is absent from the listing, which fails the test.
        TableResponse table = apiManager.getMerchantTables().blockingGet().body().getResponse().getData().getItems()
                .stream().filter(t -> t.getId() == 1L).findFirst().get();
        // The table must list exactly one order, the one held above, compared by uid.
        assertEquals(Collections.singletonList(order.getUid()),
                table.getOrders().stream().map(OrderResponse::getUid).collect(Collectors.toList()));
    }
}

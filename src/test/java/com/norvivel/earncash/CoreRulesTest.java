/*
 * Each test drives real app classes against the local BackendServer that AppTest starts, logging
 * in through loginUser where the backend needs a token. Results posted to the main looper are
 * awaited with waitUntil, which idles the looper, or with a direct idle. The view model's
 * requesting and endReached fields serve as the wait conditions.
 */
package com.norvivel.earncash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvivel.earncash.models.OfferListModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.api.HeadersInterceptor;
import app.offerwall.OfferListViewModel;
import app.prefs.PreferenceStore;

import kotlin.Pair;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.Robolectric;

import retrofit2.Call;
import retrofit2.Response;

/** The rules the screens rest on: error mapping, request headers, paging and the scroll trigger. */
public class CoreRulesTest extends AppTest {

    @Test
    public void apiCallbackReportsMessageAndCode() {
        // A one-element array lets the anonymous callback hand back the last error it received.
        Throwable[] got = new Throwable[1];
        ApiCallback<String> callback = new ApiCallback<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                throw new AssertionError("no success expected");
            }

            @Override
            public void onError(Call<String> call, Throwable t) {
                got[0] = t;
            }
        };
        MediaType json = MediaType.parse("application/json");

        // A JSON body with a message field: that message becomes the error's message, and the HTTP
        // code, as text, becomes its cause's message.
        callback.onResponse(null, Response.error(404, ResponseBody.create(json, "{\"message\":\"Invalid invite code\"}")));
        assertEquals("Invalid invite code", got[0].getMessage());
        assertEquals("404", got[0].getCause().getMessage());

        // A body that is not JSON falls back to the generic text, with the status still carried in
        // the cause.
        callback.onResponse(null, Response.error(500, ResponseBody.create(json, "<html>oops</html>")));
        assertEquals("Something Went Wrong!", got[0].getMessage());
        assertEquals("500", got[0].getCause().getMessage());

        // An IOException maps to the offline message with code 0; any other failure, as below,
        // maps to the generic message with -1.
        callback.onFailure(null, new IOException("unreachable"));
        assertEquals("No Internet Connection", got[0].getMessage());
        assertEquals("0", got[0].getCause().getMessage());

        callback.onFailure(null, new IllegalStateException("bad json"));
        assertEquals("Something Went Wrong!", got[0].getMessage());
        assertEquals("-1", got[0].getCause().getMessage());
    }

    @Test
    public void headersInterceptorSendsTokenVersionAndPlatform() throws Exception {
        List<Request> sent = new ArrayList<>();
        // HeadersInterceptor is added first, so the recording interceptor after it sees the
        // request with the headers already set.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(HeadersInterceptor.INSTANCE)
                .addInterceptor(chain -> {
                    sent.add(chain.request());
                    return chain.proceed(chain.request());
                })
                .build();
        // The token in the query string does not authorise the call. The backend goes by the
        // userid header, as the same URL answering 401 before login and 200 after it shows.
        Request home = new Request.Builder().url(server.baseUrl() + "v1/home?token=x").build();

        // Before login the token is empty and the backend refuses the call.
        try (okhttp3.Response response = client.newCall(home).execute()) {
            assertEquals(401, response.code());
        }
        assertEquals("", sent.get(0).header("userid"));

        // loginUser stores the token in the default preferences, and the next call on the same
        // client already carries it.
        String token = loginUser("headers@example.com", "Hera");
        try (okhttp3.Response response = client.newCall(home).execute()) {
            assertEquals(200, response.code());
        }
        Request request = sent.get(1);
        assertEquals(token, request.header("userid"));
        assertEquals("2", request.header("appversion"));
        assertEquals("2", request.header("platform"));
        assertEquals("application/json; charset=utf-8", request.header("Content-Type"));
    }

    @Test
    public void handleResponseFillsPagesAndFlags() throws Exception {
        loginUser("pages@example.com", "Paige");
        OfferListViewModel viewModel = new OfferListViewModel();
        // handleResponse is subscribed with observeForever, without a lifecycle, so it never stops
        // observing the pairs of page number and items.
        LiveData<Pair<Integer, ArrayList<OfferListModel>>> pages = viewModel.loadNextPage();
        pages.observeForever(viewModel::handleResponse);
        waitUntil(() -> !viewModel.requesting);
        // Page 1 from the backend holds offers 101 to 105.
        assertEquals(List.of("101", "102", "103", "104", "105"), ids(viewModel));
        assertEquals(false, viewModel.emptyState.getValue());

        // An empty first page clears the list and shows the empty state, but is not the end.
        viewModel.handleResponse(new Pair<>(1, new ArrayList<>()));
        // Idling the main looper delivers anything the view model posted before the flags are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, viewModel.emptyState.getValue());
        assertEquals(0, viewModel.getAdapter().getItemCount());
        assertFalse(viewModel.endReached);

        // Page 1 again replaces the items; page 2 appends; the empty page 3 marks the end.
        viewModel.refresh();
        waitUntil(() -> !viewModel.requesting);
        assertEquals(false, viewModel.emptyState.getValue());
        assertEquals(5, viewModel.getAdapter().getItemCount());
        // The returned LiveData is not observed again, yet the new items reach the adapter, as the
        // counts show.
        viewModel.loadNextPage();
        waitUntil(() -> !viewModel.requesting);
        assertEquals(List.of("101", "102", "103", "104", "105", "106", "107", "108"), ids(viewModel));
        assertFalse(viewModel.endReached);
        viewModel.loadNextPage();
        waitUntil(() -> !viewModel.requesting);
        assertTrue(viewModel.endReached);
        assertEquals(8, viewModel.getAdapter().getItemCount());

        // A failed page (no token: 401) delivers a null list: only the flags are cleared.
        PreferenceStore.getDefault().preferences.edit().remove("token").commit();
        // endReached does not stop a direct loadNextPage call; it still asks for page 4.
        viewModel.loadNextPage();
        waitUntil(() -> !viewModel.requesting);
        // The page number stays advanced after the failure, while the items are untouched.
        assertEquals(4, viewModel.pageIndex);
        assertEquals(8, viewModel.getAdapter().getItemCount());
        assertEquals(false, viewModel.loadMore.getValue());
        assertEquals(false, viewModel.refreshing.getValue());
        assertEquals(true, viewModel.loadingState.getValue());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        loginUser("scroll@example.com", "Scott");
        OfferListViewModel viewModel = new OfferListViewModel();
        viewModel.loadNextPage().observeForever(viewModel::handleResponse);
        waitUntil(() -> !viewModel.requesting);

        // A bare Activity hosts the list so that layout and scrolling run under Robolectric.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        list.setLayoutManager(layoutManager);
        list.setAdapter(viewModel.getAdapter());
        list.addOnScrollListener(viewModel.createScrollListener(layoutManager));
        // A list 600px high shows only some of the five items, so the end is not yet visible.
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(layoutManager.findLastVisibleItemPosition() < 4);

        // A scroll that does not reach the end loads nothing.
        list.scrollBy(0, 10);
        assertEquals(1, viewModel.pageIndex);

        // A large scroll lands on the last item, position 4, which makes the listener request page
        // 2 at once. pageIndex and requesting change before any answer arrives.
        list.scrollBy(0, 100_000);
        assertEquals(4, layoutManager.findLastVisibleItemPosition());
        assertEquals(2, viewModel.pageIndex);
        assertTrue(viewModel.requesting);

        // While page 2 is on its way, more scrolling at the end asks for nothing more.
        list.scrollBy(0, -50);
        list.scrollBy(0, 100_000);
        assertEquals(2, viewModel.pageIndex);

        waitUntil(() -> !viewModel.requesting);
        assertEquals(8, viewModel.getAdapter().getItemCount());
        // With 8 items the end moves to position 7. Reaching it requests page 3, which comes back
        // empty and sets endReached.
        list.scrollBy(0, 100_000);
        assertEquals(3, viewModel.pageIndex);
        waitUntil(() -> viewModel.endReached);

        // Once the end is reached, scrolling to the end asks for nothing.
        list.scrollBy(0, -50);
        list.scrollBy(0, 100_000);
        assertEquals(3, viewModel.pageIndex);
        assertFalse(viewModel.requesting);
    }

    private static List<String> ids(OfferListViewModel viewModel) {
        List<String> ids = new ArrayList<>();
        // The adapter's items are cast through List<?> to List<OfferListModel>, an unchecked cast
        // that holds as long as the adapter holds offers.
        for (OfferListModel offer : (List<OfferListModel>) (List<?>) viewModel.getAdapter().items) {
            ids.add(offer.getId());
        }
        return ids;
    }
}

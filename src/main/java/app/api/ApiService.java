/*
 * Declares the backend endpoints as Retrofit calls, built by ApiClient over a client whose
 * interceptor adds auth and version headers to each request. Paged lists take an integer
 * pagination query. Login posts a JSON body, and the rest pass their values as query or path
 * parameters.
 */
package app.api;

import com.norvivel.earncash.models.EarningsModel;
import com.norvivel.earncash.models.HomeDataModel;
import com.norvivel.earncash.models.InviteDataModel;
import com.norvivel.earncash.models.LoginRequestModel;
import com.norvivel.earncash.models.LoginResponseModel;
import com.norvivel.earncash.models.OfferDetailModel;
import com.norvivel.earncash.models.OfferListModel;
import com.norvivel.earncash.models.StatusMessageModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    @GET("/v1/invite_screen_details")
    Call<InviteDataModel> getInviteScreenDetails();


    @GET("/v1/offers")
    Call<List<OfferListModel>> getOffers(@Query("pagination") int pagination);

    @POST("/v1/login")
    Call<LoginResponseModel> login(@Body LoginRequestModel requestModel);

    /**
     * The token goes both here as a query parameter and in the interceptor's userid header.
     */
    @GET("/v1/home")
    Call<HomeDataModel> getHome(@Query("token") String token);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root. The two resolve the same only when the base URL has no path.
     */
    @POST("v1/transfer_amount_request")
    Call<StatusMessageModel> requestTransfer(@Query("amount") String amount, @Query("number") String number);

    @GET("/v1/share_offers")
    Call<List<OfferListModel>> getShareOffers(@Query("pagination") int pagination);

    @POST("/v1/update_invite_code")
    Call<StatusMessageModel> updateInviteCode(@Query("invite_code") String inviteCode);

    @GET("/v1/earning_histories")
    Call<List<EarningsModel>> getEarningHistories(@Query("pagination") int pagination);

    /**
     * The id is URL-encoded into the path segment; id "42" requests /v1/offers/42.
     */
    @GET("/v1/offers/{id}")
    Call<OfferDetailModel> getOfferDetail(@Path("id") String id);
}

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

import p.d_2;
import p.k0.e;
import p.k0.l_2;
import p.k0.p_2;
import p.k0.q;

/**
 * Backend endpoints; relative paths resolve against the base URL in ApiClient.
 */
public interface ApiService {

    @e("/v1/invite_screen_details")
    d_2<InviteDataModel> getInviteScreenDetails();


    @e("/v1/offers")
    d_2<List<OfferListModel>> getOffers(@q("pagination") int pagination);

    @l_2("/v1/login")
    d_2<LoginResponseModel> login(@p.k0.a LoginRequestModel requestModel);

    @e("/v1/home")
    d_2<HomeDataModel> getHome(@q("token") String token);

    /**
     * This path lacks the leading slash, so it resolves relative to the base URL's path, unlike
     * the others that start from the host root.
     */
    @l_2("v1/transfer_amount_request")
    d_2<StatusMessageModel> requestTransfer(@q("amount") String amount, @q("number") String number);

    /**
     * Pagination on list endpoints is a page index sent as a query parameter.
     */
    @e("/v1/share_offers")
    d_2<List<OfferListModel>> getShareOffers(@q("pagination") int pagination);

    @l_2("/v1/update_invite_code")
    d_2<StatusMessageModel> updateInviteCode(@q("invite_code") String inviteCode);

    @e("/v1/earning_histories")
    d_2<List<EarningsModel>> getEarningHistories(@q("pagination") int pagination);

    /**
     * The id is placed into the path segment rather than the query.
     */
    @e("/v1/offers/{id}")
    d_2<OfferDetailModel> getOfferDetail(@p_2("id") String id);
}

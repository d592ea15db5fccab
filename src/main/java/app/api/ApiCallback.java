/*
 * Adapts Retrofit's two callbacks into one success path and one error path for subclasses. A 2xx
 * response goes to onSuccess unchanged. Any other response, or a transport failure, becomes a
 * Throwable whose message is user-facing text. Its cause's message holds a numeric code as a
 * string: the HTTP status, 0 for an IOException, or -1 for anything else. The login callback shows
 * the outer message.
 */
package app.api;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns Retrofit callbacks into onSuccess/onError, with the status code carried as the failure's
 * cause.
 */
public abstract class ApiCallback<T> implements Callback<T> {
    public abstract void onSuccess(Call<T> call, Response<T> response);

    public abstract void onError(Call<T> call, Throwable t);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // isSuccessful is true for codes 200 to 299; any other code, such as 401, takes the error
        // branch.
        if (response.isSuccessful()) {
            onSuccess(call, response);
        } else {
            String errorMessage;
            // The error body is expected to be JSON with a "message" string. A missing body,
            // non-JSON text or an absent key all throw, and the catch substitutes the generic
            // text.
            try {
                ResponseBody errorResponseBody = response.errorBody();
                String string = errorResponseBody.string();
                JSONObject errorBody = new JSONObject(string);

                errorMessage = errorBody.getString("message");
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = "Something Went Wrong!";
            }

            // A 404 with message "Not found" becomes Throwable("Not found", Throwable("404")).
            String statusCode = String.valueOf(response.code());
            this.onError(call, new Throwable(errorMessage, new Throwable(statusCode)));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Throwable failure;
        String text;
        // IOException covers network-level failures such as no connection or a timeout and is
        // reported with code 0; any other throwable gets -1.
        if (t instanceof IOException) {
            text = String.valueOf(0);
            failure = new Throwable(text);
            text = "No Internet Connection";
            failure = new Throwable(text, failure);

        } else {
            text = String.valueOf(-1);
            failure = new Throwable(text);
            text = "Something Went Wrong!";
            failure = new Throwable(text, failure);

        }

        onError(call, failure);
    }
}

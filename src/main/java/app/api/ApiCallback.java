package app.api;

import java.io.IOException;

import m.k0;

import org.json.JSONObject;

import p.c0;
import p.d_2;
import p.f;

/**
 * Turns Retrofit callbacks into onSuccess/onFailure, with the status code carried as the failure's
 * cause.
 */
public abstract class ApiCallback<T> implements f<T> {
    public abstract void onSuccess(d_2<T> call, c0<T> response);

    public abstract void onFailure(d_2<T> call, Throwable t);

    @Override
    public void a(d_2<T> call, c0<T> response) {
        // Only 2xx responses reach onSuccess; others become failures.
        if (response.a()) {
            onSuccess(call, response);
        } else {
            String errorMessage;
            try {
                k0 errorResponseBody = response.c;
                String string = errorResponseBody.string();
                JSONObject errorBody = new JSONObject(string);

                // The error body must be JSON with a "message" key; anything else, including an
                // empty body, gives the generic message.
                errorMessage = errorBody.getString("message");
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = "Something Went Wrong!";
            }

            // For HTTP errors the cause message is the status code, e.g. "404".
            String statusCode = String.valueOf(response.a.h);
            this.onFailure(call, new Throwable(errorMessage, new Throwable(statusCode)));
        }
    }

    @Override
    public void a(d_2<T> call, Throwable t) {
        Throwable failure;
        String text;
        // IOException is reported as no connectivity with cause "0"; any other throwable gets
        // cause "-1", so callers can tell them apart from HTTP codes.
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

        onFailure(call, failure);
    }
}

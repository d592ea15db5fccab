/*
 * Static helpers shared by the screens: they switch view visibility, format amounts with a dot
 * separator, open links, load images through Glide and read device details.
 */
package app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvivel.earncash.R;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.Locale;

/**
 * The app's Utils: view visibility, amounts as displayed, links, images and device details.
 */
public final class Utils {
    private Utils() {
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * An amount as displayed, e.g. "50" or "12.5"; null when the text is no number.
     */
    public static String formatAmount(String amount) {
        try {
            // The text is trimmed, then parsed with parseFloat. Null, blank or non-numeric text
            // throws and yields null. For example, " 12.50 " gives 12.5f and then "12.5".
            return getFormattedPrice(Float.parseFloat(amount.trim()));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * At most two decimals, none for whole amounts.
     */
    public static String getFormattedPrice(Float price) {
        // US symbols keep the dot separator on devices whose locale uses a comma. The "0.##"
        // pattern drops trailing zeros, so 50f gives "50" and 3.14159f gives "3.14".
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(price);
    }

    public static void openUrl(Context context, String url) {
        try {
            // A URL no app can open throws ActivityNotFoundException; it is printed and swallowed,
            // so callers never see a failure.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void loadLogo(ImageView imageView, String url) {
        // The logo drawable shows until the image has loaded.
        Glide.with(imageView.getContext()).load(url).placeholder(R.drawable.logo).into(imageView);
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The device's first non-loopback IPv4 address, or "" when it has none.
     */
    public static String getIpAddress(Context context) {
        try {
            // Any exception while enumerating interfaces, including a null enumeration reaching
            // Collections.list, ends the search and falls through to the empty result.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Four raw bytes mean IPv4; IPv6 addresses have sixteen bytes and are skipped.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}

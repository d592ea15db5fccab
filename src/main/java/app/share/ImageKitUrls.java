/*
 * Rewrites storage-bucket image URLs to an ImageKit host and appends ImageKit transform query
 * parameters to the result.
 */
package app.share;

import kotlin.text.StringsKt;

public final class ImageKitUrls {
    public static final String appendTransforms(String url) {
        String toImageKitUrl = toImageKitUrl(url);
        StringBuilder sb = null;
        // The separator depends on whether a query exists: "a.png" becomes
        // "a.png?tr=h-100,w-100&tr=bl-10", while "a.png?v=2" becomes
        // "a.png?v=2&tr=h-100,w-100&tr=bl-10".
        if (StringsKt.contains((CharSequence) toImageKitUrl, (CharSequence) "?", false)) {
            sb = new StringBuilder();
            sb.append(toImageKitUrl);
            sb.append('&');
        } else {
            sb = new StringBuilder();
            sb.append(toImageKitUrl);
            sb.append('?');
        }
        sb.append("tr=h-100,w-100");
        sb.append('&');
        sb.append("tr=bl-10");
        return sb.toString();
    }

    public static final String toImageKitUrl(String url) {
        if (url != null) {
            // Matching is case-sensitive, and each host string is replaced wherever it occurs in
            // the URL.
            String regionalReplaced = StringsKt.replace(url, "media-bucket.region-one.storage.example", "ik.imagekit.io/IMAGEKIT_ID", false);
            if (regionalReplaced != null) {
                String globalReplaced = StringsKt.replace(regionalReplaced, "media-bucket.storage.example", "ik.imagekit.io/IMAGEKIT_ID", false);
                if (globalReplaced != null) {
                    return globalReplaced;
                }
            }
        }
        // A null URL yields an empty string, which appendTransforms turns into only the query
        // text.
        return "";
    }
}

/*
 * Fetches address suggestions for a search term near a location and turns them into PlacesAddress
 * results. performDownload reads the term and LatLng from the bundle, builds the request URL and
 * adds default and token parameters to the bundle. It then runs a Tasks.DownloadJSON on the
 * internet download pool, which fills this class from JSON via its SerializedName fields. When a
 * response with predictions arrives, the term is stored on it and it is passed to the
 * CompleteInterface. getEventTypeSuccess converts the predictions into an
 * EVENT_ADDRESS_PLACE_AVAILABLE event.
 */
package com.ralvirex.premiumapp3.feed;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.BuildConfig;
import com.ralvirex.premiumapp3.download.Tasks;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_PLACE_AVAILABLE;
import com.ralvirex.premiumapp3.services.MessageTypes;
import com.ralvirex.premiumapp3.utils.PlacesAddress;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.ThreadPoolManager;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AutocompleteLookup extends BaseClass {

    /**
     * Each prefix already ends in '=', so values are appended straight after it.
     */
    private static final String GOOGLE_LANG_PARAM = "language=";
    private static final String GOOGLE_INPUT_PARAM = "input=";
    private static final String GOOGLE_LOCATION_PARAM = "location=";
    private static final String GOOGLE_RADIUS_PARAM = "radius=";
    private static final String GOOGLE_KEY_PARAM = "key=";

    /**
     * Sent unchanged as the radius query value.
     */
    private static final int GOOGLE_SEARCH_RADIUS = 8000;

    /**
     * Null when the response has no predictions field; onPostExecute drops such results.
     */
    @SerializedName("predictions")
    private List<AutocompletePrediction> mPredictions;

    @SerializedName("status")
    private String mStatus;

    /**
     * Empty until a completed download copies in the term that produced this result.
     */
    private String mSearchTerm = "";

    public static class MetaData extends BaseClass.MetaData {
        public static final String PARAM_LATLNG = "latlng";
        public static final String PARAM_SEARCH_TERM = "search_term";

        public static final MessageTypes.InternalMessages ACKNOWLEDGEMENT = MessageTypes.InternalMessages.AUTOCOMPLETE_ACKNOWLEDGEMENT;
    }

    @Override
    public MessageTypes.InternalMessages getAcknowledgement() {
        return MetaData.ACKNOWLEDGEMENT;
    }

    @Override
    public Object getEventTypeSuccess() {
        return new EVENT_ADDRESS_PLACE_AVAILABLE(getAddressList(), mSearchTerm, false);
    }

    private List<PlacesAddress> getAddressList() {
        List<PlacesAddress> placesAddressList = new ArrayList<>();
        for (AutocompletePrediction autocompletePrediction : mPredictions){
            PlacesAddress placesAddress = new PlacesAddress(Locale.getDefault(), autocompletePrediction.mPlacesId);
            placesAddress.setAddressLine(0, autocompletePrediction.mStructuredFormat.mMainText);
            placesAddress.setAddressLine(1, autocompletePrediction.mStructuredFormat.mSecondaryText);
            placesAddressList.add(placesAddress);
        }
        return placesAddressList;
    }

    /**
     * Returns the running task so the caller can cancel it.
     */
    public static AsyncTask performDownload(final Bundle bundle, final CompleteInterface completeInterface) {
        String searchTerm = bundle.getString(MetaData.PARAM_SEARCH_TERM);
        LatLng latLng = bundle.getParcelable(MetaData.PARAM_LATLNG);

        Tasks.DownloadJSON<AutocompleteLookup> downloadJSON = new Tasks.DownloadJSON<AutocompleteLookup>() {
            @Override
            protected void onPostExecute(AutocompleteLookup autocomplete, int retryCount) {
                // A null response or missing predictions means complete is never called, so the
                // caller gets no callback at all.
                if (autocomplete != null && autocomplete.mPredictions != null) {
                    autocomplete.mSearchTerm = searchTerm;
                    completeInterface.complete(autocomplete);
                }
            }

            @Override
            protected void onCancelled(AutocompleteLookup autocompleteLookup) {
                super.onCancelled(autocompleteLookup);
            }
        };
        String autocompleteURL = getAutocompleteURL(searchTerm, latLng);
        // getDefaults writes client application, agent and token entries into the caller's bundle
        // before it travels with the request.
        downloadJSON.executeOnExecutor(ThreadPoolManager.getInternetDownloadThreadPoolExecutor(), new ResultType(autocompleteURL, AutocompleteLookup.class, getDefaults(bundle)));
        return downloadJSON;
    }

    /**
     * Path is scheme and host followed by TARGET_PATH1, TARGET_PATH2, "Autocomplete", the client
     * application id and the agent id. For term "main st" at 51.5,-0.12 with an English locale the
     * query becomes "?language=en&input=main%20st&location=51.5,-0.12&radius=8000". A key
     * parameter is added after that when one is available.
     */
    private static String getAutocompleteURL(String address, LatLng latLng) {
        // Build URL for HTTP GET.
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(BuildConfig.HTTP_SCHEME)
               .encodedAuthority(BuildConfig.TARGET_HOST)
               .appendPath(BuildConfig.TARGET_PATH1)
               .appendPath(BuildConfig.TARGET_PATH2)
               .appendPath("Autocomplete")
               .appendPath(BuildConfig.CLIENT_API_APPLICATION_ID)
               .appendPath(BuildConfig.AGENT_ID);
        String url = builder.build().toString();

        // Append the query parameters to the url string.
        StringBuilder sb = new StringBuilder(url);
        sb.append('?');
        sb.append(GOOGLE_LANG_PARAM);
        sb.append(Locale.getDefault().getLanguage());
        sb.append('&');
        sb.append(GOOGLE_INPUT_PARAM);
        // Only the free-text term is encoded; language, coordinates and radius are appended as
        // their plain string forms.
        sb.append(Uri.encode(address));
        sb.append('&');
        sb.append(GOOGLE_LOCATION_PARAM);
        sb.append(latLng.latitude);
        sb.append(',');
        sb.append(latLng.longitude);
        sb.append('&');
        sb.append(GOOGLE_RADIUS_PARAM);
        sb.append(GOOGLE_SEARCH_RADIUS);

        // The key comes from the translated settings at call time and is appended only when it is
        // not null.
        String key = Settings.getInstance().getTranslatedSettings().getAndroidDirectionsAPIKey();
        if (key != null) {
            sb.append('&');
            sb.append(GOOGLE_KEY_PARAM);
            sb.append(key);
        }
        return sb.toString();
    }

    /**
     * Mutates and returns the same bundle so the result can be passed straight into ResultType.
     */
    public static Bundle getDefaults(Bundle bundle) {
        BaseClass.getDefaults(bundle);
        BaseClass.getToken(bundle);
        return bundle;
    }

    /**
     * Filled from JSON; of these fields, only place_id and structured_formatting are read in this
     * class.
     */
    private class AutocompletePrediction {
        @SerializedName("description")
        private String mAddress;

        @SerializedName("id")
        private String mId;

        @SerializedName("matched_substrings")
        private List<AutocompleteMatchedSubstring> mMatchedSubstrings;

        @SerializedName("place_id")
        private String mPlacesId;

        @SerializedName("reference")
        private String mReference;

        @SerializedName("terms")
        private List<AutocompleteMatchedSubstring> mTerms;

        @SerializedName("types")
        private List<String> mAddressTypes;

        @SerializedName("structured_formatting")
        private AutocompleteStructuredFormat mStructuredFormat;
    }

    /**
     * Offset and length of a matched span within the related text.
     */
    private class AutocompleteMatchedSubstring {
        @SerializedName("length")
        private int mLength;

        @SerializedName("offset")
        private int mOffset;
    }

    private class AutocompleteStructuredFormat {
        @SerializedName("main_text")
        private String mMainText;

        @SerializedName("secondary_text")
        private String mSecondaryText;

        @SerializedName("main_text_matched_substrings")
        private List<AutocompleteMatchedSubstring> mMatchedSubstrings;
    }
}

/*
 * Robolectric tests that send autocomplete requests through ServiceAPI to the autocomplete server
 * and check the EVENT_ADDRESS_PLACE_AVAILABLE posted for each. request waits for the download,
 * then runs the main looper's queued work so the event gets posted. search then checks that
 * exactly one event came for the term. Request urls are read back from the "GET " lines that Debug
 * logs. Name-ascending order makes zFailedDownloadPostsNothing run last, since it ends the server
 * the other tests need.
 */
package com.ralvirex.premiumapp3.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_PLACE_AVAILABLE;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.utils.PlacesAddress;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Needs the Autocomplete stand-in server (stubs/test.sh starts it); the last test stops it.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AutocompleteLookupTest {
    /**
     * Events received while registered; request clears it so each search sees only its own.
     */
    private final List<EVENT_ADDRESS_PLACE_AVAILABLE> events = new ArrayList<>();

    @Subscribe
    public void onPlaces(EVENT_ADDRESS_PLACE_AVAILABLE event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        // Each test gets a new instance, so it registers itself here and unregisters in tearDown,
        // leaving no stale subscriber on the static bus.
        ApplicationInstance.mBus.register(this);
    }

    @After
    public void tearDown() {
        ApplicationInstance.mBus.unregister(this);
    }

    /** Asks for the term near King's Cross and returns the download's result once it is handled. */
    private Object request(String term) throws Exception {
        events.clear();
        Bundle bundle = new Bundle();
        bundle.putString(AutocompleteLookup.MetaData.PARAM_SEARCH_TERM, term);
        bundle.putParcelable(AutocompleteLookup.MetaData.PARAM_LATLNG, new LatLng(51.5308, -0.1238));
        // get only waits for the background download to return. onPostExecute is queued on the
        // main looper, so idle runs it, and anything it posts, before the events are read. The
        // result is null once every try has failed.
        Object result = ServiceAPI.sendAutocompleteRequest(bundle).get();
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    /** Returns the place ids of the one event that the search posts. */
    private List<String> search(String term) throws Exception {
        request(term);
        // Exactly one event per search, echoing the term, even when it holds no addresses.
        assertEquals(1, events.size());
        assertEquals(term, events.get(0).getSearchTerm());
        List<String> ids = new ArrayList<>();
        // Ids are kept in list order, so the assertions also pin down the order of the places.
        for (PlacesAddress address : events.get(0).getAddressList()) {
            ids.add(address.getPlaceId());
        }
        return ids;
    }

    private String lastUrl() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("premiumapp3");
        // The last GET line is the latest request's url; get throws if no request has been logged
        // yet.
        return logs.stream().filter(item -> item.msg.startsWith("GET ")).reduce((a, b) -> b).get().msg;
    }

    @Test
    public void keyIsSentOnlyWhenStored() throws Exception {
        search("victoria");
        // Before any key is stored, the url carries no key parameter.
        assertFalse(lastUrl().contains("key="));
        // The stored key is read on the next request with no restart and goes last in the query,
        // after the 8000 m radius.
        Prefs.getInstance(RuntimeEnvironment.getApplication()).edit().putString(Prefs.DIRECTIONS_API_KEY, "secret").commit();
        search("victoria");
        assertTrue(lastUrl().endsWith("&radius=8000&key=secret"));
    }

    @Test
    public void multiWordTermPostsMatchingPlacesWithinRadius() throws Exception {
        // Two places match the two-word term; the first address's lines are the place's name, then
        // its area.
        assertEquals(List.of("high-street-camden", "high-street-kensington"), search("high street"));
        PlacesAddress camden = events.get(0).getAddressList().get(0);
        assertEquals("High Street", camden.getAddressLine(0));
        assertEquals("Camden, London", camden.getAddressLine(1));

        // The capital S still matches, as the match ignores case.
        assertEquals(List.of("king-cross", "victoria"), search("Station"));
        // The & and # must reach the server inside the input value rather than splitting the query
        // or starting a fragment.
        assertEquals(List.of("marks-spencer"), search("Marks & Spencer #1"));
    }

    @Test
    public void termMatchingNothingPostsNoAddresses() throws Exception {
        // A term with no match still posts one event, with an empty list.
        assertEquals(List.of(), search("airport"));
    }

    @Test
    public void zFailedDownloadPostsNothing() throws Exception {
        // stub.server.pid must hold the server's process id. Waiting on onExit ensures the server
        // is gone before the request is sent.
        ProcessHandle server = ProcessHandle.of(Long.getLong("stub.server.pid")).get();
        server.destroy();
        server.onExit().get();
        // All three tries fail, so the task's result is null and no event is posted.
        assertNull(request("victoria"));
        assertTrue(events.isEmpty());
    }
}

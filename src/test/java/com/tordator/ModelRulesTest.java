/*
 * Checks model and intent rules with direct assertions. It covers which TordatorLocation type and
 * titles follow from the fields given to its Builder, which corner lists BoundingBox.isValid
 * accepts, and which intents SearchIntent.isLocationSearch treats as a location search.
 */
package com.tordator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tordator.api.nominatim.BoundingBox;
import com.tordator.intent.SearchIntent;
import com.tordator.model.TordatorLocation;

import org.junit.Test;

import java.util.Arrays;

public class ModelRulesTest extends AppTest {

    @Test
    public void locationTypeAndTitlesFollowWhatIsKnown() {
        TordatorLocation bergen = new TordatorLocation.Builder().withCountryCode("NO").withCountryName("Norway")
                .withCityName("Bergen").build();
        // A country code, a country name and a city give a CITY. The code given as NO reads back
        // as no, yet the condensed title shows it upper-case.
        assertEquals(TordatorLocation.Type.CITY, bergen.getType());
        assertEquals("no", bergen.getCountryCode());
        assertEquals("Bergen, NO", bergen.getDisplayTitleCondensed());
        assertEquals("Bergen, Norway", bergen.getDisplayTitle());

        TordatorLocation norway = new TordatorLocation.Builder().withCountryCode("no").withCountryName("Norway").build();
        assertEquals(TordatorLocation.Type.COUNTRY, norway.getType());
        assertEquals("Norway", norway.getDisplayTitleCondensed());
        assertEquals("Norway", norway.getDisplayTitle());

        // Without a country name, a city and a code are not enough: the location is WORLD and its
        // condensed title is Worldwide.
        TordatorLocation codeOnly = new TordatorLocation.Builder().withCountryCode("no").withCityName("Bergen").build();
        assertEquals(TordatorLocation.Type.WORLD, codeOnly.getType());
        assertEquals("Worldwide", codeOnly.getDisplayTitleCondensed());
        assertEquals(TordatorLocation.Type.WORLD, TordatorLocation.WORLD.getType());
        assertEquals("Worldwide", TordatorLocation.WORLD.getDisplayTitle());
    }

    @Test
    public void boundingBoxNeedsFourDistinctCorners() {
        assertFalse(BoundingBox.isValid(null));
        // A list of three values is rejected, as are lists whose first two or whose last two
        // values are equal.
        assertFalse(BoundingBox.isValid(Arrays.asList("60.25", "60.55", "5.05")));
        assertFalse(BoundingBox.isValid(Arrays.asList("60.25", "60.25", "5.05", "5.60")));
        assertFalse(BoundingBox.isValid(Arrays.asList("60.25", "60.55", "5.60", "5.60")));
        assertTrue(BoundingBox.isValid(Arrays.asList("60.25", "60.55", "5.05", "5.60")));
    }

    @Test
    public void searchIntentIsALocationSearchUnlessItSaysNews() {
        assertFalse(SearchIntent.isLocationSearch(new SearchIntent(mApp, SearchIntent.Type.NEWS)));
        assertTrue(SearchIntent.isLocationSearch(new SearchIntent(mApp, SearchIntent.Type.LOCATION)));
        // A missing type, a plain Intent and a type extra holding TRENDS all count as location
        // searches; of these cases only NEWS does not.
        assertTrue(SearchIntent.isLocationSearch(new SearchIntent(mApp, null)));
        assertTrue(SearchIntent.isLocationSearch(new Intent()));
        assertTrue(SearchIntent.isLocationSearch(new Intent().putExtra("com.tordator.zte.intent.extra.type", "TRENDS")));
    }
}

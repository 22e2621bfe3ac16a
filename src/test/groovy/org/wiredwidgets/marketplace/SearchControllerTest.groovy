/*
 * Runs SearchController over the configured searchable feeds with a given search text.
 */
package org.wiredwidgets.marketplace

import org.junit.Test

class SearchControllerTest {
    def search(String text) {
        new SearchController(feedService: new FeedService(), params: [searchText: text]).index()
    }

    @Test void keepsEntriesWhoseTitleOrDescriptionHoldsTheText() {
        // Both sides are lower-cased, so 'CLOCK' matches the title 'Clock'.
        assert search('CLOCK').listing*.title == ['Clock']
        assert search('coordinates').listing*.title == ['Geocoder']
        assert search('no such thing').listing.isEmpty()
        // Null text applies no filter and keeps all four searchable entries.
        assert search(null).listing.size() == 4
    }
}

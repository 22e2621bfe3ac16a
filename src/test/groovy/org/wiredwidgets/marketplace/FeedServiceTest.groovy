/*
 * Checks FeedService against the feed files named in Config.groovy. It covers item fields,
 * extension maps, image enclosures, parsed dates and declared namespaces, and it shows that a
 * failing source leaves the other sources' entries intact.
 */
package org.wiredwidgets.marketplace

import org.junit.Test

class FeedServiceTest {
    def feedService = new FeedService()

    @Test void readsItemsWithTheirExtensionsAndNamespaces() {
        def listing = feedService.read('featured')
        assert listing*.title == ['Weather Map', 'Clock']
        def weather = listing[0]
        assert weather.ext == ['http://wiredwidgets.org/rem2/rss-ext/': [type: 'widget', version: '1.2']]
        assert weather.imageUrl == 'http://widgets.example.org/weather-map.png'
        assert weather.publishedDate == new Date(1334066400000L)
        // The second item lacks a description and a pubDate, so both become null rather than empty
        // strings.
        assert listing[1].description == null && listing[1].publishedDate == null
        assert listing.namespaces == ['http://wiredwidgets.org/rem2/rss-ext/': 'rem']
    }

    @Test void aFailingSourceKeepsTheOtherSourcesEntries() {
        // The broken source comes first, so its failure happens before the good feeds are read.
        feedService.sources = [searchable: [[name: 'Broken', feedUrl: 'file:/nonexistent.xml']] + feedService.sources.searchable]
        def listing = feedService.read('searchable')
        assert listing.exceptions.size() == 1 && listing.exceptions[0].startsWith('Broken: ')
        // Entries keep config order: the widgets feed's items come first, then the services feed's
        // items.
        assert listing*.title == ['Weather Map', 'Clock', 'Geocoder', 'Census Tables']
    }
}

/*
 * Starts the stub Jetty host once for the class and checks the served homepage and search pages
 * over HTTP. It covers featured and news entries, case-insensitive search with images and JSON
 * details links, extensions shown only to admins by way of the marketplace.roles property, and
 * reported source failures. All tests share one host and its FeedService, so a test that changes
 * sources or roles must put them back.
 */
import org.junit.*

class MarketplaceHostTest {
    static host = new MarketplaceHost()
    static server
    static String base

    @BeforeClass static void start() {
        // Port 0 lets Jetty pick a free port, and the next line reads back the port it bound.
        server = MarketplaceHost.start(0, host)
        base = "http://localhost:${server.connectors[0].localPort}"
    }

    @AfterClass static void stop() { server.stop() }

    // Clearing the property leaves the next test with no roles.
    @After void signOut() { System.clearProperty('marketplace.roles') }

    @Test void homepageShowsFeaturedEntriesAndNews() {
        def page = new URL("$base/").text
        assert page.contains('<a href="http://widgets.example.org/weather-map">Weather Map</a>')
        assert page.contains('from <a href="http://widgets.example.org/">Widget Exchange</a>')
        assert page.contains('<a href="http://news.example.org/geocoder-2">Geocoder 2.0 released</a>')
        assert page =~ /<div>Wed Apr 11 .* 2012<\/div>/
        assert !page.contains('Extensions')
    }

    @Test void searchShowsMatchingResultsWithImagesAndDetailsLinks() {
        def page = new URL("$base/search?searchText=MAP").text
        assert page.contains('2 results for <b>MAP</b>')
        assert page.contains('<img src="http://widgets.example.org/weather-map.png"')
        assert page.contains('<img src="/images/service.png"')
        // The second details link belongs to Geocoder, and its entry parameter is the URL-encoded
        // JSON of that Entry.
        def json = URLDecoder.decode((page =~ /details\/index\?entry=([^"]+)/)[1][1], 'UTF-8')
        assert json.contains('"title":"Geocoder"')
        assert !page.contains('Clock')
    }

    @Test void extensionsShowOnlyToAdmins() {
        System.setProperty('marketplace.roles', 'ROLE_USER')
        assert !new URL("$base/search").text.contains('Extensions')
        System.setProperty('marketplace.roles', 'ROLE_USER,ROLE_ADMIN')
        // An admin sees each extension namespace URI followed by its declared prefix in
        // parentheses.
        assert new URL("$base/").text.contains('http://wiredwidgets.org/rem2/rss-ext/(rem)')
        assert new URL("$base/search").text.contains('type = dataset')
    }

    @Test void searchShowsErrorsOfFailingSources() {
        def searchable = host.feedService.sources.searchable
        // This mutates the shared FeedService's sources map in place, which is why the finally
        // block restores the original list.
        host.feedService.sources.searchable = searchable + [[name: 'Broken Source', feedUrl: 'file:/nonexistent/feed.xml']]
        try {
            def page = new URL("$base/search?searchText=geo").text
            assert page.contains("var errors = ['Broken Source: ")
            assert page.contains('<p>1 source(s) could not be read')
            // The broken source adds no entries, so only one searchable entry matches 'geo'.
            assert page.contains('1 results')
        } finally {
            host.feedService.sources.searchable = searchable
        }
    }
}

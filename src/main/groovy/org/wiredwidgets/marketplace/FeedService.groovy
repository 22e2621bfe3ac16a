/*
 * Reads the RSS feeds configured for a group and merges their items into one Listing, in config
 * order and then feed order. Each item becomes an Entry that carries its Source, its image
 * enclosure and the text of its namespaced child elements. The listing also collects the namespace
 * prefixes that the parsed feeds declare. A source that throws adds one message to the listing's
 * exceptions, and entries from the other sources are kept.
 */
package org.wiredwidgets.marketplace

import java.text.SimpleDateFormat

class FeedService {
    /** group (featured, news, searchable) -> settings of its sources, from Config.groovy */
    Map sources = new ConfigSlurper().parse(FeedService.getResource('/Config.groovy')).sources

    Listing read(String group) {
        def listing = new Listing()
        sources[group].each { Map settings ->
            def source = new Source(settings)
            try {
                // Recording each SAX prefix mapping yields URI to prefix for every declaration,
                // including those on the rss element. A later feed that maps the same URI
                // overwrites the prefix. The call to super keeps XmlSlurper's own namespace
                // handling.
                def slurper = new XmlSlurper() {
                    void startPrefixMapping(String prefix, String uri) {
                        listing.namespaces[uri] = prefix
                        super.startPrefixMapping(prefix, uri)
                    }
                }
                slurper.parse(source.feedUrl).channel.item.each { item ->
                    def ext = [:]
                    // Plain RSS children have an empty namespace URI, which is falsy, so they are
                    // skipped. A repeated element name keeps its last text.
                    item.children().findAll { it.namespaceURI() }.each { ext.get(it.namespaceURI(), [:])[it.name()] = it.text() }
                    // With no image enclosure, the @url text is empty and imageUrl ends up null.
                    def image = item.enclosure.find { it.@type.text().startsWith('image/') }
                    def pubDate = item.pubDate.text()
                    // A date that fails to parse throws into the catch below. Items already added
                    // from this source stay, and its later items are lost.
                    listing << new Entry(title: item.title.text() ?: null, description: item.description.text() ?: null,
                            url: item.link.text() ?: null, imageUrl: image.@url.text() ?: null, source: source, ext: ext,
                            publishedDate: pubDate ? new SimpleDateFormat('EEE, dd MMM yyyy HH:mm:ss Z', Locale.US).parse(pubDate) : null)
                }
            } catch (Exception e) {
                // toString stores a String rather than a GString.
                listing.exceptions << "${source.name}: ${e.message}".toString()
            }
        }
        listing
    }
}

/*
 * Reads the searchable feeds and, given search text, keeps only entries whose title or description
 * contains it, ignoring case.
 */
package org.wiredwidgets.marketplace

class SearchController {
    def feedService
    def params = [:]

    def index() {
        def listing = feedService.read('searchable')
        def text = params.searchText?.toLowerCase()
        // Null or empty text keeps every entry.
        if (text) {
            listing.retainAll { entry -> [entry.title, entry.description].any { it?.toLowerCase()?.contains(text) } }
        }
        [listing: listing, searchText: params.searchText]
    }
}

/*
 * Builds the homepage model from the featured and news groups, which are read afresh on each call.
 */
package org.wiredwidgets.marketplace

class HomepageController {
    def feedService

    def index() {
        [featuredList: feedService.read('featured'), newsList: feedService.read('news')]
    }
}

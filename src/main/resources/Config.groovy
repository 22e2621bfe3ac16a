// The sources of the marketplace's entries. Their feeds are the stand-ins in stubs/feeds/
// unless -Dmarketplace.feeds names another folder URL, ending in '/'.
def feeds = System.getProperty('marketplace.feeds', new File('stubs/feeds').toURI().toString())
def widgets = [name: 'Widget Exchange', homepageUrl: 'http://widgets.example.org/', feedUrl: "${feeds}widgets.xml"]
def services = [name: 'Service Registry', homepageUrl: 'http://services.example.org/', feedUrl: "${feeds}services.xml"]

sources {
    featured = [widgets]
    news = [[name: 'Marketplace News', homepageUrl: 'http://news.example.org/', feedUrl: "${feeds}news.xml"]]
    searchable = [widgets, services]
}

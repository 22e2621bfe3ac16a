// Stand-in for the Grails host, which no registry serves: serves the two precompiled pages over
// embedded Jetty, hands each its model from its controller and gives it the g and sitemesh tags.
import javax.servlet.http.*
import org.codehaus.groovy.grails.plugins.codecs.HTMLCodec
import org.codehaus.groovy.grails.web.pages.*
import org.codehaus.groovy.grails.web.servlet.mvc.GrailsWebRequest
import org.eclipse.jetty.server.Server
import org.eclipse.jetty.servlet.*
import org.springframework.web.context.request.RequestContextHolder
import org.wiredwidgets.marketplace.*

class MarketplaceHost extends HttpServlet {
    static final Map TAG_LIBS = [g: new ApplicationTagLib(), sitemesh: new SitemeshTagLib(), sec: new SecurityTagLib()]
    static final TagLibraryLookup TAG_LOOKUP = new TagLibraryLookup() {
        GroovyObject lookupTagLibrary(String namespace, String tagName) { TAG_LIBS[namespace] }
    }
    static final Map PAGES = [homepage: gsp_marketplace4_homepageindex_gsp, search: gsp_marketplace4_searchindex_gsp]
    static final Map HTML_PARTS = PAGES.collectEntries { view, page ->
        [view, MarketplaceHost.getResource("/views/${view}/index.html").getText('UTF-8').split('@@', -1)]
    }
    static {
        String.metaClass.encodeAsHTML = { -> HTMLCodec.encode(delegate) }
        PAGES.values().each { GroovyPagesMetaUtils.registerMethodMissingForGSP(it, TAG_LOOKUP) }
    }

    def feedService = new FeedService()

    static void main(String[] args) {
        start(Integer.getInteger('marketplace.port', 8080), new MarketplaceHost()).join()
    }

    static Server start(int port, MarketplaceHost host) {
        def server = new Server(port)
        def context = new ServletContextHandler()
        context.addServlet(new ServletHolder(host), '/')
        server.handler = context
        server.start()
        server
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response) {
        def path = request.requestURI
        if (path.startsWith('/images/') && getClass().getResource(path)) {
            response.contentType = 'image/png'
            response.outputStream << getClass().getResourceAsStream(path)
        } else if (path in ['/', '/homepage']) {
            render('homepage', new HomepageController(feedService: feedService).index(), request, response)
        } else if (path == '/search') {
            def controller = new SearchController(feedService: feedService, params: [searchText: request.getParameter('searchText')])
            render('search', controller.index(), request, response)
        } else {
            response.sendError(404)
        }
    }

    void render(String view, Map model, HttpServletRequest request, HttpServletResponse response) {
        def webRequest = new GrailsWebRequest(request, response, servletContext)
        RequestContextHolder.setRequestAttributes(webRequest)
        try {
            GroovyPage page = PAGES[view].newInstance()
            response.contentType = PAGES[view].CONTENT_TYPE
            page.setBinding(new GroovyPageBinding(model))
            page.setHtmlParts(HTML_PARTS[view])
            page.setGspTagLibraryLookup(TAG_LOOKUP)
            page.initRun(response.writer, webRequest, null, null)
            page.run()
            page.cleanup()
        } finally {
            RequestContextHolder.resetRequestAttributes()
        }
    }
}

/** The g tags that the pages call as methods: links for the root context. */
class ApplicationTagLib {
    String resource(Map attrs) { "/${attrs.dir}/${attrs.file}".replace('//', '/') }

    String createLink(Map attrs) {
        // Reads only uri, controller, action and params. Grails' createLink also takes id,
        // absolute and other attributes, which this stub ignores.
        attrs.uri ?: "/${attrs.controller}/${attrs.action}" + (attrs.params ? '?' + attrs.params.collect { key, value ->
            "${key}=${URLEncoder.encode(value.toString(), 'UTF-8')}" }.join('&') : '')
    }
}

/** Grails' layout capture tags: each writes its element whole, so the page is served without a layout. */
class SitemeshTagLib {
    static element(String name) { { attrs, body -> GroovyPageOutputStack.currentWriter() << "<$name>" << body() << "</$name>" } }

    def captureHead = element('head'), captureTitle = element('title'), captureBody = element('body')
    /**
     * Drops the meta element entirely, unlike Grails' captureMeta, which writes the meta tag out.
     */
    def captureMeta = { attrs, body -> }
}

// Stand-in for the Spring Security plug-in's sec tags, a sign-in service that is not served:
// the user's roles are the comma-separated -Dmarketplace.roles, none by default.
import org.codehaus.groovy.grails.web.pages.GroovyPageOutputStack

class SecurityTagLib {
    def ifAllGranted = { attrs, body ->
        if (System.getProperty('marketplace.roles', '').tokenize(', ').containsAll(attrs.roles.tokenize(', '))) {
            GroovyPageOutputStack.currentWriter() << body()
        }
    }
}

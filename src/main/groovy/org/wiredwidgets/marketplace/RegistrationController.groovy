package org.wiredwidgets.marketplace

class RegistrationController {

    /** The image of each resource type that the marketplace lists; 'other' stands for any type it does not know. */
    static generateResourceTypeMap() {
        [widget: [thumbnail: 'widget.png'], service: [thumbnail: 'service.png'], other: [thumbnail: 'other.png']]
    }
}

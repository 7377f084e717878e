/*
 * JAXB maps this class to an XML root element and binds its fields directly, so formations is read
 * and written without its accessors.
 */
package com.prinonex.dataorg;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root element of a project file.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class GenericProject {

    private String[] formations;

    public String[] getFormations() {
        return formations;
    }

    public void setFormations(String[] formations) {
        this.formations = formations;
    }
}

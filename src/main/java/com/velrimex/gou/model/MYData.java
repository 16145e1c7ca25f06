/*
 * Serializable base for the models: identity is the id string, and equality also requires the
 * exact same runtime class.
 */
package com.velrimex.gou.model;

import java.io.Serializable;

public class MYData implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id;

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MYData myData = (MYData) o;

        // Two null ids count as equal; a null id hashes to 0.
        return id != null ? id.equals(myData.id) : myData.id == null;

    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}

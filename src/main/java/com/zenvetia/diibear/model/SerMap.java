/*
 * Serializable wrapper around an Integer-to-String map. setMap stores the caller's map by
 * reference, so later changes to it show through getMap.
 */
package com.zenvetia.diibear.model;

import java.io.Serializable;
import java.util.Map;

public class SerMap implements Serializable {

    private Map<Integer,String> map;

    public Map<Integer,String> getMap() {
        return map;
    }

    public void setMap(Map<Integer,String> map) {
        this.map = map;
    }
}

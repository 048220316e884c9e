/*
 * Holds one name, set in the constructor and readable or replaceable afterwards.
 */
package com.telsabex.custom.gesture;

public class User {
    String name;
    public User(String mname){
        name=mname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

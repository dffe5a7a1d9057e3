// Stand-in for the Sentry error reporting SDK: the user an event belongs to.
package io.sentry.core.protocol;

import java.util.Map;

public class User {

    private String username;
    private Map<String, String> others;

    public String getUsername() {
        return username;
    }

    public Map<String, String> getOthers() {
        return others;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setOthers(Map<String, String> others) {
        this.others = others;
    }
}

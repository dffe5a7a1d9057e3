// Stands in for Intercom's Registration: the identity a user signs in to the messenger with.
package io.intercom.android.sdk.identity;

public class Registration {

    private String email;

    public static Registration create() {
        return new Registration();
    }

    public Registration withEmail(String email) {
        this.email = email;
        return this;
    }
}

// Stand-in for the Intercom messenger SDK: the identity a user signs in with.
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

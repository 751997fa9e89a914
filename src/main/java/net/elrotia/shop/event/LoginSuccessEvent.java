/*
 * Login success event with an optional action string. The action is null with the no-argument
 * constructor, or TO_ACCOUNT_FRAGMENT_ACTION to target the account fragment.
 */
package net.elrotia.shop.event;

public class LoginSuccessEvent {
    public static final String TO_ACCOUNT_FRAGMENT_ACTION = "account_fragment_target";
    private String action;

    public LoginSuccessEvent() {
    }

    public LoginSuccessEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

}

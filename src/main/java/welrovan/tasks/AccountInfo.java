/*
 * Immutable value for an account: email, numeric balance, a balance label and a billing URL.
 * equals, hashCode and toString all cover the four fields.
 */
package welrovan.tasks;

import kotlin.jvm.internal.Intrinsics;

public final class AccountInfo {

    public final String email;

    public final double balance;

    public final String balanceLabel;

    public final String billingUrl;

    //----------------------------------------------------------------------------------------------

    public AccountInfo(String email, double balance, String balanceLabel, String billingUrl) {
        this.email = email;
        this.balance = balance;
        this.balanceLabel = balanceLabel;
        this.billingUrl = billingUrl;
    }

    //----------------------------------------------------------------------------------------------

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AccountInfo)) return false;
        AccountInfo that = (AccountInfo) o;
        if (!Intrinsics.areEqual(email, that.email)) return false;
        // Double.compare rather than ==, so NaN matches NaN and 0.0 differs from -0.0, in step
        // with Double.hashCode.
        if (Double.compare(balance, that.balance) != 0) return false;
        if (!Intrinsics.areEqual(balanceLabel, that.balanceLabel)) return false;
        if (!Intrinsics.areEqual(billingUrl, that.billingUrl)) return false;
        return true;
    }

    //----------------------------------------------------------------------------------------------

    @Override
    public final int hashCode() {
        // Folds the fields as ((e*31 + b)*31 + l)*31 + u, where e, b, l and u are the hashes of
        // email, balance, balanceLabel and billingUrl. Unlike equals, a null email, balanceLabel
        // or billingUrl throws NullPointerException here.
        return billingUrl.hashCode() + ((Double.hashCode(balance) + (email.hashCode() * 31)) * 31 + balanceLabel.hashCode()) * 31;
    }

    //----------------------------------------------------------------------------------------------

    @Override
    public final String toString() {
        return "AccountInfo(email=" + email + ", balance=" + balance + ", balanceLabel=" + balanceLabel + ", billingUrl=" + billingUrl + ")";
    }
}

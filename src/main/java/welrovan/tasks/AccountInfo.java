package welrovan.tasks;

/**
 * Value holder. equals, hashCode and toString all use all four fields.
 */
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
        if (!b4.h_2.a(email, that.email)) return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This agrees
        // with Double.hashCode below.
        if (Double.compare(balance, that.balance) != 0) return false;
        if (!b4.h_2.a(balanceLabel, that.balanceLabel)) return false;
        if (!b4.h_2.a(billingUrl, that.billingUrl)) return false;
        return true;
    }

    //----------------------------------------------------------------------------------------------

    @Override
    public final int hashCode() {
        // email and billingUrl are dereferenced, so hashing needs both non-null, even though
        // equals accepts nulls.
        return billingUrl.hashCode() + androidx.room.z_2.d(balanceLabel, (Double.hashCode(balance) + (email.hashCode() * 31)) * 31, 31);
    }

    //----------------------------------------------------------------------------------------------

    @Override
    public final String toString() {
        return "AccountInfo(email=" + email + ", balance=" + balance + ", balanceLabel=" + balanceLabel + ", billingUrl=" + billingUrl + ")";
    }
}

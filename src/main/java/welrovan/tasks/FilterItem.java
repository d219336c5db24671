/*
 * Immutable row describing one notification filter: identity and links, provider and its
 * availability, notification period with its label, daily cost, and the delivery channels. equals
 * compares all fourteen fields, hashCode folds the same fields in the same order, and toString
 * prints each one.
 */
package welrovan.tasks;

import kotlin.jvm.internal.Intrinsics;

public final class FilterItem {

    public final int filterId;
    public final String name;
    public final boolean active;
    public final String url;
    public final String editUrl;
    public final String providerName;
    /**
     * When false, FilterAdapter shows the unavailable chip and blocks starting the filter.
     */
    public final boolean providerActive;
    public final int notificationPeriod;
    /**
     * Text for the period chip, shown alone or combined with the cost.
     */
    public final String notificationPeriodLabel;
    /**
     * FilterAdapter adds it to the period label only when it is greater than 0.
     */
    public final int dailyCost;
    /**
     * Makes FilterAdapter show the cost with a trailing plus, e.g. "5+".
     */
    public final boolean loadPhone;
    /**
     * Each of the three send flags adds one channel label in FilterAdapter; with none set, the
     * channels chip is hidden.
     */
    public final boolean sendToEmail;
    public final boolean sendToTelegram;
    public final boolean sendToMobileApp;

    public FilterItem(
            int filterId,
            String name,
            boolean active,
            String url,
            String editUrl,
            String providerName,
            boolean providerActive,
            int notificationPeriod,
            String notificationPeriodLabel,
            int dailyCost,
            boolean loadPhone,
            boolean sendToEmail,
            boolean sendToTelegram,
            boolean sendToMobileApp) {
        this.filterId = filterId;
        this.name = name;
        this.active = active;
        this.url = url;
        this.editUrl = editUrl;
        this.providerName = providerName;
        this.providerActive = providerActive;
        this.notificationPeriod = notificationPeriod;
        this.notificationPeriodLabel = notificationPeriodLabel;
        this.dailyCost = dailyCost;
        this.loadPhone = loadPhone;
        this.sendToEmail = sendToEmail;
        this.sendToTelegram = sendToTelegram;
        this.sendToMobileApp = sendToMobileApp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FilterItem)) return false;
        FilterItem other = (FilterItem) obj;
        if (this.filterId != other.filterId) return false;
        // Strings are compared with Intrinsics.areEqual, which treats two nulls as equal;
        // primitives are compared directly.
        if (!Intrinsics.areEqual(this.name, other.name)) return false;
        if (this.active != other.active) return false;
        if (!Intrinsics.areEqual(this.url, other.url)) return false;
        if (!Intrinsics.areEqual(this.editUrl, other.editUrl)) return false;
        if (!Intrinsics.areEqual(this.providerName, other.providerName)) return false;
        if (this.providerActive != other.providerActive) return false;
        if (this.notificationPeriod != other.notificationPeriod) return false;
        if (!Intrinsics.areEqual(this.notificationPeriodLabel, other.notificationPeriodLabel)) return false;
        if (this.dailyCost != other.dailyCost) return false;
        if (this.loadPhone != other.loadPhone) return false;
        if (this.sendToEmail != other.sendToEmail) return false;
        if (this.sendToTelegram != other.sendToTelegram) return false;
        if (this.sendToMobileApp != other.sendToMobileApp) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running total by 31 before the next field joins, so field order
        // changes the result. A string field adds its hashCode before the multiplication.
        // Keep this list in step with equals when adding a field.
        int r0 = Integer.hashCode(this.filterId) * 31;
        // Worked start: filterId 2 gives r0 = 62, and a name of "a" (hash 97) gives r1 = (97 + 62)
        // * 31 = 4929.
        int r1 = (this.name.hashCode() + r0) * 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so flipping active alone
        // changes the result.
        int r12 = (Boolean.hashCode(this.active) + r1) * 31;
        int r13 = (this.url.hashCode() + r12) * 31;
        int r14 = (this.editUrl.hashCode() + r13) * 31;
        int r15 = (this.providerName.hashCode() + r14) * 31;
        int r16 = (Boolean.hashCode(this.providerActive) + r15) * 31;
        int r17 = (Integer.hashCode(this.notificationPeriod) + r16) * 31;
        int r18 = (this.notificationPeriodLabel.hashCode() + r17) * 31;
        int r19 = (Integer.hashCode(this.dailyCost) + r18) * 31;
        int r20 = (Boolean.hashCode(this.loadPhone) + r19) * 31;
        int r21 = (Boolean.hashCode(this.sendToEmail) + r20) * 31;
        int r22 = (Boolean.hashCode(this.sendToTelegram) + r21) * 31;
        // Large sums wrap around as Java int arithmetic does; the result only has to agree with
        // equals.
        return Boolean.hashCode(this.sendToMobileApp) + r22;
    }

    @Override
    public final String toString() {
        // filterId appears under the label id, e.g. FilterItem(id=2, name=..., ...).
        return "FilterItem(id=" + this.filterId + ", name=" + this.name + ", active=" + this.active + ", url=" + this.url + ", editUrl=" + this.editUrl + ", providerName=" + this.providerName + ", providerActive=" + this.providerActive + ", notificationPeriod=" + this.notificationPeriod + ", notificationPeriodLabel=" + this.notificationPeriodLabel + ", dailyCost=" + this.dailyCost + ", loadPhone=" + this.loadPhone + ", sendToEmail=" + this.sendToEmail + ", sendToTelegram=" + this.sendToTelegram + ", sendToMobileApp=" + this.sendToMobileApp + ")";
    }
}
